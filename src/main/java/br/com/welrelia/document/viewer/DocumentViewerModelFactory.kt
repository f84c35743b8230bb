/*
 * Builds DocumentViewerViewModel for ViewModelProvider from the Application, a repository from
 * Injection and the activity's CompositeDisposable. A requested class that is neither
 * DocumentViewerViewModel nor one of its supertypes raises IllegalArgumentException; that check is
 * what the unchecked cast to T relies on.
 */
package br.com.welrelia.document.viewer

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.welrelia.utils.Injection
import io.reactivex.disposables.CompositeDisposable

class DocumentViewerModelFactory (private val application: Application, private val compositeDisposable: CompositeDisposable) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if(modelClass.isAssignableFrom(DocumentViewerViewModel::class.java) ) {
            return DocumentViewerViewModel(
                    application,
                    Injection.provideDocumentViewerRepository(),
                    compositeDisposable
            ) as T
        }

        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
