/*
 * Wraps a list of rows under page_data, each row holding info_id, title, info_img, content and url
 * as strings.
 */
package com.ixveria.microclass.bean;

import java.io.Serializable;
import java.util.List;

public class ShixunLooperBean {

    private List<PageDataBean> page_data;

    public List<PageDataBean> getPage_data() {
        return page_data;
    }

    /**
     * Implementing Serializable lets a single row be written to a stream; all five fields are
     * String, which is already Serializable.
     */
    public static class PageDataBean implements Serializable {

        private String info_id;
        private String title;
        private String info_img;
        private String content;
        private String url;

        public String getInfo_id() {
            return info_id;
        }

        public String getTitle() {
            return title;
        }

        public String getInfo_img() {
            return info_img;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
