/*
 * A write-only payload for a paged query. page and limit are ints that hold 0 when not set, so an
 * unset page still carries a value, while token, cq_key_id and cq_pid stay null.
 */
package com.ixveria.microclass.bean;

public class RequestCommentBean {

    private int page;
    private int limit;
    private String token;
    private String cq_key_id;
    private String cq_pid;

    public void setPage(int page) {
        this.page = page;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCq_key_id(String cq_key_id) {
        this.cq_key_id = cq_key_id;
    }

    public void setCq_pid(String cq_pid) {
        this.cq_pid = cq_pid;
    }
}
