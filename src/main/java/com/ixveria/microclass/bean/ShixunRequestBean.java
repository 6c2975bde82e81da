/*
 * A single write-only request payload: a caller sets only the fields that one call needs and
 * leaves the rest at their defaults. There are no getters, so the values can only be read by
 * reflection, as a serializer does. Two nested write-only types, TeacheUser and NoticeMain, carry
 * sub-records and stay null unless set.
 */
package com.ixveria.microclass.bean;

public class ShixunRequestBean {

    private String token;
    private String api;
    private String id;
    private String user_id;
    private String ts_id;
    private String ts_type;
    private String keyword;
    private String study_period;
    private String subject_id;
    private String sm_id;
    private String file_cate;
    private String info_cateid;
    private String issubmit;
    private String wa_out_note;
    /**
     * Ints default to 0, so an unset page or limit still holds the value 0, while unset strings
     * hold null.
     */
    private int page;
    private int limit;
    /**
     * The setters store the given object by reference, so changing a nested object after setting
     * it also changes this payload.
     */
    private TeacheUser teaching_user;
    private NoticeMain notice_main;

    public void setToken(String token) {
        this.token = token;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setTs_id(String ts_id) {
        this.ts_id = ts_id;
    }

    public void setTs_type(String ts_type) {
        this.ts_type = ts_type;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setStudy_period(String study_period) {
        this.study_period = study_period;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public void setSm_id(String sm_id) {
        this.sm_id = sm_id;
    }

    public void setFile_cate(String file_cate) {
        this.file_cate = file_cate;
    }

    public void setInfo_cateid(String info_cateid) {
        this.info_cateid = info_cateid;
    }

    public void setIssubmit(String issubmit) {
        this.issubmit = issubmit;
    }

    public void setWa_out_note(String wa_out_note) {
        this.wa_out_note = wa_out_note;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setTeaching_user(TeacheUser teaching_user) {
        this.teaching_user = teaching_user;
    }

    public void setNotice_main(NoticeMain notice_main) {
        this.notice_main = notice_main;
    }

    /**
     * Carries its own ts_id and tu_user_name; this ts_id is separate from the outer one, so
     * setting one never sets the other.
     */
    public static class TeacheUser {

        private String ts_id;
        private String tu_user_name;

        public void setTs_id(String ts_id) {
            this.ts_id = ts_id;
        }

        public void setTu_user_name(String tu_user_name) {
            this.tu_user_name = tu_user_name;
        }
    }

    /**
     * Holds four strings set one at a time; the setters keep the values unchecked, so null or
     * empty text is stored as given.
     */
    public static class NoticeMain {

        private String nm_title;
        private String nm_brief;
        private String nm_content;
        private String nm_nrl;

        public void setNm_title(String nm_title) {
            this.nm_title = nm_title;
        }

        public void setNm_brief(String nm_brief) {
            this.nm_brief = nm_brief;
        }

        public void setNm_content(String nm_content) {
            this.nm_content = nm_content;
        }

        public void setNm_nrl(String nm_nrl) {
            this.nm_nrl = nm_nrl;
        }
    }
}
