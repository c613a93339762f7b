/*
 * On first creation it adds FunctionFragment as the whole content view. After a restore, the
 * fragment manager brings back the earlier fragment by itself.
 */
package com.tencent.qcloud.tim.demo.main;

import android.os.Bundle;

import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;

/**
 * 启动页：显示功能页
 */
public class MainActivity extends BaseLightActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipping the add on restore avoids a second fragment stacked over the restored one.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new FunctionFragment()).commit();
        }
    }
}
