package br.com.welrelia.module.social.utils

import android.content.Context

class LayoutUtils {

    /**
     * getPixelScale rounds half up: 3 dp at density 1.5 gives 5 px.
     */
    companion object {

        /**
         * Converts a size in dp to pixels of this screen.
         */
        fun getPixelScale(context: Context, dp: Int): Int =
            (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
