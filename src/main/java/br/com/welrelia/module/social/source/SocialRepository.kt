/*
 * Routes every social-feature request to one of two data sources and returns the delegate's result
 * unchanged, with no caching, merging or argument rewriting. Five methods, covering permission
 * checks and device image or video listing, go to the local source. All others go to the remote
 * source. The class holds no state besides the two sources. A process-wide instance comes from
 * getInstance and is dropped by destroyInstance, so callers that need fresh sources must reset
 * before asking again.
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

import java.util.ArrayList

import kotlinx.coroutines.flow.Flow

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Implements SocialDataSource by pure delegation, so swapping either constructor argument changes
 * behaviour without touching this class; both sources are fixed for the object's lifetime.
 */
class SocialRepository(
        private val socialRemoteRepository: RemoteSocialDataSource,
        private val socialLocalRepository: LocalSocialDataSource
) : SocialDataSource {

    companion object {
        /**
         * Null until the first getInstance call, and null again after destroyInstance.
         */
        private var instance: SocialRepository? = null
        /**
         * Page size of 20 exposed as SocialRepository.NUMBER_ITEMS_PAGE; the nullable pageSize
         * arguments below are forwarded exactly as received and are never replaced by this value.
         */
        const val NUMBER_ITEMS_PAGE = 20

        /**
         * Clearing the field is the only way to make a later getInstance build a repository around
         * different data sources.
         */
        @JvmStatic
        fun destroyInstance(){
            instance = null
        }

        /**
         * The sources passed here are used only when no instance exists; afterwards they are
         * ignored. Example: getInstance(A, B) then getInstance(C, D) both return the repository
         * built on A and B, unless destroyInstance ran in between.
         */
        @JvmStatic
        fun getInstance(remoteDataSource: RemoteSocialDataSource, localDataSource: LocalSocialDataSource): SocialRepository =
                instance ?: synchronized(SocialRepository::class.java) {
                    // Checked again inside the lock so two threads that both saw null on the first
                    // check do not each build a repository; the second one finds the first one's
                    // instance.
                    instance ?: SocialRepository(remoteDataSource, localDataSource).also {
                        // Stored before being returned, so the next caller's first check sees it
                        // without entering the lock.
                        instance = it
                    }
                }
    }

    /**
     * Forwards all eight arguments in order; the only difference from getPosts is the
     * loggedUserPublications flag, which is passed on untouched, including when null.
     */
    override suspend fun getTimeline(
        context: Context, userAlias: String?, lastPostId: Long?, order: List<String>, pageSize: Int?, fields: List<String>, loggedUserPublications: Boolean?, expand: List<String>
    ): Flow<ApiResponse<PaginationModel<PostResponse>>> =
        socialRemoteRepository.getTimeline(context, userAlias, lastPostId, order, pageSize, fields, loggedUserPublications, expand)

    /**
     * Pages with lastPostId rather than a page number, unlike the user and community listings
     * further down.
     */
    override suspend fun getPosts(
        context: Context, userAlias: String?, lastPostId: Long?, order: List<String>, pageSize: Int?, fields: List<String>, expand: List<String>
    ): Flow<ApiResponse<PaginationModel<PostResponse>>> =
        socialRemoteRepository.getPosts(context, userAlias, lastPostId, order, pageSize, fields, expand)

    override suspend fun getPost(context: Context, postId: Long): Flow<ApiResponse<PostResponse>> =
        socialRemoteRepository.getPost(context, postId)

    /**
     * The SDK level and build version code are supplied by the caller rather than read here, so
     * the local source compares whatever values it is given; this call is not suspend and does no
     * network work.
     */
    override fun checkCameraPermission(context: Context, sdkVersion: Int, buildVersionCode: Int): Flow<ContentPermission> =
        socialLocalRepository.checkCameraPermission(context, sdkVersion, buildVersionCode)

    /**
     * Same shape as checkCameraPermission: the caller's version numbers are handed to the local
     * source unchanged.
     */
    override fun checkReadExternalStoragePermission(
        context: Context,
        sdkVersion: Int,
        buildVersionCode: Int
    ): Flow<ContentPermission> =
        socialLocalRepository.checkReadExternalStoragePermission(context, sdkVersion, buildVersionCode)

    /**
     * Takes only the context, unlike the two checks above, so any version-dependent decision must
     * happen inside the local source.
     */
    override fun checkGalleryPermission(context: Context): Flow<ContentPermission> =
        socialLocalRepository.checkGalleryPermission(context)

    /**
     * Device images come back as a Flow of ImageAlbum lists from the local source; no remote call
     * is involved.
     */
    override fun getImagesFromDevice(context: Context): Flow<ArrayList<ImageAlbum>> =
        socialLocalRepository.getImagesFromDevice(context)

    /**
     * Videos use the same ImageAlbum list type as images, so consumers tell them apart only by
     * which method they called.
     */
    override fun getVideosFromDevice(context: Context): Flow<ArrayList<ImageAlbum>> =
        socialLocalRepository.getVideosFromDevice(context)

    /**
     * Only the file path string crosses this layer; reading and encoding the file is left to the
     * remote source.
     */
    override suspend fun uploadUserImage(
        context: Context,
        alias: String,
        filePath: String
    ): Flow<ApiResponse<ResponseBody>> =
        socialRemoteRepository.uploadUserImage(context, alias, filePath)

    override suspend fun getUser(context: Context, alias: String): Flow<ApiResponse<User>> =
        socialRemoteRepository.getUser(context, alias)

    /**
     * Uses numeric page and pageSize, both nullable; the name filter is also nullable and
     * forwarded as-is.
     */
    override suspend fun getFollowing(
        context: Context,
        alias: String,
        name: String?,
        page: Int?,
        pageSize: Int?,
        order: List<String>,
        fields: List<String>
    ): Flow<ApiResponse<PaginationModel<User>>> =
        socialRemoteRepository.getFollowing(context, alias, name, page, pageSize, order, fields)

    override suspend fun getFollowers(
        context: Context,
        alias: String,
        name: String?,
        page: Int?,
        pageSize: Int?,
        order: List<String>,
        fields: List<String>
    ): Flow<ApiResponse<PaginationModel<User>>> =
        socialRemoteRepository.getFollowers(context, alias, name, page, pageSize, order, fields)

    /**
     * Every filter is optional and passed straight through, so a null here reaches the remote
     * source as null rather than being dropped or defaulted.
     */
    override suspend fun getUsers(
        context: Context,
        alias: String?,
        isFavorite: Boolean?,
        name: String?,
        page: Int?,
        pageSize: Int?,
        order: List<String>,
        fields: List<String>,
        relationStatus: RelationStatus?
    ): Flow<ApiResponse<PaginationModel<User>>> =
        socialRemoteRepository.getUsers(context, alias, isFavorite, name, page, pageSize, order, fields, relationStatus)

    override suspend fun getCommunity(
        context: Context,
        aliasCommunity: String,
        expand: List<String>?
    ): Flow<ApiResponse<Community>> =
        socialRemoteRepository.getCommunity(context, aliasCommunity, expand)

    override suspend fun getCommunityMembers(
        context: Context,
        communityAlias: String,
        page: Int?,
        pageSize: Int?,
        order: List<String>,
        fields: List<String>
    ): Flow<ApiResponse<PaginationModel<User>>> =
        socialRemoteRepository.getCommunityMembers(context, communityAlias, page, pageSize, order, fields)

    /**
     * Arguments are positional and several share a type (two Booleans, three Strings, two Lists),
     * so a reordered interface signature would still compile while silently swapping filters; keep
     * this list aligned with the remote method.
     */
    override suspend fun getCommunities(
        context: Context,
        onlyFavorite: Boolean?,
        onlyHidden: Boolean?,
        userAlias: String?,
        communityLikeAlias: String?,
        communityLikeName: String?,
        page: Int?,
        pageSize: Int?,
        order: List<String>,
        fields: List<String>,
        expand: List<String>
    ): Flow<ApiResponse<PaginationModel<Community>>> =
        socialRemoteRepository.getCommunities(
            context,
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

    override suspend fun followUser(
        context: Context,
        alias: String,
        aliasAction: String
    ): Flow<ApiResponse<ResponseBody>> =
        socialRemoteRepository.followUser(context, alias, aliasAction)

    override suspend fun unFollowUser(
        context: Context,
        alias: String,
        aliasToUnfollow: String
    ): Flow<ApiResponse<ResponseBody>> =
        socialRemoteRepository.unFollowUser(context, alias, aliasToUnfollow)

    /**
     * Returns ApiResponse of Boolean, unlike followUser, which returns a raw ResponseBody.
     */
    override suspend fun participateCommunity(
        context: Context,
        aliasCommunity: String,
        aliasAction: String
    ): Flow<ApiResponse<Boolean>> =
        socialRemoteRepository.participateCommunity(context, aliasCommunity, aliasAction)

    override suspend fun quitParticipationCommunity(
        context: Context,
        aliasCommunity: String,
        aliasToQuit: String
    ): Flow<ApiResponse<Boolean>> =
        socialRemoteRepository.quitParticipationCommunity(context, aliasCommunity, aliasToQuit)

    /**
     * The only method here that returns a plain ApiResponse instead of a Flow, so the result is
     * available when the suspend call returns; the multipart parts must already be built by the
     * caller.
     */
    override suspend fun postUpload(
        context: Context,
        alias: String,
        text: String,
        visibility: String,
        files: List<MultipartBody.Part>
    ): ApiResponse<ResponseBody> =
        socialRemoteRepository.postUpload(context, alias, text, visibility, files)

    override suspend fun uploadMedia(
        context: Context,
        uploadMediaCreate: UploadMediaCreate
    ): Flow<ApiResponse<UploadMediaResponse>> =
        socialRemoteRepository.uploadMedia(context, uploadMediaCreate)

    override suspend fun uploadMediaVideo(
        context: Context,
        uploadMediaVideoCreate: UploadMediaVideoCreate
    ): Flow<ApiResponse<UploadMediaVideoResponse>> =
        socialRemoteRepository.uploadMediaVideo(context, uploadMediaVideoCreate)

    /**
     * Document ids are Long here, while submitForm takes an Int documentId.
     */
    override suspend fun getDocumentUrl(
        context: Context,
        documentId: Long
    ): Flow<ApiResponse<DocumentUrlResponse>> =
        socialRemoteRepository.getDocumentUrl(context, documentId)

    override suspend fun cancelSocialRelationRequest(
        context: Context,
        aliasToAction: String,
        aliasRelated: String
    ): Flow<ApiResponse<Boolean>> =
        socialRemoteRepository.cancelSocialRelationRequest(context, aliasToAction, aliasRelated)

    /**
     * page is non-nullable here, unlike the other paged listings, so callers must always choose a
     * page; pageSize, order and expand may still be null.
     */
    override suspend fun getComments(
        context: Context,
        postId: Long,
        order: List<String>?,
        expand: List<String>?,
        page: Int,
        pageSize: Int?
    ): Flow<ApiResponse<PaginationModel<Comment>>> =
        socialRemoteRepository.getComments(context, postId, order, expand, page, pageSize)

    /**
     * Likes, shares and watchers take identical arguments and differ only in which remote method
     * receives them.
     */
    override suspend fun getPostLikes(
        context: Context,
        postId: Long,
        page: Int?,
        pageSize: Int?,
        order: List<String>
    ): Flow<ApiResponse<PaginationModel<User>>> =
        socialRemoteRepository.getPostLikes(context, postId, page, pageSize, order)

    override suspend fun getPostShares(
        context: Context,
        postId: Long,
        page: Int?,
        pageSize: Int?,
        order: List<String>
    ): Flow<ApiResponse<PaginationModel<User>>> =
        socialRemoteRepository.getPostShares(context, postId, page, pageSize, order)

    override suspend fun getPostWatchers(
        context: Context,
        postId: Long,
        page: Int?,
        pageSize: Int?,
        order: List<String>
    ): Flow<ApiResponse<PaginationModel<User>>> =
        socialRemoteRepository.getPostWatchers(context, postId, page, pageSize, order)

    /**
     * userAlias identifies who supports the post; deleteSupportPost takes the same pair to undo
     * it.
     */
    override suspend fun supportPost(
        context: Context,
        postId: Long,
        userAlias: String
    ): Flow<ApiResponse<ResponseBody>> =
        socialRemoteRepository.supportPost(context, postId, userAlias)

    override suspend fun deleteSupportPost(
        context: Context,
        postId: Long,
        userAlias: String
    ): Flow<ApiResponse<ResponseBody>> =
        socialRemoteRepository.deleteSupportPost(context, postId, userAlias)

    /**
     * Needs only the post id; notifyPost and deleteNotifyPost form the on and off pair.
     */
    override suspend fun notifyPost(
        context: Context,
        postId: Long
    ): Flow<ApiResponse<ResponseBody>> =
        socialRemoteRepository.notifyPost(context, postId)

    override suspend fun deleteNotifyPost(
        context: Context,
        postId: Long
    ): Flow<ApiResponse<ResponseBody>> =
        socialRemoteRepository.deleteNotifyPost(context, postId)

    /**
     * Returns the created CardFind wrapped in ApiResponse.
     */
    override suspend fun submitForm(
        context: Context,
        documentId: Int,
        cardCreate: CardCreate
    ): Flow<ApiResponse<CardFind>> =
        socialRemoteRepository.submitForm(context, documentId, cardCreate)

    override suspend fun publishPost(
        context: Context,
        postCreate: PostCreate
    ): Flow<ApiResponse<PostResponse>> =
        socialRemoteRepository.publishPost(context, postCreate)

    /**
     * expand is non-nullable here, unlike in getComments.
     */
    override suspend fun publishComment(
        context: Context,
        postId: Long,
        content: String,
        expand: List<String>
    ): Flow<ApiResponse<Comment>> =
        socialRemoteRepository.publishComment(context, postId, content, expand)

    override suspend fun supportComment(context: Context, commentId: Long): Flow<ApiResponse<ResponseBody>> =
        socialRemoteRepository.supportComment(context, commentId)

    override suspend fun deleteSupportComment(context: Context, commentId: Long): Flow<ApiResponse<ResponseBody>> =
        socialRemoteRepository.deleteSupportComment(context, commentId)

    /**
     * Deleting a comment needs both the post id and the comment id, while supportComment and
     * denounceComment take only the comment id.
     */
    override suspend fun deleteComment(
        context: Context,
        postId: Long,
        commentId: Long
    ): Flow<ApiResponse<ResponseBody>> =
        socialRemoteRepository.deleteComment(context, postId, commentId)

    /**
     * The free text is forwarded unchanged; denounceComment mirrors this for comments.
     */
    override suspend fun denouncePost(
        context: Context,
        postId: Long,
        text: String
    ): Flow<ApiResponse<ResponseBody>> =
        socialRemoteRepository.denouncePost(context, postId, text)

    override suspend fun deletePost(context: Context, postId: Long): Flow<ApiResponse<ResponseBody>> =
        socialRemoteRepository.deletePost(context, postId)

    override suspend fun denounceComment(
        context: Context,
        commentId: Long,
        text: String
    ): Flow<ApiResponse<ResponseBody>> =
        socialRemoteRepository.denounceComment(context, commentId, text)

    /**
     * Returns the updated PostResponse rather than a ResponseBody, so callers can refresh the post
     * from the result.
     */
    override suspend fun editPost(context: Context, postId: Long, postContent: String): Flow<ApiResponse<PostResponse>> =
        socialRemoteRepository.editPost(context, postId, postContent)

    /**
     * Results are Mention pages, not User pages; the pattern string is passed through without
     * trimming or escaping here.
     */
    override suspend fun searchSocials(context: Context, pattern: String, page: Int?, pageSize: Int?): Flow<ApiResponse<PaginationModel<Mention>>> =
        socialRemoteRepository.searchSocials(context, pattern, page, pageSize)

    /**
     * alias is the acting user and favoriteAlias the target; removeFavoriteUser takes the same two
     * values to undo it.
     */
    override suspend fun favoriteUser(
        context: Context,
        alias: String,
        favoriteAlias: String
    ): Flow<ApiResponse<ResponseBody>> =
        socialRemoteRepository.favoriteUser(context, alias, favoriteAlias)

    override suspend fun removeFavoriteUser(
        context: Context,
        alias: String,
        favoriteAlias: String
    ): Flow<ApiResponse<ResponseBody>> =
        socialRemoteRepository.removeFavoriteUser(context, alias, favoriteAlias)

    /**
     * Takes only the community alias, unlike favoriteUser, which also needs the acting user's
     * alias.
     */
    override suspend fun favoriteCommunity(
        context: Context,
        alias: String
    ): Flow<ApiResponse<ResponseBody>> =
        socialRemoteRepository.favoriteCommunity(context, alias)

    override suspend fun removeFavoriteCommunity(
        context: Context,
        alias: String
    ): Flow<ApiResponse<ResponseBody>> =
        socialRemoteRepository.removeFavoriteCommunity(context, alias)

}
