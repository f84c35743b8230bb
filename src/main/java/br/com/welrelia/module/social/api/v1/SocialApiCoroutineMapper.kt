/*
 * Turns each social-feature operation (users, communities, follows, posts, comments, media
 * uploads, favorites and searches) into a call on the Retrofit interface
 * SocialApiCoroutineDefinition. Every public method repeats one chain: get a builder from
 * RetrofitFactory for the COROUTINE api type with the interceptor from getInterceptor, set the
 * base URL read from the Context, build, create the interface, then call the matching endpoint
 * with the authorization header as its first argument. Nothing is cached between calls, so a new
 * URL or header stored in the Context applies from the next request on. Most methods suspend and
 * return the parsed model, Boolean or raw ResponseBody. The three media-posting methods return a
 * Deferred instead, and the caller must await it.
 */
package br.com.welrelia.module.social.api.v1

import android.content.Context

import br.com.welrelia.module.social.api.model.AliasParam
import br.com.welrelia.module.social.api.model.CardCreate
import br.com.welrelia.module.social.api.model.CardFind
import br.com.welrelia.module.social.api.model.Comment
import br.com.welrelia.module.social.api.model.CommentParam
import br.com.welrelia.module.social.api.model.Community
import br.com.welrelia.module.social.api.model.DocumentUrlResponse
import br.com.welrelia.module.social.api.model.Mention
import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.PostCreate
import br.com.welrelia.module.social.api.model.PostEditParam
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.api.model.RelationStatus
import br.com.welrelia.module.social.api.model.UploadMediaCreate
import br.com.welrelia.module.social.api.model.UploadMediaResponse
import br.com.welrelia.module.social.api.model.UploadMediaVideoCreate
import br.com.welrelia.module.social.api.model.UploadMediaVideoResponse
import br.com.welrelia.module.social.api.model.User

import java.io.File

import kotlinx.coroutines.Deferred

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import sdk.welrelia.com.core.rest.RetrofitFactory
import sdk.welrelia.com.core.utils.getHeaderAuthorization
import sdk.welrelia.com.core.utils.getUrlServer

/**
 * Has no fields. Every method builds its client only from the Context argument, so the instance
 * carries nothing from one call to the next.
 */
internal class SocialApiCoroutineMapper {

    // region User API

    suspend fun getUser(context: Context, alias: String): User =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .getUser(context.getHeaderAuthorization(), alias)

    /**
     * Sends the image at imagePath as a multipart upload for the user alias and returns the
     * server's raw body. The returned ResponseBody belongs to the caller, which must read and
     * close it, as OkHttp requires.
     */
    suspend fun uploadUserImage(context: Context, alias: String, imagePath: String): ResponseBody {
        // File only wraps the path and checks nothing. A missing or unreadable file is noticed
        // only when the body is written during the request, so it surfaces as an error from the
        // suspend call rather than from this line.
        val file = File(imagePath)
        // asRequestBody streams the file contents when the request is sent instead of loading them
        // now. The literal media type always parses, so toMediaTypeOrNull yields a non-null type
        // here.
        val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        // The part goes out under the form field name "file" and carries only the last path
        // segment as its filename. For example, "/sdcard/pics/me.jpg" is sent as "me.jpg".
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        // A second, text part that embeds the alias. Alias "ana" produces "Change photo to user
        // ana", sent with the same multipart media type as the file.
        val description = "Change photo to user $alias".toRequestBody("multipart/form-data".toMediaTypeOrNull())


        // Built like every other call. The description and file parts follow the alias, in the
        // order the interface method declares them.
        return RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                .baseUrl(context.getUrlServer())
                .build()
                .create(SocialApiCoroutineDefinition::class.java)
                .uploadUserImage(context.getHeaderAuthorization(), alias, description, body)
    }


