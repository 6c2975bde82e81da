package com.ixveria.microclass.bean;

import java.util.List;

/**
 * Read-only page of training courses: page_now plus page_data entries. Pic3Adapter builds one
 * banner page per entry from ts_title and ts_img and passes ts_id on when the picture is tapped.
 */
public class KechengBean {

    private int page_now;
    private List<PageDataBean> page_data;

    public int getPage_now() {
        return page_now;
    }

    public List<PageDataBean> getPage_data() {
        return page_data;
    }

    /**
     * Every field here is a string, counts such as ts_book_count_user included, and tu_id is the
     * only one with a setter.
     */
    public static class PageDataBean {

        private String ts_id;
        private String tu_id;
        private String ts_img;
        private String ts_title;
        private String ts_day;
        private String ts_teacher;
        private String ts_teacher_user_name;
        private String ts_book_count_user;
        private String ts_duty;
        private String tc_professional;
        /**
         * A nested object holding just desktop; it is null when the source has no teacher, so
         * callers check it before calling getDesktop.
         */
        private TeacherBean teacher;

        public String getTs_id() {
            return ts_id;
        }

        public String getTu_id() {
            return tu_id;
        }

        public void setTu_id(String tu_id) {
            this.tu_id = tu_id;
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

        public String getTs_teacher() {
            return ts_teacher;
        }

        public String getTs_teacher_user_name() {
            return ts_teacher_user_name;
        }

        public String getTs_book_count_user() {
            return ts_book_count_user;
        }

        public String getTs_duty() {
            return ts_duty;
        }

        public String getTc_professional() {
            return tc_professional;
        }

        public TeacherBean getTeacher() {
            return teacher;
        }

        public static class TeacherBean {

            private String desktop;

            public String getDesktop() {
                return desktop;
            }
        }
    }
}
