// Stand-in for MMKV (the served one needs native code): nothing to set up.
package com.tencent.mmkv;

public class MMKV {
    public static String initialize(String rootDir) {
        return rootDir;
    }
}
