package br.com.welrelia.user

import android.content.Context
import java.io.FileInputStream

/**
 * A source of user profile pictures, addressed by login and URL path.
 */
interface UserDataSource {

    /**
     * Return the image stream of the picture related to a specific user.
     *
     * @param context the context.
     * @param userLogin the user login.
     * @param urlPath the url path.
     *
     * @return FileInputStream.
     */
    @Throws(Exception::class)
    fun getUserImageStream(context: Context, userLogin: String, urlPath: String): FileInputStream
}
