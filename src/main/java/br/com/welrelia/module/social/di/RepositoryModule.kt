/*
 * Registers SocialDataSource as a Koin singleton SocialRepository, whose two constructor arguments
 * Koin resolves by their parameter types.
 */
package br.com.welrelia.module.social.di

import br.com.welrelia.module.social.source.SocialDataSource
import br.com.welrelia.module.social.source.SocialRepository
import org.koin.dsl.module

val repositoryModule = module {
    single<SocialDataSource> { SocialRepository(get(), get()) }
}
