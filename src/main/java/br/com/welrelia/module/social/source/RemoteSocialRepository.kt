/*
 * Wraps each social network request in a cold Flow. When collected, the flow creates a new
 * SocialApiCoroutineExecution from the given context, awaits one call and emits its ApiResponse as
 * the only value. The overrides reach that call by four routes that behave alike: a helper
 * returning the flow, a FlowCollector extension called inside flow { }, a small class whose invoke
 * takes the collector, and a repository extension that takes the collector as an argument. No
 * state is kept between calls apart from the singleton, and nothing catches errors, so an
 * exception thrown by the execution reaches the collector. postUpload alone returns its response
 * directly.
 */
package br.com.welrelia.module.social.source

import android.content.Context
import br.com.welrelia.module.social.api.model.CardCreate
import br.com.welrelia.module.social.api.model.CardFind
import br.com.welrelia.module.social.api.model.Comment
import br.com.welrelia.module.social.api.model.Community
import br.com.welrelia.module.social.api.model.DocumentUrlResponse
import br.com.welrelia.module.social.api.model.Mention
import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.PostCreate
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.api.model.RelationStatus
import br.com.welrelia.module.social.api.model.UploadMediaCreate
import br.com.welrelia.module.social.api.model.UploadMediaResponse
import br.com.welrelia.module.social.api.model.UploadMediaVideoCreate
import br.com.welrelia.module.social.api.model.UploadMediaVideoResponse
import br.com.welrelia.module.social.api.model.User
import br.com.welrelia.module.social.api.v1.SocialApiCoroutineExecution
import br.com.welrelia.module.social.image.selection.ContentPermission
import br.com.welrelia.module.social.image.selection.ImageAlbum
import java.util.ArrayList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Remote source: every network call builds a SocialApiCoroutineExecution and emits its single
 * ApiResponse; the device and permission calls are answered by the local source.
 */
class RemoteSocialRepository private constructor() : RemoteSocialDataSource {

    /**
     * Lazily creates the one shared repository; the local singleton also routes its network calls
     * to this same instance.
     */
    companion object {
        @Volatile
        private var instance: RemoteSocialRepository? = null

        @JvmStatic
        fun getInstance(): RemoteSocialRepository =
            instance ?: synchronized(RemoteSocialRepository::class.java) {
                instance ?: RemoteSocialRepository().also { instance = it }
            }
    }

    /**
     * Calling this suspend function sends nothing; the timeline request runs each time the
     * returned flow is collected, so collecting it twice requests twice. Inside flow { } the
     * collector is this and the repository is the outer receiver, which is how the member
     * extension emitTimeline is resolved.
     */
    override suspend fun getTimeline(
        context: Context, userAlias: String?, lastPostId: Long?, order: List<String>, pageSize: Int?,
        fields: List<String>, loggedUserPublications: Boolean?, expand: List<String>
    ): Flow<ApiResponse<PaginationModel<PostResponse>>> =
        flow { emitTimeline(context, userAlias, lastPostId, order, pageSize, fields, loggedUserPublications, expand) }

    /**
     * The non-null order, fields and expand lists are accepted unchanged by the helper's nullable
     * parameters; the community query starts only when the flow is collected.
     */
    override suspend fun getCommunities(
        context: Context, onlyFavorite: Boolean?, onlyHidden: Boolean?, userAlias: String?,
        communityLikeAlias: String?, communityLikeName: String?, page: Int?, pageSize: Int?,
        order: List<String>, fields: List<String>, expand: List<String>
    ): Flow<ApiResponse<PaginationModel<Community>>> = remoteSocialRepositoryGetCommunities(
        context, onlyFavorite, onlyHidden, userAlias, communityLikeAlias, communityLikeName, page, pageSize, order, fields, expand
    )

    override suspend fun getCommunity(context: Context, aliasCommunity: String, expand: List<String>?): Flow<ApiResponse<Community>> =
        remoteSocialRepositoryGetCommunity(context, aliasCommunity, expand)

    /**
     * relationStatus may be null and is passed on as null by emitUsers.
     */
    override suspend fun getUsers(
        context: Context, alias: String?, isFavorite: Boolean?, name: String?, page: Int?, pageSize: Int?,
        order: List<String>, fields: List<String>, relationStatus: RelationStatus?
    ): Flow<ApiResponse<PaginationModel<User>>> =
        flow { emitUsers(context, alias, isFavorite, name, page, pageSize, order, fields, relationStatus) }

    /**
     * Emits exactly one ApiResponse<User> per collection, built by emitUser for the given alias.
     */
    override suspend fun getUser(context: Context, alias: String): Flow<ApiResponse<User>> = flow { emitUser(context, alias) }

