/*
 * Reflection helpers that reach classes under the br.com.welrelia base package at runtime. A
 * caller resolves a class with getClass, looks up a public method on it with getMethod, then calls
 * that method statically with invokeMethod. Each step logs and returns null on failure, and
 * getMethod accepts a null class and simply returns null. The chain can therefore run without null
 * checks until the final Method is needed.
 */
package br.com.welrelia.fluiglib.core.services

import android.util.Log

import java.lang.reflect.Method

class AppModuleIntegration {
    companion object {
        private const val APPLICATION_BASE_PACKAGE: String = "br.com.welrelia"

        /**
         * Resolves a class under the fixed base package, e.g. "utils.Utils" becomes
         * "br.com.welrelia.utils.Utils"; returns null if not found.
         */
        fun getClass(internalPackage: String): Class<*>? {
            try {
                return Class.forName("$APPLICATION_BASE_PACKAGE.$internalPackage")
            } catch (e: Exception) {
                Log.e("ERROR", e.cause.toString())
            }

            return null
        }

        fun getMethod(
            classApplication: Class<*>?,
            methodName: String,
            vararg parameterTypes: Class<*>
        ): Method? {
            var classMethod: Method? = null
            // Class.getMethod finds only public methods, inherited ones included, whose parameter
            // types match exactly; a null class skips the lookup and yields null without logging.
            if (classApplication != null) {
                try {
                    classMethod = classApplication.getMethod(methodName, *parameterTypes)
                } catch (e: Exception) {
                    Log.e("ERROR", e.cause.toString())
                }
            }

            return classMethod
        }

        // Invokes a static method, so no receiver instance is passed
        fun invokeMethod(methodApplication: Method, vararg params: Any?): Any? {
            try {
                // Method.invoke returns null for a void target, the same value returned after a
                // failure below, so callers cannot tell the two apart.
                return methodApplication.invoke(null, *params)
            } catch (e: Exception) {
                // An exception thrown inside the target arrives wrapped in
                // InvocationTargetException, so logging its cause shows the target's own
                // exception.
                Log.e("ERROR", e.cause.toString())
            }
            return null
        }
    }
}
