/*
 * Wraps a list of rows under page_data. Each PageDataBean row holds twelve strings and is
 * Serializable, so a single row can be written out whole; the outer wrapper is not Serializable.
 */
package com.ixveria.microclass.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class SearchBean {

    private List<PageDataBean> page_data;

    public List<PageDataBean> getPage_data() {
        return page_data;
    }

    public static class PageDataBean implements Serializable {

        private String sl_key_type;
        private String id;
        private String title;
        private String exam_id;
        private String img;
        private String video;
        /**
         * demand_num and create_dateline_format are strings that are passed through as given;
         * nothing here parses them.
         */
        private String demand_num;
        @SerializedName("abstract")
        private String abstractX;
        private String create_dateline_format;
        private String teacher;
        private String lc_open_status;
        private String lc_choose_status;

        public String getSl_key_type() {
            return sl_key_type;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getExam_id() {
            return exam_id;
        }

        public String getImg() {
            return img;
        }

        public String getVideo() {
            return video;
        }

        public String getDemand_num() {
            return demand_num;
        }

        public String getAbstractX() {
            return abstractX;
        }

        public String getCreate_dateline_format() {
            return create_dateline_format;
        }

        public String getTeacher() {
            return teacher;
        }

        public String getLc_open_status() {
            return lc_open_status;
        }

        public String getLc_choose_status() {
            return lc_choose_status;
        }
    }
}
