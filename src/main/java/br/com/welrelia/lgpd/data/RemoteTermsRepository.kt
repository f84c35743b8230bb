/*
 * Fetches the consent terms list, a document download URL and the acceptance of the terms from the
 * server through CallRelease. All three share one helper that runs the blocking request on an
 * RxJava io thread and turns its value or its thrown error into an ApiResponse on the caller's
 * LiveData. Each subscription joins the caller's CompositeDisposable, so disposing it before the
 * answer comes means the LiveData is never set. One lazily built instance serves every caller.
 */
package br.com.welrelia.lgpd.data

import android.content.Context

import androidx.lifecycle.MutableLiveData

import br.com.welrelia.utils.ApiResponse
import br.com.welrelia.ws.`object`.ConsentTermsReturn
import br.com.welrelia.ws.service.CallRelease

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Asks the logged server, off the main thread; the result or the error is set on apiResponse on
 * the main thread.
 */
class RemoteTermsRepository private constructor() : TermsRepositoryAction {

    /**
     * Whatever listDocumentsTerms returns becomes the success value, and an exception it throws
     * becomes the failure.
     */
    override fun getConsentTerms(
        context: Context,
        compositeDisposable: CompositeDisposable,
        apiResponse: MutableLiveData<ApiResponse<ConsentTermsReturn>>
    ) = call(compositeDisposable, apiResponse) { CallRelease.listDocumentsTerms(context) }

    /**
     * documentId reaches getDownloadURL unchanged.
     */
    override fun getDocumentUrl(
        context: Context,
        compositeDisposable: CompositeDisposable,
        apiResponse: MutableLiveData<ApiResponse<String>>,
        documentId: String
    ) = call(compositeDisposable, apiResponse) { CallRelease.getDownloadURL(context, documentId) }

    override fun acceptConsentTerms(
        context: Context,
        compositeDisposable: CompositeDisposable,
        apiResponse: MutableLiveData<ApiResponse<Boolean>>
    ) = call(compositeDisposable, apiResponse) {
        // The accept call's own return value is not used: reaching true only means it returned
        // without throwing.
        CallRelease.acceptConsentTerms(context)
        true
    }

    /**
     * A null answer is a failure (NullPointerException), as Single carries no null.
     */
    private fun <T : Any> call(
        compositeDisposable: CompositeDisposable,
        apiResponse: MutableLiveData<ApiResponse<T>>,
        request: () -> T
    ) {
        // A throwable that is not an Exception, such as an Error, is wrapped in a new Exception so
        // that failure still receives one.
        compositeDisposable.add(
            Single.fromCallable(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { apiResponse.value = ApiResponse.success(it) },
                    { apiResponse.value = ApiResponse.failure(it as? Exception ?: Exception(it)) })
        )
    }

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls to getInstance still
         * get the same object.
         */
        private val repository by lazy { RemoteTermsRepository() }

        /**
         * Lets Java call RemoteTermsRepository.getInstance() without going through Companion.
         */
        @JvmStatic
        fun getInstance() = repository
    }
}
