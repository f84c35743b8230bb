/*
 * Drives the post, comment, reaction and media use cases, resolved from Koin, against the stub
 * server after a manual login as ana. `answer` runs a use case to completion with runBlocking and
 * returns its last emission, rethrowing any thrown error. `ok` and `failure` then unwrap a Success
 * or read a Failure's message. Helpers publish, read timelines and single posts, and build
 * multipart file parts, so each test creates state and checks it through other use cases. The last
 * test reads the SDK repository's session cache and JWT to check what answers are kept and when
 * the token is renewed.
 */
package br.com.welrelia.module.social

import br.com.welrelia.StubServerTest
import br.com.welrelia.module.social.api.model.AttachmentType
import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.PostCreate
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.api.model.UploadMediaCreate
import br.com.welrelia.module.social.api.model.UploadMediaVideoCreate
import br.com.welrelia.module.social.api.model.User
import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.lists.users.like.GetUserLikesUseCase
import br.com.welrelia.module.social.lists.users.notification.GetUserNotificationsUseCase
import br.com.welrelia.module.social.lists.users.shared.GetUserSharedUseCase
import br.com.welrelia.module.social.timeline.DeleteNotifyPostUseCase
import br.com.welrelia.module.social.timeline.DeletePostUseCase
import br.com.welrelia.module.social.timeline.DeleteSupportPostUseCase
import br.com.welrelia.module.social.timeline.DenouncePostUseCase
import br.com.welrelia.module.social.timeline.NotifyPostUseCase
import br.com.welrelia.module.social.timeline.SupportPostUseCase
import br.com.welrelia.module.social.timeline.details.GetPostUseCase
import br.com.welrelia.module.social.timeline.details.GetReactionsUseCase
import br.com.welrelia.module.social.timeline.details.comments.usecases.DeleteCommentUseCase
import br.com.welrelia.module.social.timeline.details.comments.usecases.DeleteSupportCommentUseCase
import br.com.welrelia.module.social.timeline.details.comments.usecases.DenounceCommentUseCase
import br.com.welrelia.module.social.timeline.details.comments.usecases.GetCommentsUseCase
import br.com.welrelia.module.social.timeline.details.comments.usecases.PublishCommentUseCase
import br.com.welrelia.module.social.timeline.details.comments.usecases.SupportCommentUseCase
import br.com.welrelia.module.social.timeline.profile.GetPostsUseCase
import br.com.welrelia.module.social.timeline.profile.GetTimelineUseCase
import br.com.welrelia.module.social.timeline.publish.EditPostUseCase
import br.com.welrelia.module.social.timeline.publish.PublishPostUseCase
import br.com.welrelia.module.social.timeline.publish.UploadMediaUseCase
import br.com.welrelia.module.social.timeline.publish.UploadMediaVideoUseCase
import br.com.welrelia.sdk.manualLogin
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import sdk.welrelia.com.core.datasource.Injection
import sdk.welrelia.com.core.rest.ApiResponse
import sdk.welrelia.com.core.utils.isAuthenticated

/** The post jobs, each through its use case as Koin joins it, logged in as ana (company acme). */
class TimelineTest : StubServerTest() {
    /**
     * A getter, so each use asks Robolectric for the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Asks Injection for the repository on each use rather than keeping one.
     */
    private val repo get() = Injection.provideSdkRepository(app)

    @Before
    fun logIn() {
        // Logs in as ana against the stub server's URL.
        manualLogin(server.url(), "ana")
        // Use cases run only after the session is reported as authenticated.
        waitUntil("the session") { isAuthenticated(app) }
    }

    /**
     * Resolves by the reified type from the global Koin context; fails when the type is not
     * registered.
     */
    private inline fun <reified U : Any> uc(): U = GlobalContext.get().get()