    /**
     * Pages through the users that alias follows, optionally narrowed by name. The defaults ask
     * for page 1 with 100 entries and no ordering or field selection. page and pageSize are
     * nullable, so a caller can also pass null explicitly instead of relying on the defaults.
     */
    suspend fun getFollowing(
            context: Context,
            alias: String,
            name: String? = null,
            page: Int? = 1,
            pageSize: Int? = 100,
            order: List<String> = emptyList(),
            fields: List<String> = emptyList()
    ): PaginationModel<User> =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .getFollowing(context.getHeaderAuthorization(), alias, name, page, pageSize, order, fields)

    /**
     * Same parameters and defaults as getFollowing but calls the followers endpoint. Both return
     * PaginationModel<User>, so the type alone does not tell the two lists apart and the caller
     * must track which one it asked for.
     */
    suspend fun getFollowers(
            context: Context,
            alias: String,
            name: String? = null,
            page: Int? = 1,
            pageSize: Int? = 100,
            order: List<String> = emptyList(),
            fields: List<String> = emptyList()
    ): PaginationModel<User> =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .getFollowers(context.getHeaderAuthorization(), alias, name, page, pageSize, order, fields)

    /**
     * Every filter is optional. alias, isFavorite, name and relationStatus default to null and
     * pass straight through, with paging of page 1 and size 100. The nine arguments are forwarded
     * positionally, so their order must match the interface declaration.
     */
    suspend fun getUsers(
            context: Context,
            alias: String? = null,
            isFavorite: Boolean? = null,
            name: String? = null,
            page: Int? = 1,
            pageSize: Int? = 100,
            order: List<String> = emptyList(),
            fields: List<String> = emptyList(),
            relationStatus: RelationStatus? = null
    ): PaginationModel<User> =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .getUsers(context.getHeaderAuthorization(), alias, isFavorite, name, page, pageSize, order, fields, relationStatus)

    /**
     * Lists members of the community named by communityAlias, page 1 of 100 by default. The result
     * is a page of users, not community records.
     */
    suspend fun getCommunityMembers(
            context: Context,
            communityAlias: String,
            page: Int? = 1,
            pageSize: Int? = 100,
            order: List<String> = emptyList(),
            fields: List<String> = emptyList()
    ): PaginationModel<User> =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .getCommunityMembers(context.getHeaderAuthorization(), communityAlias, page, pageSize, order, fields)

    // endregion

    // region Community API

    suspend fun getCommunity(context: Context, communityAlias: String, expand: List<String>): Community =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .getCommunity(context.getHeaderAuthorization(), communityAlias, expand)

    /**
     * Passes the eleven filters positionally, matching the interface order. Adding or reordering a
     * parameter must keep both lists aligned. For example, swapping communityLikeAlias and
     * communityLikeName would still compile, because both are String?, yet each value would go out
     * under the other's name.
     */
    suspend fun getCommunities(
            context: Context,
            onlyFavorite: Boolean? = null,
            onlyHidden: Boolean? = null,
            userAlias: String? = null,
            communityLikeAlias: String? = null,
            communityLikeName: String? = null,
            page: Int? = 1,
            pageSize: Int? = 100,
            order: List<String> = emptyList(),
            fields: List<String> = emptyList(),
            expand: List<String> = emptyList()
    ): PaginationModel<Community> =

            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .getCommunities(context.getHeaderAuthorization(), onlyFavorite, onlyHidden, userAlias,
                            communityLikeAlias, communityLikeName, page, pageSize, order, fields, expand)

    /**
     * Adds aliasAction to the community and returns the endpoint's Boolean. The alias is wrapped
     * in an AliasParam object. quitParticipationCommunity instead sends its alias as a plain
     * argument.
     */
    suspend fun participateCommunity(context: Context, communityAlias: String, aliasAction: String): Boolean =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .participateCommunity(context.getHeaderAuthorization(), communityAlias, AliasParam(aliasAction))

