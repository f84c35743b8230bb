package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.Community
import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.User
import com.google.gson.Gson
import java.util.Date
import sdk.welrelia.com.core.api.v1.rest.BaseCoroutineCall
import sdk.welrelia.com.core.cache.CachePolicy
import sdk.welrelia.com.core.cache.isValidCache
import sdk.welrelia.com.core.logging.LogSdk
import sdk.welrelia.com.core.utils.DEBUG_MODE

/**
 * Each call runs inside safeApiCallSuspend and first gets the cache through getCacheSuspend, so
 * every branch below can reach the cache and the remote source.
 */
class SocialApiCoroutineExecution : BaseCoroutineCall() {

	/**
	 * The cache key is built only from the five filter arguments. Paging, order, fields and expand
	 * do not change it. A null argument appears in the key as the text "null", so
	 * "/communities/null/null/null/null/null" is a possible key.
	 */
	suspend fun getCommunities(
		 onlyFavorite:Boolean? ,
		 onlyHidden:Boolean? ,
		 userAlias:String? ,
		 communityLikeAlias:String? ,
		 communityLikeName:String? ,
		page:Int?,
		 pageSize:Int? ,
		 order: List<String>?,
		 fields: List<String>?,
		 expand: List<String>?) = safeApiCallSuspend { val cache = getCacheSuspend()
		// Define your service call
		val source = communitiesSource(this, onlyFavorite,  onlyHidden,  userAlias,  communityLikeAlias,  communityLikeName,page,  pageSize,  order,  fields,  expand)

		// Define your cache id
		val cacheId = "/communities/" + onlyFavorite + "/" + onlyHidden + "/" + userAlias + "/" + communityLikeAlias + "/" + communityLikeName

		// Define your cache policy type
		val cachePolicy: CachePolicy = CachePolicy.ProviderResolver

		// The policy is always ProviderResolver here, so only that branch runs. Changing the
		// policy value above is the only way to reach the other branches.
		when (cachePolicy) {
			is CachePolicy.EvictProvider  -> {
				return@safeApiCallSuspend if(cachePolicy.fromSource){
					cache.getFromSource(source, cacheId, true, 500)
				} else {
				// A cached entry is read only when a session is logged in, and only under that
				// session's id. With no session, or no entry, the call falls through to the
				// source.
				cache.sessionLogued?.let {
					val model = cache.getCacheFromSessionIdAndId(it.id, cacheId)
					if (model != null) {
						val out = Gson().fromJson<PaginationModel<Community>>(model.bodyRequest, communitiesCacheType2().type) as PaginationModel<Community>
						if (DEBUG_MODE) {
							LogSdk.i("RETURN FROM CACHE: Key: $cacheId")
						}
						return@safeApiCallSuspend out
					}
				}
				cache.getFromSource(source, cacheId, true, 500)
				}
			}
			is CachePolicy.LifecycleCache -> {
				cache.sessionLogued?.let {
					val model = cache.getCacheFromSessionIdAndId(it.id, cacheId)
					if (model != null) {
						return@safeApiCallSuspend Gson().fromJson<PaginationModel<Community>>(model.bodyRequest, communitiesCacheType3().type) as PaginationModel<Community>
					}
				}
				return@safeApiCallSuspend cache.getFromSource(source, cacheId, true, 500)
			}
			is CachePolicy.ProviderResolver -> {
				// Only ProviderResolverNoCache passes a fifth argument, false. All other source
				// calls use the same true and 500 values.
				return@safeApiCallSuspend cache.getFromSource(source, cacheId, true, 500)
			}
			is CachePolicy.ProviderResolverNoCache -> {
				return@safeApiCallSuspend cache.getFromSource(source, cacheId, true, 500, false)
			}
			is CachePolicy.TimeCache -> {
				cache.sessionLogued?.let {
					val model = cache.getCacheFromSessionIdAndId(it.id, cacheId)

					if (model != null) {
						// dateCreated is read as epoch milliseconds. The entry is used only while
						// isValidCache accepts that date for the policy's duration and time unit.
						// Otherwise the source is called.
						val date = Date(model.dateCreated)

						if (isValidCache(date, cachePolicy.duration, cachePolicy.timeUnit)) {
							val out = Gson().fromJson<PaginationModel<Community>>(model.bodyRequest, communitiesCacheType1().type) as PaginationModel<Community>
							if (DEBUG_MODE) {
								LogSdk.i("RETURN FROM CACHE: Key: $cacheId")
							}
							return@safeApiCallSuspend out
						}
					}
				}
				return@safeApiCallSuspend cache.getFromSource(source, cacheId, true, 500)
			}
		}
	}