    /** The one answer of a use case. */
    private fun <T, P> FlowableUseCase<ApiResponse<T>, P>.answer(params: P): ApiResponse<T> = runBlocking {
        var out: ApiResponse<T>? = null
        execute(params, onNext = { out = it }, onError = { throw it })
        // Throws NullPointerException when the use case emitted nothing.
        out!!
    }

    /**
     * The exception names the response, so a Failure's content shows in the test report.
     */
    private fun <T> ApiResponse<T>.ok(): T = (this as? ApiResponse.Success)?.data ?: throw AssertionError("not a success: $this")

    /**
     * The cast throws ClassCastException when the call succeeded.
     */
    private fun <T> ApiResponse<T>.failure(): String? = (this as ApiResponse.Failure).e.message

    /**
     * A form part named "file" whose body is the text "bytes of " plus the name, not real media.
     */
    private fun file(name: String) = MultipartBody.Part.createFormData("file", name, "bytes of $name".toRequestBody("multipart/form-data".toMediaTypeOrNull()))

    /**
     * The places become the post's mutable list of places; the first is its own place and a second
     * gets a share (see below).
     */
    private fun publish(text: String, vararg places: String, media: List<String> = listOf()) =
        uc<PublishPostUseCase>().answer(PublishPostUseCase.Params(app, PostCreate(0, text, "PUBLIC", media, mutableListOf(1), places.toMutableList())))

    /**
     * No lastPostId reads the first page; a post id reads the page after that post.
     */
    private fun timeline(alias: String, pageSize: Int = 100, lastPostId: Long? = null) =
        uc<GetTimelineUseCase>().answer(GetTimelineUseCase.Params(app, alias, lastPostId, pageSize = pageSize)).ok()

    /**
     * Returns the raw response, so a removed post can be checked as a Failure.
     */
    private fun post(id: Long) = uc<GetPostUseCase>().answer(GetPostUseCase.Params(app, id))

    private fun ApiResponse<PaginationModel<User>>.aliases() = ok().items!!.map { it.alias }

    @Test
    fun aPostsLifeFromItsMediaToItsRemoval() {
        // The image route's answer gives the stored path the post then refers to.
        val image = uc<UploadMediaUseCase>().answer(UploadMediaUseCase.Params(app, UploadMediaCreate("photo.png", file("photo.png")))).ok().filePath!!
        val video = uc<UploadMediaVideoUseCase>().answer(UploadMediaVideoUseCase.Params(app, UploadMediaVideoCreate("clip.mp4", file("clip.mp4")))).ok().filePath!!
        // Both upload paths go into the post's media.
        val post = publish("Hello team", "ana", "engineering", media = listOf(image, video)).ok()
        val id = post.id!!
        // The post's place is the first place given.
        assertEquals(listOf("ana", "Hello team"), listOf(post.place?.alias, post.text))
        // Each attachment keeps its file name and takes its type from the upload route, in the
        // order given.
        assertEquals(listOf(AttachmentType.IMAGE to "photo.png", AttachmentType.VIDEO to "clip.mp4"), post.attachment!!.medias!!.map { it.type to it.name })

        // the second place holds a share of the post, newest first in ana's feed and in the community
        val feed = timeline("ana").items!!
        // The newest item is the share, pointing at the post; the one after it is the post itself,
        // which points at nothing.
        assertEquals(listOf(id, null), feed.take(2).map { it.sharedContent?.post?.latestSharedPost?.id })
        assertEquals(id, feed[1].id)
        // The share is also the newest item of the community.
        assertEquals(feed[0].id, timeline("engineering").items!![0].id)
        // The user's posts begin with the same two items as the feed.
        assertEquals(feed.take(2).map { it.id }, uc<GetPostsUseCase>().answer(GetPostsUseCase.Params(app, "ana")).ok().items!!.take(2).map { it.id })
        val first = timeline("ana", pageSize = 1)
        // Example: the feed is [share, post, ...]; a page of 1 holds the share and has more, and
        // the page after the share begins with the post.
        assertEquals(listOf(true, id), listOf(first.hasNext, timeline("ana", 1, first.items!![0].id).items!![0].id))

        assertEquals("Hello everyone", uc<EditPostUseCase>().answer(EditPostUseCase.Params(app, id, "Hello everyone")).ok().text)
        uc<DenouncePostUseCase>().answer(DenouncePostUseCase.Params(app, id, "off topic")).ok()
        // The edit stuck and the denouncement is counted once.
        assertEquals(listOf("Hello everyone", 1), post(id).ok().let { listOf(it.text, it.numberOfDenouncements) })
        uc<DeletePostUseCase>().answer(DeletePostUseCase.Params(app, id)).ok()
        // A deleted post can no longer be read.
        assertEquals("Post not found", post(id).failure())
        // find gives null when the id is absent from the feed.
        assertEquals(null, timeline("ana").items!!.find { it.id == id })
    }

