/*
 * Captures the ResponseBody type through a Gson TypeToken subclass for reflection.
 */
package br.com.welrelia.module.social.api.v1

import com.google.gson.reflect.TypeToken

import okhttp3.ResponseBody

class DeleteNotifyPostAsyncCache3 : TypeToken<ResponseBody>()
