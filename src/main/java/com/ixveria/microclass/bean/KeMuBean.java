package com.ixveria.microclass.bean;

import java.util.List;

/**
 * Tree node of id, name and a type1 list of child nodes. Only name and select can be changed after
 * the object is filled; id and the children are read-only.
 */
public class KeMuBean {

    private String id;
    private String name;
    /**
     * Stays false until setSelect is called, including for nodes filled from input that lacks the
     * field.
     */
    private boolean select;
    private List<KeMuBean> type1;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<KeMuBean> getType1() {
        return type1;
    }
}
