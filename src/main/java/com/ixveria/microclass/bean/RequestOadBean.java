/*
 * A write-only payload for a paged, filtered query: page and limit are ints that stay 0 when not
 * set, and the five string filters stay null. The setters do no checking, so a negative page or an
 * empty keyword is kept exactly as given.
 */
package com.ixveria.microclass.bean;

public class RequestOadBean {

    private int page;
    private int limit;
    private String token;
    private String he_cate_id;
    private String keyword;
    private String sl_key_type;
    private String dc_subject_id;

    public void setPage(int page) {
        this.page = page;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setHe_cate_id(String he_cate_id) {
        this.he_cate_id = he_cate_id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSl_key_type(String sl_key_type) {
        this.sl_key_type = sl_key_type;
    }

    public void setDc_subject_id(String dc_subject_id) {
        this.dc_subject_id = dc_subject_id;
    }
}
