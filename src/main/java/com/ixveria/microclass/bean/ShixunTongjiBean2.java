/*
 * Both tst_ values are strings, so any totals across rows need parsing first, and Integer.parseInt
 * throws on null or non-digit text.
 */
package com.ixveria.microclass.bean;

/**
 * One area's row of the training statistics (teaching/teaching/stat_area/detail).
 */
public class ShixunTongjiBean2 {

    private String area_name;
    private String tst_online_num;
    private String tst_playback_num;

    public String getArea_name() {
        return area_name;
    }

    public String getTst_online_num() {
        return tst_online_num;
    }

    public String getTst_playback_num() {
        return tst_playback_num;
    }
}
