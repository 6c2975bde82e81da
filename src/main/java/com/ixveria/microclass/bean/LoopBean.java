/*
 * Wraps a list of rows under page_data and, unlike the paged beans here, has no page_now. Every
 * row value, including he_demand_num and the preformatted create_dateline_format, is a plain
 * string that is never parsed here.
 */
package com.ixveria.microclass.bean;

import java.util.List;

public class LoopBean {

    /**
     * The getter returns this field as is, so it is null if nothing filled it.
     */
    private List<PageDataBean> page_data;

    public List<PageDataBean> getPage_data() {
        return page_data;
    }

    public static class PageDataBean {

        private String ai_path;
        private String ai_name;
        private String create_dateline_format;
        private String he_demand_num;
        private String ad_link;

        public String getAi_path() {
            return ai_path;
        }

        public String getAi_name() {
            return ai_name;
        }

        public String getCreate_dateline_format() {
            return create_dateline_format;
        }

        public String getHe_demand_num() {
            return he_demand_num;
        }

        public String getAd_link() {
            return ad_link;
        }
    }
}
