/*
 * Carries a single title string, readable only through its getter.
 */
package com.ixveria.microclass.bean;

public class LianxiBean {

    private String title;

    public String getTitle() {
        return title;
    }
}
