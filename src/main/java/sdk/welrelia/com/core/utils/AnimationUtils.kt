/*
 * Fades a possibly null view in or out over the given milliseconds, applying the target visibility
 * only after the fade ends; a null receiver does nothing.
 */
package sdk.welrelia.com.core.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

fun View?.animateView(toVisibility: Int, toAlpha: Float, duration: Int) {
    val view = this
    if (view != null) {
        val show = toVisibility == View.VISIBLE
        if (show) {
            view.alpha = 0f
        }
        // The view is made visible first so that a fade-out can be seen before it is hidden.
        view.visibility = View.VISIBLE
        view.animate()
                .setDuration(duration.toLong())
                .alpha(if (show) toAlpha else 0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        view.visibility = toVisibility
                    }
                })
    }
}
