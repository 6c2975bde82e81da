/*
 * Wraps the SchoolBean list under school_main and returns it as is, not as a copy.
 */
package com.ixveria.microclass.bean;

import java.util.List;

public class SchoolData {

    private List<SchoolBean> school_main;

    public List<SchoolBean> getSchool_main() {
        return school_main;
    }
}
