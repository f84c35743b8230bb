/*
 * Receives the recently accessed menu entries, or an error message; either argument may be null.
 */
package br.com.welrelia.fluiglib.core.navigation.interfaces

import br.com.welrelia.fluiglib.core.navigation.model.MenuCacheModel

interface LoadRecentlyAccessedScreenCallback {
    fun onSuccess(result: List<MenuCacheModel>?)
    fun onError(errorMessage: String?)
}
