package com.tencent.qcloud.tuicore.component.activities;

import android.app.Activity;

/**
 * 浅色页面的基类：浅色来自应用的 Light 主题
 */
public class BaseLightActivity extends Activity {
}
