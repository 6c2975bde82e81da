/*
 * Holds one read-only string under the field name sucject_name, spelled as written.
 */
package com.ixveria.microclass.bean;

public class ShixunSubjectBean {

    private String sucject_name;

    public String getSucject_name() {
        return sucject_name;
    }
}
