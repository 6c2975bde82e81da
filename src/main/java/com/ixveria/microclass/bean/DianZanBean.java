/*
 * Carries a single good_num string, with a getter only.
 */
package com.ixveria.microclass.bean;

public class DianZanBean {

    private String good_num;

    public String getGood_num() {
        return good_num;
    }
}
