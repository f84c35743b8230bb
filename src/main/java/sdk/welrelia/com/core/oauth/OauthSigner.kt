package sdk.welrelia.com.core.oauth

import java.net.HttpURLConnection
import java.net.URL
import oauth.signpost.basic.DefaultOAuthConsumer
import oauth.signpost.commonshttp.HttpRequestAdapter
import org.apache.http.client.methods.HttpGet

fun getHeaderOauth(
    urlConnection: String,
    urlRest: String,
    consumerKey: String,
    consumerSecret: String,
    accessToken: String,
    privateToken: String
): String {
    try {
        val connection = DefaultOAuthConsumer(consumerKey, consumerSecret)

        connection.setTokenWithSecret(accessToken, privateToken)

        // Never sent, and not the JDK's HttpURLConnection, which hides Authorization from readers;
        // the request only exists for the signer to attach
        // headers to.
        val request = HttpRequestAdapter(HttpGet(urlConnection + urlRest))

        connection.sign(request)

        // Multiple Authorization values are joined with no separator, so one header normally
        // yields the whole OAuth header string.
        return listOfNotNull(request.getHeader("Authorization")).takeIf { it.isNotEmpty() }?.let {
            val sb = StringBuilder()
            for (value in it) {
                sb.append(value)
            }
            sb.toString()
        } ?: ""
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Any failure while signing or opening the URL also yields "", so callers cannot tell an error
    // from a missing header.
    return ""
}
