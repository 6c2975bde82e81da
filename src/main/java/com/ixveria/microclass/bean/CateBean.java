/*
 * Read-only list of page_data entries, each pairing an info_cateid with a title; page_data stays
 * null when the source has none.
 */
package com.ixveria.microclass.bean;

import java.util.List;

public class CateBean {

    private List<PageDataBean> page_data;

    public List<PageDataBean> getPage_data() {
        return page_data;
    }

    public static class PageDataBean {

        private String info_cateid;
        private String title;

        public String getInfo_cateid() {
            return info_cateid;
        }

        public String getTitle() {
            return title;
        }
    }
}
