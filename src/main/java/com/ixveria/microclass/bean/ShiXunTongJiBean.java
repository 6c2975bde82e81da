/*
 * Holds four tst_ values as strings, so any arithmetic needs parsing first, and Integer.parseInt
 * throws on null or non-digit text.
 */
package com.ixveria.microclass.bean;

public class ShiXunTongJiBean {

    private String tst_online_now;
    private String tst_online_max;
    private String tst_online_num;
    private String tst_playback_num;

    public String getTst_online_now() {
        return tst_online_now;
    }

    public String getTst_online_max() {
        return tst_online_max;
    }

    public String getTst_online_num() {
        return tst_online_num;
    }

    public String getTst_playback_num() {
        return tst_playback_num;
    }
}
