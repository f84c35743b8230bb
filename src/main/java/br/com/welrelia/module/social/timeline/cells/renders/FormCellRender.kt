/*
 * Renders a timeline cell for a shared post that carries a form. The base class binds the common
 * header, footer and text first. Then the form description and a single action button are set from
 * the form's expired and answered flags. The button is either greyed out with no click action, or
 * tinted with the logged theme colour and set to open FormActivity for this post and position.
 */
package br.com.welrelia.module.social.timeline.cells.renders

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.View

import androidx.core.content.ContextCompat

import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.AdapterTimelineFormBinding
import br.com.welrelia.module.social.timeline.ActionPost
import br.com.welrelia.module.social.timeline.visualizer.form.FormActivity

class FormCellRender(private val activity: Activity, private val post: PostResponse,
                     private val cellBinding: AdapterTimelineFormBinding, limitTextSize: Boolean,
                     actionPost: ActionPost? = null, private val position: Int? = null, disablePostDetailClicks: Boolean = false) : BaseCellRender(cellBinding, limitTextSize, disablePostDetailClicks, position, actionPost) {

    fun renderCell(): View {

        bindCell(activity, cellBinding.timelineHeader, cellBinding.timelineFooter, cellBinding.postText, post)


        // The form inside the original post's attachment wins, and the shared content's own
        // attachment is the fallback. When both are null, the form views are left untouched.
        val form = post.sharedContent?.post?.originalAttachment?.form ?: post.sharedContent?.attachment?.form

        if (form != null) {
            cellBinding.textForm.text = form.description

            with(cellBinding.buttonForm) {
                // The flags are nullable, so only an explicit true or false counts. For example,
                // answered=true with answerMultipleTimesAllowed=null skips this branch and shows
                // formAnswer. When a form is both expired and answered, the expired label is
                // shown.
                if (form.expired == true || (form.answered == true && form.answerMultipleTimesAllowed == false)) {
                    if (form.expired == true) {
                        setText(R.string.formExpired)
                    } else {
                        setText(R.string.formAnswered)
                    }
                    this.setTextColor(ContextCompat.getColor(context, R.color.stroke_disabled))

                    (this.background as? GradientDrawable)?.setStroke(this.context.resources.getDimensionPixelSize(R.dimen.stroke_button_connection), ContextCompat.getColor(this.context, R.color.stroke_disabled))
                    // Clearing the listener makes a tap on the disabled button do nothing.
                    this.setOnClickListener(null)

                } else {
                    if (form.answered == true && form.answerMultipleTimesAllowed == true) {
                        setText(R.string.formAnswerAgain)
                    } else {
                        setText(R.string.formAnswer)
                    }
                    this.setTextColor(ColorUtils.getColorFromThemeLogged(this.context))

                    (this.background as? GradientDrawable)?.setStroke(this.context.resources.getDimensionPixelSize(R.dimen.stroke_button_connection), ColorUtils.getColorFromThemeLogged(this.context))
                    this.setOnClickListener {
                        // The position travels with the intent, and the result returns to
                        // activity's onActivityResult under request code 181.
                        activity.startActivityForResult(FormActivity.openForm(context, post, position), 181)
                    }
                }
            }


        }

        return cellBinding.root
    }

}
