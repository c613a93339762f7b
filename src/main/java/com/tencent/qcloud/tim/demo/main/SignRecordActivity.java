/*
 * Shows the user's grade, points and a list of sign-in records, filled by two independent
 * authenticated GET requests. onCreate sets the layout, initView binds the views and the list
 * adapter, and initData then starts one worker thread per request. Each thread blocks on its call,
 * then posts Gson parsing and view updates to the UI thread. The two replies may arrive in either
 * order, because each one updates different views. Tapping the grade image starts an activity
 * through an implicit action inside this app's package, passing a URL read from shared
 * preferences.
 */
package com.tencent.qcloud.tim.demo.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.tencent.liteav.login.model.ProfileManager;
import com.tencent.qcloud.tim.demo.AppSettings;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.demo.bean.SignBean;
import com.tencent.qcloud.tim.demo.bean.getUserBean;
import com.tencent.qcloud.tim.demo.widget.SignListAdapter;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.util.SPUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class SignRecordActivity extends BaseLightActivity {

    private TextView titleView;

    private TextView tv_grade;


    private TextView tv_integral;

    private ImageView iv_grade;

    private RecyclerView rv_sign_list;

    private SignListAdapter signAdapter;

    /**
     * Handed to signAdapter, so the sign-in reply refills this list in place and then notifies the
     * adapter.
     */
    private List<SignBean.ResultBean> rspList = new ArrayList<>();


    private AgentWeb mAgentWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_record);

        initView();
        initData();
    }


    /**
     * Public with a single View parameter, the form a layout onClick attribute needs; any view
     * other than btn_back is ignored.
     */
    public void backClick(View v) {
        if (v.getId() == R.id.btn_back) {
            onBackPressed();
        }
    }

    private void initData() {
        // First request: the user profile, which feeds the grade and points text.
        new Thread() {
            @Override
            public void run() {
                OkHttpClient okHttpClient = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(AppSettings.apiUrl() + "/jeecg-boot/sys/user/getUser")
                        .get()
                        .addHeader("X-Access-Token", ProfileManager.getInstance().getToken())
                        .build();
                try {
                    // Blocking call, which is why it runs off the UI thread.
                    String string = okHttpClient.newCall(request).execute().body().string();
                    System.out.println("String:" + string);
                    runOnUiThread(() -> {
                        getUserBean bean = new Gson().fromJson(string, getUserBean.class);
                        if (bean.getCode() == 200) {
                            // A 200 reply with no result leaves both text views unchanged.
                            if (bean.getResult() != null) {
                                // Label, value and unit are joined; for example, a grade of 3
                                // shows "我的等级 3 级".
                                tv_grade.setText("我的等级 " +bean.getResult().getGrade()+" 级");
                                tv_integral.setText("我的积分 " +bean.getResult().getIntegral()+" 分");
                            }
                        } else {
                            ToastUtils.showShort(bean.getMessage());
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();

        // Second request, started straight away without waiting for the first: the sign-in record
        // list.
        new Thread() {
            @Override
            public void run() {
                OkHttpClient okHttpClient = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(AppSettings.apiUrl() + "/jeecg-boot/app/tLiveSignIn/getLiveSignInVoList")
                        .get()
                        .addHeader("X-Access-Token", ProfileManager.getInstance().getToken())
                        .build();
                try {
                    String string = okHttpClient.newCall(request).execute().body().string();
                    System.out.println("String:" + string);
                    runOnUiThread(() -> {
                        SignBean bean = new Gson().fromJson(string, SignBean.class);
                        if (bean.getCode() == 200) {
                            // Clear and then addAll replace the list, so a reload does not
                            // duplicate rows.
                            rspList.clear();
                            rspList.addAll(bean.getResult());
                            signAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShort(bean.getMessage());
                        }
                    });
                } catch (IOException e) {
                    // Failures are only printed, and the list keeps its previous contents.
                    e.printStackTrace();
                }
            }
        }.start();


    }

    private void initView() {
        titleView = findViewById(R.id.titleView);
        titleView.setText("签到记录");

        rv_sign_list = findViewById(R.id.rv_sign_list);
        tv_grade = findViewById(R.id.tv_grade);
        iv_grade = findViewById(R.id.iv_grade);
        tv_integral = findViewById(R.id.tv_integral);
        signAdapter = new SignListAdapter(this, rspList);

        // A span count of 1 makes the grid behave as a single vertical column of records.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);

        rv_sign_list.setLayoutManager(layoutManager);
        rv_sign_list.setAdapter(signAdapter);
        rv_sign_list.setItemAnimator(new DefaultItemAnimator());

        // Read once during setup, so the tap listener keeps this value even if "gradeUrl" changes
        // later.
        String url = SPUtils.getInstance().getString("gradeUrl");

        iv_grade.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Implicit intent with an action and the default category; setPackage limits
            // resolution to activities of this app that declare the action.
            intent.setAction("com.yufang.job.action.web");
            intent.setPackage(getPackageName());
            intent.putExtra("url", url);
            // The "pos" extra is set to "dialog" for the receiving activity.
            intent.putExtra("pos", "dialog");
            startActivity(intent);
        });

    }

}
