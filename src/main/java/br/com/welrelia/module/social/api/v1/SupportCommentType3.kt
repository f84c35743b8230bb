/*
 * Anonymous-subclass TypeToken that preserves ResponseBody as a Type at runtime.
 */
package br.com.welrelia.module.social.api.v1

import com.google.gson.reflect.TypeToken

class SupportCommentType3 : TypeToken<okhttp3.ResponseBody>()
