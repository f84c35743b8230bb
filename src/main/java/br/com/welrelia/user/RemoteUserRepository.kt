/*
 * Downloads a user picture with OkHttp, saves it to internal storage and returns a stream over the
 * saved file; one lazily built instance is shared by every caller.
 */
package br.com.welrelia.user

import android.content.Context
import br.com.welrelia.utils.image.InternalStorage
import okhttp3.OkHttpClient
import okhttp3.Request
import sdk.welrelia.com.core.utils.getHeaderAuthorization
import java.io.FileInputStream
import java.io.IOException

/**
 * Downloads the picture at urlPath with the session's authorization, stores it under the user's
 * login (where LocalUserRepository finds it) and returns the stored file.
 */
class RemoteUserRepository private constructor() : UserDataSource {

    private val client = OkHttpClient()

    @Throws(IOException::class)
    override fun getUserImageStream(context: Context, userLogin: String, urlPath: String): FileInputStream {
        // execute() blocks until the response arrives, so callers must be off the main thread.
        val request = Request.Builder().url(urlPath).header("Authorization", getHeaderAuthorization(context)).build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $urlPath")
            InternalStorage.getOutputStream(context, userLogin, InternalStorage.profileDir).use { out ->
                response.body!!.byteStream().copyTo(out)
            }
        }
        // The file is reopened by the same login and folder it was just written to.
        return FileInputStream(InternalStorage.getFilePath(context, userLogin, InternalStorage.profileDir))
    }

    companion object {
        private val repository by lazy { RemoteUserRepository() }

        @JvmStatic
        fun getInstance() = repository
    }
}
