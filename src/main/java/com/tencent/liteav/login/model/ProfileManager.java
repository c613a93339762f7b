/*
 * Holds one eagerly created instance, and getToken reads the saved value on every call, so a token
 * stored later is seen at once. When nothing was saved, the result is an empty string.
 */
package com.tencent.liteav.login.model;

import com.tencent.qcloud.tuicore.util.SPUtils;

/**
 * 登录用户的信息；登录时把 token 存在 SPUtils 的 "token" 下
 */
public class ProfileManager {

    private static final ProfileManager instance = new ProfileManager();

    public static ProfileManager getInstance() {
        return instance;
    }

    public String getToken() {
        return SPUtils.getInstance().getString("token");
    }
}
