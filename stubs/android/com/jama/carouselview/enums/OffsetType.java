// Stand-in for com.jama:carouselview (not served here).
package com.jama.carouselview.enums;

/** Where the carousel's first slide sits: START keeps it at the start edge. */
public enum OffsetType {
    START
}
