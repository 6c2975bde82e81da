/*
 * Read-only list of comments in page_data. Each entry carries ca_id, cq_content, cq_sub_num, the
 * author's user_avatar and user_realname, good_num and is_set_good.
 */
package com.ixveria.microclass.bean;

import java.util.List;

public class CommentListBean {

    private List<PageDataBean> page_data;

    public List<PageDataBean> getPage_data() {
        return page_data;
    }

    public static class PageDataBean {

        private String ca_id;
        private String cq_content;
        private String cq_sub_num;
        private String user_avatar;
        private String user_realname;
        private String good_num;
        /**
         * is_set_good is the only int field; the counts cq_sub_num and good_num come as strings
         * and must be parsed before any arithmetic.
         */
        private int is_set_good;

        public String getCa_id() {
            return ca_id;
        }

        public String getCq_content() {
            return cq_content;
        }

        public String getCq_sub_num() {
            return cq_sub_num;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getUser_realname() {
            return user_realname;
        }

        public String getGood_num() {
            return good_num;
        }

        public int getIs_set_good() {
            return is_set_good;
        }
    }
}