    @Test
    fun likesWatchersAndSharesOfAPost() {
        val id = publish("Lunch at noon?", "ana", "engineering").ok().id!!
        uc<SupportPostUseCase>().answer(SupportPostUseCase.Params(app, id, "ana")).ok()
        // The like counts once and marks ana as having liked.
        assertEquals(listOf(1, true), post(id).ok().let { listOf(it.numberOfLikes, it.currentUserInfo?.hasLiked) })
        assertEquals(listOf("ana"), uc<GetUserLikesUseCase>().answer(GetUserLikesUseCase.Params(app, id)).aliases())
        uc<DeleteSupportPostUseCase>().answer(DeleteSupportPostUseCase.Params(app, id, "ana")).ok()
        // Removing the like resets the count and the flag.
        assertEquals(listOf(0, false), post(id).ok().let { listOf(it.numberOfLikes, it.currentUserInfo?.hasLiked) })

        uc<NotifyPostUseCase>().answer(NotifyPostUseCase.Params(app, id)).ok()
        // The reactions list holds ana once she is notified of the post.
        assertEquals(listOf("ana"), uc<GetReactionsUseCase>().answer(GetReactionsUseCase.Params(app, id)).aliases())
        uc<DeleteNotifyPostUseCase>().answer(DeleteNotifyPostUseCase.Params(app, id)).ok()
        // After the notify is removed, the notifications list is empty.
        assertEquals(listOf<String>(), uc<GetUserNotificationsUseCase>().answer(GetUserNotificationsUseCase.Params(app, id)).aliases())
        // Ana appears under shares because publishing to a second place shared the post.
        assertEquals(listOf("ana"), uc<GetUserSharedUseCase>().answer(GetUserSharedUseCase.Params(app, id)).aliases())
    }

    @Test
    fun commentsOnAnotherUsersPost() {
        // single() fails unless exactly one engineering post is by davi.
        val id = timeline("engineering").items!!.single { it.publisher?.alias == "davi" }.id!!
        // A lambda, so each check reads the comments from the server again.
        val comments = { uc<GetCommentsUseCase>().answer(GetCommentsUseCase.Params(app, id, listOf("-lastUpdateDate"), listOf("publisher"), 1, 20)).ok().items!! }
        val comment = uc<PublishCommentUseCase>().answer(PublishCommentUseCase.Params(app, id, "Glad to be here", listOf("publisher"))).ok()
        assertEquals(listOf("Glad to be here" to "ana"), comments().map { it.text to it.publisher?.alias })
        // The post's comment count follows the new comment.
        assertEquals(1, post(id).ok().numberOfComments)

        uc<SupportCommentUseCase>().answer(SupportCommentUseCase.Params(app, comment.id!!)).ok()
        // The comment's like flag and count both change.
        assertEquals(listOf(true, 1), comments().single().let { listOf(it.liked, it.numberOfLikes) })
        uc<DeleteSupportCommentUseCase>().answer(DeleteSupportCommentUseCase.Params(app, comment.id!!)).ok()
        assertEquals(listOf(false, 0), comments().single().let { listOf(it.liked, it.numberOfLikes) })
        uc<DenounceCommentUseCase>().answer(DenounceCommentUseCase.Params(app, comment.id!!, "rude")).ok()
        // Deleting needs both the post's id and the comment's.
        uc<DeleteCommentUseCase>().answer(DeleteCommentUseCase.Params(app, id, comment.id!!)).ok()
        // The deleted comment no longer appears in the list.
        assertEquals(0, comments().size)
    }

