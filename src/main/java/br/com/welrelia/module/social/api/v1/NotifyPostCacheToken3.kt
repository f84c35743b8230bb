/*
 * Subclasses Gson's TypeToken to expose ResponseBody at runtime.
 */
package br.com.welrelia.module.social.api.v1

import com.google.gson.reflect.TypeToken

import okhttp3.ResponseBody

class NotifyPostCacheToken3 : TypeToken<ResponseBody>()
