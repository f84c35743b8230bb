/*
 * Background task that, only while the device is connected, asks the server whether user terms are
 * enabled, then whether this user needs them, then whether they were accepted, and hands the two
 * flags to the setters keyed by the logged server's uniqueId. Each server query runs only when the
 * earlier ones returned true. Any exception is printed and swallowed, and the task always returns
 * true.
 */
package br.com.welrelia.lgpd

import android.content.Context

import br.com.welrelia.application.ApplicationWelrelia
import br.com.welrelia.fluiglib.core.utils.Functions
import br.com.welrelia.image.proc.AsyncTask
import br.com.welrelia.ws.service.CallRelease

class VerifyTerms(val context: Context): AsyncTask<Any, Any, Any>() {

    override fun doInBackground(vararg params: Any?): Any {

        try {
            if (Functions.isConnected(context)) {
                val app = context.applicationContext as ApplicationWelrelia
                val serverLoggued = app.serverLoggued

                val userTermsEnable = CallRelease.userTermsEnable("")
                var userHasAcceptedTerms = false
                var userTermsNeeded = false

                if (userTermsEnable) {
                    userTermsNeeded = CallRelease.userTermsNeeded(context)
                }

                if (userTermsEnable && userTermsNeeded) {
                   userHasAcceptedTerms = CallRelease.userHasAcceptedTerms(context)
                }

                // Both flags start false, so with terms disabled the setters receive "not needed"
                // and "not accepted".
                setUserTermsNeeded(context,"" + serverLoggued.uniqueId,userTermsNeeded)
                setUserHasAcceptedTerms(context,"" + serverLoggued.uniqueId,userHasAcceptedTerms)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return true
    }
}
