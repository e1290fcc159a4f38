// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): around one scrolling child, a pull down at its top refreshes and a pull up at its end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * On release, a drag past the touch slop at the child's top or end starts a refresh or a load
 * more, each held until its finish call; unlike the library, nothing moves and no header or footer
 * shows.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private OnRefreshLoadMoreListener listener;
    private boolean refreshing, loading;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
    }

    @Override
    public void finishLoadMore() {
        loading = false;
    }

    /** The pull direction this drag may start: 1 down (refresh), -1 up (load more), 0 none. */
    private int pull(float dy) {
        View content = getChildAt(0);
        if (content == null) return 0;
        if (dy > touchSlop && !content.canScrollVertically(-1)) return 1;
        if (dy < -touchSlop && !content.canScrollVertically(1)) return -1;
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pull(ev.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            int pull = pull(ev.getY() - downY);
            if (pull == 1 && !refreshing) {
                refreshing = true;
                listener.onRefresh(this);
            } else if (pull == -1 && !loading) {
                loading = true;
                listener.onLoadMore(this);
            }
        }
        return true;
    }
}
