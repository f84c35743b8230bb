/*
 * Declares the Retrofit HTTP contract for a social-collaboration backend: following, favorites,
 * users, communities, posts, comments, likes, reports, media uploads, document links and form
 * cards. At call time Retrofit turns each annotated method into a request. It puts the caller's
 * token into the Authorization header and places the other values in the path, query string,
 * converted body or multipart parts, then converts the reply into the declared return type. Most
 * methods suspend and throw on an HTTP failure instead of returning a status, while the three
 * upload methods return Deferred. Nothing here keeps state, so paginated reads rely on the caller
 * to carry page numbers or a lastPostId cursor from one call to the next.
 */
package br.com.welrelia.module.social.api.v1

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
import br.com.welrelia.module.social.api.model.UploadMediaResponse
import br.com.welrelia.module.social.api.model.UploadMediaVideoResponse
import br.com.welrelia.module.social.api.model.User

import kotlinx.coroutines.Deferred

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every method takes the Authorization value as a plain string and sends it unchanged, and nothing
 * here adds a scheme prefix to it. Kotlin default arguments apply only at Kotlin call sites, so
 * Retrofit receives whatever values end up passed. A null query value is dropped from the URL
 * entirely.
 */
interface SocialApiCoroutineDefinition {

    /**
     * Posts an AliasParam body to the followers collection of the user named in the path. The
     * reply body is returned raw, so callers that need its contents must read it themselves.
     */
    @POST("/collaboration/api/v3/users/{alias}/followers")
    suspend fun followUser(
        @Header("Authorization") token: String,
        @Path("alias") alias: String,
        @Body body: AliasParam
    ): ResponseBody

    /**
     * Both aliases are path segments and Retrofit URL-encodes them, so an alias containing a slash
     * stays a single segment instead of becoming a deeper path.
     */
    @DELETE("/collaboration/api/v3/users/{alias}/followers/{aliasToUnfollow}")
    suspend fun unFollowUser(
        @Header("Authorization") token: String,
        @Path("alias") alias: String,
        @Path("aliasToUnfollow") aliasToUnfollow: String
    ): ResponseBody

    /**
     * Unlike the follow calls, the reply is converted into a Boolean, so the server must answer
     * with a bare boolean body or conversion fails with an exception.
     */
    @DELETE("/collaboration/api/v3/users/{aliasToAction}/followers/{aliasRelated}/cancelRequest")
    suspend fun cancelSocialRequestPending(
        @Header("Authorization") token: String,
        @Path("aliasToAction") aliasToAction: String,
        @Path("aliasRelated") aliasRelated: String
    ): Boolean

    /**
     * An empty pattern is still sent as a pattern parameter, because Retrofit omits only null
     * query values. The defaults ask for page 1 with up to 100 mentions.
     */
    @GET("/collaboration/api/v3/socials")
    suspend fun searchSocials(
        @Header("Authorization") token: String,
        @Query("pattern") pattern: String = "",
        @Query("page") page: Int? = 1,
        @Query("pageSize") pageSize: Int? = 100
    ): PaginationModel<Mention>

    /**
     * Each element of order and fields becomes its own repeated query parameter, so order =
     * listOf("a", "b") yields order=a&order=b. An empty list adds nothing.
     */
    @GET("/collaboration/api/v3/users/{alias}/followers")
    suspend fun getFollowers(
        @Header("Authorization") token: String,
        @Path("alias") alias: String,
        @Query("name") name: String? = null,
        @Query("page") page: Int? = 1,
        @Query("pageSize") pageSize: Int? = 100,
        @Query("order") order: List<String> = emptyList(),
        @Query("fields") fields: List<String> = emptyList()
    ): PaginationModel<User>

    /**
     * Takes the same parameters and paging as getFollowers but reads the users that the path alias
     * follows.
     */
    @GET("/collaboration/api/v3/users/{alias}/following")
    suspend fun getFollowing(
        @Header("Authorization") token: String,
        @Path("alias") alias: String,
        @Query("name") name: String? = null,
        @Query("page") page: Int? = 1,
        @Query("pageSize") pageSize: Int? = 100,
        @Query("order") order: List<String> = emptyList(),
        @Query("fields") fields: List<String> = emptyList()
    ): PaginationModel<User>

