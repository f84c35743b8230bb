// Stand-in for com.handmark.pulltorefresh.library.PullToRefreshBase (Android-PullToRefresh), called members only.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Hosts a refreshable view; pulling down while it shows its top, further than the touch slop times
 * four, calls the refresh listener. No indicator is drawn.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode { DISABLED, PULL_FROM_START }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private final T refreshableView;
    private final int pullDistance;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private boolean refreshing;
    private float startY = -1;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its first row (or is scrolled to the top). */
    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** This stand-in draws no indicator, so there is nothing to show or hide. */
    public void setShowIndicator(boolean showIndicator) {
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public final void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = isReadyForPull() ? event.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                return startY >= 0 && event.getY() - startY > pullDistance / 4f;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || startY < 0) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            // Refreshes only past four touch slops (an 8 px slop needs over 32 px); the library
            // compares the pull with its header's size.
            if (event.getY() - startY > pullDistance && !refreshing) {
                refreshing = true;
                if (onRefreshListener != null) onRefreshListener.onRefresh(this);
            }
            startY = -1;
        } else if (action == MotionEvent.ACTION_CANCEL) {
            startY = -1;
        }
        return true;
    }
}
