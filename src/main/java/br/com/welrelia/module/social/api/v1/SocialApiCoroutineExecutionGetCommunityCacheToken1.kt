/*
 * A TypeToken subclass whose getType returns the type Community at runtime.
 */
package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.Community

import com.google.gson.reflect.TypeToken

@Suppress("ClassName")
class SocialApiCoroutineExecutionGetCommunityCacheToken1: TypeToken<Community>()
