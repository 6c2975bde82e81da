/*
 * Read-only holder of version, force, url and whitelist. With no setters and no constructor
 * arguments, its private fields can only be filled by reflection, and absent ones stay null, or 0
 * for force.
 */
package com.ixveria.microclass.bean;

public class ApkUpdateBean {

    private String version;
    private int force;
    private String url;
    private String whitelist;

    public String getVersion() {
        return version;
    }

    public int getForce() {
        return force;
    }

    public String getUrl() {
        return url;
    }

    public String getWhitelist() {
        return whitelist;
    }
}
