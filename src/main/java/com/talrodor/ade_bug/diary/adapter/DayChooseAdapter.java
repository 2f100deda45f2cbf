/*
 * Shows one row per DiaryBean in a day list. A bean with state 0 shows only a date line; any other
 * state shows the entry's day number, weekday, content and type text. Day and weekday strings come
 * from ChineseDateUtil, and each row takes the TYPEFACE cache value as its font when it is
 * created. A tap passes the day and state for an empty day, or only the diary id for an existing
 * entry, and notiyChange swaps the list and redraws every row.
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
import com.talrodor.ade_bug.diary.bean.DiaryBean;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.ChineseDateUtil;
import com.talrodor.ade_bug.diary.utils.MyApp;
import com.talrodor.ade_bug.diary.utils.TypefaceUtil;

import java.util.List;

public class DayChooseAdapter extends RecyclerView.Adapter<DayChooseAdapter.ViewHolder> {


    private OnRecycleItemClick onRecycleItemClick;

    public void setOnRecycleItemClick(OnRecycleItemClick onRecycleItemClick) {
        this.onRecycleItemClick = onRecycleItemClick;
    }

    private List<DiaryBean> data;


    public DayChooseAdapter(List<DiaryBean> data) {
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_main_recycle_item, parent, false);
        TypefaceUtil.replaceFont(view, MyApp.getACache().getAsString(ACConstant.TYPEFACE));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // state 0: a day without a diary entry, otherwise an existing entry
        if (data.get(position).getState() == 0) {
            // Exactly one of the two layouts is visible per row. Both are set on each bind because
            // a reused holder may come from a row in the other state.
            holder.lineItemDate.setVisibility(View.VISIBLE);
            holder.lineItemDiary.setVisibility(View.GONE);
            // getWeek receives the bean's month minus one along with the year and day, so a bean
            // with month 3 is passed 2.
            holder.textItemDate.setText(ChineseDateUtil.getInstance().numberToChinese(data.get(position).getDate()) + "日" + " " + ChineseDateUtil.getInstance().getWeek(data.get(position).getYear(),data.get(position).getMonth()-1,data.get(position).getDate()));
        } else {
            holder.lineItemDate.setVisibility(View.GONE);
            holder.lineItemDiary.setVisibility(View.VISIBLE);
            holder.textDiaryDay.setText(ChineseDateUtil.getInstance().numberToChinese(data.get(position).getDate()));
            holder.textDiaryWeek.setText(ChineseDateUtil.getInstance().getWeek(data.get(position).getYear(),data.get(position).getMonth()-1,data.get(position).getDate()));
            holder.textDiaryContent.setText(data.get(position).getCont());
            // The type string is shown as is in the flag view.
            holder.textDiaryFlag.setText(data.get(position).getType());
        }

        // State is checked again at tap time to choose what to report, mirroring the layout choice
        // above.
        holder.lineItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRecycleItemClick != null) {

                    if (data.get(position).getState() == 0) {
                        // For an empty day the reported state is always 0 and diaryId is the empty
                        // string.
                        onRecycleItemClick.onRecycleItemClick(data.get(position).getDate(), data.get(position).getState(), "");
                    } else {
                        // For an existing entry, date and state are both sent as 0, so the
                        // receiver has only the id to go on.
                        onRecycleItemClick.onRecycleItemClick(0, 0, data.get(position).getDiary_id());
                    }

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.line_item_date)
        LinearLayout lineItemDate;
        @BindView(R.id.line_item_diary)
        LinearLayout lineItemDiary;
        @BindView(R.id.line_recycle_item)
        LinearLayout lineItem;
        @BindView(R.id.text_item_date)
        TextView textItemDate;
        @BindView(R.id.text_diary_day)
        TextView textDiaryDay;
        @BindView(R.id.text_diary_week)
        TextView textDiaryWeek;
        @BindView(R.id.text_diary_content)
        TextView textDiaryContent;
        @BindView(R.id.text_diary_flag)
        TextView textDiaryFlag;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnRecycleItemClick {
        /**
         * diaryId is the diary id, or empty for a day without an entry.
         */
        void onRecycleItemClick(int date, int state, String diaryId);
    }

    /**
     * The given list becomes the adapter's list without copying, and every row is rebound from it.
     */
    public void notiyChange(List<DiaryBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
