/*
 * Groups small helpers for detecting a tablet-sized screen, saving an OkHttp response body to a
 * file, and deleting a file or directory tree.
 */
package com.ixveria.microclass.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class Utils {

    /**
     * 屏幕尺寸为 large 及以上的视为平板
     */
    public static boolean isPad(Context context) {
        // Size classes are ordered small, normal, large, xlarge, so masking and comparing with >=
        // counts xlarge too.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Streams the body into the file at path, replacing its content; false if writing failed.
     */
    public static boolean writeResponseBodyToDisk(ResponseBody body, String path) {
        // try-with-resources closes both streams on success and on error; FileOutputStream
        // truncates an existing file.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 删除文件，目录连同其内容一起删除
     */
    public static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are deleted first because a directory can only be deleted once it is
                // empty; listFiles returns null for a plain file, which ends the recursion.
                delete(child);
            }
        }
        file.delete();
    }
}
