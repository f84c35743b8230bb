/*
 * Returns a user's profile image stream from the local source when the file in the profile
 * directory changed less than a day ago, and from the remote source in every other case. One
 * process-wide instance is built from the first pair of sources given to getInstance;
 * destroyInstance clears it, so the next call builds a new one.
 */
package br.com.welrelia.user

import android.content.Context
import br.com.welrelia.utils.image.InternalStorage
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Calendar
import java.util.concurrent.TimeUnit

class UserRepository(
    private val localUserDataSource: UserDataSource,
    private val remoteUserDataSource: UserDataSource
) : UserDataSource {

    companion object {
        private var INSTANCE: UserRepository? = null

        @JvmStatic
        fun getInstance(localRepository: UserDataSource, remoteRepository: UserDataSource): UserRepository {
            // Later calls return the existing instance and ignore the sources they pass.
            return INSTANCE ?: synchronized(UserRepository::class.java) {
                INSTANCE ?: UserRepository(localRepository, remoteRepository).also { INSTANCE = it }
            }
        }

        @JvmStatic
        fun destroyInstance() {
            INSTANCE = null
        }
    }

    @Throws(IOException::class)
    override fun getUserImageStream(context: Context, userLogin: String, urlPath: String): FileInputStream {
        // Use the locally stored image if it was modified within the last day.
        if (InternalStorage.fileExists(context, userLogin, InternalStorage.profileDir)) {
            val file: File = File(InternalStorage.getFilePath(context, userLogin, InternalStorage.profileDir))
            // The limit is 86,400,000 ms: a file changed 23 hours ago is served locally, one
            // changed 25 hours ago is fetched remotely.
            if (file.lastModified() > Calendar.getInstance().timeInMillis - TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS)) {
                return localUserDataSource.getUserImageStream(context, userLogin, urlPath)
            }
        }
        // This is also the path when no local file exists.
        return remoteUserDataSource.getUserImageStream(context, userLogin, urlPath)
    }

}
