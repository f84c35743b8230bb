package br.com.welrelia.module.social

import br.com.welrelia.module.social.di.androidModule
import br.com.welrelia.module.social.di.dataSourceModule
import br.com.welrelia.module.social.di.repositoryModule
import br.com.welrelia.module.social.di.useCaseModule
import br.com.welrelia.module.social.di.viewModelModule
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KoinModulesTest {
    @After
    fun stop() = stopKoin()

    /** The app's five modules (as JavaAppKoin loads them) resolve every class they register. */
    @OptIn(KoinInternalApi::class) // the registry lists what the modules define
    @Test
    fun everyRegisteredClassResolves() {
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(listOf(androidModule, dataSourceModule, repositoryModule, viewModelModule, useCaseModule))
        }.koin
        val types = koin.instanceRegistry.instances.values.map { it.beanDefinition.primaryType }.toSet()
        assertTrue(types.size > 70)
        types.forEach { assertTrue(it.toString(), it.isInstance(koin.get<Any>(it))) }
    }
}
