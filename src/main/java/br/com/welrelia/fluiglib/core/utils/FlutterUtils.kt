/*
 * Bridges to br.com.welrelia.utils.Utils through AppModuleIntegration, looking up a static method
 * by name and exact parameter types and then calling it. The recently accessed screens come back
 * through the passed callback. The bottom bar check returns its answer directly.
 */
package br.com.welrelia.fluiglib.core.utils

import android.content.Context
import android.util.Log

import br.com.welrelia.fluiglib.core.enums.InitialActivity
import br.com.welrelia.fluiglib.core.navigation.interfaces.LoadRecentlyAccessedScreenCallback
import br.com.welrelia.fluiglib.core.services.AppModuleIntegration

class FlutterUtils {
    companion object {
        fun loadRecentlyAccessedScreen(
            context: Context,
            callback: LoadRecentlyAccessedScreenCallback
        ) {
            try {
                // Both methods resolve br.com.welrelia.utils.Utils at runtime, so a missing class
                // surfaces only as an error callback or a false result.
                val utils = AppModuleIntegration.getClass("utils.Utils")
                val method = AppModuleIntegration.getMethod(
                    utils,
                    "loadRecentlyAccessedScreen",
                    Context::class.java,
                    LoadRecentlyAccessedScreenCallback::class.java,
                )
                if (method != null) {
                    // Once the target is invoked, reporting through the callback is up to it;
                    // invokeMethod swallows any exception the target throws, so such a failure
                    // reaches neither the catch block below nor the callback from here.
                    AppModuleIntegration.invokeMethod(method, context, callback)
                } else {
                    callback.onError("Erro ao usar o reflection - não encontrou o método")
                }
            } catch (e: Exception) {
                // Only exceptions raised outside the AppModuleIntegration helpers land here, since
                // each helper catches its own.
                Log.e(e.message, e.stackTraceToString())
                callback.onError("Erro ao usar o reflection" + e.message)
            }
        }

        fun canShowBottomNavigationBar(context: Context, activityType: InitialActivity): Boolean {
            // run only scopes the lookup; any path that does not return a Boolean falls through to
            // false.
            run {
                val utils = AppModuleIntegration.getClass("utils.Utils")
                val method = AppModuleIntegration.getMethod(
                    utils,
                    "canShowBottomNavigationBar",
                    Context::class.java,
                    InitialActivity::class.java
                )
                if (method != null) {
                    val res = AppModuleIntegration.invokeMethod(method, context, activityType)
                    // A null result, whether from a failed invocation or a void method, and any
                    // non-Boolean value both end in false.
                    if (res is Boolean) {
                        return res
                    }
                }
            }
            return false
        }
    }
}
