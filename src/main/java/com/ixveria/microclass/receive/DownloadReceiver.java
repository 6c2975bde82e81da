/*
 * Handles DownloadManager broadcasts for a finished download and for a click on its notification
 * in the same way. It looks up the download by the id carried in the intent and works out the
 * local file path. When the status is successful, it posts an "install_apk" event with a file Uri
 * through EventBusUtil. Any exception raised while reading the cursor is printed and does not
 * reach the caller.
 */
package com.ixveria.microclass.receive;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.ixveria.microclass.bean.EventBean;
import com.ixveria.microclass.utils.EventBusUtil;

import java.io.File;

/**
 * 功能：下载apK的广播接收者
 */
public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action does nothing.
        switch (action) {
            case DownloadManager.ACTION_DOWNLOAD_COMPLETE:
                handleApk(context, intent);
                break;
            case DownloadManager.ACTION_NOTIFICATION_CLICKED:
                handleApk(context, intent);
                break;
        }

    }

    private void handleApk(Context context, Intent intent) {
        // The extra is -1 when the intent does not carry one.
        long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        DownloadManager.Query query = new DownloadManager.Query();
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        query.setFilterById(downloadApkId);
        Cursor cursor = downloadManager.query(query);
        if (cursor != null) {
            try {
                // 进入第一行
                if (cursor.moveToFirst()) {
                    // 接下来，检查下载是否完成
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                    String path = "";
                    // 获取下载apk文件的地址(有路径的格式为：file:///)
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        String localFileName = cursor.getString(cursor.getColumnIndex(
                                DownloadManager.COLUMN_LOCAL_URI));
                        // A missing local URI leaves path at its initial value.
                        if (localFileName != null) {
                            path = Uri.parse(localFileName).getPath();
                        }
                    } else {
                        path = cursor.getString(cursor.getColumnIndex(
                                DownloadManager.COLUMN_LOCAL_FILENAME));
                    }
                    // The path is read whatever the status, but an event is posted only for a
                    // successful download, so failed or pending entries are ignored.
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        Uri apkUri = Uri.fromFile(new File(path));
                        if (apkUri != null) {
                            EventBusUtil.post(new EventBean("install_apk", apkUri));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed on success, on exception and when it has no rows.
                cursor.close();
            }
        }
    }
}
