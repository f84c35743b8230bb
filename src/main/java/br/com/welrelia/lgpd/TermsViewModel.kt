/*
 * Keeps the consent-term screen state and forwards requests to TermsRepositoryAction. Each request
 * gets the application, the shared CompositeDisposable and the LiveData that the repository fills
 * with ApiResponse values, which TermsActivity observes. The two flags are read and written by the
 * activity to drive its menu.
 */
package br.com.welrelia.lgpd

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import br.com.welrelia.application.ApplicationWelrelia
import br.com.welrelia.lgpd.data.TermsRepositoryAction
import br.com.welrelia.utils.ApiResponse
import br.com.welrelia.ws.`object`.ConsentTermsReturn

import io.reactivex.disposables.CompositeDisposable

class TermsViewModel(
    application: Application,
    private val repository: TermsRepositoryAction,
    private val compositeDisposable: CompositeDisposable
) : AndroidViewModel(application) {

    /**
     * Each stream carries Progress, Success or Failure, in that order of use by the activity.
     */
    val liveConsentTerms = MutableLiveData<ApiResponse<ConsentTermsReturn>>()
    val liveDocumentUrl = MutableLiveData<ApiResponse<String>>()
    val liveAccepted = MutableLiveData<ApiResponse<Boolean>>()

    var accepting = false
    var consentTermLoaded = false

    fun loadDocuments() {
        // Posting loading first shows the overlay before the repository answers.
        liveConsentTerms.value = ApiResponse.loading(true)
        repository.getConsentTerms(getApplication(), compositeDisposable, liveConsentTerms)
    }

    /**
     * Posts no loading value itself; any progress comes from the repository.
     */
    fun loadDocumentFromId(documentId: String) {
        repository.getDocumentUrl(
            getApplication(),
            compositeDisposable,
            liveDocumentUrl,
            documentId
        )
    }

    fun acceptConsentTerms() {
        liveConsentTerms.value = ApiResponse.loading(true)
        repository.acceptConsentTerms(getApplication(), compositeDisposable, liveAccepted)
    }

    // PDF documents are shown through the Google Docs viewer
    fun getUrlToLoad(url: String): String {
        // "terms.pdf" is wrapped in the viewer URL; "terms.PDF" is not, since endsWith is
        // case-sensitive here.
        return if (url.endsWith(".pdf")) {
            "https://docs.google.com/gview?embedded=true&url="+url
        } else {
            url
        }
    }

    fun getUrlToLogout(application: ApplicationWelrelia): String {
        // Built from the logged-in server's urlBase.
        return application.serverLoggued.urlBase + "/portal/p/api/servlet/logout.do"
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes the pending repository requests when the view model is discarded.
        compositeDisposable.clear()
    }

}
