// Stand-in for com.jeremyfeinstein.slidingmenu.lib.SlidingMenu (SlidingMenu), called members only.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The content view lies above a menu (left) and, in LEFT_RIGHT mode, a secondary menu (right); a
 * horizontal fling slides the content aside, leaving the behind offset of it visible, or back.
 */
public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int LEFT_RIGHT = 2;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;

    private final FrameLayout menu;
    private final FrameLayout secondaryMenu;
    private final GestureDetector gestures;
    private View content;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int touchModeBehind = TOUCHMODE_MARGIN;
    private int behindOffset;
    private int shadowWidth;
    private Drawable shadow;
    private Drawable secondaryShadow;
    private boolean fadeEnabled;
    /** -1: menu shown, 0: content, 1: secondary menu shown. */
    private int shown;

    public SlidingMenu(Context context) {
        super(context);
        menu = new FrameLayout(context);
        secondaryMenu = new FrameLayout(context);
        menu.setVisibility(GONE);
        secondaryMenu.setVisibility(GONE);
        addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(secondaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Only a fling moves the content, jumping straight to the next state; the library also
        // lets the content follow the finger while it is dragged.
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) return false;
                int target = shown + (velocityX > 0 ? -1 : 1);
                if (target < -1 || target > 1 || (target == 1 && mode != LEFT_RIGHT)) return false;
                show(target);
                return true;
            }
        });
    }

    /** The view that slides; it goes above the menus. */
    public void setContent(View view) {
        if (content != null) removeView(content);
        content = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutRes) {
        menu.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, menu, true);
    }

    public void setSecondaryMenu(int layoutRes) {
        secondaryMenu.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, secondaryMenu, true);
    }

    /**
     * Any value is stored as given, while the library throws IllegalStateException for a mode
     * other than LEFT, RIGHT or LEFT_RIGHT.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    public void setTouchModeBehind(int touchMode) {
        touchModeBehind = touchMode;
    }

    public void setBehindOffsetRes(int dimenRes) {
        behindOffset = getResources().getDimensionPixelSize(dimenRes);
    }

    public void setShadowWidthRes(int dimenRes) {
        shadowWidth = getResources().getDimensionPixelSize(dimenRes);
    }

    public void setShadowDrawable(int drawableRes) {
        shadow = getContext().getDrawable(drawableRes);
    }

    public void setSecondaryShadowDrawable(int drawableRes) {
        secondaryShadow = getContext().getDrawable(drawableRes);
    }

    public void setFadeEnabled(boolean fadeEnabled) {
        this.fadeEnabled = fadeEnabled;
    }

    public void showSecondaryMenu() {
        show(1);
    }

    private void show(int target) {
        shown = target;
        FrameLayout behind = target < 0 ? menu : secondaryMenu;
        menu.setVisibility(target < 0 ? VISIBLE : GONE);
        secondaryMenu.setVisibility(target > 0 ? VISIBLE : GONE);
        if (target != 0 && fadeEnabled) {
            behind.setAlpha(0f);
            behind.animate().alpha(1f);
        }
        content.animate().translationX(-target * (getWidth() - behindOffset));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (content == null) return false;
        boolean allowed;
        if (shown == 0) {
            float x = event.getX();
            allowed = touchModeAbove == TOUCHMODE_FULLSCREEN || x < behindOffset || x > getWidth() - behindOffset;
        } else {
            float x = event.getX() - content.getTranslationX();
            allowed = touchModeBehind == TOUCHMODE_FULLSCREEN || (x >= 0 && x <= getWidth());
        }
        return allowed && gestures.onTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || content != null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (content == null || shown == 0) return;
        Drawable edge = shown < 0 ? shadow : secondaryShadow;
        if (edge == null) return;
        int left = (int) (shown < 0 ? content.getTranslationX() - shadowWidth : getWidth() + content.getTranslationX());
        edge.setBounds(left, 0, left + shadowWidth, getHeight());
        edge.draw(canvas);
    }
}
