/*
 * Shows a banner and a three-column grid of functions, both filled from one authenticated GET
 * request. onCreateView inflates the layout, initView wires the grid to funRspList through
 * FunListAdapter, and then initData starts a worker thread that fetches the data. The JSON reply
 * is parsed with Gson on the UI thread. A code of 200 installs a banner adapter and replaces the
 * grid contents; any other code shows the server's message. Grid taps open WebView2Activity for
 * two titles and show a placeholder toast for every other title.
 */
package com.tencent.qcloud.tim.demo.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.tencent.liteav.login.model.ProfileManager;
import com.tencent.liteav.showlive.ui.adapter.ImageAdapter;
import com.tencent.qcloud.tim.demo.AppSettings;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.demo.bean.FunBean;
import com.tencent.qcloud.tim.demo.job.FunListAdapter;
import com.tencent.qcloud.tuicore.component.fragments.BaseFragment;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class FunctionFragment extends BaseFragment {


    private View mBaseView;

    private FunListAdapter funAdapter;

    /**
     * Shared by reference with funAdapter, so the reply handler changes this list in place and
     * then notifies the adapter instead of building a new one.
     */
    private List<FunBean.ResultBean.FunctionListBean> funRspList = new ArrayList<>();


    private Banner banner;

    private RecyclerView fun_list;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.fancation_fragment, container, false);
        // initView runs first so that banner and funAdapter are assigned before the posted reply
        // handler uses them.
        initView();
        initData();
        return mBaseView;
    }

    private void initData() {
        // Captured on the calling thread so the worker thread has an activity to post its UI work
        // back to.
        Activity activity = getActivity();
        new Thread() {
            @Override
            public void run() {
                OkHttpClient okHttpClient = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(AppSettings.apiUrl() + "/jeecg-boot/app/tSysFunction/selectSysFunctionRes")
                        .get()
                        .addHeader("X-Access-Token", ProfileManager.getInstance().getToken())
                        .build();
                try {
                    // execute() blocks until the whole body is read, which is why the call runs on
                    // its own thread and not on the UI thread.
                    String string = okHttpClient.newCall(request).execute().body().string();
                    System.out.println("String:" + string);
                    // Views may only be touched on the UI thread, so parsing and every view update
                    // are posted there.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            FunBean bean = new Gson().fromJson(string, FunBean.class);
                            if (bean.getCode() == 200) {

                                // Each successful reply builds a new banner adapter from the
                                // result's banner list; banner taps only show the placeholder
                                // toast.
                                ImageAdapter bannerAdapter = new ImageAdapter(getActivity(), bean.getResult().getBannerList());
                                banner.setAdapter(bannerAdapter).setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(Object data, int position) {
                                        ToastUtil.toastShortMessage("功能正在开发中,敬请期待");
                                    }
                                });

                                // Clearing before addAll replaces the grid contents, so a repeated
                                // load does not append duplicates.
                                funRspList.clear();
                                funRspList.addAll(bean.getResult().getFunctionList());
                                funAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showShort(bean.getMessage());
                            }
                        }
                    });
                } catch (IOException e) {
                    // A network failure is only printed, and the grid stays as it was, empty on
                    // the first load.
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void initView() {
        banner = mBaseView.findViewById(R.id.fun_banner);
        fun_list = mBaseView.findViewById(R.id.fun_list);

        funAdapter = new FunListAdapter(getActivity(), funRspList);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);

        fun_list.setLayoutManager(layoutManager);
        fun_list.setAdapter(funAdapter);
        fun_list.setItemAnimator(new DefaultItemAnimator());

        // Picks the target by exact title match and passes the login token as a query parameter
        // after the hash route, so the web page can authenticate.
        funAdapter.setOnItemClickListener((data, position) -> {
            if (data.getTitle().equals("财富随笔")) {
                String url = AppSettings.webUrl() + "/#/pages/index/index?token=" + ProfileManager.getInstance().getToken();
                Intent intent = new Intent(getActivity(), WebView2Activity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            } else if (data.getTitle().equals("个股咨询")) {
                String url = AppSettings.webUrl() + "/#/pages/questionnaire/index?token=" + ProfileManager.getInstance().getToken();
                Intent intent = new Intent(getActivity(), WebView2Activity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            } else {
                ToastUtil.toastShortMessage("功能正在开发中,敬请期待");
            }
        });
    }


}
