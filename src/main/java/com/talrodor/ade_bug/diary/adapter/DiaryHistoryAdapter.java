/*
 * Shows diary history grouped by month. Each row shows its year and month and holds its own
 * vertical RecyclerView, whose DiaryHistoryDiaryAdapter lists that month's entries. A tap on any
 * inner entry is forwarded by id to the single listener registered on this adapter, so callers set
 * one listener for all months.
 */
package com.talrodor.ade_bug.diary.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrodor.ade_bug.diary.R;
import com.talrodor.ade_bug.diary.bean.DiaryHistoryData;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.MyApp;
import com.talrodor.ade_bug.diary.utils.TypefaceUtil;

import java.util.List;

public class DiaryHistoryAdapter extends RecyclerView.Adapter<DiaryHistoryAdapter.ViewHolder> {


    private OnRecycleItemClick onRecycleItemClick;

    public void setOnRecycleItemClick(OnRecycleItemClick onRecycleItemClick) {
        this.onRecycleItemClick = onRecycleItemClick;
    }

    private List<DiaryHistoryData.DataBean> data;
    private Context context;
    /**
     * Holds only the inner adapter made for the most recently bound row; each bind replaces it.
     */
    private DiaryHistoryDiaryAdapter adapter;


    public DiaryHistoryAdapter(Context context, List<DiaryHistoryData.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_diary_history_one, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Year and month are concatenated as they come, so a month value of 3 shows as 3月 with no
        // padding.
        holder.textNum.setText(data.get(position).getYear() + "年" + data.get(position).getMonth() + "月");

        // nested list of the month's diary entries
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // A new layout manager and inner adapter are built on every bind, so a recycled row drops
        // the previous month's list.
        holder.recycleItem.setLayoutManager(manager);
        adapter = new DiaryHistoryDiaryAdapter(data.get(position).getDiary());
        holder.recycleItem.setAdapter(adapter);
        adapter.setOnRecycleItemClick(new DiaryHistoryDiaryAdapter.OnRecycleItemClick() {
            @Override
            public void onRecycleItemClick(String diary_id) {
                // This reads the outer adapter's listener at tap time, so a listener set after
                // binding still receives inner taps.
                if (null != onRecycleItemClick) {
                    onRecycleItemClick.onRecycleItemClick(diary_id);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_title)
        TextView textNum;
        @BindView(R.id.recycle_item)
        RecyclerView recycleItem;

        public ViewHolder(View view) {
            super(view);
            // The font is applied to the whole row before ButterKnife binds it, once per created
            // view.
            TypefaceUtil.replaceFont(view, MyApp.getACache().getAsString(ACConstant.TYPEFACE));
            ButterKnife.bind(this, view);
        }
    }

    public interface OnRecycleItemClick {
        void onRecycleItemClick(String diary_id);
    }
}
