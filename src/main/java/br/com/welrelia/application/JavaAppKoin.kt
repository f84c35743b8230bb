/*
 * Starts the global Koin container for the app. It binds the Android context and registers the
 * social module's Android, data source, repository, view model and use case modules. Call it once
 * at startup, because a second startKoin throws.
 */
package br.com.welrelia.application

import android.app.Application
import br.com.welrelia.module.social.di.dataSourceModule
import br.com.welrelia.module.social.di.repositoryModule
import br.com.welrelia.module.social.di.useCaseModule
import br.com.welrelia.module.social.di.viewModelModule
import br.com.welrelia.module.social.di.androidModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext

 fun start(myApplication: Application) {
    // start Koin context
     GlobalContext.startKoin {
         androidContext(myApplication)
         modules(listOf(androidModule,dataSourceModule, repositoryModule, viewModelModule, useCaseModule))
     }
}
