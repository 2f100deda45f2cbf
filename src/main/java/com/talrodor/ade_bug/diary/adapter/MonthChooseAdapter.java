/*
 * Shows a list of month choices, each row a single text holding the month's display name from a
 * DateChooseModel. Rows are inflated with the cached typeface, and binding sets the text. A tap
 * sends both the display name and the numeric month of that item to the listener set through
 * setOnRecycleItemClick. With no listener set, taps do nothing.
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
import com.talrodor.ade_bug.diary.model.DateChooseModel;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.MyApp;
import com.talrodor.ade_bug.diary.utils.TypefaceUtil;

import java.util.List;

public class MonthChooseAdapter extends RecyclerView.Adapter<MonthChooseAdapter.ViewHolder> {

    private List<DateChooseModel> data;

    private OnRecycleItemClick onRecycleItemClick;

    public void setOnRecycleItemClick(OnRecycleItemClick onRecycleItemClick) {
        this.onRecycleItemClick = onRecycleItemClick;
    }

    public interface OnRecycleItemClick{
        /**
         * Receives both the display text and the number of the same item, so callers need not map
         * one to the other.
         */
        void onRecycleItemClick(String chineseMonth,int numberMonth);
    }

    public MonthChooseAdapter(List<DateChooseModel> data) {
        this.data = data;
    }

    @Override
    public MonthChooseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_month_choose_recycle_item, parent, false);
        TypefaceUtil.replaceFont(view, MyApp.getACache().getAsString(ACConstant.TYPEFACE));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.textItem.setText(data.get(position).getChineseDate());
        holder.textItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRecycleItemClick!=null){
                    // Both values come from the item at the position captured when the row was
                    // bound.
                    onRecycleItemClick.onRecycleItemClick(data.get(position).getChineseDate(),data.get(position).getNumberDate());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list given to the constructor, so an empty list shows
        // no rows.
        return data.size();
    }

    //获取控件
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_recycle_item)
        TextView textItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
