/*
 * Fling listener that hides a sub-layout on an upward fling and shows it again on a downward one,
 * on non-tablet devices only; it never consumes the event.
 */
package br.com.welrelia.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

    private final Context context;
    private final LinearLayout layoutSub;

    public MyGestureDetector(LinearLayout linearLayout, Context context) {
        this.layoutSub = linearLayout;
        this.context = context;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // On tablets the layout is left as it is.
        if (Utils.isTablet(context)) {
            return false;
        }
        if (layoutSub == null || e1 == null || e2 == null)
            return false;

        // Upward travel is checked first and needs no speed. A fling from y=300 to y=290 moves up
        // 10 > 5 pixels and hides the layout. A fling from 290 to 350 moves down 60 > 50 and shows
        // it only if the vertical speed also exceeds 50.
        if (e1.getY() - e2.getY() > Constants.SWIPE_MIN_DISTANCE_BOTTOM) {
            if (this.layoutSub.getVisibility() == View.VISIBLE)
                this.layoutSub.setVisibility(View.GONE);
        } else if (e2.getY() - e1.getY() > Constants.SWIPE_MIN_DISTANCE &&
                Math.abs(velocityY) > Constants.SWIPE_THRESHOLD_VELOCITY) {
            if (this.layoutSub.getVisibility() == View.GONE)
                this.layoutSub.setVisibility(View.VISIBLE);

        }


        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

}
