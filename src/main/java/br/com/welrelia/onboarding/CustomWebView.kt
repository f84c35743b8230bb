/*
 * Puts a web page's full-screen view into a parent layout while hiding the content view and the
 * activity's migration card, and reverses both when the page leaves full screen. The view shown is
 * held so the same one can be removed later.
 */
package br.com.welrelia.onboarding

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient

import androidx.constraintlayout.widget.ConstraintLayout

class CustomWebView(
    var parent: ViewGroup,
    var content: ViewGroup,
    var activity: OnBoardingActivity?
) : WebChromeClient() {

    var customView: View? = null
    var layoutParams: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
    )

    /**
     * The page's view is sized to fill the parent through the shared match-parent params.
     */
    override fun onShowCustomView(view: View, callback: CustomViewCallback?) {
        super.onShowCustomView(view, callback)
        customView = view
        view.layoutParams = layoutParams
        parent.addView(view)
        content.visibility = View.GONE
        activity?.changeCardVisible(View.GONE)
    }

    /**
     * Removes the view stored by onShowCustomView and clears the field so the next show starts
     * fresh.
     */
    override fun onHideCustomView() {
        super.onHideCustomView()
        content.visibility = View.VISIBLE
        parent.removeView(customView)
        customView = null
        activity?.changeCardVisible(View.VISIBLE)
    }
}
