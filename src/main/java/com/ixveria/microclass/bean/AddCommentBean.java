/*
 * Holds a token and a nested comment_question whose cq_content, cq_pid, cq_key_type and cq_key_id
 * are all strings. There are setters but no getters, so the values leave the object only through
 * its fields, as a field-based JSON serializer reads them, and fields never set stay null.
 */
package com.ixveria.microclass.bean;

public class AddCommentBean {

    private String token;
    private CommentQuestion comment_question;

    public void setToken(String token) {
        this.token = token;
    }

    public void setComment_question(CommentQuestion comment_question) {
        this.comment_question = comment_question;
    }

    public static class CommentQuestion {

        private String cq_content;
        private String cq_pid;
        private String cq_key_type;
        private String cq_key_id;

        public void setCq_content(String cq_content) {
            this.cq_content = cq_content;
        }

        public void setCq_pid(String cq_pid) {
            this.cq_pid = cq_pid;
        }

        public void setCq_key_type(String cq_key_type) {
            this.cq_key_type = cq_key_type;
        }

        public void setCq_key_id(String cq_key_id) {
            this.cq_key_id = cq_key_id;
        }
    }
}
