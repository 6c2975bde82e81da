/*
 * On each broadcast it receives, asks ConnectivityManager for the active network and tells the
 * listener whether one is available. Setting a listener is optional; without one, broadcasts are
 * ignored.
 */
package com.ixveria.microclass.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 功能：监听网络连接状态的广播接收者
 */
public class NetworkStatusReceiver extends BroadcastReceiver {

    private OnNetworkStatusListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        //获得系统的网络连接服务
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, and that case reports
        // false, the same as an unavailable network.
        if (networkInfo != null && networkInfo.isAvailable() ) {
            if (listener != null) {
                listener.onStatusChange(true);
            }
        } else {
            if (listener != null) {
                listener.onStatusChange(false);
            }
        }
    }

    public void setOnNetworkStatusListener(OnNetworkStatusListener listener) {
        this.listener = listener;
    }

    public interface OnNetworkStatusListener {
        void onStatusChange(boolean connected);
    }
}
