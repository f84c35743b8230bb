/*
 * Runs the app's AsyncTask classes for posts, comments, favourites and session preferences against
 * the stub server. Each task is built with a Heard listener, run with done { execute() } and
 * judged by what the listener heard. Results are then read back through CallRelease with CACHE_NO.
 * The first test goes through post, comment, edit and delete, then through failures, checking the
 * listener's text, the broadcast and the posted notifications. The second downloads favourites and
 * preferences and reads them back from local storage.
 */
package br.com.welrelia.ws

import android.app.NotificationManager
import android.content.Context
import br.com.welrelia.R
import br.com.welrelia.async.DeletePostAsyncTask
import br.com.welrelia.async.EditCommentAsyncTask
import br.com.welrelia.async.EditPostAsyncTask
import br.com.welrelia.async.NewCommentAsyncTask
import br.com.welrelia.async.NewPostAsyncTask
import br.com.welrelia.async.PreferencesSessionAsync
import br.com.welrelia.async.SocialFavoritesDownloadAsyncTask
import br.com.welrelia.enums.DraftType
import br.com.welrelia.enums.SocialType
import br.com.welrelia.fluiglib.core.enums.MethodType
import br.com.welrelia.fluiglib.core.enums.PostVisibilityType
import br.com.welrelia.listener.NewCommentListener
import br.com.welrelia.listener.NewPostListener
import br.com.welrelia.module.usersettings.getEnableDocumentSecurity
import br.com.welrelia.module.usersettings.getVisualizeUsersProfile
import br.com.welrelia.utils.Constants
import br.com.welrelia.utils.getInitialActivity
import br.com.welrelia.ws.`object`.ContactMentionReturn
import br.com.welrelia.ws.`object`.UserReturn
import br.com.welrelia.ws.`object`.social.SocialCommentReturn
import br.com.welrelia.ws.`object`.social.SocialPostReturn
import br.com.welrelia.ws.service.CallRelease
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import sdk.welrelia.com.core.utils.getSessionLogged
import java.io.File

/**
 * app and logInto come from AppTest.
 */
class AsyncTasksTest : AppTest() {
    /** What a publishing screen hears: "done", or the failure's error text. */
    private class Heard : NewPostListener, NewCommentListener {
        /**
         * Stays null when neither callback runs.
         */
        var said: String? = null
        override fun onPostFinished() { said = "done" }
        /**
         * Stores comentario rather than error; the failure assertions below compare it with error
         * strings, so the task reports its failure text here.
         */
        override fun onPostFailed(error: String, draftType: DraftType, userReturn: UserReturn?, comentario: String, imagem: File?, lstContactMention: MutableList<ContactMentionReturn>?) { said = comentario }
        override fun onPostFailed(error: String, draftType: DraftType, comentario: String, commentId: Long) { said = comentario }
    }

    /**
     * The first ten posts of the given alias's timeline, read past the cache so the server's state
     * shows.
     */
    private fun timeline() = CallRelease.getListPosts(app, MethodType.CACHE_NO, "ana", 0L, 10)

    /**
     * The text of each comment on the post.
     */
    private fun comments(post: Long) = CallRelease.readPostWithComments(app, MethodType.CACHE_NO, post, false).map { (it as SocialCommentReturn).comment }

