/*
 * Reads string settings from the private preference file SP_NAME through the app context held by
 * Utils, which must be initialized first. A missing key yields the given default, or an empty
 * string.
 */
package com.tencent.qcloud.tuicore.util;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * 读取应用的 SharedPreferences
 */
public class SPUtils {

    /**
     * The tests write to this same file name, so the values they set are what these reads return.
     */
    public static final String SP_NAME = "tuikit";

    private static final SPUtils instance = new SPUtils();

    public static SPUtils getInstance() {
        return instance;
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return Utils.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