    /**
     * Every filter defaults to null and is then left out of the URL, so a call with only the token
     * asks for the first 100 users unfiltered. relationStatus goes through Retrofit's string
     * conversion before it is appended.
     */
    @GET("/collaboration/api/v3/users")
    suspend fun getUsers(
        @Header("Authorization") token: String,
        @Query("alias") alias: String? = null,
        @Query("isFavorite") isFavorite: Boolean? = null,
        @Query("name") name: String? = null,
        @Query("page") page: Int? = 1,
        @Query("pageSize") pageSize: Int? = 100,
        @Query("order") order: List<String> = emptyList(),
        @Query("fields") fields: List<String> = emptyList(),
        @Query("relationStatus") relationStatus: RelationStatus? = null
    ): PaginationModel<User>

    /**
     * Returns a single User parsed from the body. An error status surfaces as an exception thrown
     * from the suspend call, not as null.
     */
    @GET("/collaboration/api/v3/users/{alias}")
    suspend fun getUser(
        @Header("Authorization") token: String,
        @Path("alias") alias: String
    ): User

    /**
     * Adds the user named in the AliasParam body to the path user's favorites. removeFavoriteUser
     * undoes this with the favorite's alias in the path instead of a body.
     */
    @POST("/collaboration/api/v3/users/{alias}/favorites")
    suspend fun favoriteUser(
        @Header("Authorization") token: String,
        @Path("alias") alias: String,
        @Body content: AliasParam
    ): ResponseBody

    /**
     * This DELETE carries no body, so the favorite to remove is identified only by the second path
     * segment.
     */
    @DELETE("/collaboration/api/v3/users/{alias}/favorites/{favoriteAlias}")
    suspend fun removeFavoriteUser(
        @Header("Authorization") token: String,
        @Path("alias") alias: String,
        @Path("favoriteAlias") favoriteAlias: String
    ): ResponseBody

    /**
     * Sends a multipart request with a named text part and a file part. The file is a
     * MultipartBody.Part, which Retrofit requires to be declared without a part name because the
     * part carries its own headers.
     */
    @Multipart
    @POST("/collaboration/api/v3/users/{alias}/picture")
    suspend fun uploadUserImage(
        @Header("Authorization") token: String,
        @Path("alias") alias: String,
        @Part("name") requestBody: RequestBody,
        @Part file: MultipartBody.Part
    ): ResponseBody

    //Community
    @GET("/collaboration/api/v3/communities/{communityAlias}")
    suspend fun getCommunity(
        @Header("Authorization") token: String,
        @Path("communityAlias") communityAlias: String,
        @Query("expand") expand: List<String>,
    ): Community

    /**
     * Pages like the user lists, with a default of page 1 and up to 100 members. Unlike
     * getFollowers, it has no name filter.
     */
    @GET("/collaboration/api/v3/communities/{communityAlias}/users")
    suspend fun getCommunityMembers(
        @Header("Authorization") token: String,
        @Path("communityAlias") communityAlias: String,
        @Query("page") page: Int? = 1,
        @Query("pageSize") pageSize: Int? = 100,
        @Query("order") order: List<String> = emptyList(),
        @Query("fields") fields: List<String> = emptyList()
    ): PaginationModel<User>

    /**
     * Joins the user named in the body to the community. As with quitParticipationCommunity, the
     * reply must parse as a Boolean or the call throws.
     */
    @POST("/collaboration/api/v3/communities/{communityAlias}/users")
    suspend fun participateCommunity(
        @Header("Authorization") token: String,
        @Path("communityAlias") communityAlias: String,
        @Body body: AliasParam
    ): Boolean

