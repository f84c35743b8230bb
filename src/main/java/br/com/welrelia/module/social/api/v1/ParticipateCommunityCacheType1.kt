/*
 * Captures Boolean as a reflectable generic type for Gson deserialization.
 */
package br.com.welrelia.module.social.api.v1

import com.google.gson.reflect.TypeToken

class ParticipateCommunityCacheType1 : TypeToken<Boolean>()
