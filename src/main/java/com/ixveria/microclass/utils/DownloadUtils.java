/*
 * Queues a file download with the system DownloadManager into the public Downloads folder, under a
 * file named after the cleaned title, and returns the id DownloadManager assigns so the caller can
 * track the download.
 */
package com.ixveria.microclass.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

public class DownloadUtils {


    /**
     * @param title       下载文件的标题
     * @param description 下载文件的说明
     */
    public static long download(Context c, Uri uri, String title, String description) {

        // Strips backslash, slash, colon, asterisk, question mark, quote, angle brackets and pipe
        // so the title can serve as a file name; title must not be null.
        title = title.replaceAll("[\\\\\\\\/:*?\\\"<>|]", "");
        DownloadManager downloadManager = (DownloadManager) c.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);

        //设置下载的路径
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title);

        request.setTitle(title);
        request.setDescription(description);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        return downloadManager.enqueue(request);
    }
}