    @Test
    fun publicationsArePostedCommentedEditedAndDeleted() {
        logInto()
        // Builds a listener, hands it to the task factory, runs the task and returns what the
        // listener heard.
        fun heard(task: (Heard) -> android.os.AsyncTask<Any, Any, Any>) = Heard().also { h -> task(h).done { execute() } }.said
        assertEquals("done", heard { NewPostAsyncTask(app, "Hello from the app", null, null, PostVisibilityType.PUBLIC, DraftType.POST, null, it) })
        // Newest first, so the post just published is the first one.
        val post = timeline().first()
        assertEquals("Hello from the app", post.text)
        assertEquals("done", heard { NewCommentAsyncTask(app, "First!", post.postId, DraftType.COMMENT, it) })
        assertEquals("done", heard { EditPostAsyncTask(app, "Hello, edited", "${post.postId}", PostVisibilityType.PUBLIC, DraftType.POST, null, it) })
        // single requires the post to have exactly the one comment added above.
        val comment = CallRelease.readPostWithComments(app, MethodType.CACHE_NO, post.postId, false).single().id
        assertEquals("done", heard { EditCommentAsyncTask(app, "First, edited", "$comment", null, DraftType.COMMENT, null, it) })
        assertEquals(listOf("Hello, edited", "First, edited"), listOf(timeline().first().text, comments(post.postId).single()))
        DeletePostAsyncTask(app, app.serverLoggued, "${post.postId}").done { execute() }
        // Deleting broadcasts refreshListPost carrying the deleted post's id as a string.
        assertEquals("${post.postId}", shadowOf(app).broadcastIntents.single { it.action == "br.com.welrelia.refreshListPost" }.getStringExtra("POST_ID"))
        assertFalse(timeline().any { it.postId == post.postId })
        // Failures: the listener hears why, and a post that did not go says it was kept as a draft.
        assertEquals(app.getString(R.string.postError) + ": \n" + app.getString(R.string.saveDraftPost),
            heard { NewPostAsyncTask(app, " ", null, null, PostVisibilityType.PUBLIC, DraftType.POST, null, it) })
        // A comment on the deleted post fails with the server's error message.
        assertEquals(app.getString(R.string.commentError) + ": " + app.getString(br.com.welrelia.fluiglib.R.string.errorMessage268),
            heard { NewCommentAsyncTask(app, "Too late", post.postId, DraftType.COMMENT, it) })
        // A post by another user, which this user may not delete or edit.
        val theirs = timeline().first { it.user.alias == "bruno" }.postId
        DeletePostAsyncTask(app, app.serverLoggued, "$theirs").done { execute() }
        // The edits' results are not checked here; their notifications are checked below.
        heard { EditPostAsyncTask(app, "Not mine", "$theirs", PostVisibilityType.PUBLIC, DraftType.POST, null, it) }
        heard { EditCommentAsyncTask(app, "Not mine", "$theirs", null, DraftType.COMMENT, null, it) }
        val all = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        val notices = all.map { shadowOf(it) }
        // The removal failure is notified with a title, and the reason as its text.
        assertEquals("Only the author may remove it", notices.single { it.contentTitle == app.getString(R.string.postRemovingError) }.contentText)
        // The new post's and both edits' "not sent" notices go on the app's channel, without which Android 8 and later drop them
        assertEquals(List(3) { "br.com.welrelia" }, all.filter { shadowOf(it).contentTitle == app.getString(R.string.postNotSent) }.map { it.channelId })
    }

    @Test
    fun favoritesAreDownloadedAndPreferencesRefreshed() {
        logInto()
        // done runs the task to completion; isError stays false when the download succeeds.
        val task = SocialFavoritesDownloadAsyncTask(app, false).done { execute() }
        assertFalse(task.isError)
        // What was downloaded is there offline.
        assertEquals(listOf("garden"), CallRelease.findFavoritesSocialByTypeOnDemand(app, MethodType.CACHE_YES, SocialType.COMMUNITY, 20, 0).map { it.alias })
        // Loads the session's preferences into local settings.
        PreferencesSessionAsync(app).done { execute() }
        val id = getSessionLogged(app)!!.id
        assertEquals("PAGE:/portal/p/acme/home", getInitialActivity(app, id))
        // Both flags are on, and the page size read from the preferences ends up in
        // MAX_POSTS_PER_LOAD as 15.
        assertEquals(listOf(true, true, 15), listOf(getEnableDocumentSecurity(app, id), getVisualizeUsersProfile(app, id), Constants.MAX_POSTS_PER_LOAD))
    }
}
