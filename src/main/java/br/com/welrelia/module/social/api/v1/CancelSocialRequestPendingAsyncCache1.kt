/*
 * Subclasses Gson's TypeToken so the Boolean type argument survives to runtime.
 */
package br.com.welrelia.module.social.api.v1

import com.google.gson.reflect.TypeToken

class CancelSocialRequestPendingAsyncCache1 : TypeToken<Boolean>()