    /**
     * FollowingFlow(...) only captures the arguments. Calling it with this, the collector,
     * performs the request and emits once per collection. getFollowers below works the same way
     * through FollowersFlow.
     */
    override suspend fun getFollowing(
        context: Context, alias: String, name: String?, page: Int?, pageSize: Int?, order: List<String>, fields: List<String>
    ): Flow<ApiResponse<PaginationModel<User>>> = flow { FollowingFlow(context, alias, name, page, pageSize, order, fields)(this) }

    override suspend fun getFollowers(
        context: Context, alias: String, name: String?, page: Int?, pageSize: Int?, order: List<String>, fields: List<String>
    ): Flow<ApiResponse<PaginationModel<User>>> = flow { FollowersFlow(context, alias, name, page, pageSize, order, fields)(this) }

    override suspend fun favoriteUser(context: Context, alias: String, favoriteAlias: String): Flow<ApiResponse<ResponseBody>> =
        remoteSocialRepositoryFavoriteUser(context, alias, favoriteAlias)

    override suspend fun removeFavoriteUser(context: Context, alias: String, favoriteAlias: String): Flow<ApiResponse<ResponseBody>> =
        removeFavoriteUserFlow(context, alias, favoriteAlias)

    override suspend fun getPosts(
        context: Context, userAlias: String?, lastPostId: Long?, order: List<String>, pageSize: Int?,
        fields: List<String>, expand: List<String>
    ): Flow<ApiResponse<PaginationModel<PostResponse>>> =
        flow { emitPosts(context, userAlias, lastPostId, order, pageSize, fields, expand) }

    /**
     * The post request receives only the id; the context is used only to build the execution
     * inside PostFlow.
     */
    override suspend fun getPost(context: Context, postId: Long): Flow<ApiResponse<PostResponse>> = flow { PostFlow(context, postId)(this) }

    override suspend fun getComments(
        context: Context, postId: Long, order: List<String>?, expand: List<String>?, page: Int, pageSize: Int?
    ): Flow<ApiResponse<PaginationModel<Comment>>> = remoteSocialRepositoryGetComments(context, postId, order, expand, page, pageSize)

    override suspend fun editPost(context: Context, postId: Long, postContent: String): Flow<ApiResponse<PostResponse>> =
        remoteSocialRepositoryEditPost(context, postId, postContent)

    override suspend fun deleteComment(context: Context, postId: Long, commentId: Long): Flow<ApiResponse<ResponseBody>> =
        deleteCommentFlow(context, postId, commentId)

    override suspend fun denounceComment(context: Context, commentId: Long, text: String): Flow<ApiResponse<ResponseBody>> =
        denounceCommentFlow(context, commentId, text)

    /**
     * The ...2 helpers are members that extend RemoteSocialRepository, so here this repository
     * fills both receivers while the flow's collector is passed explicitly as the first argument.
     */
    override suspend fun supportComment(context: Context, commentId: Long): Flow<ApiResponse<ResponseBody>> =
        flow { remoteSocialRepositorySupportComment2(this, context, commentId) }

    override suspend fun deleteSupportComment(context: Context, commentId: Long): Flow<ApiResponse<ResponseBody>> =
        deleteSupportCommentFlow(context, commentId)

    override suspend fun publishComment(context: Context, postId: Long, content: String, expand: List<String>): Flow<ApiResponse<Comment>> =
        publishCommentFlow(context, postId, content, expand)

    /**
     * emitNotifyPost is a collector extension, so it emits straight into this flow without an
     * intermediate Flow object.
     */
    override suspend fun notifyPost(context: Context, postId: Long): Flow<ApiResponse<ResponseBody>> = flow { emitNotifyPost(context, postId) }

    override suspend fun deleteNotifyPost(context: Context, postId: Long): Flow<ApiResponse<ResponseBody>> = deleteNotifyPostFlow(context, postId)

    override suspend fun deletePost(context: Context, postId: Long): Flow<ApiResponse<ResponseBody>> = deletePostFlow(context, postId)

    override suspend fun supportPost(context: Context, postId: Long, userAlias: String): Flow<ApiResponse<ResponseBody>> =
        flow { remoteSocialRepositorySupportPost2(this, context, postId, userAlias) }

    override suspend fun deleteSupportPost(context: Context, postId: Long, userAlias: String): Flow<ApiResponse<ResponseBody>> =
        deleteSupportPostFlow(context, postId, userAlias)

    override suspend fun denouncePost(context: Context, postId: Long, text: String): Flow<ApiResponse<ResponseBody>> =
        denouncePostFlow(context, postId, text)

    override suspend fun publishPost(context: Context, postCreate: PostCreate): Flow<ApiResponse<PostResponse>> =
        publishPostFlow(context, postCreate)

    override suspend fun followUser(context: Context, alias: String, aliasAction: String): Flow<ApiResponse<ResponseBody>> =
        remoteSocialRepositoryFollowUser(context, alias, aliasAction)

    override suspend fun unFollowUser(context: Context, alias: String, aliasToUnfollow: String): Flow<ApiResponse<ResponseBody>> =
        flow { remoteSocialRepositoryUnFollowUser2(this, context, alias, aliasToUnfollow) }

