/*
 * Gson TypeToken subclass that keeps ResponseBody available as a runtime type.
 */
package br.com.welrelia.module.social.api.v1

import com.google.gson.reflect.TypeToken

import okhttp3.ResponseBody

class DeleteSupportCommentAsyncCache2 : TypeToken<ResponseBody>()
