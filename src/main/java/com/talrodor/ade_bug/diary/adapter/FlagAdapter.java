/*
 * Lists flag entries as tappable chips and marks the one whose id matches the selected flag id
 * kept in the app cache. Rows are inflated with the cached typeface. Each bind sets the name and
 * picks white-on-blue or gray-on-gray styling from that match. A tap reports the entry's id and
 * name to the listener.
 */
package com.talrodor.ade_bug.diary.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrodor.ade_bug.diary.R;
import com.talrodor.ade_bug.diary.bean.DiaryFlagData;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.MyApp;
import com.talrodor.ade_bug.diary.utils.TypefaceUtil;

import java.util.List;

public class FlagAdapter extends RecyclerView.Adapter<FlagAdapter.ViewHolder> {

    private List<DiaryFlagData.DataBean.TypeBean> data;
    /**
     * Used only to resolve color resources during binding.
     */
    private Context context;


    private OnRecycleItemClick onRecycleItemClick;

    public void setOnRecycleItemClick(OnRecycleItemClick onRecycleItemClick) {
        this.onRecycleItemClick = onRecycleItemClick;
    }

    public interface OnRecycleItemClick{
        void onRecycleItemClick(String id,String name);
    }

    public FlagAdapter(Context c, List<DiaryFlagData.DataBean.TypeBean> data) {
        this.context=c;
        this.data = data;
    }

    @Override
    public FlagAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_flag_recycle_item, parent, false);
        TypefaceUtil.replaceFont(view, MyApp.getACache().getAsString(ACConstant.TYPEFACE));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.textFlag.setText(data.get(position).getName());

        // The cache is read on every bind, so a changed selection shows once rows are rebound. If
        // no id is cached, the comparison is false and every chip is gray.
        if (data.get(position).getId().equals(MyApp.getACache().getAsString(ACConstant.FLAG_ID))){
            holder.textFlag.setTextColor(ContextCompat.getColor(context, R.color.color_White));
            holder.textFlag.setBackgroundResource(R.drawable.bg_blue_round12);
        }else {
            holder.textFlag.setTextColor(ContextCompat.getColor(context, R.color.color_text3));
            holder.textFlag.setBackgroundResource(R.drawable.bg_gray_round12);
        }

        holder.textFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRecycleItemClick!=null){
                    // The arguments are id then name, the reverse order of MainLeftAdapter's
                    // listener.
                    onRecycleItemClick.onRecycleItemClick(data.get(position).getId(),data.get(position).getName());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    //获取控件
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_recycle_item)
        TextView textFlag;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
