/*
 * Models a paged list where page_now is the page number and page_data holds the rows. Each
 * PageDataBean row nests a TeacherBean, a StudentBean with its own HighBean, and a list of
 * FileBean. Because the row implements Serializable, serializing it also serializes those nested
 * fields, so each nested type must be Serializable too. The outer class does not implement
 * Serializable, so a single row can be serialized this way but the whole page cannot.
 */
package com.ixveria.microclass.bean;

import java.io.Serializable;
import java.util.List;

public class LiveClassBean {

    private int page_now;
    private List<PageDataBean> page_data;

    public int getPage_now() {
        return page_now;
    }

    public List<PageDataBean> getPage_data() {
        return page_data;
    }

    public static class PageDataBean implements Serializable {

        private String lc_id;
        private String lc_teacher_user_id;
        /**
         * Start and end times stay raw strings; nothing here parses them or checks that one comes
         * before the other.
         */
        private String lc_start_time;
        private String lc_end_time;
        private String exam_id;
        private String lc_title;
        private String lc_teacher;
        /**
         * lc_choose_num and the two status fields are strings as well, so any test against them
         * compares text, not numbers.
         */
        private String lc_choose_num;
        private String lc_abstract;
        private String lc_img;
        private String lc_video;
        private String create_dateline;
        private String lc_open_status;
        private String lc_choose_status;
        /**
         * Both nested objects stay null unless filled, so callers must null-check them before
         * reading desktop.
         */
        private TeacherBean teacher;
        private StudentBean student;
        /**
         * getFile returns this list itself, not a copy, so changes made through it change the row.
         */
        private List<FileBean> file;

        public String getLc_id() {
            return lc_id;
        }

        public String getLc_teacher_user_id() {
            return lc_teacher_user_id;
        }

        public String getLc_start_time() {
            return lc_start_time;
        }

        public String getLc_end_time() {
            return lc_end_time;
        }

        public String getExam_id() {
            return exam_id;
        }

        public String getLc_title() {
            return lc_title;
        }

        public String getLc_teacher() {
            return lc_teacher;
        }

        public String getLc_choose_num() {
            return lc_choose_num;
        }

        public String getLc_abstract() {
            return lc_abstract;
        }

        public String getLc_img() {
            return lc_img;
        }

        public String getLc_video() {
            return lc_video;
        }

        public String getCreate_dateline() {
            return create_dateline;
        }

        public String getLc_open_status() {
            return lc_open_status;
        }

        public String getLc_choose_status() {
            return lc_choose_status;
        }

        public TeacherBean getTeacher() {
            return teacher;
        }

        public StudentBean getStudent() {
            return student;
        }

        public List<FileBean> getFile() {
            return file;
        }

        /**
         * Holds only a desktop string and is Serializable so it can be written out inside a row.
         */
        public static class TeacherBean implements Serializable {

            private String desktop;

            public String getDesktop() {
                return desktop;
            }
        }

        /**
         * Reaches its desktop string one level deeper, through high, unlike TeacherBean, which
         * holds it directly.
         */
        public static class StudentBean implements Serializable {

            private HighBean high;

            public HighBean getHigh() {
                return high;
            }

            public static class HighBean implements Serializable {

                private String desktop;

                public String getDesktop() {
                    return desktop;
                }
            }
        }
    }
}
