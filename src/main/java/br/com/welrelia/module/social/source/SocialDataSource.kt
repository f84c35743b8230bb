/*
 * Declares the contract for social features: timelines, posts and comments, users and follow
 * relations, communities, media uploads and form submission, plus on-device album and permission
 * queries. Every member takes an Android Context first. Network-style calls are suspend functions
 * that return a Flow of ApiResponse. That ApiResponse wraps a parsed model, a PaginationModel
 * page, a Boolean, or a raw okhttp ResponseBody when no model is parsed; postUpload alone returns
 * its ApiResponse directly. The device album and permission members are not suspend and emit plain
 * values without an ApiResponse wrapper. LocalSocialDataSource and RemoteSocialDataSource inherit
 * this contract unchanged.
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
import br.com.welrelia.module.social.image.selection.ContentPermission
import br.com.welrelia.module.social.image.selection.ImageAlbum
import kotlinx.coroutines.flow.Flow
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Default argument values declared here also apply to every implementation, since Kotlin forbids
 * overrides from redeclaring defaults, so changing one changes behaviour for all callers that omit
 * it.
 */
interface SocialDataSource {

    /**
     * Pages by the lastPostId cursor instead of a page number and has no default arguments, so
     * callers supply every value, nulls included; its parameters match getPosts plus
     * loggedUserPublications.
     */
    suspend fun getTimeline(
        context: Context,
        userAlias: String?,
        lastPostId: Long?,
        order: List<String>,
        pageSize: Int?,
        fields: List<String>,
        loggedUserPublications: Boolean?,
        expand: List<String>
    ): Flow<ApiResponse<PaginationModel<PostResponse>>>

    /**
     * Callers omitting paging get page 1 with 100 entries and empty order, fields and expand
     * lists; the flags and the alias or name filters default to null.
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
    ): Flow<ApiResponse<PaginationModel<Community>>>

    /**
     * Here expand defaults to null rather than an empty list as in the list queries, so
     * implementations see null whenever the caller omits it.
     */
    suspend fun getCommunity(
        context: Context,
        aliasCommunity: String,
        expand: List<String>? = null,
    ): Flow<ApiResponse<Community>>

    /**
     * Same paging defaults as getCommunities, page 1 and pageSize 100, with relationStatus
     * defaulting to null.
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
        relationStatus: RelationStatus? = null,
    ) : Flow<ApiResponse<PaginationModel<User>>>

    /**
     * Single lookup by a required alias, whereas getUsers treats alias as an optional filter.
     */
    suspend fun getUser(context: Context, alias: String): Flow<ApiResponse<User>>

    /**
     * getFollowing and getFollowers share one signature: alias is required, while the name filter
     * and paging keep the page 1, pageSize 100 defaults.
     */
    suspend fun getFollowing(
        context: Context,
        alias: String,
        name: String? = null,
        page: Int? = 1,
        pageSize: Int? = 100,
        order: List<String> = emptyList(),
        fields: List<String> = emptyList(),
    ): Flow<ApiResponse<PaginationModel<User>>>

    suspend fun getFollowers(
        context: Context,
        alias: String,
        name: String? = null,
        page: Int? = 1,
        pageSize: Int? = 100,
        order: List<String> = emptyList(),
        fields: List<String> = emptyList(),
    ): Flow<ApiResponse<PaginationModel<User>>>

    /**
     * Takes two aliases, alias and favoriteAlias, and yields a raw ResponseBody with no parsed
     * model, as does removeFavoriteUser.
     */
    suspend fun favoriteUser(
        context: Context,
        alias: String,
        favoriteAlias: String
    ): Flow<ApiResponse<ResponseBody>>

    suspend fun removeFavoriteUser(
        context: Context,
        alias: String,
        favoriteAlias: String
    ): Flow<ApiResponse<ResponseBody>>

    /**
     * Cursor-paged like getTimeline but without the loggedUserPublications flag, and also without
     * defaults.
     */
    suspend fun getPosts(
        context: Context,
        userAlias: String?,
        lastPostId: Long?,
        order: List<String>,
        pageSize: Int?,
        fields: List<String>,
        expand: List<String>
    ): Flow<ApiResponse<PaginationModel<PostResponse>>>

