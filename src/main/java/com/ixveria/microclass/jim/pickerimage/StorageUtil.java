/*
 * Makes sure a media directory exists, taken from the given path or from the app's own files
 * directories.
 */
package com.ixveria.microclass.jim.pickerimage;

import android.content.Context;

import java.io.File;

public class StorageUtil {

    /**
     * Creates the media directory: rootPath, or the app's external files dir (internal files dir
     * when there is no external storage) when rootPath is null.
     */
    public static void init(Context context, String rootPath) {
        File dir = rootPath != null ? new File(rootPath) : context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // mkdirs also creates missing parent directories and leaves an existing directory as it
        // is.
        dir.mkdirs();
    }
}
