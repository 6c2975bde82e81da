/*
 * Holds one page of rows: page_now is the page number and page_data the rows, each a PageDataBean
 * of eight strings. The row fields match YuYueDataBean's except the last, which is ts_type here
 * and ts_type1 there, so one row type cannot stand in for the other without renaming.
 */
package com.ixveria.microclass.bean;

import java.util.List;

public class ShouCangBean {

    private int page_now;
    private List<PageDataBean> page_data;

    public int getPage_now() {
        return page_now;
    }

    public List<PageDataBean> getPage_data() {
        return page_data;
    }

    public static class PageDataBean {

        private String ts_id;
        private String ts_img;
        private String ts_title;
        /**
         * ts_day, ts_starttime and ts_endtime are separate strings that are never combined or
         * compared here.
         */
        private String ts_day;
        private String ts_starttime;
        private String ts_endtime;
        private String ts_teacher;
        private String ts_type;

        public String getTs_id() {
            return ts_id;
        }

        public String getTs_img() {
            return ts_img;
        }

        public String getTs_title() {
            return ts_title;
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

        public String getTs_type() {
            return ts_type;
        }
    }
}
