/*
 * Serves a list of prebuilt views as ViewPager pages; each page object is the view itself, which
 * is added to the container when instantiated and removed when destroyed.
 */
package com.pelvebex.gold111;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class pageAdapter extends PagerAdapter {
    //保留列表本身：页面在创建适配器之后才加入
    private List<View> mViews;

    public pageAdapter(List<View> mViews) {
        this.mViews = mViews;
    }

    @Override
    public int getCount() {
        // The size is read on each call, so views appended to the list later are counted.
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