    /**
     * Reverses participateCommunity for aliasToQuit. The alias goes unwrapped as a direct
     * argument, so joining and leaving encode the member differently. A change to either call must
     * respect its own encoding.
     */
    suspend fun quitParticipationCommunity(context: Context, aliasComunity: String, aliasToQuit: String): Boolean =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .quitParticipationCommunity(context.getHeaderAuthorization(), aliasComunity, aliasToQuit)


    // endregion

    // region Follow API

    suspend fun followUser(context: Context, alias: String, aliasAction: String): ResponseBody =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .followUser(context.getHeaderAuthorization(), alias, AliasParam(aliasAction))

    /**
     * Counterpart to followUser. followUser wraps the target in AliasParam, while this method
     * passes aliasToUnfollow directly. Both hand back the raw ResponseBody for the caller to read
     * and close.
     */
    suspend fun unFollowUser(context: Context, alias: String, aliasToUnfollow: String): ResponseBody =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .unFollowUser(context.getHeaderAuthorization(), alias, aliasToUnfollow)


    // region Timeline API

    suspend fun getTimeline(
            context: Context,
            userAlias: String?,
            lastPostId: Long?,
            order: List<String>?,
            pageSize: Int?,
            fields: List<String>?,
            loggedUserPublications: Boolean?,
            expand: List<String>?
    ): PaginationModel<PostResponse> =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .getTimeline(context.getHeaderAuthorization(), userAlias, lastPostId, order, pageSize, fields, loggedUserPublications, expand)

    /**
     * Pages by lastPostId rather than by a page number, like getTimeline but without the
     * loggedUserPublications flag. Every argument is nullable and has no default, so each caller
     * must supply all seven, passing null where it wants no value.
     */
    suspend fun getPosts(
            context: Context,
            userAlias: String?,
            lastPostId: Long?,
            order: List<String>?,
            pageSize: Int?,
            fields: List<String>?,
            expand: List<String>?
    ): PaginationModel<PostResponse> =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .getPosts(context.getHeaderAuthorization(), userAlias, lastPostId, order, pageSize, fields, expand)

    /**
     * Fetches a single post by id. Unlike the list calls, it takes no expand, field or order
     * options.
     */
    suspend fun getPost(context: Context, postId: Long): PostResponse =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .getPost(context.getHeaderAuthorization(), postId)

    /**
     * Fetches a DocumentUrlResponse for documentId, using only the id and the authorization
     * header.
     */
    suspend fun getDocumentUrl(context: Context, documentId: Long): DocumentUrlResponse =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .getDocumentUrl(context.getHeaderAuthorization(), documentId)

    // endregion

    // region upload image social

    fun postUploadAsync(
            context: Context,
            alias: String,
            text: String,
            visibility: String,
            files: List<MultipartBody.Part>
    ): Deferred<okhttp3.ResponseBody> =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .postUpload(context.getHeaderAuthorization(), alias, text, visibility, files)

    /**
     * Does not suspend; it returns the interface's Deferred at once, and the caller must await it
     * to get the UploadMediaResponse or see a failure. fileName and body are forced with !!, so a
     * null in either throws NullPointerException synchronously, before any Deferred exists. The
     * client has already been built by that point, because the receiver chain is evaluated before
     * the arguments.
     */
    fun uploadMedia(context: Context, uploadMediaCreate: UploadMediaCreate): Deferred<UploadMediaResponse> =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .uploadMedia(context.getHeaderAuthorization(), uploadMediaCreate.fileName!!, uploadMediaCreate.body!!)

    /**
     * Same contract as uploadMedia, for video. Both fileName and body of uploadMediaVideoCreate
     * must be non-null, or the call throws NullPointerException before returning a Deferred.
     */
    fun uploadMediaVideo(context: Context, uploadMediaVideoCreate: UploadMediaVideoCreate): Deferred<UploadMediaVideoResponse> =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .uploadMediaVideo(context.getHeaderAuthorization(), uploadMediaVideoCreate.fileName!!, uploadMediaVideoCreate.body!!)

    // endregion

    // region Request API

