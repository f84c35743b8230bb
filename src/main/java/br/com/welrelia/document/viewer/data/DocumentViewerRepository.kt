/*
 * Combines a local and a remote DocumentViewerRepositoryAction behind the same interface and is
 * kept as one lazily created instance. getDocumentUrl forwards the request to the remote source,
 * which reports through the caller's LiveData.
 */
package br.com.welrelia.document.viewer.data

import android.content.Context
import androidx.lifecycle.MutableLiveData
import br.com.welrelia.utils.ApiResponse
import io.reactivex.disposables.CompositeDisposable

class DocumentViewerRepository(private val localRepository: DocumentViewerRepositoryAction, private val remoteRepository: DocumentViewerRepositoryAction) : DocumentViewerRepositoryAction {

    override fun getDocumentUrl(context: Context, compositeDisposable: CompositeDisposable, apiResponse: MutableLiveData<ApiResponse<String>>, documentId: String) {
        remoteRepository.getDocumentUrl(context, compositeDisposable, apiResponse, documentId)
    }

    companion object {

        private var instance: DocumentViewerRepository? = null

        @JvmStatic
        fun getInstance(localRepository: DocumentViewerRepositoryAction, remoteRepository: DocumentViewerRepositoryAction): DocumentViewerRepository {
            // Double-checked creation: once an instance exists, the sources passed to later calls
            // are ignored until destroyInstance clears it.
            return instance ?: synchronized(DocumentViewerRepository::class.java) {
                instance ?: DocumentViewerRepository(localRepository, remoteRepository).apply { instance = this }
            }
        }

        @JvmStatic
        fun destroyInstance() {
            // The next getInstance call builds a fresh repository from the sources it is given.
            instance = null
        }

    }

}
