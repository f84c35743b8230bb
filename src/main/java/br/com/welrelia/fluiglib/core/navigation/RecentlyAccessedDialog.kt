/*
 * Shows a small popup without background dimming that lists recently accessed menu entries, placed
 * relative to a given view. showDialog sets the window gravity and offsets before calling show().
 * onCreate then inflates the list and asks FlutterUtils for the entries through a callback. The
 * callback trims the result and passes it, with onClick, to RecentlyAccessedAdapter. A row tap
 * then dismisses the dialog and opens the shared Flutter action for that entry.
 */
package br.com.welrelia.fluiglib.core.navigation

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.core.view.MarginLayoutParamsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.welrelia.fluiglib.R
import br.com.welrelia.fluiglib.core.enums.EnumMenuResponseType
import br.com.welrelia.fluiglib.core.navigation.adapter.RecentlyAccessedAdapter
import br.com.welrelia.fluiglib.core.navigation.interfaces.LoadRecentlyAccessedScreenCallback
import br.com.welrelia.fluiglib.core.navigation.model.MenuCacheModel
import br.com.welrelia.fluiglib.core.navigation.model.MenuItem
import br.com.welrelia.fluiglib.core.utils.FlutterUtils

class RecentlyAccessedDialog(context: Context): Dialog(context) {

    companion object {

        fun showDialog(context: Context, parentView: View) {
            val dialog: Dialog =
                RecentlyAccessedDialog(context)

            dialog.window?.let {window ->
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

                // Anchors the dialog next to the parent view, 8dp below its bottom edge
                window.attributes.apply {
                    gravity = Gravity.BOTTOM or Gravity.RIGHT
                    // With RIGHT gravity, x counts from the window's right edge. For example, left
                    // 100 and marginEnd 16 give x 84.
                    x = parentView.left - if (parentView.layoutParams is ViewGroup.MarginLayoutParams) {
                        MarginLayoutParamsCompat.getMarginEnd(parentView.layoutParams as ViewGroup.MarginLayoutParams)
                    } else {
                        0
                    }
                    // This is evaluated as (bottom - topMargin) + 8dp and then truncated to Int.
                    // Bottom 200, topMargin 10 and 8dp at density 2 give 206. A missing margin
                    // counts as 0.
                    y = (parentView.bottom - parentView.layoutParams.let {
                        it as? ViewGroup.MarginLayoutParams
                    }?.topMargin.let {
                        it ?: 0
                    } + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics)).toInt()
                }
            }

            dialog.show()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before setContentView, because window features can't be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.recently_accessed_dialog)

        val recentlyAccessedRecyclerView: RecyclerView = findViewById(R.id.recentlyAccessedRecyclerView)

        recentlyAccessedRecyclerView.isNestedScrollingEnabled = false

        FlutterUtils.loadRecentlyAccessedScreen(context, object : LoadRecentlyAccessedScreenCallback {
            // A null list leaves the RecyclerView with no adapter or layout manager, so the popup
            // stays empty.
            override fun onSuccess(menuItems: List<MenuCacheModel>?) {
                menuItems?.let {
                    // Keeps at most four entries and appends a Menu entry, which the adapter draws
                    // as the see-all row. Seven entries become five rows, and an empty list
                    // becomes one row.
                    val newMenuItems = menuItems.take(4).toMutableList().apply {
                        add(MenuCacheModel(MenuItem(EnumMenuResponseType.Menu)))
                    }
                    val adapter = RecentlyAccessedAdapter(context, newMenuItems, ::onClick)
                    recentlyAccessedRecyclerView.layoutManager = LinearLayoutManager(context)
                    recentlyAccessedRecyclerView.adapter = adapter
                }
            }

            override fun onError(error: String?) {
                // The error text is ignored. Only a generic message is shown, and the dialog stays
                // open.
                Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show()
            }
        })

    }

    fun onClick(type: EnumMenuResponseType?){
        // A null type still sends the extra, with a null route.
        dismiss()
        val intent = Intent(SharedActions.OPEN_FLUTTER).apply {
            putExtra(SharedActions.FLUTTER_ROUTE, type?.nameMenu)
        }
        context.startActivity(intent)
    }

}
