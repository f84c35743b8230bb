/*
 * Parses the JSON in documentObject into a DocumentObject, publishes its title and asks the
 * repository to fill liveDocumentUrl with the document's URL, posting a loading state first. The
 * repository writes its result into that same LiveData, so observers see loading, then the
 * outcome. getFormattedUrl later decides whether a URL can be shown as is or must be wrapped in a
 * Google Docs viewer link. documentObject must be set before loadDocument runs.
 */
package br.com.welrelia.document.viewer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import br.com.welrelia.R
import br.com.welrelia.document.viewer.data.DocumentObject
import br.com.welrelia.document.viewer.data.DocumentViewerRepositoryAction
import br.com.welrelia.utils.ApiResponse
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable

class DocumentViewerViewModel(application: Application, private val repository: DocumentViewerRepositoryAction, private val compositeDisposable: CompositeDisposable) : AndroidViewModel(application) {

    val liveDocumentUrl = MutableLiveData<ApiResponse<String>>()
    val documentName = MutableLiveData<String>()

    lateinit var documentId: String
    /**
     * Read by loadDocument; if it was never assigned, the lateinit access throws and the catch
     * reports it as a failure response.
     */
    lateinit var documentObject: String

    fun loadDocument() {
        try {
            val obj = Gson().fromJson(this.documentObject, DocumentObject::class.java)

            // A null or empty title leaves any earlier documentName value in place.
            if (!obj.title.isNullOrEmpty()) {
                documentName.value = obj.title
            }

            liveDocumentUrl.value = ApiResponse.loading(true)
            repository.getDocumentUrl(getApplication(), compositeDisposable, liveDocumentUrl, obj.documentId.toString())
        } catch (ex: Exception) {
            // Malformed JSON or any error while starting the request ends up here as a failure
            // carrying the localized documentObjectJsonError message.
            liveDocumentUrl.value = ApiResponse.failure(Exception(getApplication<Application>().resources.getString(R.string.documentObjectJsonError)))
            ex.printStackTrace()
        }
    }

    fun getFormattedUrl(url: String): String {
        // URLs accepted by ImageValidator or TxtValidator pass through unchanged; anything else,
        // e.g. "a/b.pdf", is appended as is to the gview embed URL.
        return if (ImageValidator().validate(url) || TxtValidator().validate(url)) {
            url
        } else {
            "http://docs.google.com/gview?embedded=true&url=$url"
        }
    }
}
