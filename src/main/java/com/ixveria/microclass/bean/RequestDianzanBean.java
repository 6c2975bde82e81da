/*
 * A write-only payload of two strings, token and ca_id, filled through setters.
 */
package com.ixveria.microclass.bean;

public class RequestDianzanBean {

    private String token;
    private String ca_id;

    public void setToken(String token) {
        this.token = token;
    }

    public void setCa_id(String ca_id) {
        this.ca_id = ca_id;
    }
}
