// Stand-in for BannerViewPager 3.x (com.zhpan.bannerview): a ViewPager2 of banner pages that turns every 3 s while its lifecycle is resumed.
package com.zhpan.bannerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
    private static final long INTERVAL = 3000;
    private final ViewPager2 pager;
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener pageClickListener;
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            // From the last page this jumps back to page 0, scrolling backward across every page,
            // whereas the library loops forward without end by default.
            if (count > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            postDelayed(this, INTERVAL);
        }
    };

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    /** Pages turn while the lifecycle is resumed. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver((LifecycleEventObserver) (owner, event) -> {
            removeCallbacks(turnPage);
            if (event == Lifecycle.Event.ON_RESUME) postDelayed(turnPage, INTERVAL);
        });
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
        return this;
    }

    public void create() {
        adapter.pageClickListener = pageClickListener;
        pager.setAdapter(adapter);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshData(List<T> list) {
        adapter.data.clear();
        if (list != null) adapter.data.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
