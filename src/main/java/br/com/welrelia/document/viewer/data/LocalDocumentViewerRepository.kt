/*
 * Local source for document URLs that never has one: getDocumentUrl posts a failure, and
 * getInstance hands out the one shared instance.
 */
package br.com.welrelia.document.viewer.data

import android.content.Context
import androidx.lifecycle.MutableLiveData
import br.com.welrelia.utils.ApiResponse
import io.reactivex.disposables.CompositeDisposable

/**
 * Document URLs are not kept on the device: every request is answered with a failure.
 */
class LocalDocumentViewerRepository private constructor() : DocumentViewerRepositoryAction {

    /**
     * postValue may be called from any thread; observers receive the failure later, on the main
     * thread.
     */
    override fun getDocumentUrl(context: Context, compositeDisposable: CompositeDisposable, apiResponse: MutableLiveData<ApiResponse<String>>, documentId: String) =
        apiResponse.postValue(ApiResponse.failure(UnsupportedOperationException("Document URLs are not stored locally")))

    companion object {
        private val repository by lazy { LocalDocumentViewerRepository() }

        @JvmStatic
        fun getInstance() = repository
    }
}
