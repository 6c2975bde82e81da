/*
 * Reuses WebActivity's page loading, token cookie and back-key handling, and overrides only the
 * type lookup with four other titles and paths. Any other type gives empty strings, so only the
 * base URL is loaded.
 */
package com.ixveria.microclass.shishun;

/**
 * 首页快捷入口的网页版，只换 type → 页面表。
 */
public class ShiXunWebActivity extends WebActivity {

    @Override
    protected String[] page(int type) {
        switch (type) {
            case 1:
                return new String[]{"市级培训", "yxxt/sjpx_m/index?api="};
            case 2:
                return new String[]{"校本研修", "yxxt/xbyx_m/index?api="};
            case 3:
                return new String[]{"研修空间", "yxxt/yxkj_m/index?api="};
            case 4:
                return new String[]{"课程资源", "yxxt/kczy_m/index?api="};
            default:
                return new String[]{"", ""};
        }
    }
}