    override suspend fun favoriteCommunity(context: Context, alias: String): Flow<ApiResponse<ResponseBody>> =
        remoteSocialRepositoryFavoriteCommunity(context, alias)

    override suspend fun removeFavoriteCommunity(context: Context, alias: String): Flow<ApiResponse<ResponseBody>> =
        removeFavoriteCommunityFlow(context, alias)

    override suspend fun searchSocials(context: Context, pattern: String, page: Int?, pageSize: Int?): Flow<ApiResponse<PaginationModel<Mention>>> =
        searchSocialsFlow(context, pattern, page, pageSize)

    /**
     * Unlike every other network override, this one returns the response itself. The upload runs
     * while this call is suspended and happens exactly once per call, with no flow to collect or
     * collect again.
     */
    override suspend fun postUpload(
        context: Context, alias: String, text: String, visibility: String, files: List<MultipartBody.Part>
    ): ApiResponse<ResponseBody> = SocialApiCoroutineExecution(context).postUploadAsync(context, alias, text, visibility, files)

    override suspend fun uploadMedia(context: Context, uploadMediaCreate: UploadMediaCreate): Flow<ApiResponse<UploadMediaResponse>> =
        flow { remoteSocialRepositoryUploadMedia2(this, context, uploadMediaCreate) }

    override suspend fun uploadMediaVideo(
        context: Context, uploadMediaVideoCreate: UploadMediaVideoCreate
    ): Flow<ApiResponse<UploadMediaVideoResponse>> = flow { remoteSocialRepositoryUploadMediaVideo2(this, context, uploadMediaVideoCreate) }

    override suspend fun uploadUserImage(context: Context, alias: String, filePath: String): Flow<ApiResponse<ResponseBody>> =
        flow { remoteSocialRepositoryUploadUserImage2(this, context, alias, filePath) }

    override suspend fun submitForm(context: Context, documentId: Int, cardCreate: CardCreate): Flow<ApiResponse<CardFind>> =
        flow { remoteSocialRepositorySubmitForm2(this, context, documentId, cardCreate) }

    override suspend fun participateCommunity(context: Context, aliasCommunity: String, aliasAction: String): Flow<ApiResponse<Boolean>> =
        participateCommunityFlow(context, aliasCommunity, aliasAction)

    override suspend fun quitParticipationCommunity(context: Context, aliasCommunity: String, aliasToQuit: String): Flow<ApiResponse<Boolean>> =
        quitParticipationCommunityFlow(context, aliasCommunity, aliasToQuit)

    /**
     * Inline form of the helper pattern: one execution, one cancelSocialRequestPending call and
     * one emitted ApiResponse<Boolean>.
     */
    override suspend fun cancelSocialRelationRequest(context: Context, aliasToAction: String, aliasRelated: String): Flow<ApiResponse<Boolean>> =
        flow { emit(SocialApiCoroutineExecution(context).cancelSocialRequestPending(aliasToAction, aliasRelated)) }

    /**
     * The non-null alias and lists here are accepted by CommunityMembersFlow's nullable properties
     * without conversion.
     */
    override suspend fun getCommunityMembers(
        context: Context, communityAlias: String, page: Int?, pageSize: Int?, order: List<String>, fields: List<String>
    ): Flow<ApiResponse<PaginationModel<User>>> = flow { CommunityMembersFlow(context, communityAlias, page, pageSize, order, fields)(this) }

    override suspend fun getPostLikes(context: Context, postId: Long, page: Int?, pageSize: Int?, order: List<String>): Flow<ApiResponse<PaginationModel<User>>> =
        flow { PostLikesFlow(context, postId, page, pageSize, order)(this) }

    override suspend fun getPostWatchers(context: Context, postId: Long, page: Int?, pageSize: Int?, order: List<String>): Flow<ApiResponse<PaginationModel<User>>> =
        flow { emitPostWatchers(context, postId, page, pageSize, order) }

    override suspend fun getPostShares(context: Context, postId: Long, page: Int?, pageSize: Int?, order: List<String>): Flow<ApiResponse<PaginationModel<User>>> =
        flow { PostSharesFlow(context, postId, page, pageSize, order)(this) }

    override suspend fun getDocumentUrl(context: Context, documentId: Long): Flow<ApiResponse<DocumentUrlResponse>> =
        flow { DocumentUrlFlow(context, documentId)(this) }

    // The device and permission calls belong to the local source
    override fun getImagesFromDevice(context: Context): Flow<ArrayList<ImageAlbum>> =
        LocalSocialRepository.getInstance().getImagesFromDevice(context)

    /**
     * The local source's single-argument form starts from a new list on each call, so nothing from
     * an earlier video listing is carried over.
     */
    override fun getVideosFromDevice(context: Context): Flow<ArrayList<ImageAlbum>> =
        LocalSocialRepository.getInstance().getVideosFromDevice(context)

