/*
 * Logs a user out of the one stored server that matches uniqueId, on the IO dispatcher. The cookie
 * session is cleared first, whatever follows. The matching server then gets an OAuth logout, its
 * local session is deleted and its session entry is removed, after which the configuration is
 * reloaded.
 */
package br.com.welrelia.flutter.session

import android.content.Context
import br.com.welrelia.application.ApplicationWelrelia
import br.com.welrelia.fluiglib.core.database.ServerInformation
import br.com.welrelia.utils.Utils
import br.com.welrelia.ws.service.CallRelease
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sdk.welrelia.com.core.configuration.ConfigurationUtils
import sdk.welrelia.com.core.utils.removeSession

class ManagerSessionService {
    companion object {
        suspend fun logoffServerFromSessionId(context: Context, applicationWelrelia: ApplicationWelrelia, servers: List<ServerInformation>, uniqueId: String): ServerInformation? = withContext(Dispatchers.IO){
            Utils.removeCookieSession(context)
            var logoffServer: ServerInformation?

            try {
                // If no server matches, or any of the three logout calls throws, the method
                // returns null and skips the configuration reload.
                logoffServer = servers.firstOrNull { it.uniqueId == uniqueId }
                if (logoffServer == null) {
                    return@withContext null
                }
                CallRelease.oauthLogout(context, logoffServer)
                applicationWelrelia.deleteLocalSession(uniqueId, logoffServer.url, logoffServer.user_login)
                applicationWelrelia.removeSession(logoffServer.uniqueId)
            }catch (e:java.lang.Exception){
                e.printStackTrace()
                return@withContext null
            }

            try {
                //Init Configurations of server
                ConfigurationUtils.initConfiguration(context)
            }catch (e:java.lang.Exception){
                e.printStackTrace()
                // A failed reload also yields null, even though the logout steps above have
                // already run.
                logoffServer = null
            }

            logoffServer
        }
    }
}
