/*
 * Serves a fixed list of ready-made views as ViewPager pages. Each page's key object is the view
 * itself, so adding a page puts that view into the pager and removing a page takes the same view
 * out.
 */
package com.talrodor.ade_bug.diary.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class MyPagerAdapter extends PagerAdapter {

    private Activity mContext;

    private List<View> mViews;//用来存储所有的view


    /**
     * 构造函数
     *
     * @param views
     */
    public MyPagerAdapter(Activity context, List<View> views) {

        this.mViews = views;
        this.mContext = context;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This comparison works because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    //获得size
    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Defers to the base class, so pages are not repositioned when the data set changes.
        return super.getItemPosition(object);
    }

    //销毁position位置的界面
    @Override
    public void destroyItem(View container, int position, Object object) {

        ((ViewPager) container).removeView(mViews.get(position));
    }

    /**
     * 获得相应位置上的view
     *
     * @param container view容器
     * @param position  位置
     * @return 该位置上的view
     */

    @Override
    public Object instantiateItem(View container, int position) {

        ((ViewPager) container).addView(mViews.get(position), 0);

        return mViews.get(position);
    }

}
