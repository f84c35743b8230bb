/*
 * Background task that downloads the logged server's menu and stores it in user settings. It
 * returns early without a logged session or Wi-Fi. It builds an HttpGet only so ConsumerSDK can
 * sign it, then copies the resulting Authorization header onto a plain HttpURLConnection. On a 200
 * response the body is parsed as JSON before it is saved. Any exception is printed and otherwise
 * ignored, so the stored menu keeps its previous value.
 */
package br.com.welrelia.async

import android.content.Context
import android.os.AsyncTask
import br.com.welrelia.application.ApplicationWelrelia
import br.com.welrelia.fluiglib.core.ConsumerSDK
import br.com.welrelia.module.usersettings.setMenuItems
import br.com.welrelia.utils.Utils
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import org.apache.http.client.methods.HttpGet
import org.json.JSONObject
import sdk.welrelia.com.core.utils.getSessionLogged

class GetMenuAsyncTask(private val context: Context) : AsyncTask<Void, Void, Unit>() {

    override fun doInBackground(vararg params: Void?) {
        val context = context.applicationContext
        if (getSessionLogged(context) == null || !Utils.isWiFiConnected(context)) return

        var inputStream: InputStream? = null

        try {
            val url = URL("${(ApplicationWelrelia.getAppContext() as ApplicationWelrelia).serverLoggued.url}/page-management/api/v2/pages/errorPage/menu?isParent=false&isMobile=true")
            val request = HttpGet(url.toURI())
            ConsumerSDK(this.context).signRequisition(request)
            val header = request.getFirstHeader("Authorization")
            val urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.setRequestProperty(header.name, header.value)
            inputStream = urlConnection.inputStream

            if (urlConnection.responseCode == 200) {
                // Parsing through JSONObject throws on a non-JSON body, so nothing is stored in
                // that case.
                val menu = urlConnection.inputStream.bufferedReader().readText()
                val jsonMenu = JSONObject(menu)
                setMenuItems(context, jsonMenu.toString())
                urlConnection.disconnect()
                inputStream?.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
