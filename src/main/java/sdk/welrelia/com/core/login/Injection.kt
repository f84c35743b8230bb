/*
 * Builds the login data source as a repository over two sources: a remote one, either the given
 * source or the shared remote instance, and the shared local instance.
 */
package sdk.welrelia.com.core.login

import sdk.welrelia.com.core.login.source.LocalLoginRepository
import sdk.welrelia.com.core.login.source.LoginDataSource
import sdk.welrelia.com.core.login.source.LoginRepository
import sdk.welrelia.com.core.login.source.RemoteLoginRepository

/**
 * Passing a custom remote source replaces only the remote half; the local half is always the
 * shared LocalLoginRepository.
 */
object Injection {

    /**
     * Creates the dependencies needed to use the repository.
     *
     * @return The login data source
     */
    internal fun provideLoginRepository(remoteDataSourceCustom: LoginDataSource? = null): LoginDataSource =
            LoginRepository.getInstance(
                    remoteDataSourceCustom ?: RemoteLoginRepository.getInstance(),
                    LocalLoginRepository.getInstance()
            )
}
