package br.com.welrelia.module.social

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KoinModulesTest {
    @After
    fun stop() = stopKoin()

    /** The app's five modules (JavaAppKoin loads them) resolve every class they register. */
    @OptIn(KoinInternalApi::class) // the registry lists what the modules define
    @Test
    fun everyRegisteredClassResolves() {
        val koin = GlobalContext.get() // started by the Application (JavaAppKoin)
        val types = koin.instanceRegistry.instances.values.map { it.beanDefinition.primaryType }.toSet()
        // A lower bound, so an empty or partial registry cannot pass vacuously.
        assertTrue(types.size > 70)
        // The type is the failure message, naming the definition that did not resolve or resolved
        // to another class.
        types.forEach { assertTrue(it.toString(), it.isInstance(koin.get<Any>(it))) }
    }
}
