/*
 * Builds the user, terms and document-viewer repositories. Each one is built by passing the
 * getInstance results of its local and remote sources into the combined repository's own
 * getInstance. Callers receive only the interface type (a data source or an action interface),
 * never the concrete repository class.
 */
package br.com.welrelia.utils

import br.com.welrelia.document.viewer.data.DocumentViewerRepository
import br.com.welrelia.document.viewer.data.DocumentViewerRepositoryAction
import br.com.welrelia.document.viewer.data.LocalDocumentViewerRepository
import br.com.welrelia.document.viewer.data.RemoteDocumentViewerRepository
import br.com.welrelia.lgpd.data.LocalTermsRepository
import br.com.welrelia.lgpd.data.RemoteTermsRepository
import br.com.welrelia.lgpd.data.TermsRepository
import br.com.welrelia.lgpd.data.TermsRepositoryAction
import br.com.welrelia.user.LocalUserRepository
import br.com.welrelia.user.RemoteUserRepository
import br.com.welrelia.user.UserDataSource
import br.com.welrelia.user.UserRepository

object Injection {

    /**
     * The local source is passed first and the remote one second, and all three providers keep
     * that order.
     */
    internal fun provideUserRepository(): UserDataSource {
        return UserRepository.getInstance(
            LocalUserRepository.getInstance(),
            RemoteUserRepository.getInstance()
        )
    }

    internal fun provideTermsRepository(): TermsRepositoryAction {
        return TermsRepository.getInstance(
            LocalTermsRepository.getInstance(),
            RemoteTermsRepository.getInstance()
        )
    }

    internal fun provideDocumentViewerRepository(): DocumentViewerRepositoryAction {
        return DocumentViewerRepository.getInstance(
            LocalDocumentViewerRepository.getInstance(),
            RemoteDocumentViewerRepository.getInstance()
        )
    }
}
