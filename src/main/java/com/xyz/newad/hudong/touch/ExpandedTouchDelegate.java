/*
 * Forwards a touch gesture that starts inside a rectangle to another view, and allows some
 * tolerance once the gesture has begun. A down event inside bounds marks the gesture as targeted.
 * Later events in that gesture go to the delegate view, and they count as inside while they stay
 * within bounds grown by the touch slop. Each event is moved to fixed coordinates before it is
 * dispatched.
 */
package com.xyz.newad.hudong.touch;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Objects;

/**
 * <p>把落在 bounds 内的触摸事件转发给代理 View；按下后，在 bounds 向外扩出 touch slop 的范围内仍算作点中。
 */
public final class ExpandedTouchDelegate extends TouchDelegate {

    private Rect bounds;
    private Rect expandedBounds;
    private int slop;
    private View delegateView;

    private boolean delegateTargeted;

    /**
     * Constructor.
     *
     * @param bounds        , 原有的可点击区域
     * @param delegateView  , 实际接收事件的view
     */
    public ExpandedTouchDelegate(Rect bounds, View delegateView) {
        super(bounds, delegateView);

        this.bounds = bounds;
        ViewConfiguration viewConfig = ViewConfiguration.get(delegateView.getContext());
        slop = viewConfig.getScaledTouchSlop();
        this.expandedBounds = new Rect(bounds);
        // Negative insets grow the rectangle. Example: bounds 100,100–200,200 with a slop of 8
        // give 92,92–208,208.
        expandedBounds.inset(-slop, -slop);
        this.delegateView = delegateView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean retValue = false;
        boolean isInBounds = true;
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Find the target view if this is the initial down event
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                Objects.toString(bounds);
                DebugTrace.trace();
                // Only a down event can set delegateTargeted to true, and the value carries over
                // to the later events of the gesture.
                delegateTargeted = bounds.contains(x, y);
                DebugTrace.trace();
                retValue = delegateTargeted;
                isInBounds = true;
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE: {
                retValue = delegateTargeted;
                if (delegateTargeted) {
                    // Events in a gesture that is not targeted keep isInBounds true but are not
                    // forwarded, because retValue is false.
                    isInBounds = expandedBounds.contains(x, y);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                retValue = delegateTargeted;
                // A cancel is still forwarded if the gesture was targeted; the flag is then
                // cleared so the next gesture starts fresh.
                delegateTargeted = false;
                isInBounds = true;
                break;
            }
            default: {
                isInBounds = true;
                break;
            }
        }

        // Send the event to the delegate
        if (retValue) {
            // An event inside the expanded bounds is moved to the delegate's centre. An event
            // outside them is moved to minus twice the slop on both axes, which is above and left
            // of the delegate.
            if (isInBounds) {
                event.setLocation(delegateView.getWidth() / 2, delegateView.getHeight() / 2);
            } else {
                // Offset event coordinates to be outside the target view
                event.setLocation(-(this.slop * 2), -(this.slop * 2));
            }
            retValue = delegateView.dispatchTouchEvent(event);
        }
        return retValue;
    }

}