    /**
     * sdkVersion and buildVersionCode are passed through untouched; the local source decides
     * whether the runtime check is made at all.
     */
    override fun checkCameraPermission(context: Context, sdkVersion: Int, buildVersionCode: Int): Flow<ContentPermission> =
        LocalSocialRepository.getInstance().checkCameraPermission(context, sdkVersion, buildVersionCode)

    /**
     * Resolves to the local override that takes the context first, which in turn calls the public
     * overload with the order sdkVersion, buildVersionCode, context.
     */
    override fun checkReadExternalStoragePermission(context: Context, sdkVersion: Int, buildVersionCode: Int): Flow<ContentPermission> =
        LocalSocialRepository.getInstance().checkReadExternalStoragePermission(context, sdkVersion, buildVersionCode)

    /**
     * The gallery check reads the device's SDK level itself, so unlike the two checks above it
     * takes no version arguments.
     */
    override fun checkGalleryPermission(context: Context): Flow<ContentPermission> =
        LocalSocialRepository.getInstance().checkGalleryPermission(context)

    /**
     * A Flow body that asynchronously executes an API request to retrieve community members.
     *
     * When invoked, it instantiates a [SocialApiCoroutineExecution] object and invokes the [SocialApiCoroutineExecution.getCommunityMembers]
     * method with the given parameters, emitting the response to the collector.
     *
     * @param context The Android context for accessing resources and services.
     * @param communityAlias The alias of the community.
     * @param page The page number to retrieve.
     * @param pageSize The size of each page.
     * @param order The order in which to sort the results.
     * @param fields The fields to include in the response.
     */
    internal class CommunityMembersFlow(
        private val context: Context,
        private val communityAlias: String?,
        private val page: Int?,
        private val pageSize: Int?,
        private val order: List<String>?,
        private val fields: List<String>?
    ) {
        // Each invoke builds its own SocialApiCoroutineExecution and emits only after the request
        // has returned, so the collector sees a single value before the flow completes.
        suspend operator fun invoke(collector: FlowCollector<ApiResponse<PaginationModel<User>>>) {
            val socialApi = SocialApiCoroutineExecution(context)
            // The context builds the execution but is not among the arguments of
            // getCommunityMembers.
            collector.emit(
                socialApi.getCommunityMembers(
                    communityAlias,
                    page,
                    pageSize,
                    order,
                    fields
                )
            )
        }
    }

    /**
     * Each of these one-line helpers returns a cold flow. The execution and the request are
     * created inside the builder, so nothing happens until collection, and each collection repeats
     * the request.
     */
    internal fun deleteCommentFlow(
        context: Context,
        postId: Long,
        commentId: Long
    ): Flow<ApiResponse<ResponseBody>> = flow { emit(SocialApiCoroutineExecution(context).deleteComment(context, postId, commentId)) }

    internal fun deleteNotifyPostFlow(
        context: Context,
        postId: Long
    ): Flow<ApiResponse<ResponseBody>> = flow { emit(SocialApiCoroutineExecution(context).deleteNotifyPost(context, postId)) }

    /**
     * The context is passed both to the execution's constructor and to deletePost, as in the other
     * delete helpers.
     */
    internal fun deletePostFlow(
        context: Context,
        postId: Long
    ): Flow<ApiResponse<ResponseBody>> = flow { emit(SocialApiCoroutineExecution(context).deletePost(context, postId)) }

    internal fun deleteSupportCommentFlow(
        context: Context,
        commentId: Long
    ): Flow<ApiResponse<ResponseBody>> = flow { emit(SocialApiCoroutineExecution(context).deleteSupportComment(context, commentId)) }

    internal fun deleteSupportPostFlow(
        context: Context,
        postId: Long,
        userAlias: String
    ): Flow<ApiResponse<ResponseBody>> = flow { emit(SocialApiCoroutineExecution(context).deleteSupportPost(context, postId, userAlias)) }

    /**
     * The report text is forwarded as received; this layer does not check or trim it.
     */
    internal fun denounceCommentFlow(
        context: Context,
        commentId: Long,
        text: String
    ): Flow<ApiResponse<ResponseBody>> = flow { emit(SocialApiCoroutineExecution(context).denounceComment(context, commentId, text)) }

    internal fun denouncePostFlow(
        context: Context,
        postId: Long,
        text: String
    ): Flow<ApiResponse<ResponseBody>> = flow { emit(SocialApiCoroutineExecution(context).denouncePost(context, postId, text)) }

