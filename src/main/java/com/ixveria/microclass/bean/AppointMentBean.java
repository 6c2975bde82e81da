/*
 * Holds a token and a nested live_choose carrying lc_lc_id, through setters only, so the values
 * are read back from the fields by whatever serializes the object.
 */
package com.ixveria.microclass.bean;

public class AppointMentBean {

    private String token;
    private LiveChooseBean live_choose;

    public void setToken(String token) {
        this.token = token;
    }

    public void setLive_choose(LiveChooseBean live_choose) {
        this.live_choose = live_choose;
    }

    public static class LiveChooseBean {

        private String lc_lc_id;

        public void setLc_lc_id(String lc_lc_id) {
            this.lc_lc_id = lc_lc_id;
        }
    }
}
