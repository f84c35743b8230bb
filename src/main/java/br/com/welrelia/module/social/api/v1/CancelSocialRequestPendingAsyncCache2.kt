/*
 * Gson TypeToken subclass that keeps Boolean as a reified type argument.
 */
package br.com.welrelia.module.social.api.v1

import com.google.gson.reflect.TypeToken

class CancelSocialRequestPendingAsyncCache2 : TypeToken<Boolean>()