    @Test
    fun refusalsComeBackAsFailuresCarryingTheServersMessage() {
        val davi = timeline("engineering").items!!.single { it.publisher?.alias == "davi" }
        // Editing another user's post is refused.
        assertEquals("Only the publisher may change this post",
            uc<EditPostUseCase>().answer(EditPostUseCase.Params(app, davi.id!!, "Hijacked")).failure())
        // Liking on behalf of davi is refused.
        assertEquals("Users act only for themselves",
            uc<SupportPostUseCase>().answer(SupportPostUseCase.Params(app, davi.id!!, "davi")).failure())
        // An unknown place refuses the publication and names the place.
        assertEquals("Place not found: nowhere", publish("Hi", "nowhere").failure())
        // The refusals changed nothing: davi's text stands and his post has no likes.
        assertEquals(listOf(davi.text, 0), post(davi.id!!).ok().let { listOf(it.text, it.numberOfLikes) })
    }

    /** Every execution here is ProviderResolver: always the server, its answer kept per session and key. */
    @Test
    fun answersAreFetchedThenKeptUnderTheSessionsKey() {
        // `!!` fails unless a session is logged.
        val session = repo.sessionLogged!!.id
        // Reads what is kept for a key under this session, or null.
        val kept = { key: String -> repo.getCacheFromSessionIdAndId(session, key) }
        // A TypeToken keeps the generic type so Gson parses the page of posts; `!!` fails when
        // nothing is kept.
        val keptPosts = { Gson().fromJson<PaginationModel<PostResponse>>(kept("/timeline/ana")!!.bodyRequest,
            object : TypeToken<PaginationModel<PostResponse>>() {}.type).items!!.map { it.id } }

        val before = timeline("ana").items!!.map { it.id }
        // The first read keeps its answer under the timeline key.
        assertEquals(before, keptPosts())
        val id = publish("Fresh news", "ana").ok().id
        // the kept answer is never read back: the next call sees the new post and replaces it
        assertEquals(listOf(id) + before, timeline("ana").items!!.map { it.id })
        // The kept answer is replaced by the newer one.
        assertEquals(listOf(id) + before, keptPosts())
        // a user's posts share the timeline's key
        val mine = uc<GetPostsUseCase>().answer(GetPostsUseCase.Params(app, "ana")).ok().items!!.map { it.id }
        // The user's posts differ from the feed read just before.
        assertNotEquals(listOf(id) + before, mine)
        // Yet they are kept under the same key, replacing the feed.
        assertEquals(mine, keptPosts())
        // a failure keeps nothing; the uploads' (Deferred) resolver keeps its answer too
        post(9999).failure()
        // The failed read left no entry under its key.
        assertNull(kept("/timeline/post/9999"))
        val path = uc<UploadMediaUseCase>().answer(UploadMediaUseCase.Params(app, UploadMediaCreate("a.png", file("a.png")))).ok().filePath
        // The upload's answer is kept verbatim under its route and file name.
        assertEquals("{\"filePath\":\"$path\"}", kept("/medias/upload/image/a.png")!!.bodyRequest)

        // an expired JWT is renewed before the call goes out
        val jwt = repo.apiConfigurable.authenticable.jwtToken
        // Ages the saved token's creation time so the next call must renew it.
        app.getSharedPreferences("jTemp", 0).edit().putLong("token_created", System.currentTimeMillis() - 3_601_000).commit()
        timeline("ana")
        // The timeline call went out with a new token.
        assertNotEquals(jwt, repo.apiConfigurable.authenticable.jwtToken)
    }
}
