/*
 * Bitmap extensions that return new images and leave the receiver unchanged. addBrightness draws
 * the source through a colour-matrix filter onto a fresh bitmap of the same size and config.
 * addBlur runs a RenderScript Gaussian blur from the source into a mutable copy.
 */
package sdk.welrelia.com.core.components.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

fun Bitmap.addBrightness(brightness: Int): Bitmap {
    // Adds the brightness value to red, green and blue and leaves alpha as it is. Channels clamp
    // to 0..255, so a red of 240 with brightness 30 becomes 255.
    val cMatrix = ColorMatrix(floatArrayOf(
                1f, 0f, 0f, 0f, brightness.toFloat(),
                0f, 1f, 0f, 0f, brightness.toFloat(),
                0f, 0f, 1f, 0f, brightness.toFloat(),
                0f, 0f, 0f, 1f, 0f))

    val bitmap = Bitmap.createBitmap(this.width, this.height, this.config)

    val paint = Paint()
    paint.colorFilter = ColorMatrixColorFilter(cMatrix)

    val canvas = Canvas(bitmap)
    canvas.drawBitmap(this, 0f, 0f, paint)

    return bitmap
}

fun Bitmap.addBlur(context: Context?, blurRadius: Int): Bitmap {
    val bitmap = this.copy(this.config, true)

    val rs = RenderScript.create(context)
    val input = Allocation.createFromBitmap(rs, this)
    val output = Allocation.createFromBitmap(rs, bitmap)
    // ScriptIntrinsicBlur accepts radii above 0 and up to 25; setRadius throws for any other
    // value.
    val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
    script.setInput(input)
    script.setRadius(blurRadius.toFloat())
    script.forEach(output)
    output.copyTo(bitmap)
    rs.destroy()

    return bitmap
}