    /**
     * A Flow body that asynchronously executes an API request to retrieve a document URL.
     *
     * When invoked, it instantiates a [SocialApiCoroutineExecution] object and invokes the [SocialApiCoroutineExecution.getDocumentUrl]
     * method with the provided [Context] and document ID, emitting the response to the collector.
     *
     * @param context The Android context for accessing resources and services.
     * @param documentId The ID of the document.
     */
    internal class DocumentUrlFlow(
        private val context: Context,
        private val documentId: Long
    ) {
        /**
         * The context is passed both to the execution's constructor and to getDocumentUrl itself.
         */
        suspend operator fun invoke(collector: FlowCollector<ApiResponse<DocumentUrlResponse>>) {
            val socialApi = SocialApiCoroutineExecution(context)
            collector.emit(
                socialApi.getDocumentUrl(
                    context,
                    documentId
                )
            )
        }
    }

    /**
     * A Flow body that asynchronously executes an API request to retrieve followers of a user.
     *
     * When invoked, it instantiates a [SocialApiCoroutineExecution] object and invokes the [SocialApiCoroutineExecution.getFollowers]
     * method with the given parameters, emitting the response to the collector.
     *
     * @param context The Android context for accessing resources and services.
     * @param alias The alias of the user whose followers are to be retrieved.
     * @param name The name passed to the request (optional).
     * @param page The page number to retrieve.
     * @param pageSize The size of each page.
     * @param order The order in which to sort the results.
     * @param fields The fields to include in the response.
     */
    internal class FollowersFlow(
        private val context: Context,
        private val alias: String,
        private val name: String?,
        private val page: Int?,
        private val pageSize: Int?,
        private val order: List<String>,
        private val fields: List<String>
    ) {
        /**
         * The arguments go positionally as alias, name, page, pageSize, order, fields; the context
         * is used only to create the execution.
         */
        suspend operator fun invoke(collector: FlowCollector<ApiResponse<PaginationModel<User>>>) {
            val socialApi = SocialApiCoroutineExecution(context)
            collector.emit(
                socialApi.getFollowers(
                    alias,
                    name,
                    page,
                    pageSize,
                    order,
                    fields
                )
            )
        }
    }

    /**
     * A Flow body that asynchronously executes an API request to retrieve users followed by a user.
     *
     * When invoked, it instantiates a [SocialApiCoroutineExecution] object and invokes the [SocialApiCoroutineExecution.getFollowing]
     * method with the given parameters, emitting the response to the collector.
     *
     * @param context The Android context for accessing resources and services.
     * @param alias The alias of the user whose followed users are to be retrieved.
     * @param name The name passed to the request (optional).
     * @param page The page number to retrieve.
     * @param pageSize The size of each page.
     * @param order The order in which to sort the results.
     * @param fields The fields to include in the response.
     */
    internal class FollowingFlow(
        private val context: Context,
        private val alias: String,
        private val name: String?,
        private val page: Int?,
        private val pageSize: Int?,
        private val order: List<String>,
        private val fields: List<String>
    ) {
        /**
         * Identical to FollowersFlow except that it calls getFollowing.
         */
        suspend operator fun invoke(collector: FlowCollector<ApiResponse<PaginationModel<User>>>) {
            val socialApi = SocialApiCoroutineExecution(context)
            collector.emit(
                socialApi.getFollowing(
                    alias,
                    name,
                    page,
                    pageSize,
                    order,
                    fields
                )
            )
        }
    }

    /**
     * Emits the ApiResponse<Boolean> from participateCommunity; the context builds the execution
     * but is not sent with the request.
     */
    internal fun participateCommunityFlow(
        context: Context,
        aliasCommunity: String,
        aliasAction: String
    ) : Flow<ApiResponse<Boolean>> = flow {
        val execution = SocialApiCoroutineExecution(context)

        val response = execution.participateCommunity(aliasCommunity,aliasAction)

        emit(response)
    }

    /**
     * A Flow body that asynchronously executes an API request to retrieve a post.
     *
     * When invoked, it instantiates a [SocialApiCoroutineExecution] object and invokes the [SocialApiCoroutineExecution.getPost]
     * method with the post ID, emitting the response to the collector.
     *
     * @param context The Android context for accessing resources and services.
     * @param postId The ID of the post to retrieve.
     */
    internal class PostFlow(
        private val context: Context,
        private val postId: Long
    ) {
        /**
         * The Long id is passed without any check, so a zero or negative id reaches the execution
         * as it is.
         */
        suspend operator fun invoke(collector: FlowCollector<ApiResponse<PostResponse>>) {
            val socialApi = SocialApiCoroutineExecution(context)
            collector.emit(
                socialApi.getPost(
                    postId
                )
            )
        }
    }

    /**
     * A Flow body that asynchronously executes an API request to retrieve likes associated with a post.
     *
     * When invoked, it instantiates a [SocialApiCoroutineExecution] object and invokes the [SocialApiCoroutineExecution.getPostLikes]
     * method with the provided [Context], post ID and paging parameters, emitting the response to the collector.
     *
     * @param context The Android context for accessing resources and services.
     * @param postId The ID of the post associated with the likes.
     * @param page The page number of the likes to retrieve.
     * @param pageSize The size of each page of likes.
     * @param order The ordering criteria for the likes.
     */
    internal class PostLikesFlow(
        private val context: Context,
        private val postId: Long,
        private val page: Int?,
        private val pageSize: Int?,
        private val order: List<String>
    ) {
        /**
         * Here the context is passed to both the constructor and getPostLikes, unlike the
         * followers and following bodies.
         */
        suspend operator fun invoke(collector: FlowCollector<ApiResponse<PaginationModel<User>>>) {
            val socialApi = SocialApiCoroutineExecution(context)
            collector.emit(
                socialApi.getPostLikes(
                    context,
                    postId,
                    page,
                    pageSize,
                    order
                )
            )
        }
    }

