/*
 * Holds one entry as five read-only strings, nm_id among them; the getters return the stored
 * values unchanged, null for any field never filled.
 */
package com.ixveria.microclass.bean;

public class NoticeBean {

    private String nm_id;
    private String nm_title;
    private String nm_brief;
    private String nm_img;
    private String user_realname;

    public String getNm_id() {
        return nm_id;
    }

    public String getNm_title() {
        return nm_title;
    }

    public String getNm_brief() {
        return nm_brief;
    }

    public String getNm_img() {
        return nm_img;
    }

    public String getUser_realname() {
        return user_realname;
    }
}
