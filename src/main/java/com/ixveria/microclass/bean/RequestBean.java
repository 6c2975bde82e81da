/*
 * A write-only payload of five strings set one at a time. Any field left unset stays null, and how
 * that null goes out depends on the serializer.
 */
package com.ixveria.microclass.bean;

public class RequestBean {

    private String user_id;
    private String token;
    private String data_type;
    private String type1;
    private String type2;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public void setType1(String type1) {
        this.type1 = type1;
    }

    public void setType2(String type2) {
        this.type2 = type2;
    }
}
