/*
 * Binds the local and remote social data-source interfaces to their repositories' shared instances
 * as Koin singletons, so that later get() calls for either type receive those objects.
 */
package br.com.welrelia.module.social.di

import br.com.welrelia.module.social.source.LocalSocialDataSource
import br.com.welrelia.module.social.source.LocalSocialRepository
import br.com.welrelia.module.social.source.RemoteSocialDataSource
import br.com.welrelia.module.social.source.RemoteSocialRepository
import org.koin.dsl.module

val dataSourceModule = module {
    // Koin calls getInstance lazily, once, when this type is first requested.
    single<LocalSocialDataSource> { LocalSocialRepository.getInstance() }
    single<RemoteSocialDataSource> { RemoteSocialRepository.getInstance() }
}
