/*
 * Read-only pair of a title string and a content string, with getters only.
 */
package com.ixveria.microclass.bean;

public class GuanyuBean {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
