/*
 * Sorts a PostResponse into one of the PostType values and returns its ordinal, and decides
 * whether a screen may show the bottom navigation bar. getPostType first checks whether the post
 * shares another post or an attachment, then finds the first kind of content present and checks
 * whether it was removed or cannot be viewed. Shared posts map to the SHARE_* variants. A shared
 * attachment with no post and the post's own attachment map to the plain variants. The navigation
 * check lets an intent extra on the activity override the FlutterUtils decision.
 */
package br.com.welrelia.module.social.timeline

import android.app.Activity

import br.com.welrelia.fluiglib.core.enums.InitialActivity
import br.com.welrelia.fluiglib.core.utils.FlutterUtils
import br.com.welrelia.module.social.api.model.AttachmentType
import br.com.welrelia.module.social.api.model.PostResponse

/**
 * Wraps one PostResponse; getPostType reads only this value and keeps no other state.
 */
class TimelineUtils(val timeline: PostResponse) {

    companion object {
        /**
         * Describes a quantity of lines for a text TextView in a list
         */
        const val LINE_VISIBLE = 6

        fun canShowBottomNavigationBar(activity: Activity, activityType: InitialActivity): Boolean {
            // A missing extra and an extra set to false both give false, so only an explicit true
            // forces the bar.
            val hasForceBottomNavigationKey = if (activity.intent.hasExtra("FORCE_SHOW_BOTTOM_NAVIGATION")) activity.intent.getBooleanExtra("FORCE_SHOW_BOTTOM_NAVIGATION", false) else false
            // Because of short-circuit evaluation, FlutterUtils is not called when the intent
            // forces the bar.
            return hasForceBottomNavigationKey || FlutterUtils.canShowBottomNavigationBar(activity, activityType)
        }
    }

