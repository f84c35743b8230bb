/*
 * Picks the EULA URL and publishes it as ApiResponse.Success on urlLoad. A string resource named
 * eula_url wins unless the local file is forced. Otherwise the URL points to eula.html under
 * assets/html/<eula_path>. If that asset is missing, nothing is posted.
 */
package sdk.welrelia.com.core.eula

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import sdk.welrelia.com.core.R
import sdk.welrelia.com.core.login.getResourceId
import sdk.welrelia.com.core.rest.ApiResponse

private const val EULA_HTML_FILE = "eula.html"

internal class EulaTermsViewModel(
    private val applicationApp: Application
) : AndroidViewModel(applicationApp) {

    val urlLoad = MutableLiveData<ApiResponse<String>>()

    fun loadHtml(forceLocalFile: Boolean) {
        if (forceLocalFile) {
            getFileEula()
        } else {
            val stringEulaUrl = getStringEula()
            if (stringEulaUrl != null) {
                urlLoad.value = ApiResponse.Success(stringEulaUrl)
            } else {
                getFileEula()
            }
        }
    }

    private fun getFileEula() {
        if (fileEulaExists()) {
            val url: String = applicationApp.resources.getString(R.string.eula_path)
            urlLoad.value = ApiResponse.Success("file:///android_asset/html/$url/$EULA_HTML_FILE")
        }
    }

    /**
     * A resource id of 0 counts as no resource, which yields null and sends loadHtml to the local
     * file.
     */
    private fun getStringEula(): String? =
        applicationApp.resources.getResourceId(
            applicationApp,
            "eula_url",
            "string"
        ).takeIf { it != 0 }
            ?.run { applicationApp.getString(this) }

    /**
     * Lists the asset folder named by eula_path and needs an exact file-name match.
     */
    private fun fileEulaExists(): Boolean =
        listOf(*applicationApp.assets.list("html/${applicationApp.resources.getString(R.string.eula_path)}")).contains(EULA_HTML_FILE)
}
