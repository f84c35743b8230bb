package br.com.welrelia

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The start's path: the manifest's LAUNCHER activity, launched as the system would, with the main looper settled;
 * the launcher (the splash) hands over to the screen it opens, which is then shown.
 */
object AppLauncher {
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails unless the manifest declares exactly one launcher activity.
        val info = app.packageManager.queryIntentActivities(main, 0).single().activityInfo
        // A copy of the main intent with the class set, as the system would launch it.
        val splash = show(Intent(main).setClassName(app, info.name))
        // Up to 20 seconds for the splash to hand over before giving up.
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            // The first activity the splash starts is built, shown and returned.
            shadowOf(splash).nextStartedActivity?.let { return show(it) }
            // idle() runs what is posted to the main looper; the sleep lets background work
            // progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Nothing started in time: the splash itself is what is on screen.
        return splash
    }

    fun show(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The texts of the visible TextViews (buttons and edit texts included: their text or hint). */
    fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // An empty text falls back to the hint; with neither, the view adds nothing.
        view is TextView -> listOf((view.text?.takeIf { it.isNotEmpty() } ?: view.hint ?: "").toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        // createBitmap throws on a zero size, as for a view not laid out, hence at least 1 pixel.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
