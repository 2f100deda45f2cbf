/*
 * Displays notices as read-only rows, each showing the title, time and content of one
 * NoticeBean.DataBean. Rows are inflated with the typeface named in the app cache, and each holder
 * binds its three text views. Unlike the other lists here, no click listener is attached.
 */
package com.talrodor.ade_bug.diary.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrodor.ade_bug.diary.R;
import com.talrodor.ade_bug.diary.bean.NoticeBean;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.MyApp;
import com.talrodor.ade_bug.diary.utils.TypefaceUtil;

import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.OrderHolder> {

    private List<NoticeBean.DataBean> data;

    public NoticeAdapter(List<NoticeBean.DataBean> data) {
        this.data = data;
    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View holderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_notice_recycle_item, parent, false);
        // The font is swapped once, on the freshly inflated row before the holder binds, so
        // recycled rows keep it without redoing the work on each bind.
        TypefaceUtil.replaceFont(holderView, MyApp.getACache().getAsString(ACConstant.TYPEFACE));
        return new OrderHolder(holderView);
    }

    @Override
    public void onBindViewHolder(final OrderHolder holder, final int position) {

        holder.textTitle.setText(data.get(position).getTitle());
        holder.textTimes.setText(data.get(position).getTime());
        holder.textContent.setText(data.get(position).getCont());
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed to the constructor, which the adapter keeps by
        // reference.
        return data.size();
    }

    class OrderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_notice_title)
        TextView textTitle;
        @BindView(R.id.text_notice_times)
        TextView textTimes;
        @BindView(R.id.text_notice_content)
        TextView textContent;


        public OrderHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
