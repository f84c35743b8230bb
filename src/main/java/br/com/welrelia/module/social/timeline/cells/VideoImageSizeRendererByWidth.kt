/*
 * Picks which thumbnail size to download for a media document and works out the image and cell
 * container sizes for laying it out against a target area. All the work happens once in the
 * constructor. The scale checks run from the smallest variant upward, and the first one that is
 * still larger than the target in both dimensions wins. Its scaled size then feeds the cell height
 * calculation. When no reduced variant qualifies, the full-size thumbnail is used with a minimum
 * height of 150 dp, and callers read the public fields afterwards.
 */
package br.com.welrelia.module.social.timeline.cells

import android.content.Context
import android.view.ViewGroup

import br.com.welrelia.module.social.api.model.Dimension
import br.com.welrelia.module.social.utils.ImageUtils

import kotlin.math.roundToInt

class VideoImageSizeRendererByWidth(val context: Context, val documentId: Long, private val dimensionMedia: Dimension, private val dimensionTarget: Dimension) {

    var urlDownload: String
    var dimensionWidthContainer: Int = -1
    var dimensionHeighContainer: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    var dimensionWidthImage: Int
    var dimensionHeighImage: Int

    /**
     * The order of the branches matters: the 25% test is the strictest, so checking it first picks
     * the smallest variant that still exceeds the target. For example, media of 2000x1000 with a
     * target of 400x200 scales to 500x250 at 25%, which passes, so the container height becomes
     * 400 * (250 / 500) = 200.
     */
    init {
        urlDownload = ImageUtils.getThumbImage(context, documentId.toString(), "100")
        when {
            isScalled25() -> {
                urlDownload = ImageUtils.getThumbImage(context, documentId.toString(), "25")
                dimensionHeighContainer = calculateCellHeight(Dimension((dimensionMedia.width * 0.25).roundToInt(), (dimensionMedia.height * 0.25).roundToInt()), dimensionTarget).roundToInt()
                dimensionWidthImage = (dimensionMedia.width * 0.25).roundToInt()
                dimensionHeighImage = (dimensionMedia.height * 0.25).roundToInt()
            }
            isScalled50() -> {
                urlDownload = ImageUtils.getThumbImage(context, documentId.toString(), "50")
                dimensionHeighContainer = calculateCellHeight(Dimension((dimensionMedia.width * 0.5).roundToInt(), (dimensionMedia.height * 0.5).roundToInt()), dimensionTarget).roundToInt()
                dimensionWidthImage = (dimensionMedia.width * 0.5).roundToInt()
                dimensionHeighImage = (dimensionMedia.height * 0.5).roundToInt()
            }
            isScalled75() -> {
                urlDownload = ImageUtils.getThumbImage(context, documentId.toString(), "75")
                dimensionHeighContainer = calculateCellHeight(Dimension((dimensionMedia.width * 0.75).roundToInt(), (dimensionMedia.height * 0.75).roundToInt()), dimensionTarget).roundToInt()
                dimensionWidthImage = (dimensionMedia.width * 0.75).roundToInt()
                dimensionHeighImage = (dimensionMedia.height * 0.75).roundToInt()
            }
            else -> {
                // In the full-size branch only the image height is raised to the minimum; the
                // width keeps the media value.
                dimensionWidthImage = dimensionMedia.width
                val minHeight = ImageUtils.convertDipToPixel(context, 150)
                dimensionHeighImage = if(dimensionMedia.height < minHeight) minHeight else dimensionMedia.height
                dimensionHeighContainer = calculateCellHeight(dimensionMedia, dimensionTarget).roundToInt()
                // The range starts at 1, so a WRAP_CONTENT result (a negative value) stays
                // wrap-content instead of being raised to the minimum height.
                if(dimensionHeighContainer in 1 until minHeight) {
                    dimensionHeighContainer = minHeight
                }
            }
        }
    }

    fun getUrlFullStream(): String {
        return ImageUtils.getStreamDocument(context, documentId.toString())
    }

    private fun isSmaller() = dimensionMedia.width < dimensionTarget.width && dimensionMedia.height < dimensionTarget.height

    private fun isScalled25() = dimensionTarget.width < dimensionMedia.width * 0.25 && dimensionTarget.height < dimensionMedia.height * 0.25
    private fun isScalled50() = dimensionTarget.width < dimensionMedia.width * 0.5 && dimensionTarget.height < dimensionMedia.height * 0.5
    private fun isScalled75() = dimensionTarget.width < dimensionMedia.width * 0.75 && dimensionTarget.height < dimensionMedia.height * 0.75

    /**
     * Returns WRAP_CONTENT when the image is shorter than the target. Otherwise it returns the
     * target width times the image's height/width ratio, with the ratio capped at 1.5, so a
     * 1000x3000 image in a 400-wide target gets a height of 600.
     */
    private fun calculateCellHeight(imageSize: Dimension, targetSize: Dimension): Float {
        return when {
            imageSize.height < targetSize.height -> ViewGroup.LayoutParams.WRAP_CONTENT.toFloat()
            imageSize.height.toFloat() / imageSize.width <= 1.5 -> (targetSize.width * (imageSize.height.toFloat() / imageSize.width))
            else -> (targetSize.width * 1.5).toFloat()
        }
    }
}
