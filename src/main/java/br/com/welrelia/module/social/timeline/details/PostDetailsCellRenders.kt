/*
 * Adapts the post details screen's argument names to the cell renders in the renders package. Each
 * function here takes the same arguments as its same-named render, but with showAnswers in place
 * of disablePostDetailClicks, and forwards every argument unchanged and in the same order. The
 * wrapper has no disablePostDetailClicks parameter, so the named argument in its body makes the
 * call resolve to the render and not back to the wrapper itself. A caller that names showAnswers
 * reaches these wrappers, and one that names disablePostDetailClicks reaches the renders directly.
 * Either way, the caller gets whatever the render returns.
 */
package br.com.welrelia.module.social.timeline.details

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.*
import br.com.welrelia.module.social.timeline.ActionPost
import br.com.welrelia.module.social.timeline.cells.renders.*

/*
 * The post details screen builds its header cell through these, by its own argument names.
 * showAnswers: the screen lists the post's answers under the cell, so the cell does not open
 * post details again.
 */

fun ArticleCellRender(context: Activity, postResponse: PostResponse, binding: AdapterTimelineArticleBinding, limitTextSize: Boolean,
    actionPost: ActionPost?, timelinePosition: Int?, showAnswers: Boolean) =
    ArticleCellRender(context, postResponse, binding, limitTextSize, actionPost, timelinePosition, disablePostDetailClicks = showAnswers)

/**
 * Only this wrapper gives timelinePosition a default of null, so a caller can leave it out and
 * name showAnswers, as in DocumentCellRender(activity, post, binding, false, action, showAnswers =
 * true). Every other wrapper needs timelinePosition passed, even when it is null.
 */
fun DocumentCellRender(context: Activity, postResponse: PostResponse, binding: AdapterTimelineDocumentBinding, limitTextSize: Boolean,
    actionPost: ActionPost?, timelinePosition: Int? = null, showAnswers: Boolean) =
    DocumentCellRender(context, postResponse, binding, limitTextSize, actionPost, timelinePosition, disablePostDetailClicks = showAnswers)

/**
 * Forwarding is a plain copy of the flag: showAnswers = true arrives at the render as
 * disablePostDetailClicks = true, and false arrives as false.
 */
fun FolderCellRender(context: Activity, postResponse: PostResponse, binding: AdapterTimelineFolderBinding, limitTextSize: Boolean,
    actionPost: ActionPost?, timelinePosition: Int?, showAnswers: Boolean) =
    FolderCellRender(context, postResponse, binding, limitTextSize, actionPost, timelinePosition, disablePostDetailClicks = showAnswers)

fun FormCellRender(context: Activity, postResponse: PostResponse, binding: AdapterTimelineFormBinding, limitTextSize: Boolean,
    actionPost: ActionPost?, timelinePosition: Int?, showAnswers: Boolean) =
    FormCellRender(context, postResponse, binding, limitTextSize, actionPost, timelinePosition, disablePostDetailClicks = showAnswers)

/**
 * Carousel posts take the image gallery binding class, not the single image binding that
 * ImageCellRender below takes.
 */
fun ImageCarouselCellRender(context: Activity, postResponse: PostResponse, binding: AdapterTimelineImageGalleryBinding, limitTextSize: Boolean,
    actionPost: ActionPost?, timelinePosition: Int?, showAnswers: Boolean) =
    ImageCarouselCellRender(context, postResponse, binding, limitTextSize, actionPost, timelinePosition, disablePostDetailClicks = showAnswers)

fun ImageCellRender(context: Activity, postResponse: PostResponse, binding: AdapterTimelineImageBinding, limitTextSize: Boolean,
    actionPost: ActionPost?, timelinePosition: Int?, showAnswers: Boolean) =
    ImageCellRender(context, postResponse, binding, limitTextSize, actionPost, timelinePosition, disablePostDetailClicks = showAnswers)

/**
 * Like the other wrappers, this one does not look at the post's state. It forwards the post,
 * actionPost and timelinePosition exactly as given, and leaves all handling to the render.
 */
fun InaccessibleContentCellRender(context: Activity, postResponse: PostResponse, binding: AdapterTimelineInaccessibleBinding, limitTextSize: Boolean,
    actionPost: ActionPost?, timelinePosition: Int?, showAnswers: Boolean) =
    InaccessibleContentCellRender(context, postResponse, binding, limitTextSize, actionPost, timelinePosition, disablePostDetailClicks = showAnswers)

fun RemovedContentCellRender(context: Activity, postResponse: PostResponse, binding: AdapterTimelineRemovedBinding, limitTextSize: Boolean,
    actionPost: ActionPost?, timelinePosition: Int?, showAnswers: Boolean) =
    RemovedContentCellRender(context, postResponse, binding, limitTextSize, actionPost, timelinePosition, disablePostDetailClicks = showAnswers)

/**
 * This wrapper and the next three share wrappers are internal, so only code in the same module can
 * call them. The other wrappers are public.
 */
internal fun ShareArticleCellRender(context: Activity, postResponse: PostResponse, binding: AdapterTimelineShareArticleBinding, limitTextSize: Boolean,
    actionPost: ActionPost?, timelinePosition: Int?, showAnswers: Boolean) =
    ShareArticleCellRender(context, postResponse, binding, limitTextSize, actionPost, timelinePosition, disablePostDetailClicks = showAnswers)

