/*
 * Inflates every layout listed by the app's data-binding mappers and by the mappers they depend
 * on. For each one it checks that the generated binding fills all its view fields and leaves no
 * tag on the root. A second test checks that bind rejects a root whose tag names another layout or
 * is missing. mappedLayouts collects the mapper classes and reads each one's private layout-id
 * table by reflection. The inflate test passes those ids to DataBindingUtil and hands every
 * binding to assertFieldsSet, which recurses into included bindings.
 */
package br.com.welrelia

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import br.com.welrelia.module.social.databinding.CommonRecyclerviewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Modifier

/**
 * Robolectric supplies real resources, the app theme and the app's Application class.
 */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    /**
     * Koin is stopped after each test so the Application of the next test can start it again.
     */
    @After
    fun stop() = stopKoin() // the Application starts Koin

    /**
     * This getter builds a new inflater on each use, over the Application themed with AppTheme, so
     * theme attributes in the layouts resolve.
     */
    private val inflater: LayoutInflater
        get() = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    /** The app's mapper and those it depends on, each with the layout ids it maps. */
    private fun mappedLayouts(): Map<DataBinderMapper, List<Int>> {
        // The walk starts from the app module's generated mapper, and the list grows while it is
        // being walked.
        val mappers = mutableListOf<DataBinderMapper>(br.com.welrelia.DataBinderMapperImpl())
        // An index is used instead of an iterator because mappers are appended during the walk.
        // Each appended mapper is reached in turn, so dependencies of dependencies are collected
        // too.
        var i = 0
        while (i < mappers.size) {
            // Mappers are compared by class, so a mapper reached through two dependents is added
            // once, and the loop ends when no new class turns up.
            mappers[i].collectDependencies().filter { dep -> mappers.none { it.javaClass == dep.javaClass } }
                .forEach { mappers += it }
            i++
        }
        // A mapper without the INTERNAL_LAYOUT_ID_LOOKUP field maps to an empty list. getOrNull
        // gives a null lookup, size() ?: 0 makes the range empty, and so the !! is never reached.
        return mappers.associateWith { mapper ->
            val lookup = runCatching { mapper.javaClass.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP") }.getOrNull()
                ?.apply { isAccessible = true }?.get(null) as SparseIntArray?
            (0 until (lookup?.size() ?: 0)).map { lookup!!.keyAt(it) }
        }
    }

    /**
     * Every public field of the binding is set, and so are those of the bindings it includes; so is
     * every view the Impl keeps for itself (mboundView*), which only a matching tag fills.
     */
    private fun assertFieldsSet(binding: Any, path: String) {
        // Climbs the class chain, so both the generated Impl and the binding class it extends are
        // checked. The fields of ViewDataBinding itself are not.
        var type: Class<*>? = binding.javaClass
        while (type != null && type != ViewDataBinding::class.java && type != Any::class.java) {
            for (field in type.declaredFields) {
                // Static fields belong to the class, not to this inflation.
                if (Modifier.isStatic(field.modifiers)) continue
                if (!Modifier.isPublic(field.modifiers)) {
                    // Other non-public fields are skipped, and only the mboundView ones are opened
                    // by reflection.
                    if (!field.name.startsWith("mboundView")) continue
                    field.isAccessible = true
                }
                val value = field.get(binding)
                assertNotNull("$path.${field.name} is not set", value)
                // An included layout shows up as a field that holds its own binding. Passing the
                // dotted path on means a failure names the whole chain, for example
                // outer.inner.field.
                if (value is ViewBinding) assertFieldsSet(value, "$path.${field.name}")
            }
            type = type.superclass
        }
    }

    @Test
    fun everyMappedLayoutInflatesWithEachBindingFieldSet() {
        val layouts = mappedLayouts()
        // These counts fix how many layouts the two mappers list (4 and 81), so adding or removing
        // a data-binding layout in either module changes them. first throws if the walk did not
        // reach that mapper class.
        assertEquals(4, layouts[layouts.keys.first { it is br.com.welrelia.DataBinderMapperImpl }]!!.size)
        assertEquals(81, layouts[layouts.keys.first { it is br.com.welrelia.module.social.DataBinderMapperImpl }]!!.size)
        val resources = RuntimeEnvironment.getApplication().resources
        // Layouts from every mapper reached are inflated, not only those of the two counted
        // mappers.
        for (layoutId in layouts.values.flatten()) {
            val name = resources.getResourceEntryName(layoutId)
            // With no parent and no attaching, the binding's root is the layout's own root view.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, null, false)
            assertNotNull("no binding for $name", binding)
            // Any tag left on the root fails the test, and the message names the layout.
            assertTrue("$name: the root keeps no data-binding tag", binding.root.tag == null)
            assertFieldsSet(binding, name)
        }
    }

    @Test
    fun aRootWithAWrongTagIsRefused() {
        // Inflated without data binding, so the test can set the root's tag by hand before calling
        // bind.
        val view: View = inflater.inflate(R.layout.common_recyclerview, null, false)
        // This tag has the right form but names another layout, so bind must reject it by value.
        view.tag = "layout/common_loading_layout_0"
        try {
            CommonRecyclerviewBinding.bind(view)
            // fail throws an AssertionError, which the catch below does not catch, so a bind that
            // succeeds fails the test.
            fail("a common_recyclerview root tagged for another layout was bound")
        } catch (e: IllegalArgumentException) {
            assertEquals(
                "The tag for common_recyclerview is invalid. Received: layout/common_loading_layout_0",
                e.message
            )
        }
        // With no tag at all, a different check fails. It is caught as RuntimeException, which
        // would also catch an IllegalArgumentException, so only the message separates this case
        // from the wrong-tag one.
        view.tag = null
        try {
            CommonRecyclerviewBinding.bind(view)
            fail("a common_recyclerview root without a tag was bound")
        } catch (e: RuntimeException) {
            assertEquals("view must have a tag", e.message)
        }
    }
}
