// Stand-in for com.jama:carouselview (not served here).
package com.jama.carouselview.enums;

/** How the page indicator changes between slides: NONE switches it without animation. */
public enum IndicatorAnimationType {
    NONE
}
