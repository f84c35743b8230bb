/*
 * Answers each of the three terms requests at once by posting a failure carrying an
 * UnsupportedOperationException to the LiveData it is given. The context, disposables and
 * documentId are ignored, and nothing is subscribed. postValue hands the value to the main thread,
 * so callers may use any thread.
 */
package br.com.welrelia.lgpd.data

import android.content.Context

import androidx.lifecycle.MutableLiveData

import br.com.welrelia.utils.ApiResponse
import br.com.welrelia.ws.`object`.ConsentTermsReturn

import io.reactivex.disposables.CompositeDisposable

/**
 * Nothing about the terms is kept on the device: every request is answered with a failure.
 */
class LocalTermsRepository private constructor() : TermsRepositoryAction {

    override fun getConsentTerms(
        context: Context,
        compositeDisposable: CompositeDisposable,
        apiResponse: MutableLiveData<ApiResponse<ConsentTermsReturn>>
    ) = apiResponse.postValue(ApiResponse.failure(notStored()))

    override fun getDocumentUrl(
        context: Context,
        compositeDisposable: CompositeDisposable,
        apiResponse: MutableLiveData<ApiResponse<String>>,
        documentId: String
    ) = apiResponse.postValue(ApiResponse.failure(notStored()))

    override fun acceptConsentTerms(
        context: Context,
        compositeDisposable: CompositeDisposable,
        apiResponse: MutableLiveData<ApiResponse<Boolean>>
    ) = apiResponse.postValue(ApiResponse.failure(notStored()))

    /**
     * Each call creates a new exception, so failures share no instance.
     */
    private fun notStored() = UnsupportedOperationException("Consent terms are not stored locally")

    companion object {
        // The single instance is created on the first getInstance call. Kotlin's lazy is
        // synchronized by default, so concurrent first calls still share one object.
        private val repository by lazy { LocalTermsRepository() }

        @JvmStatic
        fun getInstance() = repository
    }
}
