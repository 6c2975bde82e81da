/*
 * Serializable data holder for one page of course results: page counters, a row total, a cache
 * timestamp and a list of entries, with getters and setters named after the snake_case fields.
 * Each entry carries two parallel field groups, one prefixed dc_ and one mc_, plus shared
 * timestamps, a delete flag, an exam id and a list of FileBean. Nothing here fills or validates
 * fields, so any of them, including either group, may be null. Nearly all entry values, even ids
 * and counts, are strings, so callers parse them before doing arithmetic.
 */
package com.ixveria.microclass.bean;

import java.io.Serializable;
import java.util.List;

public class MicroCourseBean implements Serializable {

    private int page_now;
    private int total_page;
    /**
     * Unlike the two page counters this is a string, so it must be parsed before comparing or
     * computing with it.
     */
    private String total_rows;
    private List<PageDataBean> page_data;
    /**
     * Public with no getter or setter, unlike the other fields, so callers read and write it
     * directly.
     */
    public String txwx_cate_cache_timestamp;

    public int getPage_now() {
        return page_now;
    }

    public void setPage_now(int page_now) {
        this.page_now = page_now;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public String getTotal_rows() {
        return total_rows;
    }

    public void setTotal_rows(String total_rows) {
        this.total_rows = total_rows;
    }

    public List<PageDataBean> getPage_data() {
        return page_data;
    }

    public void setPage_data(List<PageDataBean> page_data) {
        this.page_data = page_data;
    }

    /**
     * Must be Serializable itself, because serializing the outer bean also serializes every entry
     * in page_data.
     */
    public static class PageDataBean implements Serializable {

        private String dc_id;
        private String dc_subject_id;
        private String dc_grade_id;
        private String dc_title;
        private String dc_teacher;
        private String dc_img;
        private String dc_abstract;
        private String dc_video;
        /**
         * Kept as text, so counting or sorting by it needs a parse first.
         */
        private String dc_demand_num;
        private String create_dateline;
        private String modify_dateline;
        /**
         * A string flag, so checks against it are text comparisons rather than boolean tests.
         */
        private String isdelete;
        private String create_dateline_format;
        private String exam_id;
        /**
         * Serializing an entry also serializes this list, which succeeds only if FileBean is
         * Serializable.
         */
        private List<FileBean> file;


        /**
         * This group has no timestamp, delete flag or file list of its own; those fields exist
         * only once per entry.
         */
        private String mc_id;
        private String mc_subject_id;
        private String mc_grade_id;
        private String mc_title;
        private String mc_teacher;
        private String mc_img;
        private String mc_abstract;
        private String mc_video;
        private String mc_demand_num;

        public String getDc_id() {
            return dc_id;
        }

        public void setDc_id(String dc_id) {
            this.dc_id = dc_id;
        }

        public String getDc_subject_id() {
            return dc_subject_id;
        }

        public void setDc_subject_id(String dc_subject_id) {
            this.dc_subject_id = dc_subject_id;
        }

        public String getDc_grade_id() {
            return dc_grade_id;
        }

        public void setDc_grade_id(String dc_grade_id) {
            this.dc_grade_id = dc_grade_id;
        }

        public String getDc_title() {
            return dc_title;
        }

        public void setDc_title(String dc_title) {
            this.dc_title = dc_title;
        }

        public String getDc_teacher() {
            return dc_teacher;
        }

        public void setDc_teacher(String dc_teacher) {
            this.dc_teacher = dc_teacher;
        }

        public String getDc_img() {
            return dc_img;
        }

        public void setDc_img(String dc_img) {
            this.dc_img = dc_img;
        }

        public String getDc_demand_num() {
            return dc_demand_num;
        }

        public void setDc_demand_num(String dc_demand_num) {
            this.dc_demand_num = dc_demand_num;
        }

        public String getDc_abstract() {
            return dc_abstract;
        }

        public void setDc_abstract(String dc_abstract) {
            this.dc_abstract = dc_abstract;
        }

        public String getDc_video() {
            return dc_video;
        }

        public void setDc_video(String dc_video) {
            this.dc_video = dc_video;
        }

        public String getCreate_dateline_format() {
            return create_dateline_format;
        }

        public void setCreate_dateline_format(String create_dateline_format) {
            this.create_dateline_format = create_dateline_format;
        }

        /**
         * Returns the stored list itself, so changes made by the caller alter this bean.
         */
        public List<FileBean> getFile() {
            return file;
        }

        public void setFile(List<FileBean> file) {
            this.file = file;
        }

        public String getExam_id() {
            return exam_id;
        }

        public void setExam_id(String exam_id) {
            this.exam_id = exam_id;
        }

        public String getMc_id() {
            return mc_id;
        }

        public void setMc_id(String mc_id) {
            this.mc_id = mc_id;
        }

        public String getMc_subject_id() {
            return mc_subject_id;
        }

        public void setMc_subject_id(String mc_subject_id) {
            this.mc_subject_id = mc_subject_id;
        }

        public String getMc_grade_id() {
            return mc_grade_id;
        }

        public void setMc_grade_id(String mc_grade_id) {
            this.mc_grade_id = mc_grade_id;
        }

        public String getMc_title() {
            return mc_title;
        }

        public void setMc_title(String mc_title) {
            this.mc_title = mc_title;
        }

        public String getMc_teacher() {
            return mc_teacher;
        }

        public void setMc_teacher(String mc_teacher) {
            this.mc_teacher = mc_teacher;
        }

        public String getMc_img() {
            return mc_img;
        }

        public void setMc_img(String mc_img) {
            this.mc_img = mc_img;
        }

        public String getMc_abstract() {
            return mc_abstract;
        }

        public void setMc_abstract(String mc_abstract) {
            this.mc_abstract = mc_abstract;
        }

        public String getMc_video() {
            return mc_video;
        }

        public void setMc_video(String mc_video) {
            this.mc_video = mc_video;
        }

        public String getMc_demand_num() {
            return mc_demand_num;
        }

        public void setMc_demand_num(String mc_demand_num) {
            this.mc_demand_num = mc_demand_num;
        }

        public String getCreate_dateline() {
            return create_dateline;
        }

        public void setCreate_dateline(String create_dateline) {
            this.create_dateline = create_dateline;
        }

        public String getModify_dateline() {
            return modify_dateline;
        }

        public void setModify_dateline(String modify_dateline) {
            this.modify_dateline = modify_dateline;
        }

        public String getIsdelete() {
            return isdelete;
        }

        public void setIsdelete(String isdelete) {
            this.isdelete = isdelete;
        }

    }
}
