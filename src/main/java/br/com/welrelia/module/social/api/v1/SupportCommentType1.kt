/*
 * Subclassing TypeToken keeps ResponseBody available as a runtime Type for Gson.
 */
package br.com.welrelia.module.social.api.v1

import com.google.gson.reflect.TypeToken

class SupportCommentType1 : TypeToken<okhttp3.ResponseBody>()
