/*
 * An outgoing payload of an SmsBean, a token and a UserBean, set only through setters. With no
 * getters, its fields can be read only by reflection, as a serializer does.
 */
package com.ixveria.microclass.bean;

public class RequesUserBean {

    private SmsBean sms_main;
    private String token;
    private UserBean user_main;

    public void setSms_main(SmsBean sms_main) {
        this.sms_main = sms_main;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_main(UserBean user_main) {
        this.user_main = user_main;
    }
}