    /**
     * The member to remove is named in the path, so the DELETE needs no body.
     */
    @DELETE("/collaboration/api/v3/communities/{communityAlias}/users/{aliasToQuit}")
    suspend fun quitParticipationCommunity(
        @Header("Authorization") token: String,
        @Path("communityAlias") communityAlias: String,
        @Path("aliasToQuit") aliasToQuit: String
    ): Boolean

    /**
     * Combines optional filters with page-based paging. A call with only the token asks for the
     * first 100 communities, because every null filter is omitted and every empty list adds no
     * parameters.
     */
    @GET("/collaboration/api/v3/communities")
    suspend fun getCommunities(
        @Header("Authorization") token: String,
        @Query("onlyFavorite") onlyFavorite: Boolean? = null,
        @Query("onlyHidden") onlyHidden: Boolean? = null,
        @Query("userAlias") userAlias: String? = null,
        @Query("communityLikeAlias") communityLikeAlias: String? = null,
        @Query("communityLikeName") communityLikeName: String? = null,
        @Query("page") page: Int? = 1,
        @Query("pageSize") pageSize: Int? = 100,
        @Query("order") order: List<String> = emptyList(),
        @Query("fields") fields: List<String> = emptyList(),
        @Query("expand") expand: List<String> = emptyList(),
    ): PaginationModel<Community>

    //Posts
    @Multipart
    @POST("/collaboration/api/v3/posts/upload")
    fun postUpload(
        @Header("Authorization") token: String,
        @Part("alias") alias: String,
        @Part("text") text: String,
        @Part("visibility") visibility: String,
        @Part files: List<MultipartBody.Part>
    ): Deferred<ResponseBody>

    /**
     * Like postUpload and uploadMediaVideo, this method does not suspend but returns Deferred,
     * which Retrofit builds only when the instance has a call adapter for that type. The caller
     * gets the result, including any failure, by awaiting it. The file name is URL-encoded as a
     * path segment. postUpload's String parts go through the instance's request converter, so
     * their encoding on the wire depends on that converter.
     */
    @Multipart
    @POST("/collaboration/api/v3/medias/upload/image/{fileName}")
    fun uploadMedia(
        @Header("Authorization") token: String,
        @Path("fileName") filename: String,
        @Part file: MultipartBody.Part
    ): Deferred<UploadMediaResponse>

    /**
     * Has the same shape as uploadMedia but posts to the video route and parses the reply as
     * UploadMediaVideoResponse.
     */
    @Multipart
    @POST("/collaboration/api/v3/medias/upload/video/{fileName}")
    fun uploadMediaVideo(
        @Header("Authorization") token: String,
        @Path("fileName") filename: String,
        @Part file: MultipartBody.Part
    ): Deferred<UploadMediaVideoResponse>

    /**
     * Deletes a post by its numeric id. The raw body is returned, and an error status throws.
     */
    @DELETE("/collaboration/api/v3/posts/{postId}")
    suspend fun deletePost(
        @Header("Authorization") token: String,
        @Path("postId") postId: Long,
    ): ResponseBody

    /**
     * The PUT sends the whole PostEditParam, serialized by the request converter, and returns the
     * post as the server reports it after the edit.
     */
    @PUT("/collaboration/api/v3/posts/{postId}")
    suspend fun editPost(
        @Header("Authorization") token: String,
        @Path("postId") postId: Long,
        @Body content: PostEditParam,
    ): PostResponse

    @GET("/collaboration/api/v3/posts/{postId}")
    suspend fun getPost(
        @Header("Authorization") token: String,
        @Path("postId") postId: Long
    ): PostResponse

    /**
     * Uses cursor paging: instead of a page number, the caller passes the id of the last post it
     * already holds and gets the next pageSize posts. Passing null for every parameter leaves the
     * query string empty. getTimeline below pages the same way but takes the user alias as a path
     * segment, which must not be null because Retrofit rejects null path values with an exception.
     */
    @GET("/collaboration/api/v3/posts")
    suspend fun getPosts(
        @Header("Authorization") token: String,
        @Query("userAlias") userAlias: String?,
        @Query("lastPostId") lastPostId: Long?,
        @Query("order") order: List<String>?,
        @Query("pageSize") pageSize: Int?,
        @Query("fields") fields: List<String>?,
        @Query("expand") expand: List<String>?
    ): PaginationModel<PostResponse>

