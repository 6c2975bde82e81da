// Stand-in for the JMessage SDK: accounts live in memory in this process.
package cn.jpush.im.android.api;

import android.content.Context;

import cn.jpush.im.api.BasicCallback;

import java.util.HashMap;
import java.util.Map;

public class JMessageClient {
    private static final Map<String, String> sUsers = new HashMap<>();

    public static void init(Context context, boolean msgRoaming) {
    }

    public static void setDebugMode(boolean debug) {
    }

    /**
     * Answers at once from the in-memory map, while the JMessage SDK checks with its server and
     * calls back later.
     */
    public static void login(String userName, String password, BasicCallback callback) {
        String known = sUsers.get(userName);
        if (known == null) {
            callback.gotResult(801003, "user not exist");
        } else if (!known.equals(password)) {
            callback.gotResult(801004, "invalid password");
        } else {
            callback.gotResult(0, "Success");
        }
    }

    public static void register(String userName, String password, BasicCallback callback) {
        if (sUsers.containsKey(userName)) {
            callback.gotResult(898001, "user exist");
        } else {
            sUsers.put(userName, password);
            callback.gotResult(0, "Success");
        }
    }
}
