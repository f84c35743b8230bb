/*
 * Contract for looking up a document's URL, where the result is delivered through the supplied
 * LiveData rather than returned.
 */
package br.com.welrelia.document.viewer.data

import android.content.Context
import androidx.lifecycle.MutableLiveData
import br.com.welrelia.utils.ApiResponse
import io.reactivex.disposables.CompositeDisposable

interface DocumentViewerRepositoryAction {

    fun getDocumentUrl(context: Context, compositeDisposable: CompositeDisposable, apiResponse: MutableLiveData<ApiResponse<String>>, documentId: String)

}
