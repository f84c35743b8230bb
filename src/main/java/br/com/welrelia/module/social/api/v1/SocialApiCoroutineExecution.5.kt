package br.com.welrelia.module.social.api.v1

import kotlin.reflect.KClass
import sdk.welrelia.com.core.api.v1.rest.BaseCoroutineCall
import sdk.welrelia.com.core.rest.ApiResponse

// Community participation calls, always resolved from the source and then cached.
class SocialApiCoroutineExecution(
    private val socialApiProvider: Socialapi_ProxyApiProvider,
    private val welreliaCacheResolverClass: KClass<*>
) : BaseCoroutineCall() {
    /**
     * The cache key holds only aliasCommunity, not aliasAction, so two actions on the same
     * community share one cache entry. The source is still called on every request and its result
     * is cached; 500L is passed positionally after the named key and cache arguments.
     */
    suspend fun participateCommunity(aliasCommunity: String, aliasAction: String): ApiResponse<Boolean> {
        return safeApiCallSuspend(apiCall = {
            getCacheSuspend().getFromSource(
                apiCall = { participateCommunityRequest(aliasCommunity, aliasAction) },
                key = "/participate/community/${aliasCommunity}",
                cache = true,
                500L
            )
        })
    }
    /**
     * The key omits aliasToQuit, so every quit call for one community writes the same cache entry.
     */
    suspend fun quitParticipationCommunity(aliasCommunity: String, aliasToQuit: String): ApiResponse<Boolean> {
        return safeApiCallSuspend(apiCall = {
            getCacheSuspend().getFromSource(
                apiCall = { quitParticipationCommunityRequest(aliasCommunity, aliasToQuit) },
                key = "/quitParticipation/community/${aliasCommunity}",
                cache = true,
                500L
            )
        })
    }
}
