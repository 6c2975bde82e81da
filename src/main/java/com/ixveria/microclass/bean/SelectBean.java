/*
 * Wraps a list of KeMuBean held under the field type2.
 */
package com.ixveria.microclass.bean;

import java.util.List;

public class SelectBean {

    private List<KeMuBean> type2;

    public List<KeMuBean> getType2() {
        return type2;
    }
}
