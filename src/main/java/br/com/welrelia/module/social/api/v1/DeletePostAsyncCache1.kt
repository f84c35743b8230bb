/*
 * Subclasses Gson's TypeToken so ResponseBody survives erasure as its type argument.
 */
package br.com.welrelia.module.social.api.v1

import com.google.gson.reflect.TypeToken

import okhttp3.ResponseBody

class DeletePostAsyncCache1 : TypeToken<ResponseBody>()
