/*
 * Contract shared by TermsRepository and the sources it wraps: each method returns nothing and
 * delivers its outcome by posting an ApiResponse into the MutableLiveData the caller passes.
 */
package br.com.welrelia.lgpd.data

import android.content.Context

import androidx.lifecycle.MutableLiveData

import br.com.welrelia.utils.ApiResponse
import br.com.welrelia.ws.`object`.ConsentTermsReturn

import io.reactivex.disposables.CompositeDisposable

interface TermsRepositoryAction {

    fun getConsentTerms(context: Context, compositeDisposable: CompositeDisposable, apiResponse: MutableLiveData<ApiResponse<ConsentTermsReturn>>)

    /**
     * documentId picks the document whose URL is requested, and the URL arrives as a String
     * through apiResponse.
     */
    fun getDocumentUrl(context: Context, compositeDisposable: CompositeDisposable, apiResponse: MutableLiveData<ApiResponse<String>>, documentId: String)

    fun acceptConsentTerms(context: Context, compositeDisposable: CompositeDisposable, apiResponse: MutableLiveData<ApiResponse<Boolean>>)

}
