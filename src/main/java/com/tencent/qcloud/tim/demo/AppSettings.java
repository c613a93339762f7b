/*
 * Each call reads the server base URL again from saved preferences. A value stored under the key
 * therefore takes effect on the next call, and the built-in address is used otherwise.
 */
package com.tencent.qcloud.tim.demo;

import com.tencent.qcloud.tuicore.util.SPUtils;

/**
 * 服务器地址：设置 "apiUrl" 和 "webUrl" 可改指别处
 */
public class AppSettings {

    public static String apiUrl() {
        return SPUtils.getInstance().getString("apiUrl", "http://203.0.113.10:19088");
    }

    public static String webUrl() {
        return SPUtils.getInstance().getString("webUrl", "http://203.0.113.10:18902");
    }
}