/**
 * This is the only wrapper with arguments beyond the common set. layoutInflater and viewGroup sit
 * between binding and limitTextSize and are passed on in that same position, so a positional
 * caller must supply them there.
 */
internal fun ShareCellRender(context: Activity, postResponse: PostResponse, binding: AdapterTimelineShareBinding, layoutInflater: LayoutInflater, viewGroup: ViewGroup,
    limitTextSize: Boolean, actionPost: ActionPost?, timelinePosition: Int?, showAnswers: Boolean) =
    ShareCellRender(context, postResponse, binding, layoutInflater, viewGroup, limitTextSize, actionPost, timelinePosition, disablePostDetailClicks = showAnswers)

internal fun ShareDocumentCellRender(context: Activity, postResponse: PostResponse, binding: AdapterTimelineShareDocumentBinding, limitTextSize: Boolean,
    actionPost: ActionPost?, timelinePosition: Int?, showAnswers: Boolean) =
    ShareDocumentCellRender(context, postResponse, binding, limitTextSize, actionPost, timelinePosition, disablePostDetailClicks = showAnswers)

internal fun ShareFolderCellRender(context: Activity, postResponse: PostResponse, binding: AdapterTimelineShareFolderBinding, limitTextSize: Boolean,
    actionPost: ActionPost?, timelinePosition: Int?, showAnswers: Boolean) =
    ShareFolderCellRender(context, postResponse, binding, limitTextSize, actionPost, timelinePosition, disablePostDetailClicks = showAnswers)

/**
 * From here on the share wrappers are public again. Each takes the Share variant of its binding
 * class and forwards its arguments as the ones above do.
 */
fun ShareImageCarouselCellRender(context: Activity, postResponse: PostResponse, binding: AdapterTimelineShareImageGalleryBinding, limitTextSize: Boolean,
    actionPost: ActionPost?, timelinePosition: Int?, showAnswers: Boolean) =
    ShareImageCarouselCellRender(context, postResponse, binding, limitTextSize, actionPost, timelinePosition, disablePostDetailClicks = showAnswers)

fun ShareImageCellRender(context: Activity, postResponse: PostResponse, binding: AdapterTimelineShareImageBinding, limitTextSize: Boolean,
    actionPost: ActionPost?, timelinePosition: Int?, showAnswers: Boolean) =
    ShareImageCellRender(context, postResponse, binding, limitTextSize, actionPost, timelinePosition, disablePostDetailClicks = showAnswers)

fun ShareInaccessibleContentCellRender(context: Activity, postResponse: PostResponse, binding: AdapterTimelineShareInacessibleBinding, limitTextSize: Boolean,
    actionPost: ActionPost?, timelinePosition: Int?, showAnswers: Boolean) =
    ShareInaccessibleContentCellRender(context, postResponse, binding, limitTextSize, actionPost, timelinePosition, disablePostDetailClicks = showAnswers)

fun ShareRemovedContentCellRender(context: Activity, postResponse: PostResponse, binding: AdapterTimelineShareRemovedBinding, limitTextSize: Boolean,
    actionPost: ActionPost?, timelinePosition: Int?, showAnswers: Boolean) =
    ShareRemovedContentCellRender(context, postResponse, binding, limitTextSize, actionPost, timelinePosition, disablePostDetailClicks = showAnswers)

/**
 * For a shared text post, showAnswers = false leaves disablePostDetailClicks false, so the render
 * gets the same setting as a caller that passes false under the render's own name.
 */
fun ShareTextCellRender(context: Activity, postResponse: PostResponse, binding: AdapterTimelineShareTextBinding, limitTextSize: Boolean,
    actionPost: ActionPost?, timelinePosition: Int?, showAnswers: Boolean) =
    ShareTextCellRender(context, postResponse, binding, limitTextSize, actionPost, timelinePosition, disablePostDetailClicks = showAnswers)

fun ShareVideoCellRender(context: Activity, postResponse: PostResponse, binding: AdapterTimelineShareVideoBinding, limitTextSize: Boolean,
    actionPost: ActionPost?, timelinePosition: Int?, showAnswers: Boolean) =
    ShareVideoCellRender(context, postResponse, binding, limitTextSize, actionPost, timelinePosition, disablePostDetailClicks = showAnswers)

fun TextCellRender(context: Activity, postResponse: PostResponse, binding: AdapterTimelineTextBinding, limitTextSize: Boolean,
    actionPost: ActionPost?, timelinePosition: Int?, showAnswers: Boolean) =
    TextCellRender(context, postResponse, binding, limitTextSize, actionPost, timelinePosition, disablePostDetailClicks = showAnswers)

/**
 * The set ends with the video wrapper. A render without a wrapper here can only be called from the
 * details screen by naming disablePostDetailClicks.
 */
fun VideoCellRender(context: Activity, postResponse: PostResponse, binding: AdapterTimelineVideoBinding, limitTextSize: Boolean,
    actionPost: ActionPost?, timelinePosition: Int?, showAnswers: Boolean) =
    VideoCellRender(context, postResponse, binding, limitTextSize, actionPost, timelinePosition, disablePostDetailClicks = showAnswers)
