/*
 * Lists DateChooseModel entries by their Chinese-date text and reports a tap with both that text
 * and the entry's numeric date. Each newly created row gets the typeface named in the TYPEFACE
 * cache entry, applied before ButterKnife binds the row. The list is kept as passed, and nothing
 * here copies or replaces it.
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

public class DateChooseAdapter extends RecyclerView.Adapter<DateChooseAdapter.ViewHolder> {


    private OnRecycleItemClick onRecycleItemClick;

    public void setOnRecycleItemClick(OnRecycleItemClick onRecycleItemClick) {
        this.onRecycleItemClick = onRecycleItemClick;
    }

    private List<DateChooseModel> data;


    public DateChooseAdapter(List<DateChooseModel> data) {
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_date_choose_recycle_item, parent, false);
        // The font is applied at creation rather than in onBindViewHolder, so each row view is
        // styled once and not on every rebind.
        TypefaceUtil.replaceFont(view, MyApp.getACache().getAsString(ACConstant.TYPEFACE));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.textItem.setText(data.get(position).getChineseDate());
        // The listener is replaced on each bind and reads the model at the bound position only
        // when tapped; nothing is sent while no listener is set.
        holder.textItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRecycleItemClick != null) {
                    onRecycleItemClick.onRecycleItemClick(data.get(position).getChineseDate(), data.get(position).getNumberDate());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_recycle_item)
        TextView textItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnRecycleItemClick {
        /**
         * chineseDate is the label shown in the row; numberDate is the model's getNumberDate
         * value.
         */
        void onRecycleItemClick(String chineseDate, int numberDate);
    }
}
