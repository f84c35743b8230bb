package br.com.welrelia.user

import android.content.Context
import br.com.welrelia.utils.image.InternalStorage
import java.io.FileInputStream

/**
 * Reads the picture stored on the device under the user's login; throws when none is stored.
 */
class LocalUserRepository private constructor() : UserDataSource {

    /**
     * Throws FileNotFoundException when nothing is stored for the login.
     */
    override fun getUserImageStream(context: Context, userLogin: String, urlPath: String): FileInputStream =
        FileInputStream(InternalStorage.getFilePath(context, userLogin, InternalStorage.profileDir))

    companion object {
        // Built on the first getInstance call; lazy is synchronized, so there is one instance.
        private val repository by lazy { LocalUserRepository() }

        @JvmStatic
        fun getInstance() = repository
    }
}
