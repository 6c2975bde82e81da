/*
 * Serializable, read-only pair of file_name and file_url, so it can be passed whole as an Intent
 * extra.
 */
package com.ixveria.microclass.bean;

import java.io.Serializable;

public class FileBean implements Serializable {
    private String file_name;
    private String file_url;

    public String getFile_name() {
        return file_name;
    }

    public String getFile_url() {
        return file_url;
    }
}
