/*
 * Holds two read-only strings, wa_start_status and wa_out_note, which stay null until filled from
 * outside.
 */
package com.ixveria.microclass.bean;

public class QiandaoBean {

    private String wa_start_status;
    private String wa_out_note;

    public String getWa_start_status() {
        return wa_start_status;
    }

    public String getWa_out_note() {
        return wa_out_note;
    }
}