    suspend fun cancelSocialRequestPending(context: Context, aliasToAction: String, aliasRelated: String): Boolean =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .cancelSocialRequestPending(context.getHeaderAuthorization(), aliasToAction, aliasRelated)

    // endregion

    // Region Comments

    suspend fun getComments(
            context: Context,
            postId: Long,
            order: List<String>? = null,
            expand: List<String>? = null,
            page: Int,
            pageSize: Int? = 100
    ): PaginationModel<Comment> =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .getComments(context.getHeaderAuthorization(), postId, order, expand, page, pageSize)

    // region Post likes, Shares and Watchers

    suspend fun getPostLikes(context: Context, postId: Long, page: Int?, pageSize: Int?, order: List<String>?): PaginationModel<User> =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .getPostLikes(context.getHeaderAuthorization(), postId, page, pageSize, order)

    /**
     * Same parameters as getPostLikes and getPostWatchers; only the endpoint differs. page,
     * pageSize and order have no defaults, so each must be passed, possibly as null.
     */
    suspend fun getPostShares(context: Context, postId: Long, page: Int?, pageSize: Int?, order: List<String>?): PaginationModel<User> =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .getPostShares(context.getHeaderAuthorization(), postId, page, pageSize, order)

    /**
     * Lists the watchers of postId, with the same nullable paging and order as the likes and
     * shares calls.
     */
    suspend fun getPostWatchers(context: Context, postId: Long, page: Int?, pageSize: Int?, order: List<String>?): PaginationModel<User> =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .getPostWatchers(context.getHeaderAuthorization(), postId, page, pageSize, order)

    // endregion

    // region Support

    suspend fun supportPost(context: Context, postId: Long, userAlias: String): ResponseBody =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .supportPost(context.getHeaderAuthorization(), postId, userAlias)

    /**
     * Undoes supportPost for userAlias on postId, taking the same two values in the same order.
     * The raw ResponseBody is returned for the caller to read and close.
     */
    suspend fun deleteSupportPost(context: Context, postId: Long, userAlias: String): ResponseBody =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .deleteSupportPost(context.getHeaderAuthorization(), postId, userAlias)

    // endregion

    // region Notify

    suspend fun notifyPost(context: Context, postId: Long): ResponseBody =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .notifyPost(context.getHeaderAuthorization(), postId)

    /**
     * Undoes notifyPost for postId. Unlike the support calls, it takes no user alias, so only the
     * post id and the authorization header are passed.
     */
    suspend fun deleteNotifyPost(context: Context, postId: Long): ResponseBody =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .deleteNotifyPost(context.getHeaderAuthorization(), postId)

    // endregion

    // region Post publish and edit

    suspend fun submitForm(context: Context, documentId: Int, cardCreate: CardCreate): CardFind =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .submitForm(context.getHeaderAuthorization(), documentId, cardCreate)

    /**
     * Sends postCreate unchanged and returns the resulting PostResponse. Nothing is validated or
     * filled in before the call.
     */
    suspend fun publishPost(context: Context, postCreate: PostCreate): PostResponse =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .publishPost(context.getHeaderAuthorization(), postCreate)

    /**
     * Takes the same PostCreate and returns the same type as publishPost but calls a separate
     * endpoint. Which of the two a caller uses decides the endpoint, not the contents of
     * postCreate.
     */
    suspend fun publishPostMultiplesPlaces(context: Context, postCreate: PostCreate): PostResponse =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .publishPostMultiplesPlaces(context.getHeaderAuthorization(), postCreate)

    /**
     * The comment text is wrapped in a CommentParam object, while postId and expand are separate
     * arguments. expand may be null and passes through unchanged.
     */
    suspend fun publishComment(context: Context, postId: Long, content: String, expand: List<String>?): Comment =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .publishComment(context.getHeaderAuthorization(), postId, CommentParam(content), expand)

    // endregion

    // region Support and Delete comment

