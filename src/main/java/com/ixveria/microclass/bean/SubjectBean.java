/*
 * Wraps a list of SubjectMainBean under subject_main, returned as is.
 */
package com.ixveria.microclass.bean;

import java.util.List;

public class SubjectBean {

    private List<SubjectMainBean> subject_main;

    public List<SubjectMainBean> getSubject_main() {
        return subject_main;
    }

    /**
     * Each entry holds two strings, v and n, returned unchanged by their getters.
     */
    public static class SubjectMainBean {

        private String v;
        private String n;

        public String getV() {
            return v;
        }

        public String getN() {
            return n;
        }
    }
}
