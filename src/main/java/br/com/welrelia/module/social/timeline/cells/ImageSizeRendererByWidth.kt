/*
 * Picks which version of a document image to download and how large its timeline cell and image
 * should be, from the media's size and a target size. All the work happens once in init. It tries
 * scale factors 0.25, 0.5 and then 0.75, and takes the first whose scaled size still exceeds the
 * target on both axes. In that case urlDownload switches to a thumbnail URL; otherwise the full
 * stream URL and full size are kept. Callers read the results from the public mutable fields.
 */
package br.com.welrelia.module.social.timeline.cells

import android.content.Context
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import br.com.welrelia.module.social.api.model.Dimension
import br.com.welrelia.module.social.utils.ImageUtils
import kotlin.math.roundToInt

class ImageSizeRendererByWidth(val context: Context, val documentId: Long, private val dimensionMedia: Dimension, private val dimensionTarget: Dimension) {

    /**
     * Recomputed on each read, and never swapped for a thumbnail, unlike urlDownload.
     */
    val urlFullStream: String
        get() = ImageUtils.getStreamDocument(context, documentId.toString())
    var urlDownload: String = ImageUtils.getStreamDocument(context, documentId.toString())

    /**
     * Never changed here, so it stays -1.
     */
    var dimensionWidthContainer: Int = -1
    /**
     * Every init branch overwrites this default.
     */
    var dimensionHeighContainer: Int = -2
    var dimensionWidthImage: Int = 0
    var dimensionHeighImage: Int = 0

    init {
        // Checking 0.25 first gives the strongest reduction that still exceeds the target, because
        // any size passing 0.25 also passes 0.5 and 0.75. Example: media 2000x1600 with target
        // 400x300 gives 500 > 400 and 400 > 300, so this branch runs with a 500x400 image.
        if (isScalled25()) {
            urlDownload = ImageUtils.getThumbImage(context, documentId.toString(), "25")

            dimensionHeighContainer = calculateCellHeight(Dimension((dimensionMedia.width * 0.25).roundToInt(), (dimensionMedia.height * 0.25).roundToInt()), dimensionTarget).roundToInt()
            dimensionWidthImage = (dimensionMedia.width * .25).roundToInt()
            dimensionHeighImage = (dimensionMedia.height * .25).roundToInt()
        } else if (isScalled50()) {
            urlDownload = ImageUtils.getThumbImage(context, documentId.toString(), "50")
            dimensionHeighContainer = calculateCellHeight(Dimension((dimensionMedia.width * 0.5).roundToInt(), (dimensionMedia.height * 0.5).roundToInt()), dimensionTarget).roundToInt()
            dimensionWidthImage = (dimensionMedia.width * .50).roundToInt()
            dimensionHeighImage = (dimensionMedia.height * .50).roundToInt()
        } else if (isScalled75()) {
            urlDownload = ImageUtils.getThumbImage(context, documentId.toString(), "75")
            dimensionHeighContainer = calculateCellHeight(Dimension((dimensionMedia.width * 0.75).roundToInt(), (dimensionMedia.height * 0.75).roundToInt()), dimensionTarget).roundToInt()
            dimensionWidthImage = (dimensionMedia.width * .75).roundToInt()
            dimensionHeighImage = (dimensionMedia.height * .75).roundToInt()
        } else {
            dimensionWidthImage = dimensionMedia.width
            // No scaled size exceeds the target, so the full image is used, with its height raised
            // to at least this minimum.
            val minHeigth = ImageUtils.convertDipToPixel(context, 150)

            if (dimensionMedia.height < minHeigth)
                dimensionHeighImage = minHeigth
        else
            dimensionHeighImage = dimensionMedia.height

            // A result of WRAP_CONTENT (-2) or 0 falls outside the range checked next, so only
            // positive heights below the minimum are raised.
            dimensionHeighContainer = calculateCellHeight(dimensionMedia, dimensionTarget).roundToInt()
            //Define a altura mínima do card se a altura (ja calculada) for maior que 0 e menor que o mínimo
            if (dimensionHeighContainer in 1..(minHeigth - 1))
                dimensionHeighContainer = minHeigth
        }
    }

    private val isSmaller: Boolean
        get() = dimensionMedia.width < dimensionTarget.width && dimensionMedia.height < dimensionTarget.height

    private fun isScalled25(): Boolean {
        val ratioWidth = 0.25
        val ratioHeight = 0.25

        return ratioWidth * dimensionMedia.width > dimensionTarget.width && ratioHeight * dimensionMedia.height > dimensionTarget.height
    }

    private fun isScalled50(): Boolean {
        val ratioWidth = 0.50
        val ratioHeight = 0.50

        return ratioWidth * dimensionMedia.width > dimensionTarget.width && ratioHeight * dimensionMedia.height > dimensionTarget.height
    }

    private fun isScalled75(): Boolean {
        val ratioWidth = 0.75
        val ratioHeight = 0.75

        return ratioWidth * dimensionMedia.width > dimensionTarget.width && ratioHeight * dimensionMedia.height > dimensionTarget.height
    }

    /**
     * Returns WRAP_CONTENT as a float when the image is shorter than the target. Otherwise it
     * returns the target width times height/width, capped at 1.5 times the target width. Example
     * with target width 400: a 500x400 image gives ratio 0.8 and a height of 320, while 1000x3000
     * gives ratio 3 and is capped at 600.
     */
    private fun calculateCellHeight(imageSize: Dimension, targetSize: Dimension): Float {
        val MAX_IMAGE_HEIGHT_RATIO = 1.5
        var aspectRatio: Float = 0f

        //Imagem menor que a área disponível
        if (imageSize.height < targetSize.height) return WRAP_CONTENT.toFloat()
        else {
            //altura da imagem / largura da imagem
            aspectRatio = imageSize.height / imageSize.width.toFloat()

            //Imagem é retangular (deitada ou em pé)
            if (aspectRatio <= MAX_IMAGE_HEIGHT_RATIO)
                return targetSize.width * aspectRatio
            else
            //Imagem muito alta (panorâmica)
                return targetSize.width.toDouble().times(MAX_IMAGE_HEIGHT_RATIO).toFloat()
        }
    }
}
