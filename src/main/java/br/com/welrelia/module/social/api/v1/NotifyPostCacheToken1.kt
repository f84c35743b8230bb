/*
 * Captures OkHttp's ResponseBody type in a Gson TypeToken subclass.
 */
package br.com.welrelia.module.social.api.v1

import com.google.gson.reflect.TypeToken

import okhttp3.ResponseBody

class NotifyPostCacheToken1 : TypeToken<ResponseBody>()
