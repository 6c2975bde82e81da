package com.ixveria.microclass.bean;

import java.util.List;

/**
 * A filter option: v is the id, n the label, s the options under it.
 */
public class FilterBean {

    private String v;
    private String n;
    /**
     * Recursive: each option may hold further FilterBean options.
     */
    private List<FilterBean> s;

    /**
     * Options built here get no s, so code walking sub-options must handle a null list.
     */
    public FilterBean(String v, String n) {
        this.v = v;
        this.n = n;
    }

    public String getV() {
        return v;
    }

    public String getN() {
        return n;
    }

    public List<FilterBean> getS() {
        return s;
    }
}
