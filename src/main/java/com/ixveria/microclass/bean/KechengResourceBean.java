/*
 * Holds one page of a paged list: page_now is the page number and page_data its rows. There are no
 * setters or constructor, so the fields can only be filled from outside by reflection.
 */
package com.ixveria.microclass.bean;

import java.util.List;

public class KechengResourceBean {

    private int page_now;
    private List<PageDataBean> page_data;

    public int getPage_now() {
        return page_now;
    }

    public List<PageDataBean> getPage_data() {
        return page_data;
    }

    /**
     * One row of five strings, ts_id among them, each null until something fills it.
     */
    public static class PageDataBean {

        private String ts_id;
        private String file_name;
        private String file_description;
        private String restype_name;
        private String file_store_path;

        public String getTs_id() {
            return ts_id;
        }

        public String getFile_name() {
            return file_name;
        }

        public String getFile_description() {
            return file_description;
        }

        public String getRestype_name() {
            return restype_name;
        }

        public String getFile_store_path() {
            return file_store_path;
        }
    }
}
