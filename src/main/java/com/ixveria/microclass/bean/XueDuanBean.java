/*
 * Wraps a list of FilterBean under study_period, matching StudyperiodBean in shape.
 */
package com.ixveria.microclass.bean;

import java.util.List;

public class XueDuanBean {

    private List<FilterBean> study_period;

    public List<FilterBean> getStudy_period() {
        return study_period;
    }
}
