/*
 * Reacts to push broadcasts whose actions and extras use cn.jpush keys. On a received notification
 * it logs the extra payload, and on a received message it reads title, message and extra. On an
 * opened notification it parses the extra as JSON and opens a screen chosen by its "type" and
 * "id".
 */
package com.ixveria.microclass.shishun;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ShixunReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("chuanlin", "intent==" + intent);
        if (intent.getAction().equals("cn.jpush.android.intent.NOTIFICATION_RECEIVED")) {
            final Bundle bundle = intent.getExtras();
            String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");

            String extrass = bundle.getString("cn.jpush.android.EXTRA");
            Log.e("chuanlin", "extra==" + extrass);
        } else if (intent.getAction().equals("cn.jpush.android.intent.MESSAGE_RECEIVED")) {
            Bundle bundle = intent.getExtras();
            String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");

            String message = bundle.getString("cn.jpush.android.MESSAGE");

            String extrass = bundle.getString("cn.jpush.android.EXTRA");

        } else if (intent.getAction().equals("cn.jpush.android.intent.NOTIFICATION_OPENED")) {
            Bundle bundle = intent.getExtras();

            String extrass = bundle.getString("cn.jpush.android.EXTRA");
            // The extra must be a JSON object; a malformed one lands in the catch and nothing
            // opens. optString returns an empty string for a missing key, so any type other than
            // "1" or "2" is ignored.
            try {
                JSONObject jsonObject = new JSONObject(extrass);
                String type = jsonObject.optString("type");
                String id = jsonObject.optString("id");
                if ("1".equals(type)) {
                    Intent intent1 = new Intent(context, NoticeDetailActivity.class);
                    intent1.putExtra("notice_id", id);
                    // NEW_TASK is needed because the receiver's context is not an activity.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                } else if ("2".equals(type)) {
                    Intent intent1 = new Intent(context, KechengPlayActivity.class);
                    intent1.putExtra("kechengId", id);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
