// Stand-in for the JPush SDK: no push service; deliver() hands a push broadcast to the app's receivers.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {
    private static String sAlias;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /**
     * Answers at once with code 0, while the JPush SDK reports the server's result later.
     */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        sAlias = alias;
        callback.gotResult(0, alias, null);
    }

    /**
     * Sends the broadcast the SDK sends for a push, e.g. action
     * "cn.jpush.android.intent.NOTIFICATION_OPENED" with a JSON extra.
     */
    public static void deliver(Context context, String action, String message, String extra) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        intent.putExtra("cn.jpush.android.MESSAGE", message);
        intent.putExtra("cn.jpush.android.EXTRA", extra);
        context.sendBroadcast(intent);
    }
}
