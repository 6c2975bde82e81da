/*
 * Shares nm_title, nm_img and user_realname with NoticeBean and adds nm_type, nm_content and
 * create_dateline_format, all read-only strings. It has no nm_id, so the record alone does not say
 * which entry it belongs to.
 */
package com.ixveria.microclass.bean;

public class NoticeDetailBean {

    private String nm_title;
    private String nm_type;
    private String nm_img;
    private String nm_content;
    private String user_realname;
    private String create_dateline_format;

    public String getNm_title() {
        return nm_title;
    }

    public String getNm_type() {
        return nm_type;
    }

    public String getNm_img() {
        return nm_img;
    }

    public String getNm_content() {
        return nm_content;
    }

    public String getUser_realname() {
        return user_realname;
    }

    public String getCreate_dateline_format() {
        return create_dateline_format;
    }
}
