/*
 * The constructor sets user_name and user_password, which never change afterward. role_system is
 * the only field that can be set later and read back, and it stays null until set.
 */
package com.ixveria.microclass.bean;

public class UserRequestBean {

    private String user_name;
    private String user_password;
    private String role_system;

    public UserRequestBean(String user_name, String user_password) {
        this.user_name = user_name;
        this.user_password = user_password;
    }

    public String getRole_system() {
        return role_system;
    }

    public void setRole_system(String role_system) {
        this.role_system = role_system;
    }
}
