/*
 * Fills the main side list with flag entries, each row showing a colored dot, the flag name and
 * its count. Dots cycle by position through a fixed set of seven drawables. A tap on a row first
 * hands the name and id to the listener, then stores the entry's image value in the app cache
 * under FLAG_IMG.
 */
package com.talrodor.ade_bug.diary.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrodor.ade_bug.diary.R;
import com.talrodor.ade_bug.diary.bean.DiaryFlagData;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.MyApp;
import com.talrodor.ade_bug.diary.utils.TypefaceUtil;

import java.util.ArrayList;
import java.util.List;

public class MainLeftAdapter extends RecyclerView.Adapter<MainLeftAdapter.ViewHolder> {

    private List<DiaryFlagData.DataBean.TypeBean> data;
    /**
     * Drawable resource ids for the dots, in display order; the list size sets the cycle length.
     */
    private List<Integer> dotList;

    private OnRecycleItemClick onRecycleItemClick;

    public void setOnRecycleItemClick(OnRecycleItemClick onRecycleItemClick) {
        this.onRecycleItemClick = onRecycleItemClick;
    }

    public interface OnRecycleItemClick{
        void onRecycleItemClick(String name,String id);
    }

    public MainLeftAdapter(List<DiaryFlagData.DataBean.TypeBean> data) {
        this.data = data;

        dotList=new ArrayList<>();
        dotList.add(R.drawable.bg_dot_yellow);
        dotList.add(R.drawable.bg_dot_cyan);
        dotList.add(R.drawable.bg_dot_red);
        dotList.add(R.drawable.bg_dot_green);
        dotList.add(R.drawable.bg_dot_pink);
        dotList.add(R.drawable.bg_dot_orange);
        dotList.add(R.drawable.bg_dot_indigo);

    }

    @Override
    public MainLeftAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_main_left_recycle_item, parent, false);
        TypefaceUtil.replaceFont(view, MyApp.getACache().getAsString(ACConstant.TYPEFACE));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The position wraps around the dot list, so any number of rows gets a dot. For example,
        // position 9 gives 9 % 7 = 2, which selects the third drawable, red.
        holder.imgDot.setBackgroundResource(dotList.get(position%dotList.size()));
        holder.textFlag.setText(data.get(position).getName());
        holder.textNum.setText(data.get(position).getType_num());
        holder.LineItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRecycleItemClick!=null){
                    // Name comes before id here, the reverse order of FlagAdapter's listener.
                    onRecycleItemClick.onRecycleItemClick(data.get(position).getName(),data.get(position).getId());
                    // This runs only when a listener is set, and only after the listener returns,
                    // so code inside the listener still sees the previous FLAG_IMG value.
                    MyApp.getACache().put(ACConstant.FLAG_IMG,data.get(position).getImg());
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
        @BindView(R.id.view_recycle_item_dot)
        ImageView imgDot;
        @BindView(R.id.text_recycle_item_flag)
        TextView textFlag;
        @BindView(R.id.text_recycle_item_num)
        TextView textNum;
        @BindView(R.id.line_recycle_item)
        LinearLayout LineItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