	/**
	 * The defaults ask for page 1 with 100 members. Unlike getCommunities, the key here is the
	 * alias alone, so "/communitiesMembers/" + null gives "/communitiesMembers/null".
	 */
	suspend fun getCommunityMembers(
		communityAlias:String? ,
	page:Int? = 1,
	pageSize:Int? = 100,
	order: List<String>? = listOf(),
	fields: List<String>? = listOf()) = safeApiCallSuspend { val cache = getCacheSuspend()
		// Define your service call
		val source = communityMembersSource(this, communityAlias,page,  pageSize,  order,  fields)

		// Define your cache id
		val cacheId = "/communitiesMembers/" + communityAlias

		// Define your cache policy type
		val cachePolicy: CachePolicy = CachePolicy.ProviderResolver

		// This follows the same fixed ProviderResolver selection and the same branch rules as
		// getCommunities.
		when (cachePolicy) {
			is CachePolicy.EvictProvider  -> {
				return@safeApiCallSuspend if(cachePolicy.fromSource){
					cache.getFromSource(source, cacheId, true, 500)
				} else {
				cache.sessionLogued?.let {
					val model = cache.getCacheFromSessionIdAndId(it.id, cacheId)
					if (model != null) {
						val out = Gson().fromJson<PaginationModel<User>>(model.bodyRequest, communityMembersCacheType2().type) as PaginationModel<User>
						if (DEBUG_MODE) {
							LogSdk.i("RETURN FROM CACHE: Key: $cacheId")
						}
						return@safeApiCallSuspend out
					}
				}
				cache.getFromSource(source, cacheId, true, 500)
				}
			}
			is CachePolicy.LifecycleCache -> {
				cache.sessionLogued?.let {
					val model = cache.getCacheFromSessionIdAndId(it.id, cacheId)
					if (model != null) {
						return@safeApiCallSuspend Gson().fromJson<PaginationModel<User>>(model.bodyRequest, communityMembersCacheType3().type) as PaginationModel<User>
					}
				}
				return@safeApiCallSuspend cache.getFromSource(source, cacheId, true, 500)
			}
			is CachePolicy.ProviderResolver -> {
				return@safeApiCallSuspend cache.getFromSource(source, cacheId, true, 500)
			}
			is CachePolicy.ProviderResolverNoCache -> {
				return@safeApiCallSuspend cache.getFromSource(source, cacheId, true, 500, false)
			}
			is CachePolicy.TimeCache -> {
				cache.sessionLogued?.let {
					val model = cache.getCacheFromSessionIdAndId(it.id, cacheId)

					if (model != null) {
						val date = Date(model.dateCreated)

						if (isValidCache(date, cachePolicy.duration, cachePolicy.timeUnit)) {
							val out = Gson().fromJson<PaginationModel<User>>(model.bodyRequest, communityMembersCacheType1().type) as PaginationModel<User>
							if (DEBUG_MODE) {
								LogSdk.i("RETURN FROM CACHE: Key: $cacheId")
							}
							return@safeApiCallSuspend out
						}
					}
				}
				return@safeApiCallSuspend cache.getFromSource(source, cacheId, true, 500)
			}
		}
	}

}
