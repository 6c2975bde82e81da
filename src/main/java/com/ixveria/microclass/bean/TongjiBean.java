/*
 * Holds four read-only strings; any arithmetic on them needs parsing first, and Integer.parseInt
 * throws on null or non-digit text.
 */
package com.ixveria.microclass.bean;

public class TongjiBean {

    private String peixunrencishu;
    private String kechengshu;
    private String canxunlaoshi;
    private String kechengziyuan;

    public String getPeixunrencishu() {
        return peixunrencishu;
    }

    public String getKechengshu() {
        return kechengshu;
    }

    public String getCanxunlaoshi() {
        return canxunlaoshi;
    }

    public String getKechengziyuan() {
        return kechengziyuan;
    }
}
