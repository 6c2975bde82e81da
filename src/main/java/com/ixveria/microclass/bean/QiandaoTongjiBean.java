/*
 * Wraps a list of rows under page_data without a page number; each row pairs user_realname with
 * wa_start_time and wa_out_note.
 */
package com.ixveria.microclass.bean;

import java.util.List;

public class QiandaoTongjiBean {

    private List<PageDataBean> page_data;

    public List<PageDataBean> getPage_data() {
        return page_data;
    }

    /**
     * wa_start_time stays an unparsed string, so any ordering or reformatting is left to the
     * caller.
     */
    public static class PageDataBean {

        private String user_realname;
        private String wa_start_time;
        private String wa_out_note;

        public String getUser_realname() {
            return user_realname;
        }

        public String getWa_start_time() {
            return wa_start_time;
        }

        public String getWa_out_note() {
            return wa_out_note;
        }
    }
}
