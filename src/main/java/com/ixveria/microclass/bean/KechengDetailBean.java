/*
 * Read-only detail of one course, Serializable so it can be put whole in an Intent extra. It holds
 * ids, title, video, three type fields, day, start and end times, teacher, department, duty,
 * address, introduction, tc_professional, qp_id and vq_id. Every field, the times included, is a
 * String, so any comparison or arithmetic on them needs parsing first, and a field missing from
 * the source stays null.
 */
package com.ixveria.microclass.bean;

import java.io.Serializable;

public class KechengDetailBean implements Serializable {

    private String ts_id;
    private String ts_title;
    private String ts_video;
    private String ts_type;
    private String ts_type1;
    private String ts_type2;
    private String ts_day;
    private String ts_starttime;
    private String ts_endtime;
    private String ts_teacher;
    private String ts_department;
    private String ts_duty;
    private String ts_address;
    private String ts_introduction;
    private String tc_professional;
    private String qp_id;
    private String vq_id;

    public String getTs_id() {
        return ts_id;
    }

    public String getTs_title() {
        return ts_title;
    }

    public String getTs_video() {
        return ts_video;
    }

    public String getTs_type() {
        return ts_type;
    }

    public String getTs_type1() {
        return ts_type1;
    }

    public String getTs_type2() {
        return ts_type2;
    }

    public String getTs_day() {
        return ts_day;
    }

    public String getTs_starttime() {
        return ts_starttime;
    }

    public String getTs_endtime() {
        return ts_endtime;
    }

    public String getTs_teacher() {
        return ts_teacher;
    }

    public String getTs_department() {
        return ts_department;
    }

    public String getTs_duty() {
        return ts_duty;
    }

    public String getTs_address() {
        return ts_address;
    }

    public String getTs_introduction() {
        return ts_introduction;
    }

    public String getTc_professional() {
        return tc_professional;
    }

    public String getQp_id() {
        return qp_id;
    }

    public String getVq_id() {
        return vq_id;
    }
}
