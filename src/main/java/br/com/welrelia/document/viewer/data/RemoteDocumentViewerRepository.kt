/*
 * Fetches a document's download URL through CallRelease on an IO thread and publishes success or
 * failure to the given LiveData on the main thread. The subscription joins the caller's
 * CompositeDisposable, so clearing that drops a pending result. getInstance hands out one shared
 * instance.
 */
package br.com.welrelia.document.viewer.data

import android.content.Context
import androidx.lifecycle.MutableLiveData
import br.com.welrelia.utils.ApiResponse
import br.com.welrelia.ws.service.CallRelease
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Asks the logged server for the document's download URL off the main thread; a null URL is a
 * failure.
 */
class RemoteDocumentViewerRepository private constructor() : DocumentViewerRepositoryAction {

    override fun getDocumentUrl(context: Context, compositeDisposable: CompositeDisposable, apiResponse: MutableLiveData<ApiResponse<String>>, documentId: String) {
        // The result is observed on the main thread, which is why value can be set directly; a
        // Throwable that is not an Exception is wrapped in one.
        compositeDisposable.add(
            Single.fromCallable { CallRelease.getDownloadURL(context, documentId) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { apiResponse.value = ApiResponse.success(it) },
                    { apiResponse.value = ApiResponse.failure(it as? Exception ?: Exception(it)) })
        )
    }

    companion object {
        private val repository by lazy { RemoteDocumentViewerRepository() }

        @JvmStatic
        fun getInstance() = repository
    }
}
