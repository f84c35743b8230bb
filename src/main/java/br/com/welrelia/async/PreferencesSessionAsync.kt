/*
 * Background task that refreshes a logged user's stored settings from the server, and only with a
 * logged session and Wi-Fi. It reads the locally stored values first. It then queries CallRelease
 * for tenant data, the home and social pages and the social constants, and writes back only the
 * settings whose server value differs. An exception stops the remaining writes and is only
 * printed.
 */
package br.com.welrelia.async

import android.content.Context
import android.os.AsyncTask
import br.com.welrelia.fluiglib.core.enums.InitialActivity
import br.com.welrelia.fluiglib.core.enums.MethodType
import br.com.welrelia.module.usersettings.getEditableProfile
import br.com.welrelia.module.usersettings.getEnableDocumentSecurity
import br.com.welrelia.module.usersettings.getVisualizeUsersProfile
import br.com.welrelia.module.usersettings.setEditableProfile
import br.com.welrelia.module.usersettings.setEnableDocumentSecurity
import br.com.welrelia.module.usersettings.setShowHome
import br.com.welrelia.module.usersettings.setVisualizeUsersProfile
import br.com.welrelia.utils.Utils
import br.com.welrelia.utils.getInitialActivity
import br.com.welrelia.utils.setConstants
import br.com.welrelia.utils.setInitialActivity
import br.com.welrelia.ws.service.CallRelease
import sdk.welrelia.com.core.utils.getSessionLogged

class PreferencesSessionAsync(private val context: Context): AsyncTask<Void, Void, Unit>() {
    override fun doInBackground(vararg params: Void?) {
        val context = context.applicationContext
        val userLogged = getSessionLogged(context)

        if (userLogged == null || !Utils.isWiFiConnected(context)) return

        // Show-home is set to true up front and turned off only when the home page lookup returns
        // null, so it stays true if that lookup throws.
        setShowHome(context, userLogged.id, true)
        val initialScreen = getInitialActivity(context, userLogged.id)
        val enableDocumentProtection = getEnableDocumentSecurity(context, userLogged.id)
        val editableProfile = getEditableProfile(context, userLogged.id)
        val visualizeUserProfile = getVisualizeUsersProfile(context, userLogged.id)

        try {
            val tenantData = CallRelease.getInititalLoggedInformation(context)?.tenantData
            // Defaults to HOMEAPP and becomes HOME when a home page exists; it is passed to
            // validateInitialScreen together with the server's start screen.
            var initialActivity = InitialActivity.HOMEAPP.toString()

            val homeApp = CallRelease.findPageWithCode(context, MethodType.CACHE_NO, "home", true)

            if (homeApp == null) {
                setShowHome(context, userLogged.id, false)
            } else {
                initialActivity = InitialActivity.HOME.toString()
            }

            // Social counts as enabled whenever a page with code social is found, whatever it
            // contains, and this drives the visualize-profile setting.
            val socialEnabled = CallRelease.findPageWithCode(context, MethodType.CACHE_NO, "social", true)?.let { true } ?: false
            val socialConstants =  CallRelease.getSocialConstants(context)
            val initialActivityResponse = Utils.getStartScreen(tenantData)
            val enableDocumentProtectionResponse = Utils.isEnableDocumentSecurity(tenantData)
            val editableProfileResponse = Utils.isEditableProfile(tenantData)

            // Writes only when the server start screen is non-empty and differs from the stored
            // one; the saved value is the SCREEN entry of the map from validateInitialScreen.
            if(!initialActivityResponse.isNullOrEmpty() && initialScreen != initialActivityResponse) {
                setInitialActivity(context, userLogged.id, Utils.validateInitialScreen(context, initialActivity, initialActivityResponse)["SCREEN"] as String)
            }

            if(enableDocumentProtectionResponse != enableDocumentProtection) {
                setEnableDocumentSecurity(context, userLogged.id, enableDocumentProtectionResponse)
            }
            if(editableProfileResponse != editableProfile) {
                setEditableProfile(context, userLogged.id, editableProfileResponse)
            }
            if(socialEnabled != visualizeUserProfile) {
                setVisualizeUsersProfile(context, userLogged.id, socialEnabled)
            }
            // Constants are written on every run; a null from getSocialConstants makes the !!
            // throw, and the catch below prints it.
            setConstants(context, userLogged.id, socialConstants!!)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
