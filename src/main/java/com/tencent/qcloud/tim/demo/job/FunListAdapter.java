/*
 * Shows function entries in a RecyclerView, one row per entry inflated from fun_item and showing
 * its title. It reports a tapped row's entry and position to a listener set by the caller. The
 * adapter keeps the list it is given, not a copy, so later changes to that list show only after
 * the caller notifies the adapter.
 */
package com.tencent.qcloud.tim.demo.job;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.demo.bean.FunBean;

import java.util.List;

/**
 * 功能列表适配器
 */

public class FunListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FunBean.ResultBean.FunctionListBean> datas;
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    public FunListAdapter(Context context, List<FunBean.ResultBean.FunctionListBean> datas) {
        this.datas = datas;
        this.context = context;
    }

    /**
     * The listener may be set before or after binding, because each click reads this field at tap
     * time. A null listener makes taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView adds the row itself, while parent still
        // supplies the layout parameters.
        return new NormalHolder(LayoutInflater.from(context).inflate(R.layout.fun_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates NormalHolder.
        NormalHolder normalHolder = (NormalHolder) holder;

        normalHolder.tv_title.setText(datas.get(position).getTitle());
        // The listener is attached again on every bind, so a recycled row reports the entry it now
        // shows.
        normalHolder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(datas.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null. Pass an empty list for no rows.
        return datas.size();
    }


    class NormalHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;

        NormalHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(FunBean.ResultBean.FunctionListBean data, int position);
    }
}
