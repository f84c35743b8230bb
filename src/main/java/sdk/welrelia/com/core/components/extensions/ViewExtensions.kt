/*
 * View extensions for reading android-namespace XML attributes, resolving colours and dimensions
 * from resources, scaling a colour's alpha, lazily finding child views and loading raw resources
 * as text. The attribute readers look up names under the namespace returned by
 * getAndroidNamespace. The resource helpers fall back to a default or null when the Context is
 * null, except getColorWithId, which throws.
 */
package sdk.welrelia.com.core.components.extensions

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import java.io.IOException
import java.nio.charset.Charset

fun View.getAndroidNamespace(): String {
    return "http://schemas.android.com/apk/res/android"
}

fun View.getAndroidAttributeInteger(attrs: AttributeSet, attributeName: String, defaultValue: Int): Int {
    return attrs.getAttributeIntValue(this.getAndroidNamespace(), attributeName, defaultValue)
}

fun View.getAndroidAttributeColor(context: Context, attrs: AttributeSet, attributeName: String, defaultColor: Int): Int {
    var color = defaultColor
    val string = attrs.getAttributeValue(getAndroidNamespace(), attributeName)
    // A literal such as #FF0000 is parsed directly, and a malformed one keeps the default.
    // Anything else is treated as a resource reference, where 0 means there is no reference and
    // the default stays.
    if (string != null && string.startsWith("#")) {
        try {
            color = Color.parseColor(string)
        } catch (ignored: IllegalArgumentException) {
            // Leave color set to defaultColor
        }

    } else {
        val value = attrs.getAttributeResourceValue(getAndroidNamespace(), attributeName, 0)
        if (value != 0) {
            color = ContextCompat.getColor(context, value)
        }
    }
    return color
}

fun View.getColorWithAlpha(color: Int, alpha: Float): Int {
    // Scales the existing alpha rather than replacing it: alpha 200 with a factor of 0.5 gives
    // 100, and fractions are truncated.
    val newAlpha = (Color.alpha(color) * alpha).toInt()
    val r = Color.red(color)
    val g = Color.green(color)
    val b = Color.blue(color)
    return Color.argb(newAlpha, r, g, b)
}

fun View.getColorWithId(context: Context?, colorRes: Int): Int {
    return ContextCompat.getColor(context!!, colorRes)
}

fun View.getDimension(context: Context?, dimenRes: Int, defaultValue: Float = 0f): Float {
    var value = defaultValue
    context?.resources?.let {
        value = it.getDimension(dimenRes)
    }
    return value
}

/**
 * The lookup happens on first access and the result is cached, so the property should be read only
 * after this view has its children.
 */
fun <T: View> View.bind(id: Int) = lazy { findViewById<T>(id) }


fun View.readFile(context: Context?, rawRes: Int, contentType: Charset = Charsets.UTF_8): String? {
    var content: String? = null
    context?.resources?.openRawResource(rawRes)?.run {
        try {
            // Reads the available() byte count in a single read; an IOException leaves the
            // returned content null.
            val buffer = ByteArray(available())
            read(buffer)
            close()
            content = String(buffer, contentType)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return content
}