    /**
     * A Flow body that asynchronously executes an API request to retrieve users who shared a post.
     *
     * When invoked, it instantiates a [SocialApiCoroutineExecution] object and invokes the [SocialApiCoroutineExecution.getPostShares]
     * method with the provided [Context], post ID and paging parameters, emitting the response to the collector.
     *
     * @param context The Android context for accessing resources and services.
     * @param postId The ID of the post to retrieve shares for.
     * @param page The page number to retrieve.
     * @param pageSize The size of each page.
     * @param order The ordering criteria for the results.
     */
    internal class PostSharesFlow(
        private val context: Context,
        private val postId: Long,
        private val page: Int?,
        private val pageSize: Int?,
        private val order: List<String>
    ) {
        /**
         * Mirrors PostLikesFlow argument for argument but calls getPostShares instead.
         */
        suspend operator fun invoke(collector: FlowCollector<ApiResponse<PaginationModel<User>>>) {
            val socialApi = SocialApiCoroutineExecution(context)
            collector.emit(
                socialApi.getPostShares(
                    context,
                    postId,
                    page,
                    pageSize,
                    order
                )
            )
        }
    }

    /**
     * expand is forwarded unchanged along with the content, and the emitted ApiResponse<Comment>
     * is the only value.
     */
    internal fun publishCommentFlow(
        context: Context,
        postId: Long,
        content: String,
        expand: List<String>
    ) : Flow<ApiResponse<Comment>> = flow {
        val execution = SocialApiCoroutineExecution(context)

        val response = execution.publishComment(context, postId, content, expand)

        emit(response)
    }

    /**
     * The whole PostCreate object is passed to publishPost; this layer neither reads nor changes
     * it.
     */
    internal fun publishPostFlow(
        context: Context,
        postCreate: PostCreate
    ) : Flow<ApiResponse<PostResponse>> = flow {
        val execution = SocialApiCoroutineExecution(context)

        val response = execution.publishPost(context, postCreate)

        emit(response)
    }

    /**
     * aliasToQuit goes in the second position, mirroring aliasAction in participateCommunityFlow.
     */
    internal fun quitParticipationCommunityFlow(
        context: Context,
        aliasCommunity: String,
        aliasToQuit: String
    ) : Flow<ApiResponse<Boolean>> = flow {
        val execution = SocialApiCoroutineExecution(context)

        val response = execution.quitParticipationCommunity(aliasCommunity, aliasToQuit)


        emit(response)
    }

    /**
     * Only the community alias is sent; the context serves only to build the execution.
     */
    internal fun removeFavoriteCommunityFlow(
        context: Context,
        alias: String
    ) : Flow<ApiResponse<ResponseBody>> = flow {
        val execution = SocialApiCoroutineExecution(context)

        val response = execution.removeFavoriteCommunity(alias)


        emit(response)
    }

    /**
     * alias comes before favoriteAlias, the same order that remoteSocialRepositoryFavoriteUser
     * uses, so the add and remove calls take identical arguments.
     */
    internal fun removeFavoriteUserFlow(
        context: Context,
        alias: String,
        favoriteAlias: String
    ) : Flow<ApiResponse<ResponseBody>> = flow {
        val execution = SocialApiCoroutineExecution(context)

        val response = execution.removeFavoriteUser(alias, favoriteAlias)


        emit(response)
    }

    /**
     * page and pageSize may be null and are passed on as null; searchSocials also receives the
     * context.
     */
    internal fun searchSocialsFlow(
        context: Context,
        pattern: String,
        page: Int?,
        pageSize: Int?
    ) : Flow<ApiResponse<PaginationModel<Mention>>> = flow {
        val execution = SocialApiCoroutineExecution(context)

        val response = execution.searchSocials(context, pattern, page, pageSize)

        emit(response)
    }

    /**
     * postContent is sent with postId through editPost, and the emitted ApiResponse<PostResponse>
     * carries whatever the execution returns.
     */
    internal fun remoteSocialRepositoryEditPost(
        context: Context,
        postId: Long,
        postContent: String
    ): Flow<ApiResponse<PostResponse>> = flow {
        val apiExecution =
            SocialApiCoroutineExecution(context)
        emit(apiExecution.editPost(context, postId, postContent))
    }

