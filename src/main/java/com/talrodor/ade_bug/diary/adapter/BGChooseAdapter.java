/*
 * Shows a list of background images from image resource ids, puts a VIP badge on every item at
 * index 8 or above, and marks one item as selected. The selected index starts from the value
 * cached under BG_POSITION and is replaced through itemChange, which redraws every row. Taps go to
 * the listener set with setOnRecycleItemClick, along with the image id and a 0/1 flag that tells
 * whether the position is 8 or above.
 */
package com.talrodor.ade_bug.diary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talrodor.ade_bug.diary.R;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.MyApp;

import java.util.List;

public class BGChooseAdapter extends RecyclerView.Adapter<BGChooseAdapter.ViewHolder> {


    private OnRecycleItemClick onRecycleItemClick;

    public void setOnRecycleItemClick(OnRecycleItemClick onRecycleItemClick) {
        this.onRecycleItemClick = onRecycleItemClick;
    }

    private Context context;
    private List<Integer> data;
    /**
     * Index of the row that shows the select mark; it stays 0 when nothing is cached.
     */
    private int lastPosition = 0;


    public BGChooseAdapter(Context context, List<Integer> data) {
        this.context = context;
        this.data = data;
        // The cached string is read twice; a value that is not a decimal integer makes parseInt
        // throw NumberFormatException out of the constructor.
        if (MyApp.getACache().getAsString(ACConstant.BG_POSITION) != null) {
            lastPosition = Integer.parseInt(MyApp.getACache().getAsString(ACConstant.BG_POSITION));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_choose_bg, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Glide.with(context).load(data.get(position)).into(holder.imgItem);
        // backgrounds from index 8 on are VIP-only
        if (position >= 8) {
            holder.imgVip.setVisibility(View.VISIBLE);
        } else {
            holder.imgVip.setVisibility(View.GONE);
        }

        // Both branches set visibility because holders are reused: a holder moved from the
        // selected row 3 to row 5 would otherwise keep its mark.
        if (lastPosition == position) {
            holder.imgSelect.setVisibility(View.VISIBLE);
        } else {
            holder.imgSelect.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind and keeps this bind's position. The third
        // argument is 0 for positions 0–7 and 1 from 8 on, matching the badge rule above.
        holder.imgItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRecycleItemClick != null) {
                    if (position < 8) {
                        onRecycleItemClick.onRecycleItemClick(position, data.get(position), 0);
                    } else {
                        onRecycleItemClick.onRecycleItemClick(position, data.get(position), 1);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The argument becomes the selected index, and every row is rebound, so both the old and the
     * new selected row update their marks.
     */
    public void itemChange(int lastPosition) {
        this.lastPosition = lastPosition;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_recycle_bg_item)
        ImageView imgItem;
        @BindView(R.id.img_recycle_bg_vip)
        ImageView imgVip;
        @BindView(R.id.img_recycle_bg_select)
        ImageView imgSelect;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnRecycleItemClick {
        /**
         * res receives the list entry at position, and VIP is the 0 or 1 chosen in the click
         * handler.
         */
        void onRecycleItemClick(int position, int res, int VIP);
    }
}
