/*
 * Holds a record read through getters, from user_id and token to sm_id and the role_system list.
 * It is Serializable, so serializing it also serializes every RoleSystemBean in that list. Only
 * the two password fields have setters, and they have no getters, so their values can only be read
 * out by reflection.
 */
package com.ixveria.microclass.bean;

import java.io.Serializable;
import java.util.List;

public class UserBean implements Serializable {

    private String user_id;
    private String token;
    private String user_name;
    private String user_realname;
    private String user_avatar;
    private String user_phone;
    /**
     * user_role_id and origin_user_role_id are kept side by side as strings; nothing here keeps
     * them in step.
     */
    private String user_role_id;
    private String origin_user_role_id;
    private String sm_id;
    private String sm_name;
    private String deyu;
    /**
     * A primitive boolean, so it reads false unless something sets it.
     */
    private boolean selectSubject;
    private List<RoleSystemBean> role_system;
    private String user_password_old;
    private String user_password_new;

    public String getUser_id() {
        return user_id;
    }

    public String getToken() {
        return token;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_realname() {
        return user_realname;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public String getUser_role_id() {
        return user_role_id;
    }

    public String getOrigin_user_role_id() {
        return origin_user_role_id;
    }

    public String getSm_id() {
        return sm_id;
    }

    public String getSm_name() {
        return sm_name;
    }

    public String getDeyu() {
        return deyu;
    }

    public boolean isSelectSubject() {
        return selectSubject;
    }

    public List<RoleSystemBean> getRole_system() {
        return role_system;
    }

    public void setUser_password_old(String user_password_old) {
        this.user_password_old = user_password_old;
    }

    public void setUser_password_new(String user_password_new) {
        this.user_password_new = user_password_new;
    }

    /**
     * Pairs code with name as strings and is Serializable because it is serialized inside
     * UserBean.
     */
    public static class RoleSystemBean implements Serializable {

        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
