/*
 * Builds the view for a timeline cell in which a post shares another post's image. It binds the
 * latest shared post into the share header and shared text, then binds the sharing post into the
 * main header and post text; both calls go through the inherited bindCell and pass the same footer
 * binding, with the sharing post's call coming second. Next, Coil loads the first media of the
 * original attachment into postImage, sized from ImageSizeRendererByWidth. A custom Target
 * switches imageViewBack between a placeholder, an error icon and transparency, and only on
 * success makes the image open TimelineImageActivity.
 */
package br.com.welrelia.module.social.timeline.cells.renders

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.Dimension
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.AdapterTimelineShareImageBinding
import br.com.welrelia.module.social.timeline.ActionPost
import br.com.welrelia.module.social.timeline.cells.ImageSizeRendererByWidth
import br.com.welrelia.module.social.timeline.cells.MediaImageParam
import br.com.welrelia.module.social.timeline.visualizer.TimelineImageActivity
import br.com.welrelia.module.social.utils.ImageUtils
import coil.Coil
import coil.request.LoadRequestBuilder
import coil.target.Target

class ShareImageCellRender(
        private val activity: Activity,
        private val post: PostResponse,
        private val cellBinding: AdapterTimelineShareImageBinding,
        limitTextSize: Boolean,
        actionPost: ActionPost? = null,
        position: Int? = null,
        disablePostDetailClicks: Boolean = false) : BaseCellRender(cellBinding, limitTextSize, disablePostDetailClicks, position, actionPost) {
    fun renderCell(): View {
		// SHARE ORIGIN
        this.post.sharedContent?.post?.latestSharedPost?.let {
            // header
            this.bindCell(this.activity, cellBinding.timelineHeaderShare, cellBinding.timelineFooter, cellBinding.textShared, it)
        }

		// SHARE
        bindCell(this.activity, cellBinding.timelineHeader, cellBinding.timelineFooter, cellBinding.postText, this.post)
		// MEDIA
        this.post.sharedContent?.post?.originalAttachment?.medias?.get(0)?.let { media ->
            val sizePadding = this@ShareImageCellRender.activity.resources.getDimension(R.dimen.margin_share).toInt()
            val startPadding = sizePadding
            val endPadding = sizePadding

            // The fallback width is the screen width minus the share margin on both sides. For
            // example, a 1080 px screen with a 16 px margin gives 1080 - 32 = 1048 px.
            val limitWidthDefault = Resources.getSystem().displayMetrics.widthPixels - (startPadding + endPadding)
            // The fallback height is 200 dp converted to pixels for this activity's density.
            val limitHeightDefault = ImageUtils.convertDipToPixel(this@ShareImageCellRender.activity, 200)

            // A missing documentId becomes 0 and a missing dimension uses the fallback box. The
            // same fallback box is always passed as the fourth argument.
            val size = ImageSizeRendererByWidth(
                    this.activity,
                    media.documentId ?: 0,
                    media.dimension ?: Dimension(limitWidthDefault, limitHeightDefault),
                    Dimension(limitWidthDefault, limitHeightDefault))
            // A missing removed flag counts as not removed (false).
            val param = MediaImageParam(
                    size.urlDownload,
                    size.urlFullStream,
                    media.removed ?: false,
                    false,
                    size.dimensionWidthContainer,
                    size.dimensionHeighContainer,
                    size.dimensionWidthImage,
                    size.dimensionHeighImage)

            val imageView = this.cellBinding.postImage
            val url = param.urlPreview

            val imageLoader = Coil.imageLoader(imageView.context)

            // The imageView target set here is replaced by the custom Target set further down,
            // because the builder keeps the last target given. That Target is what actually routes
            // the drawables into the two views.
            val requestBuilder = LoadRequestBuilder(imageView.context).data(url).target(imageView)

            // dimension of container
            imageView.layoutParams = RelativeLayout.LayoutParams(param.dimensionWidthContainer, param.dimensionHeighContainer)

            requestBuilder.crossfade(true)
            // Only the width is clamped to the screen width; the height is passed unchanged. For
            // example, an image 1500 px wide on a 1080 px screen is requested at 1080 px wide with
            // its original height.
            requestBuilder.size(if (param.dimensionWidthImage > Resources.getSystem().displayMetrics.widthPixels) Resources.getSystem().displayMetrics.widthPixels else param.dimensionWidthImage, param.dimensionHeighImage)
            requestBuilder.target(object : Target {

                override fun onStart(placeholder: Drawable?) {
                    // Clears postImage so that only the placeholder drawn in imageViewBack behind
                    // it is visible while the load runs.
                    this@ShareImageCellRender.cellBinding.postImage.setImageDrawable(ColorDrawable(Color.TRANSPARENT))

                    val drawable: Drawable? = ContextCompat.getDrawable(imageView.context, R.drawable.ic_img_placeholder_100)
                    this@ShareImageCellRender.cellBinding.imageViewBack.setImageDrawable(drawable)
                }

                override fun onError(error: Drawable?) {
                    // On failure, postImage is cleared again and the error icon takes the
                    // placeholder's place in imageViewBack.
                    this@ShareImageCellRender.cellBinding.postImage.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
                    val drawable: Drawable? = ContextCompat.getDrawable(imageView.context, R.drawable.ic_img_error_100)
                    this@ShareImageCellRender.cellBinding.imageViewBack.setImageDrawable(drawable)
                }

                override fun onSuccess(result: Drawable) {
                    this@ShareImageCellRender.cellBinding.postImage.setImageDrawable(result)
                    // Clears imageViewBack so the placeholder or error icon does not show around
                    // the loaded image.
                    this@ShareImageCellRender.cellBinding.imageViewBack.setImageDrawable(ColorDrawable(Color.TRANSPARENT))

                    // This code attaches the click listener only after a successful load, so a
                    // pending or failed image does not open the viewer.
                    imageView.setOnClickListener {
                        val intent = Intent(imageView.context, TimelineImageActivity::class.java)
                        // The list is a one-element ArrayList, which resolves putExtra to its
                        // Serializable overload, so MediaImageParam must be serializable at
                        // runtime.
                        intent.putExtra("IMAGE_MEDIA_PARAMS", arrayListOf(param))
                        imageView.context.startActivity(intent)
                    }
                }
            })

            val request = requestBuilder.build()
            // Starts the load; its outcome reaches the views only through the Target callbacks
            // above.
            imageLoader.execute(request)
        }

        // The root is returned whether or not a first media existed.
        return this.cellBinding.root
    }
}
