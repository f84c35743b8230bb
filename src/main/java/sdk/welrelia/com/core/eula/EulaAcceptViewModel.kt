/*
 * Holds the acceptance screen's state: it builds the greeting from the logged-in user's first name
 * and toggles the EULA acceptance flag, storing it in private shared preferences. Results are
 * pushed as ApiResponse.Success values into LiveData that EulaAcceptActivity observes.
 */
package sdk.welrelia.com.core.eula

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import sdk.welrelia.com.core.R
import sdk.welrelia.com.core.rest.ApiResponse
import sdk.welrelia.com.core.utils.getUserLogged
import sdk.welrelia.com.core.utils.isAuthenticated

class EulaAcceptViewModel(private val applicationApp: Application) : AndroidViewModel(applicationApp) {

    companion object {
        private const val PREFERENCES_DOMAIN = "sdk.fluig.terms"
        private const val PREFERENCES_KEY = "$PREFERENCES_DOMAIN.ACCEPTED"
    }

    /**
     * Starts false for each new view model and is not read back from preferences, so the first
     * toggle stores true.
     */
    private var mAccepted: Boolean = false

    val greetingResource = MutableLiveData<ApiResponse<Int>>()
    val greetingString = MutableLiveData<ApiResponse<String>>()
    val eulaAccept = MutableLiveData<ApiResponse<Boolean>>()

    fun loadGreetings() {
        val userName = getUserName()
        if (userName == null) {
            greetingResource.value = ApiResponse.Success(R.string.eula_short_hello)
        } else {
            greetingString.value = ApiResponse.Success(applicationApp.getString(R.string.eula_hello).replace("#1", userName))
        }
    }

    private fun getUserName(): String? {
        if (!isAuthenticated(applicationApp)) return null

        val user = getUserLogged(applicationApp) ?: return null

        // First word of the user's name, or null when it is empty
        return user.name.split(" ").dropLastWhile { it.isEmpty() }.toTypedArray()
                .let { if (it.isNotEmpty() && it[0].isNotEmpty()) it[0] else null }
    }

    fun saveEulaAccepted() {
        mAccepted = save()
        eulaAccept.value = ApiResponse.Success(mAccepted)
    }

    private fun save() : Boolean {
        val newValue = !mAccepted

        // The core-ktx edit applies asynchronously by default; the returned value reflects the new
        // state immediately regardless.
        getPreferences().edit {
            putBoolean(PREFERENCES_KEY, newValue)
        }

        return newValue
    }

    private fun getPreferences(): SharedPreferences {
        return applicationApp.getSharedPreferences(PREFERENCES_DOMAIN, Context.MODE_PRIVATE)
    }
}