    /**
     * Counterpart of removeFavoriteCommunityFlow, taking the same single alias argument.
     */
    internal fun remoteSocialRepositoryFavoriteCommunity(
        context: Context,
        alias: String
    ): Flow<ApiResponse<ResponseBody>> = flow {
        val apiExecution = SocialApiCoroutineExecution(context)
        emit(apiExecution.favoriteCommunity(alias))
    }

    internal fun remoteSocialRepositoryFavoriteUser(
        context: Context,
        alias: String,
        favoriteAlias: String
    ): Flow<ApiResponse<ResponseBody>> = flow {
        val apiExecution = SocialApiCoroutineExecution(context)
        emit(apiExecution.favoriteUser(alias, favoriteAlias))
    }

    /**
     * aliasAction is the second alias passed to followUser, matching the position of
     * aliasToUnfollow in the unfollow helper.
     */
    internal fun remoteSocialRepositoryFollowUser(
        context: Context,
        alias: String,
        aliasAction: String
    ): Flow<ApiResponse<ResponseBody>> = flow {
        val apiExecution = SocialApiCoroutineExecution(context)
        emit(apiExecution.followUser(alias, aliasAction))
    }

    /**
     * page is the only non-nullable paging value here; order, expand and pageSize may be null and
     * are forwarded as such.
     */
    internal fun remoteSocialRepositoryGetComments(
        context: Context,
        postId: Long,
        order: List<String>?,
        expand: List<String>?,
        page: Int,
        pageSize: Int?
    ): Flow<ApiResponse<PaginationModel<Comment>>> = flow {
        val apiExecution =
            SocialApiCoroutineExecution(context)
        emit(apiExecution.getComments(context, postId, order, expand, page, pageSize))
    }

    internal fun remoteSocialRepositoryGetCommunities(
        context: Context,
        onlyFavorite: Boolean?,
        onlyHidden: Boolean?,
        userAlias: String?,
        communityLikeAlias: String?,
        communityLikeName: String?,
        page: Int?,
        pageSize: Int?,
        order: List<String>?,
        fields: List<String>?,
        expand: List<String>?
    ): Flow<ApiResponse<PaginationModel<Community>>> = flow {
        val apiExecution =
            SocialApiCoroutineExecution(context)
        // All ten filters go positionally in the declared order. Reordering the parameters here or
        // in getCommunities would silently swap values of the same type, such as the two Booleans,
        // the two alias strings or the two Ints.
        emit(
            apiExecution.getCommunities(
                onlyFavorite,
                onlyHidden,
                userAlias,
                communityLikeAlias,
                communityLikeName,
                page,
                pageSize,
                order,
                fields,
                expand
            )
        )
    }

    /**
     * expand may be null; the community is looked up by aliasCommunity alone.
     */
    internal fun remoteSocialRepositoryGetCommunity(
        context: Context,
        aliasCommunity: String,
        expand: List<String>?
    ): Flow<ApiResponse<Community>> = flow {
        val apiExecution = SocialApiCoroutineExecution(context)
        emit(apiExecution.getCommunity(aliasCommunity, expand))
    }

    /**
     * These member extensions on FlowCollector can only be called where a RemoteSocialRepository
     * is in scope, as it is inside every flow { } lambda of this class, and they emit straight
     * into that collector.
     */
    internal suspend fun FlowCollector<ApiResponse<PaginationModel<User>>>.emitPostWatchers(
        context: Context,
        postId: Long,
        page: Int?,
        pageSize: Int?,
        order: List<String>?
    ) {
        emit(SocialApiCoroutineExecution(context).getPostWatchers(context, postId, page, pageSize, order))
    }

    internal suspend fun FlowCollector<ApiResponse<PaginationModel<PostResponse>>>.emitPosts(
        context: Context,
        userAlias: String?,
        lastPostId: Long?,
        order: List<String>?,
        pageSize: Int?,
        fields: List<String>?,
        expand: List<String>?
    ) {
        // The arguments go positionally as userAlias, lastPostId, order, pageSize, fields, expand,
        // matching the order of this function's own parameters.
        emit(SocialApiCoroutineExecution(context).getPosts(userAlias, lastPostId, order, pageSize, fields, expand))
    }

    internal suspend fun FlowCollector<ApiResponse<PaginationModel<PostResponse>>>.emitTimeline(
        context: Context,
        userAlias: String?,
        lastPostId: Long?,
        order: List<String>?,
        pageSize: Int?,
        fields: List<String>?,
        loggedUserPublications: Boolean?,
        expand: List<String>?
    ) {
        // Named arguments tie each value to its parameter, so the several nullable lists and the
        // nullable Boolean cannot change places by mistake.
        emit(
            SocialApiCoroutineExecution(context).getTimeline(
                userAlias = userAlias,
                lastPostId = lastPostId,
                order = order,
                pageSize = pageSize,
                fields = fields,
                loggedUserPublications = loggedUserPublications,
                expand = expand
            )
        )
    }

