/*
 * Holds one clickable span of post text with its kind and bounds.
 */
package br.com.welrelia.module.social.timeline.cells

import android.text.style.ClickableSpan

data class HighlightedText(
    var highlightedType: HighlightedTextType,
    var clickableSpan: ClickableSpan,
    var firstPosition: Int,
    var lastPosition: Int
)
