/*
 * Captures Boolean through a Gson TypeToken subclass for runtime type lookup.
 */
package br.com.welrelia.module.social.api.v1

import com.google.gson.reflect.TypeToken

class CancelSocialRequestPendingAsyncCache3 : TypeToken<Boolean>()
