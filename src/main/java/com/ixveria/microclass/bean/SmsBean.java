/*
 * sms_phone can only be written and sms_id can only be read; neither has the opposite accessor.
 */
package com.ixveria.microclass.bean;

public class SmsBean {

    private String sms_id;
    private String sms_phone;

    public String getSms_id() {
        return sms_id;
    }

    public void setSms_phone(String sms_phone) {
        this.sms_phone = sms_phone;
    }
}
