/*
 * Maps one row of the ORMLite table offline_course: each @DatabaseField member is a column, and id
 * is generated by the database on insert. The delete flag has no annotation, so it is never stored
 * and is false on every object read back; setDelete and isDelete change only the object in memory.
 */
package com.ixveria.microclass.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A downloaded course kept in the local database; delete only marks it in the cache list.
 */
@DatabaseTable(tableName = "offline_course")
public class OfflineCourseBean implements Serializable {

    /**
     * Stays 0 until ORMLite fills in the generated key on insert; no getter exposes it here.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * ORMLite names each column after its field unless told otherwise, so renaming any of these
     * fields changes the column it maps to.
     */
    @DatabaseField
    private String courseName;
    @DatabaseField
    private String courseDesc;
    @DatabaseField
    private String courseTeacher;
    @DatabaseField
    private String courseTime;
    @DatabaseField
    private String courseImg;
    @DatabaseField
    private String seeNum;
    @DatabaseField
    private String filPath;
    private boolean delete;

    public String getCourseName() {
        return courseName;
    }

    public String getCourseDesc() {
        return courseDesc;
    }

    public String getCourseTeacher() {
        return courseTeacher;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public String getSeeNum() {
        return seeNum;
    }

    public String getFilPath() {
        return filPath;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}