    suspend fun supportComment(context: Context, commentId: Long): ResponseBody =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .supportComment(context.getHeaderAuthorization(), commentId)

    /**
     * Removes support from commentId. Like supportComment, it takes only the comment id and no
     * alias.
     */
    suspend fun deleteSupportComment(context: Context, commentId: Long): ResponseBody =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .deleteSupportComment(context.getHeaderAuthorization(), commentId)

    /**
     * Needs the post id and the comment id in that order. Both are Long, so swapping them still
     * compiles but targets a different post and comment pair.
     */
    suspend fun deleteComment(context: Context, postId: Long, commentId: Long): ResponseBody =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .deleteComment(context.getHeaderAuthorization(), postId, commentId)

    // endregion

    // region Denounce

    suspend fun denouncePost(context: Context, postId: Long, text: String): ResponseBody =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .denouncePost(context.getHeaderAuthorization(), postId, text)

    /**
     * Deletes postId using only the id. It sits in the denounce region but, unlike the two
     * denounce calls, takes no text.
     */
    suspend fun deletePost(context: Context, postId: Long): ResponseBody =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .deletePost(context.getHeaderAuthorization(), postId)

    /**
     * Reports commentId. The text goes out as a plain argument rather than wrapped in a body class
     * like CommentParam.
     */
    suspend fun denounceComment(context: Context, commentId: Long, text: String): ResponseBody =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .denounceComment(context.getHeaderAuthorization(), commentId, text)

    // endregion

    // region Edit Post

    suspend fun editPost(context: Context, postId: Long, postContent: String): PostResponse =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .editPost(context.getHeaderAuthorization(), postId, PostEditParam(postContent))

    // endregion

    // region Search

    suspend fun searchSocials(context: Context, pattern: String, page: Int?, pageSize: Int?): PaginationModel<Mention> =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .searchSocials(context.getHeaderAuthorization(), pattern, page, pageSize)

    /**
     * Marks favoriteAlias as a favorite of alias. The target is wrapped in AliasParam, while
     * removeFavoriteUser sends it unwrapped, the same asymmetry as with follow and unfollow.
     */
    suspend fun favoriteUser(context: Context, alias: String, favoriteAlias: String): ResponseBody =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .favoriteUser(context.getHeaderAuthorization(), alias, AliasParam(favoriteAlias))

    /**
     * Reverses favoriteUser, passing favoriteAlias as a direct argument after the owning alias.
     */
    suspend fun removeFavoriteUser(context: Context, alias: String, favoriteAlias: String): ResponseBody =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .removeFavoriteUser(context.getHeaderAuthorization(), alias, favoriteAlias)

    /**
     * Only the community alias is sent. Unlike favoriteUser, there is no separate owner alias.
     */
    suspend fun favoriteCommunity(context: Context, alias: String): ResponseBody =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .favoriteCommunity(context.getHeaderAuthorization(), alias)

    /**
     * Reverses favoriteCommunity for the same alias and returns the raw ResponseBody.
     */
    suspend fun removeFavoriteCommunity(context: Context, alias: String): ResponseBody =
            RetrofitFactory.getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE, interceptor = getInterceptor(context))
                    .baseUrl(context.getUrlServer())
                    .build()
                    .create(SocialApiCoroutineDefinition::class.java)
                    .removeFavoriteCommunity(context.getHeaderAuthorization(), alias)

    // endregion

    private fun Context.getHeaderAuthorization() = getHeaderAuthorization(this)

    /**
     * Forwards to the imported getUrlServer. Every method passes its result to baseUrl, so the
     * server is read from the Context on each request. Retrofit rejects a base URL that does not
     * end in "/", so a value stored without the trailing slash fails at build time with
     * IllegalArgumentException.
     */
    private fun Context.getUrlServer() = getUrlServer(this)

    /**
     * Returns null for every context and never reads the argument. Every builder in this class
     * therefore receives interceptor = null.
     */
    private fun getInterceptor(context: Context): Interceptor? {
        return null
    }
}
