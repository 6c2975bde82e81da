/*
 * Read-only page of course entries: page_now, plus page_data entries whose he_id, he_title,
 * he_img, he_demand_num, create_dateline_format, exam_id, he_abstract and he_video are all
 * strings, the count and the formatted date included.
 */
package com.ixveria.microclass.bean;

import java.io.Serializable;
import java.util.List;

public class FamilyCourseBean {

    private int page_now;
    private List<PageDataBean> page_data;

    public int getPage_now() {
        return page_now;
    }

    public List<PageDataBean> getPage_data() {
        return page_data;
    }

    /**
     * Only the entries are Serializable, so a single entry can be put whole in an Intent or Bundle
     * while the outer page cannot.
     */
    public static class PageDataBean implements Serializable {

        private String he_id;
        private String he_title;
        private String he_img;
        private String he_demand_num;
        private String create_dateline_format;
        private String exam_id;
        private String he_abstract;
        private String he_video;

        public String getHe_id() {
            return he_id;
        }

        public String getHe_title() {
            return he_title;
        }

        public String getHe_img() {
            return he_img;
        }

        public String getHe_demand_num() {
            return he_demand_num;
        }

        public String getCreate_dateline_format() {
            return create_dateline_format;
        }

        public String getExam_id() {
            return exam_id;
        }

        public String getHe_abstract() {
            return he_abstract;
        }

        public String getHe_video() {
            return he_video;
        }
    }
}
