/*
 * Holds app-wide values: a chat room address, server host and port, an RTMP push address built
 * from that host, string keys for refresh, reset, install and count actions, and a mutable static
 * user slot.
 */
package com.ixveria.microclass.constants;

import com.ixveria.microclass.bean.UserBean;

public class Constants {
    //房间号
    public static final String ROOM_JID = "room3@conference.localhost";
    //IP地址
    public static final String SERVER_NAME = "203.0.113.10";
    public static final String RTMP_PUSH_URL = "rtmp://"+SERVER_NAME+"/tcyx1/room3";
    //端口号
    public static final int SERVER_PORT = 5222;
    //安卓刷新web
    public static final String REFRESH_WEB = "refresh_web";
    //重置个人用户信息
    public static final String RESET_PWD = "reset_pwd";
    //安装apk
    public static final String INSTALL_APK = "install_apk";

    public static UserBean userBean = null;

    public static final String COUNT_URL = "count_url";
}
