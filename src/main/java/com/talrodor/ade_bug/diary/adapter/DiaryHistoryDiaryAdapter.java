/*
 * Shows diary entries in a RecyclerView, one row per entry, using a row layout that has both a
 * date header and a diary block. Each holder applies the cached typeface to its row and then binds
 * its widgets. Binding fills the day, weekday, text and tag from the entry at that position. A tap
 * on the diary block passes the entry's diary id to the listener set through
 * setOnRecycleItemClick.
 */
package com.talrodor.ade_bug.diary.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrodor.ade_bug.diary.R;
import com.talrodor.ade_bug.diary.bean.DiaryHistoryData;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.ChineseDateUtil;
import com.talrodor.ade_bug.diary.utils.MyApp;
import com.talrodor.ade_bug.diary.utils.TypefaceUtil;

import java.util.List;

public class DiaryHistoryDiaryAdapter extends RecyclerView.Adapter<DiaryHistoryDiaryAdapter.ViewHolder> {

    private List<DiaryHistoryData.DataBean.DiaryBean> data;
    private OnRecycleItemClick onRecycleItemClick;

    public void setOnRecycleItemClick(OnRecycleItemClick onRecycleItemClick) {
        this.onRecycleItemClick = onRecycleItemClick;
    }

    public interface OnRecycleItemClick{
        void onRecycleItemClick(String id);
    }

    public DiaryHistoryDiaryAdapter(List<DiaryHistoryData.DataBean.DiaryBean> data) {
        this.data = data;
    }

    @Override
    public DiaryHistoryDiaryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_main_recycle_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The shared row layout also has a date header. This list hides it and shows only the
        // diary block, and it resets both on every bind because rows are recycled.
        holder.lineItemDate.setVisibility(View.GONE);
        holder.lineItemDiary.setVisibility(View.VISIBLE);

        holder.textDiaryDay.setText(data.get(position).getDate()+"日");
        // The month is passed minus one, so an entry with month 3 and day 14 asks for the weekday
        // of month 2, day 14 of its year.
        holder.textDiaryWeek.setText(ChineseDateUtil.getInstance().getWeek(data.get(position).getYear(),data.get(position).getMonth()-1,data.get(position).getDate()));
        holder.textDiaryContent.setText(data.get(position).getCont());
        holder.textDiaryFlag.setText(data.get(position).getType());

        holder.lineItemDiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps do nothing.
                if (onRecycleItemClick!=null){
                    onRecycleItemClick.onRecycleItemClick(data.get(position).getDiary_id());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count reads the same list object that was passed to the constructor, so changes to
        // that list appear only after the adapter is notified.
        return data.size();
    }

    //获取控件
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_item_date)
        TextView textItemDate;
        @BindView(R.id.line_item_date)
        LinearLayout lineItemDate;
        @BindView(R.id.text_diary_day)
        TextView textDiaryDay;
        @BindView(R.id.text_diary_week)
        TextView textDiaryWeek;
        @BindView(R.id.text_diary_content)
        TextView textDiaryContent;
        @BindView(R.id.text_diary_flag)
        TextView textDiaryFlag;
        @BindView(R.id.line_item_diary)
        LinearLayout lineItemDiary;

        public ViewHolder(View view) {
            super(view);
            // The typeface named in the app cache is applied to the whole row before the fields
            // are bound.
            TypefaceUtil.replaceFont(view, MyApp.getACache().getAsString(ACConstant.TYPEFACE));
            ButterKnife.bind(this, view);
        }
    }
}
