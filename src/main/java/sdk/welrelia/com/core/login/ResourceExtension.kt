package sdk.welrelia.com.core.login

import android.content.Context
import android.content.res.Resources

/**
 * Get the `android.content.res.Resources#getIdentifier(String, String, String)` calling using a context.
 * @param name resource name.
 * @param type resource type name.
 * @return the associated resource identifier. Returns 0 if no such resource was found. (0 is not a valid resource ID).
 */
fun Resources.getResourceId(context: Context, name: String, type: String):Int {
    // Looks names up in the app's own package, so resources from other packages are not found and
    // give 0.
    return this.getIdentifier(name, type, context.packageName)
}

/**
 * Get the Drawable identifier.
 */
fun Resources.getDrawableId(context: Context, name: String): Int {
    // Returns 0 when no drawable has that name; check for it before using the id.
    return this.getResourceId(context, name, "drawable")
}

/**
 * Get the Color identifier.
 */
fun Resources.getColorId(context: Context, name: String): Int {
    return this.getResourceId(context, name, "color")
}
