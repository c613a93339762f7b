/*
 * Binds a list of sign-in records to RecyclerView rows: each row shows a name and a signed or
 * unsigned status, and the status decides whether the time and points views appear. The adapter
 * reads the list given to its constructor directly, so row count and content follow that list.
 */
package com.tencent.qcloud.tim.demo.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.demo.bean.SignBean;

import java.util.List;

/**
 * 签到列表适配器
 */

public class SignListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored by reference from the constructor; getItemCount and onBindViewHolder read it on every
     * call.
     */
    private List<SignBean.ResultBean> datas;
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    public SignListAdapter(Context context, List<SignBean.ResultBean> datas) {
        this.datas = datas;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalHolder(LayoutInflater.from(context).inflate(R.layout.sign_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NormalHolder normalHolder = (NormalHolder) holder;

        normalHolder.tv_name.setText(datas.get(position).getLiveName());
        // Any value other than "1", null included, counts as not signed in.
        if("1".equals(datas.get(position).getIsSingIn())){
            normalHolder.tv_status.setText("已签");
            normalHolder.tv_status.setTextColor(context.getResources().getColor(R.color.text_gray1));
            // Set back to VISIBLE because a recycled holder may still carry GONE from an unsigned
            // row.
            normalHolder.tv_time.setVisibility(View.VISIBLE);
            normalHolder.tv_time.setText(datas.get(position).getLiveTime());
            normalHolder.tv_integral.setVisibility(View.VISIBLE);
            // For an integral of 5 this shows "+5积分".
            normalHolder.tv_integral.setText("+"+datas.get(position).getIntegral()+"积分");
        }else {
            normalHolder.tv_status.setText("未签");
            normalHolder.tv_status.setTextColor(context.getResources().getColor(R.color.app_main_color));
            // Hiding both views here keeps a recycled row from showing a previous record's time
            // and points.
            normalHolder.tv_time.setVisibility(View.GONE);
            normalHolder.tv_integral.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    class NormalHolder extends RecyclerView.ViewHolder {
        private TextView tv_status, tv_name,tv_time,tv_integral;

        /**
         * Each view is looked up once per holder, then reused on every bind of that holder.
         */
        NormalHolder(View view) {
            super(view);
            tv_status = view.findViewById(R.id.tv_status);
            tv_name = view.findViewById(R.id.tv_name);
            tv_time = view.findViewById(R.id.tv_time);
            tv_integral = view.findViewById(R.id.tv_integral);
        }
    }

    public interface OnItemClickListener {
        /**
         * Takes the clicked row's record and its adapter position.
         */
        void onItemClick(SignBean.ResultBean info, int position);
    }
}