    internal suspend fun FlowCollector<ApiResponse<User>>.emitUser(
        context: Context,
        alias: String
    ) {
        emit(SocialApiCoroutineExecution(context).getUser(alias))
    }

    /**
     * order and fields are non-null here, while alias, isFavorite, name, paging and relationStatus
     * may each be null.
     */
    internal suspend fun FlowCollector<ApiResponse<PaginationModel<User>>>.emitUsers(
        context: Context,
        alias: String?,
        isFavorite: Boolean?,
        name: String?,
        page: Int?,
        pageSize: Int?,
        order: List<String>,
        fields: List<String>,
        relationStatus: RelationStatus?
    ) {
        // Named arguments keep the two nullable Ints and the nullable strings from being swapped
        // when either signature changes.
        emit(
            SocialApiCoroutineExecution(context).getUsers(
                alias = alias,
                isFavorite = isFavorite,
                name = name,
                page = page,
                pageSize = pageSize,
                order = order,
                fields = fields,
                relationStatus = relationStatus
            )
        )
    }

    /**
     * The context is passed both to the execution and to notifyPost.
     */
    internal suspend fun FlowCollector<ApiResponse<ResponseBody>>.emitNotifyPost(
        context: Context,
        postId: Long
    ) {
        emit(SocialApiCoroutineExecution(context).notifyPost(context, postId))
    }

    /**
     * The parameter named flow is the collector passed in from the flow { } lambda; the kotlinx
     * flow builder is not used inside these ...2 helpers.
     */
    internal suspend fun RemoteSocialRepository.remoteSocialRepositorySubmitForm2(
        flow: FlowCollector<ApiResponse<CardFind>>,
        context: Context,
        documentId: Int,
        cardCreate: CardCreate
    ) {
        flow.emit(
            SocialApiCoroutineExecution(context).submitForm(
                context,
                documentId,
                cardCreate
            )
        )
    }

    /**
     * Emits the supportComment response once; deleteSupportCommentFlow is the matching undo and
     * takes the same commentId.
     */
    internal suspend fun RemoteSocialRepository.remoteSocialRepositorySupportComment2(
        flow: FlowCollector<ApiResponse<ResponseBody>>,
        context: Context,
        commentId: Long
    ) {
        flow.emit(
            SocialApiCoroutineExecution(context).supportComment(
                context,
                commentId
            )
        )
    }

    /**
     * postId and userAlias are passed together, the same pair that deleteSupportPostFlow takes for
     * the undo.
     */
    internal suspend fun RemoteSocialRepository.remoteSocialRepositorySupportPost2(
        flow: FlowCollector<ApiResponse<ResponseBody>>,
        context: Context,
        postId: Long,
        userAlias: String
    ) {
        flow.emit(
            SocialApiCoroutineExecution(context).supportPost(
                context,
                postId,
                userAlias
            )
        )
    }

    /**
     * The context is passed by name to the constructor; the unfollow request itself takes only the
     * two aliases.
     */
    internal suspend fun RemoteSocialRepository.remoteSocialRepositoryUnFollowUser2(
        flow: FlowCollector<ApiResponse<ResponseBody>>,
        context: Context,
        alias: String,
        aliasToUnfollow: String,
    ) {
        flow.emit(
            SocialApiCoroutineExecution(context = context).unFollowUser(
                alias,
                aliasToUnfollow
            )
        )
    }

    /**
     * Like the video variant below, this emits the execution's response for the given create
     * object once per collection.
     */
    internal suspend fun RemoteSocialRepository.remoteSocialRepositoryUploadMedia2(
        flow: FlowCollector<ApiResponse<UploadMediaResponse>>,
        context: Context,
        uploadMediaCreate: UploadMediaCreate
    ) {
        flow.emit(
            SocialApiCoroutineExecution(context).uploadMedia(
                context,
                uploadMediaCreate
            )
        )
    }

    /**
     * The video create object is passed whole to uploadMediaVideo, and the response type is the
     * video-specific one.
     */
    internal suspend fun RemoteSocialRepository.remoteSocialRepositoryUploadMediaVideo2(
        flow: FlowCollector<ApiResponse<UploadMediaVideoResponse>>,
        context: Context,
        uploadMediaVideoCreate: UploadMediaVideoCreate
    ) {
        flow.emit(
            SocialApiCoroutineExecution(context).uploadMediaVideo(
                context,
                uploadMediaVideoCreate
            )
        )
    }

    internal suspend fun RemoteSocialRepository.remoteSocialRepositoryUploadUserImage2(
        flow: FlowCollector<ApiResponse<ResponseBody>>,
        context: Context,
        alias: String,
        filePath: String
    ) {
        // The named argument maps filePath onto the execution's imagePath parameter, so the path
        // string is passed unchanged.
        flow.emit(
            SocialApiCoroutineExecution(context = context).uploadUserImage(
                context = context,
                alias = alias,
                imagePath = filePath
            )
        )
    }
}
