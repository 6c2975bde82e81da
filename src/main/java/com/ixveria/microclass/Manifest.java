/*
 * Holds the app's custom permission name as a string constant.
 */
package com.ixveria.microclass;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE = "com.ixveria.microclass.permission.JPUSH_MESSAGE";
    }
}
