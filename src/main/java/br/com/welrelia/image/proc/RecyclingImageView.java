package br.com.welrelia.image.proc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that lets go of its image once taken off the window, so a list's recycled rows do
 * not hold bitmaps the cache may drop.
 */
public class RecyclingImageView extends ImageView {

    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        // This also drops a loading placeholder, so a pending task for this view finds it taken
        // and discards its result.
        setImageDrawable(null);
        super.onDetachedFromWindow();
    }
}
