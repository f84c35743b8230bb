/*
 * Subclass captures ResponseBody so Gson can read the generic type.
 */
package br.com.welrelia.module.social.api.v1

import com.google.gson.reflect.TypeToken

import okhttp3.ResponseBody

class UnFollowUserResponseTypeToken1 : TypeToken<ResponseBody>() {}
