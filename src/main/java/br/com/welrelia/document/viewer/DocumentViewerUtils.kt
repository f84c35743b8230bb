/*
 * Opens DocumentViewerActivity for a document id, which is passed under DOCUMENT_OBJECT, the key
 * the activity reads in onCreate.
 */
package br.com.welrelia.document.viewer

import android.content.Intent
import androidx.fragment.app.FragmentActivity

const val DOCUMENT_OBJECT = "DOCUMENT_OBJECT"

fun toDocumentViewer(fragmentActivity: FragmentActivity, documentId: String) {
    Intent(fragmentActivity, DocumentViewerActivity::class.java).also { intent ->
        intent.putExtra(DOCUMENT_OBJECT, documentId)

        fragmentActivity.startActivity(intent)
    }
}