    suspend fun getPost(context: Context, postId: Long): Flow<ApiResponse<PostResponse>>

    /**
     * page has no default yet sits between defaulted parameters, so a caller that skips order or
     * expand must pass page as a named argument.
     */
    suspend fun getComments(
        context: Context,
        postId: Long,
        order: List<String>? = null,
        expand: List<String>? = null,
        page: Int,
        pageSize: Int? = 100
    ): Flow<ApiResponse<PaginationModel<Comment>>>

    /**
     * Yields a parsed PostResponse, unlike deletePost and the other post actions, which yield a
     * raw ResponseBody.
     */
    suspend fun editPost(
        context: Context,
        postId: Long,
        postContent: String
    ): Flow<ApiResponse<PostResponse>>

    /**
     * Needs both postId and commentId, while denounceComment, supportComment and
     * deleteSupportComment identify the comment by commentId alone.
     */
    suspend fun deleteComment(
        context: Context,
        postId: Long,
        commentId: Long
    ): Flow<ApiResponse<ResponseBody>>

    suspend fun denounceComment(
        context: Context,
        commentId: Long,
        text: String
    ): Flow<ApiResponse<ResponseBody>>

    suspend fun supportComment(context: Context, commentId: Long): Flow<ApiResponse<ResponseBody>>

    suspend fun deleteSupportComment(
        context: Context,
        commentId: Long
    ): Flow<ApiResponse<ResponseBody>>

    /**
     * expand has no default here, unlike getComments, so every caller passes a list; the result is
     * the parsed Comment.
     */
    suspend fun publishComment(
        context: Context,
        postId: Long,
        content: String,
        expand: List<String>
    ): Flow<ApiResponse<Comment>>

    /**
     * notifyPost and deleteNotifyPost form a pair keyed by postId alone, while supportPost and
     * deleteSupportPost form a pair keyed by postId and userAlias.
     */
    suspend fun notifyPost(context: Context, postId: Long): Flow<ApiResponse<ResponseBody>>

    suspend fun deleteNotifyPost(context: Context, postId: Long): Flow<ApiResponse<ResponseBody>>

    suspend fun deletePost(context: Context, postId: Long): Flow<ApiResponse<ResponseBody>>

    suspend fun supportPost(
        context: Context,
        postId: Long,
        userAlias: String
    ): Flow<ApiResponse<ResponseBody>>

    suspend fun deleteSupportPost(
        context: Context,
        postId: Long,
        userAlias: String
    ): Flow<ApiResponse<ResponseBody>>

    suspend fun denouncePost(
        context: Context,
        postId: Long,
        text: String
    ): Flow<ApiResponse<ResponseBody>>

    /**
     * Takes the whole post as a PostCreate and returns a parsed PostResponse, whereas postUpload
     * sends text and files as multipart parts.
     */
    suspend fun publishPost(
        context: Context,
        postCreate: PostCreate
    ): Flow<ApiResponse<PostResponse>>

    /**
     * followUser names its target aliasAction while unFollowUser names it aliasToUnfollow; both
     * take alias first.
     */
    suspend fun followUser(
        context: Context,
        alias: String,
        aliasAction: String
    ): Flow<ApiResponse<ResponseBody>>

    suspend fun unFollowUser(
        context: Context,
        alias: String,
        aliasToUnfollow: String
    ): Flow<ApiResponse<ResponseBody>>

    /**
     * Community favourites take a single alias, unlike favoriteUser, which takes two.
     */
    suspend fun favoriteCommunity(context: Context, alias: String): Flow<ApiResponse<ResponseBody>>

    suspend fun removeFavoriteCommunity(
        context: Context,
        alias: String
    ): Flow<ApiResponse<ResponseBody>>

    /**
     * page and pageSize are nullable but have no defaults, so callers must pass them, possibly as
     * null.
     */
    suspend fun searchSocials(
        context: Context,
        pattern: String,
        page: Int?,
        pageSize: Int?
    ): Flow<ApiResponse<PaginationModel<Mention>>>