    /**
     * POST and DELETE on this same notify path form a pair for one post, and deleteNotifyPost is
     * the DELETE half. Neither call sends a body.
     */
    @POST("/collaboration/api/v3/posts/{postId}/notify")
    suspend fun notifyPost(
        @Header("Authorization") token: String,
        @Path("postId") postId: Long
    ): ResponseBody

    @DELETE("/collaboration/api/v3/posts/{postId}/notify")
    suspend fun deleteNotifyPost(
        @Header("Authorization") token: String,
        @Path("postId") postId: Long
    ): ResponseBody

    /**
     * Pairs with deleteSupportPost on the same path. The user alias is taken from the path
     * argument, not from the token.
     */
    @POST("/collaboration/api/v3/posts/{postId}/likes/{userAlias}")
    suspend fun supportPost(
        @Header("Authorization") token: String,
        @Path("postId") postId: Long,
        @Path("userAlias") userAlias: String
    ): ResponseBody

    @DELETE("/collaboration/api/v3/posts/{postId}/likes/{userAlias}")
    suspend fun deleteSupportPost(
        @Header("Authorization") token: String,
        @Path("postId") postId: Long,
        @Path("userAlias") userAlias: String
    ): ResponseBody

    /**
     * The defaults ask for the first 100 likers. A null order list sends no order parameters, the
     * same as an empty one.
     */
    @GET("/collaboration/api/v3/posts/{postId}/likes")
    suspend fun getPostLikes(
        @Header("Authorization") token: String,
        @Path("postId") postId: Long,
        @Query("page") page: Int? = 1,
        @Query("pageSize") pageSize: Int? = 100,
        @Query("order") order: List<String>? = emptyList()
    ): PaginationModel<User>

    /**
     * Uses the same paging and defaults as getPostLikes but reads the users listed under the
     * post's shared route.
     */
    @GET("/collaboration/api/v3/posts/{postId}/shared")
    suspend fun getPostShares(
        @Header("Authorization") token: String,
        @Path("postId") postId: Long,
        @Query("page") page: Int? = 1,
        @Query("pageSize") pageSize: Int? = 100,
        @Query("order") order: List<String>? = emptyList()
    ): PaginationModel<User>

    /**
     * Uses the same paging again, this time for the post's watchers list.
     */
    @GET("/collaboration/api/v3/posts/{postId}/watchers")
    suspend fun getPostWatchers(
        @Header("Authorization") token: String,
        @Path("postId") postId: Long,
        @Query("page") page: Int? = 1,
        @Query("pageSize") pageSize: Int? = 100,
        @Query("order") order: List<String>? = emptyList()
    ): PaginationModel<User>

    /**
     * Comment likes are keyed only by the comment id, with no user alias in the path, unlike post
     * likes.
     */
    @POST("/collaboration/api/v3/posts/comments/{commentId}/likes")
    suspend fun supportComment(
        @Header("Authorization") token: String,
        @Path("commentId") commentId: Long
    ): ResponseBody

    /**
     * Undoes supportComment on the same path with DELETE.
     */
    @DELETE("/collaboration/api/v3/posts/comments/{commentId}/likes")
    suspend fun deleteSupportComment(
        @Header("Authorization") token: String,
        @Path("commentId") commentId: Long
    ): ResponseBody

    /**
     * There are no defaults here, so every argument must be passed explicitly. A null drops the
     * matching parameter.
     */
    @GET("/collaboration/api/v3/posts/{postId}/comments")
    suspend fun getComments(
        @Header("Authorization") token: String,
        @Path("postId") postId: Long,
        @Query("order") order: List<String>?,
        @Query("expand") expand: List<String>?,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): PaginationModel<Comment>

