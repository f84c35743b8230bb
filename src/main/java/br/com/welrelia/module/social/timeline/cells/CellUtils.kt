package br.com.welrelia.module.social.timeline.cells

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.timeline.TimelineUtils.Companion.LINE_VISIBLE
import br.com.welrelia.module.social.timeline.details.PostDetailsActivity

/**
 * Set the post text (if it is available) to a cell at the post timeline (if the post has no
 * text the TextView will be GONE).
 *
 * @param textView the TextView that shows the text
 * @param timelinePost the PostResponse object
 * @param timelinePosition the position at the timeline of the post
 * @param limitTextSize if true, limit the text size to [LINE_VISIBLE] lines
 * @param disablePostDetailClicks if true, disable enter on post details by click
 */
fun configureTextPost(activity: Activity, textView: TextView, timelinePost: PostResponse,
                      timelinePosition: Int?, limitTextSize: Boolean = true,
                      disablePostDetailClicks: Boolean = false) {
    // A null text hides the view and skips the click listener, so it cannot open details.
    if(timelinePost.text == null) {
        textView.visibility = View.GONE
        return
    }

    val spannedText = TextFormatterUtils(timelinePost.text, timelinePost.mentions,
        timelinePost.attachedLinks, activity).formattedText
    if(limitTextSize) textView.maxLines = LINE_VISIBLE
    // The formatted text can still be empty after mentions and links are processed; that case is
    // hidden as well.
    if(spannedText.isEmpty()) textView.visibility = View.GONE else {
        textView.visibility = View.VISIBLE
        textView.text = spannedText
    }
    // Needed so that link spans in the formatted text react to taps.
    textView.movementMethod = LinkMovementMethod.getInstance()
    if(!disablePostDetailClicks)
        textView.setOnClickListener {
            // The request code 1876 must match the one the host activity checks in
            // onActivityResult.
            activity.startActivityForResult(PostDetailsActivity
                .openPostDetails(textView.context, timelinePost, timelinePosition), 1876)
        }
}