    /**
     * The only member that is suspend yet returns ApiResponse directly instead of a Flow; files
     * arrive as already-built multipart parts.
     */
    suspend fun postUpload(
        context: Context,
        alias: String,
        text: String,
        visibility: String,
        files: List<MultipartBody.Part>
    ): ApiResponse<ResponseBody>

    /**
     * uploadMedia and uploadMediaVideo take request models and return dedicated response types,
     * unlike uploadUserImage, which takes a plain filePath string.
     */
    suspend fun uploadMedia(
        context: Context, uploadMediaCreate: UploadMediaCreate
    ): Flow<ApiResponse<UploadMediaResponse>>

    suspend fun uploadMediaVideo(
        context: Context, uploadMediaVideoCreate: UploadMediaVideoCreate
    ): Flow<ApiResponse<UploadMediaVideoResponse>>

    suspend fun uploadUserImage(
        context: Context,
        alias: String,
        filePath: String
    ): Flow<ApiResponse<ResponseBody>>

    /**
     * documentId is an Int here but a Long in getDocumentUrl, so callers holding a Long id must
     * convert it.
     */
    suspend fun submitForm(
        context: Context,
        documentId: Int,
        cardCreate: CardCreate
    ): Flow<ApiResponse<CardFind>>

    /**
     * The community membership calls and cancelSocialRelationRequest yield an ApiResponse of
     * Boolean rather than a raw body.
     */
    suspend fun participateCommunity(
        context: Context,
        aliasCommunity: String,
        aliasAction: String
    ): Flow<ApiResponse<Boolean>>

    suspend fun quitParticipationCommunity(
        context: Context,
        aliasCommunity: String,
        aliasToQuit: String
    ): Flow<ApiResponse<Boolean>>

    suspend fun cancelSocialRelationRequest(
        context: Context,
        aliasToAction: String,
        aliasRelated: String
    ): Flow<ApiResponse<Boolean>>

    /**
     * Member listing keeps the page 1, pageSize 100 defaults and empty order and fields lists.
     */
    suspend fun getCommunityMembers(
        context: Context,
        communityAlias: String,
        page: Int? = 1,
        pageSize: Int? = 100,
        order: List<String> = emptyList(),
        fields: List<String> = emptyList()
    ): Flow<ApiResponse<PaginationModel<User>>>

    /**
     * getPostLikes, getPostWatchers and getPostShares share one signature with no defaults; order
     * is a non-null list while page and pageSize may be null.
     */
    suspend fun getPostLikes(
        context: Context,
        postId: Long,
        page: Int?,
        pageSize: Int?,
        order: List<String>,
    ): Flow<ApiResponse<PaginationModel<User>>>

    suspend fun getPostWatchers(
        context: Context,
        postId: Long,
        page: Int?,
        pageSize: Int?,
        order: List<String>,
    ): Flow<ApiResponse<PaginationModel<User>>>

    suspend fun getPostShares(
        context: Context,
        postId: Long,
        page: Int?,
        pageSize: Int?,
        order: List<String>,
    ): Flow<ApiResponse<PaginationModel<User>>>

    suspend fun getDocumentUrl(
        context: Context,
        documentId: Long,
    ): Flow<ApiResponse<DocumentUrlResponse>>

    /**
     * Device queries are plain functions, not suspend, returning a Flow of ArrayList of
     * ImageAlbum; images and videos alike are grouped as ImageAlbum entries.
     */
    fun getImagesFromDevice(context: Context): Flow<ArrayList<ImageAlbum>>

    fun getVideosFromDevice(context: Context): Flow<ArrayList<ImageAlbum>>

    /**
     * The SDK and build version numbers come from the caller rather than being read inside, and
     * checkReadExternalStoragePermission takes the same pair, while checkGalleryPermission takes
     * only the Context.
     */
    fun checkCameraPermission(
        context: Context,
        sdkVersion: Int,
        buildVersionCode: Int
    ): Flow<ContentPermission>

    fun checkReadExternalStoragePermission(
        context: Context,
        sdkVersion: Int,
        buildVersionCode: Int
    ): Flow<ContentPermission>

    fun checkGalleryPermission(context: Context): Flow<ContentPermission>
}