    /**
     * Posts the CommentParam body and can also carry expand query parameters. The created Comment
     * is parsed from the reply.
     */
    @POST("/collaboration/api/v3/posts/{postId}/comments")
    suspend fun publishComment(
        @Header("Authorization") token: String,
        @Path("postId") postId: Long,
        @Body content: CommentParam,
        @Query("expand") expand: List<String>? = emptyList()
    ): Comment

    /**
     * The comment id is nested under its post id, so the caller must know both to delete.
     */
    @DELETE("/collaboration/api/v3/posts/{postId}/comments/{commentId}")
    suspend fun deleteComment(
        @Header("Authorization") token: String,
        @Path("postId") postId: Long,
        @Path("commentId") commentId: Long,
    ): ResponseBody


    /**
     * Posts a PostCreate to the multiplesPlaces route and returns the created post.
     */
    @POST("/collaboration/api/v3/posts/multiplesPlaces")
    suspend fun publishPost(
        @Header("Authorization") token: String,
        @Body postCreate: PostCreate
    ): PostResponse

    /**
     * Uses the same method, path and body type as publishPost, so both methods produce identical
     * requests.
     */
    @POST("/collaboration/api/v3/posts/multiplesPlaces")
    suspend fun publishPostMultiplesPlaces(
        @Header("Authorization") token: String,
        @Body postCreate: PostCreate
    ): PostResponse

    /**
     * The report text travels as a query parameter on a POST with no body, so it is URL-encoded
     * into the request line.
     */
    @POST("/collaboration/api/v3/posts/denounce/post/{postId}")
    suspend fun denouncePost(
        @Header("Authorization") token: String,
        @Path("postId") postId: Long,
        @Query("text") text: String
    ): ResponseBody

    /**
     * Works like denouncePost but targets a comment id instead of a post id.
     */
    @POST("/collaboration/api/v3/posts/denounce/comments/{commentId}")
    suspend fun denounceComment(
        @Header("Authorization") token: String,
        @Path("commentId") commentId: Long,
        @Query("text") text: String
    ): ResponseBody

    //Time Line
    @GET("/collaboration/api/v3/timeline/{userAlias}")
    suspend fun getTimeline(
        @Header("Authorization") token: String,
        @Path("userAlias") userAlias: String?,
        @Query("lastPostId") lastPostId: Long?,
        @Query("order") order: List<String>?,
        @Query("pageSize") pageSize: Int?,
        @Query("fields") fields: List<String>?,
        @Query("loggedUserPublications") loggedUserPublications: Boolean?,
        @Query("expand") expand: List<String>?
    ): PaginationModel<PostResponse>

    //Favorite
    @POST("/collaboration/api/v3/communities/{alias}/favorites")
    suspend fun favoriteCommunity(
        @Header("Authorization") token: String,
        @Path("alias") alias: String
    ): ResponseBody

    /**
     * Removes the community favorite that favoriteCommunity sets with POST on the same path.
     * Neither call sends a body.
     */
    @DELETE("/collaboration/api/v3/communities/{alias}/favorites")
    suspend fun removeFavoriteCommunity(
        @Header("Authorization") token: String,
        @Path("alias") alias: String
    ): ResponseBody

    /**
     * Every path in this interface starts with a slash, so Retrofit resolves it from the host root
     * of the base URL and drops any path the base URL has. This matters most here and in
     * submitForm, which leave the collaboration prefix.
     */
    @GET("/api/public/2.0/documents/getDownloadURL/{documentId}")
    suspend fun getDocumentUrl(
        @Header("Authorization") token: String,
        @Path("documentId") documentId: Long
    ): DocumentUrlResponse

    /**
     * documentId is an Int here, not a Long as in getDocumentUrl. The CardCreate body is
     * serialized by the request converter, and the created card comes back as CardFind.
     */
    @POST("/ecm-forms/api/v2/cardindex/{documentId}/cards")
    suspend fun submitForm(
        @Header("Authorization") token: String,
        @Path("documentId") documentId: Int,
        @Body cardCreate: CardCreate
    ): CardFind
}
