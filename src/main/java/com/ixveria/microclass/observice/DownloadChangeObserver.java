/*
 * Turns each change to one DownloadManager entry into a whole-number percentage for a listener.
 * The caller creates it with a Handler and a download id, then registers it as a content observer.
 * Each onChange queries the row for that id, reads the bytes downloaded and the total size, and
 * reports the ratio. setOnDownloadProgressListener must be called before the first change arrives,
 * because getDownloadPercent calls the listener directly.
 */
package com.ixveria.microclass.observice;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

public class DownloadChangeObserver extends ContentObserver {
    private Context context;
    private long downloadId;
    private OnDownloadProgressListener listener;

    public DownloadChangeObserver(Handler handler, Context context, long downloadId) {
        super(handler);
        this.downloadId = downloadId;
        this.context = context;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        getDownloadPercent();
    }

    private void getDownloadPercent() {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        try {
            // No row means the download is no longer known, so nothing is reported.
            if (cursor.moveToFirst()) {
                int downloadSoFarColumn = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                long totals = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                // The total is -1 (or 0) until the size is known: no progress to give yet.
                if (totals <= 0) return;
                // Multiplying before dividing keeps integer precision, and the long arithmetic
                // leaves room for large files; for example, 512 of 2048 bytes gives 512 * 100 /
                // 2048 = 25.
                int progress = (int) (cursor.getLong(downloadSoFarColumn) * 100 / totals);
                listener.onProgress(progress);
            }
        } finally {
            // The cursor is closed in finally so that the early return above does not leave it
            // open.
            cursor.close();
        }
    }

    public void setOnDownloadProgressListener(OnDownloadProgressListener listener) {
        this.listener = listener;
    }

    public interface OnDownloadProgressListener {
        void onProgress(int progress);
    }
}
