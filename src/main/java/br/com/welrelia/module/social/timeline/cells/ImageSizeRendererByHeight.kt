/*
 * Chooses which image URL to download, and what sizes to give the image and its container, when a
 * media item is shown inside a target box. At construction it fits the media inside the target
 * box, keeping the aspect ratio. It then picks the smallest thumbnail (25, 50 or 75 percent) whose
 * sides both still exceed that fitted size, and falls back to the full stream otherwise. The
 * container height is the target height, and its width is at least 300 dp. Callers read the
 * results from public fields after construction; a companion helper builds full-stream URLs for a
 * list of media.
 */
package br.com.welrelia.module.social.timeline.cells

import android.content.Context
import android.view.ViewGroup
import br.com.welrelia.module.social.api.model.Dimension
import br.com.welrelia.module.social.api.model.Media
import br.com.welrelia.module.social.utils.ImageUtils
import kotlin.math.roundToInt

class ImageSizeRendererByHeight(val context: Context, val documentId: Long, private val dimensionMedia: Dimension, private val dimensionTarget: Dimension) {
    /**
     * Starts as the full stream and is replaced by a thumbnail URL when a scale is chosen below.
     */
    var urlDownload: String = ImageUtils.getStreamDocument(context, documentId.toString())
    var dimensionWidthContainer: Int = ViewGroup.LayoutParams.MATCH_PARENT
    var dimensionHeighContainer: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    var dimensionWidthImage: Int
    var dimensionHeighImage: Int

    init {
        val sizeImageResized = getSizeImageResized(dimensionMedia, dimensionTarget)

        // Example: media 2000x1000 with target 400x400 fits to 400x200; since 400 < 500 and 200 <
        // 250, the 25 percent thumbnail is used and the image size becomes 500x250.
        if (isScalled25(dimensionMedia, sizeImageResized)) {
            urlDownload = ImageUtils.getThumbImage(context, documentId.toString(), "25")

            dimensionWidthImage = (dimensionMedia.width * .25).roundToInt()
            dimensionHeighImage = (dimensionMedia.height * .25).roundToInt()
        } else if (isScalled50(dimensionMedia, sizeImageResized)) {
            urlDownload = ImageUtils.getThumbImage(context, documentId.toString(), "50")

            dimensionWidthImage = (dimensionMedia.width * .50).roundToInt()
            dimensionHeighImage = (dimensionMedia.height * .50).roundToInt()
        } else if (isScalled75(dimensionMedia, sizeImageResized)) {
            urlDownload = ImageUtils.getThumbImage(context, documentId.toString(), "75")

            dimensionWidthImage = (dimensionMedia.width * .75).roundToInt()
            dimensionHeighImage = (dimensionMedia.height * .75).roundToInt()
        } else {
            dimensionWidthImage = dimensionMedia.width
            dimensionHeighImage = dimensionMedia.height
        }

        dimensionHeighContainer = dimensionTarget.height

        // On a screen where 300 dp is 600 px, the 400 px fitted width from the example above is
        // raised to 600.
        val minWidthContainer = ImageUtils.convertDipToPixel(context, 300)
        // When the media width is below the target height, the container takes the target height
        // as its width unless the fitted width is at or under the minimum.
        if (dimensionMedia.width < dimensionTarget.height) {
            dimensionWidthContainer = if (sizeImageResized.width <= minWidthContainer) {
                minWidthContainer
            } else {
                dimensionTarget.height
            }
        } else {
            dimensionWidthContainer = if (sizeImageResized.width <= minWidthContainer) {
                minWidthContainer
            } else {
                sizeImageResized.width
            }
        }
    }

    fun getUrlFullStream(): String {
        return ImageUtils.getStreamDocument(context, documentId.toString())
    }

    private fun isScalled25(dimensionMedia: Dimension, dimensionTarget: Dimension): Boolean {
        return (
            dimensionTarget.width < dimensionMedia.width * .25 &&
                dimensionTarget.height < dimensionMedia.height * .25
            )
    }
    private fun isScalled50(dimensionMedia: Dimension, dimensionTarget: Dimension): Boolean {
        return (
            dimensionTarget.width < dimensionMedia.width * .50 &&
                dimensionTarget.height < dimensionMedia.height * .50
            )
    }
    private fun isScalled75(dimensionMedia: Dimension, dimensionTarget: Dimension): Boolean {
        return (
            dimensionTarget.width < dimensionMedia.width * .75 &&
                dimensionTarget.height < dimensionMedia.height * .75
            )
    }

    private fun getSizeImageResized(dimensionMedia: Dimension, dimensionTarget: Dimension): Dimension {
        // A zero media side makes its ratio Infinity; when both sides are zero the ratios are NaN
        // and roundToInt throws.
        val sx = dimensionTarget.width / dimensionMedia.width.toFloat()
        val sy = dimensionTarget.height / dimensionMedia.height.toFloat()
        val newSize: Dimension

        // sx is smaller than sy if the Width is scalled.
        if (sx > sy) {
            // Scaling by the smaller ratio fits the whole media inside the target; e.g. 2000x1000
            // into 400x400 gives sx 0.2 and sy 0.4, so the result is 400x200.
            newSize = Dimension((dimensionMedia.width * sy).roundToInt(), (dimensionMedia.height * sy).roundToInt())
        } else {
            newSize = Dimension((dimensionMedia.width * sx).roundToInt(), (dimensionMedia.height * sx).roundToInt())
        }
        return newSize
    }

    private fun imageCanFit(targetSize: Int, imageSize: Int): Boolean = targetSize - imageSize < targetSize * .1

    companion object {
        fun getListOfUrls(context: Context, medias: List<Media>): ArrayList<String> {
            val listOfUrls = ArrayList<String>()

            medias.forEach {
                // A missing document id is sent as 0, so the list keeps one URL per media item, in
                // order.
                listOfUrls.add(ImageUtils.getStreamDocument(context, (it.documentId ?: 0L).toString()))
            }

            return listOfUrls
        }
    }
}
