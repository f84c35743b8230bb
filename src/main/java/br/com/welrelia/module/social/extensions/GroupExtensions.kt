package br.com.welrelia.module.social.extensions

import android.view.View
import androidx.constraintlayout.widget.Group

/**
 *  Define view referenced on group as onClickListener
 */
fun Group.setAllOnClickListener(listener: View.OnClickListener?) {
    // Views are looked up from the root view, so an id referenced by the group but absent from the
    // hierarchy is skipped silently; passing null clears the listeners.
    referencedIds?.forEach { id -> rootView?.findViewById<View>(id)?.setOnClickListener(listener) }
}
