// Stand-in for com.jama:carouselview (not served here).
package com.jama.carouselview;

import android.view.View;

/** Fills the view of one slide, inflated from the carousel's resource. */
public interface CarouselViewListener {
    void onBindView(View view, int position);
}
