/*
 * Binds each banner URL by starting a new thread for that bind. The thread downloads the image
 * with the adapter's shared OkHttp client, decodes it to a bitmap and posts the bitmap back to the
 * holder's image view for display.
 */
package com.tencent.liteav.showlive.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.io.IOException;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 轮播图适配器
 */
public class ImageAdapter extends BannerImageAdapter<String> {

    private final OkHttpClient okHttpClient = new OkHttpClient();

    public ImageAdapter(Context context, List<String> datas) {
        super(datas);
    }

    @Override
    public void onBindView(BannerImageHolder holder, String url, int position, int size) {
        new Thread() {
            @Override
            public void run() {
                Request request = new Request.Builder().url(url).get().build();
                try {
                    // execute() blocks until the reply arrives, which is why it runs off the main
                    // thread. An IOException is only printed, and the image view keeps whatever it
                    // showed before.
                    Bitmap bitmap = BitmapFactory.decodeStream(okHttpClient.newCall(request).execute().body().byteStream());
                    // post runs the setter on the view's UI thread, because views may only be
                    // changed there.
                    holder.imageView.post(() -> holder.imageView.setImageBitmap(bitmap));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
