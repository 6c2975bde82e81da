/*
 * Pairs sm_id with sm_name; the constructor sets both once, and with no setters neither can change
 * afterward.
 */
package com.ixveria.microclass.bean;

public class SchoolBean {

    private String sm_id;
    private String sm_name;

    public SchoolBean(String sm_id, String sm_name) {
        this.sm_id = sm_id;
        this.sm_name = sm_name;
    }

    public String getSm_id() {
        return sm_id;
    }

    public String getSm_name() {
        return sm_name;
    }
}
