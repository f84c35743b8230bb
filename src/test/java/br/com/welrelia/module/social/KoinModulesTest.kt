package br.com.welrelia.module.social

import br.com.welrelia.application.start
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KoinModulesTest {
    @After
    fun stop() = stopKoin()

    /** The app's five modules, as JavaAppKoin loads them, resolve every class they register. */
    @OptIn(KoinInternalApi::class) // the registry lists what the modules define
    @Test
    fun everyRegisteredClassResolves() {
        start(RuntimeEnvironment.getApplication())
        val koin = GlobalContext.get()
        val types = koin.instanceRegistry.instances.values.map { it.beanDefinition.primaryType }.toSet()
        assertTrue(types.size > 70)
        types.forEach { assertTrue(it.toString(), it.isInstance(koin.get<Any>(it))) }
    }
}