    /**
     * This function analyses the structure of the PostResponse and returns the ordinal of its
     * [PostType].
     */
    fun getPostType(): Int {
        // The shared branch is taken when either a shared post or a shared attachment exists; only
        // when both are null is the post's own attachment examined.
        if (timeline.sharedContent?.post != null || timeline.sharedContent?.attachment != null) {
            val post = timeline.sharedContent?.post
            // When the shared content has both a post and an attachment, the post wins and the
            // attachment is ignored.
            if (post != null) {
                val latestSharedPost = post.latestSharedPost
                val originalAttachment = post.originalAttachment

                // If the shared post has no original attachment, the elvis return after this block
                // gives REMOVED_CONTENT when the latest share was removed and SHARE_TEXT
                // otherwise.
                originalAttachment?.let {

                    // A removed latest share outranks anything in the attachment and yields
                    // REMOVED_CONTENT, not SHARE_REMOVED_CONTENT.
                    if (latestSharedPost != null && latestSharedPost.removed == true) return PostType.REMOVED_CONTENT.ordinal
                    // The checks run in order: form, folder, article, document, medias. The first
                    // non-null one decides, so an attachment holding both a form and a document
                    // counts as FORM.
                    return when {
                        it.form != null -> {
                            when {
                                // In every content kind, removed is tested before canView, and
                                // only an explicit false hides the content; a null canView counts
                                // as viewable.
                                it.form?.removed == true -> PostType.SHARE_REMOVED_CONTENT.ordinal
                                it.form?.canView == false -> PostType.SHARE_INACESSIBLE_CONTENT.ordinal
                                else -> PostType.FORM.ordinal
                            }
                        }
                        it.folder != null -> {
                            when {
                                it.folder?.removed == true -> PostType.SHARE_REMOVED_CONTENT.ordinal
                                it.folder?.canView == false -> PostType.SHARE_INACESSIBLE_CONTENT.ordinal
                                else -> PostType.SHARE_FOLDER.ordinal
                            }
                        }
                        it.article != null -> {
                            when {
                                it.article?.removed == true -> PostType.SHARE_REMOVED_CONTENT.ordinal
                                it.article?.canView == false -> PostType.SHARE_INACESSIBLE_CONTENT.ordinal
                                else -> PostType.SHARE_ARTICLE.ordinal
                            }
                        }
                        it.document != null -> {
                            when {
                                it.document?.removed == true -> PostType.SHARE_REMOVED_CONTENT.ordinal
                                it.document?.canView == false -> PostType.SHARE_INACESSIBLE_CONTENT.ordinal
                                else -> PostType.SHARE_DOCUMENT.ordinal
                            }
                        }
                        it.medias != null -> {
                            // The list is known to be non-null here, so only the sizes 0, 1 and
                            // two or more matter.
                            when (it.medias?.size) {
                                0 -> PostType.SHARE_TEXT.ordinal
                                // A single media is checked for removed, then for canView, then by
                                // type; any type other than IMAGE or VIDEO, including null, falls
                                // back to SHARE_TEXT.
                                1 -> if (it.medias?.get(0)?.removed == true) PostType.SHARE_REMOVED_CONTENT.ordinal else if (it.medias?.get(0)?.canView == false) PostType.SHARE_INACESSIBLE_CONTENT.ordinal else {
                                    when (it.medias?.get(0)?.type) {
                                        AttachmentType.IMAGE -> PostType.SHARE_IMAGE.ordinal
                                        AttachmentType.VIDEO -> PostType.SHARE_VIDEO.ordinal
                                        else -> PostType.SHARE_TEXT.ordinal
                                    }
                                }
                                else -> if (it.medias?.get(0)?.canView == false) PostType.SHARE_INACESSIBLE_CONTENT.ordinal else PostType.SHARE_IMAGE_GALLERY.ordinal
                            }

                        }
                        else -> PostType.SHARE_TEXT.ordinal
                    }

                } ?: return if (latestSharedPost != null && latestSharedPost.removed == true) PostType.REMOVED_CONTENT.ordinal else PostType.SHARE_TEXT.ordinal

            } else {
                // A shared attachment without a post is checked only for form and folder. Removed
                // or hidden content maps to the plain REMOVED_CONTENT or INACESSIBLE_CONTENT, and
                // anything else gives SHARE_TEXT.
                timeline.sharedContent?.attachment?.let {
                    return when {
                        it.form != null -> {
                            when {
                                it.form?.removed == true -> PostType.REMOVED_CONTENT.ordinal
                                it.form?.canView == false -> PostType.INACESSIBLE_CONTENT.ordinal
                                else -> PostType.FORM.ordinal
                            }
                        }
                        it.folder != null -> {
                            when {
                                it.folder?.removed == true -> PostType.REMOVED_CONTENT.ordinal
                                it.folder?.canView == false -> PostType.INACESSIBLE_CONTENT.ordinal
                                else -> PostType.FOLDER.ordinal
                            }
                        }
                        else -> PostType.SHARE_TEXT.ordinal
                    }
                } ?: return PostType.SHARE_TEXT.ordinal
            }

        } else {
            // A post's own attachment is checked only for article, document and medias. A form or
            // folder here falls through to TEXT.
            timeline.attachment?.let {
                return when {
                    it.article != null -> {
                        when {
                            it.article?.removed == true -> PostType.REMOVED_CONTENT.ordinal
                            it.article?.canView == false -> PostType.INACESSIBLE_CONTENT.ordinal
                            else -> PostType.ARTICLE.ordinal
                        }
                    }
                    it.document != null -> {
                        when {
                            it.document?.removed == true -> PostType.REMOVED_CONTENT.ordinal
                            it.document?.canView == false -> PostType.INACESSIBLE_CONTENT.ordinal
                            else -> PostType.DOCUMENT.ordinal
                        }
                    }
                    it.medias != null -> {
                        // This uses the same size rules as the shared media case above, but
                        // returns the non-shared types.
                        when (it.medias?.size) {
                            0 -> PostType.TEXT.ordinal
                            1 -> if (it.medias?.get(0)?.removed == true) PostType.REMOVED_CONTENT.ordinal else if (it.medias?.get(0)?.canView == false) PostType.INACESSIBLE_CONTENT.ordinal else {
                                when (it.medias?.get(0)?.type) {
                                    AttachmentType.IMAGE -> PostType.IMAGE.ordinal
                                    AttachmentType.VIDEO -> PostType.VIDEO.ordinal
                                    else -> PostType.TEXT.ordinal
                                }
                            }
                            else -> if (it.medias?.get(0)?.canView == false) PostType.INACESSIBLE_CONTENT.ordinal else PostType.IMAGE_GALLERY.ordinal
                        }
                    }
                    else -> PostType.TEXT.ordinal
                }
            }
            // This line is reached only when the post has no attachment; every case inside the let
            // returns first.
            return PostType.TEXT.ordinal
        }
    }
}
