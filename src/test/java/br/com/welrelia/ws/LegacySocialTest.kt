package br.com.welrelia.ws

import android.graphics.Bitmap
import br.com.welrelia.StubServerTest
import br.com.welrelia.enums.RelationStatusType
import br.com.welrelia.enums.SocialType
import br.com.welrelia.fluiglib.core.enums.ContactType
import br.com.welrelia.fluiglib.core.enums.MethodType
import br.com.welrelia.fluiglib.core.enums.MethodType.CACHE_NO
import br.com.welrelia.fluiglib.core.enums.PostVisibilityType
import br.com.welrelia.ws.`object`.UserReturn
import br.com.welrelia.ws.`object`.social.SociableReturn
import br.com.welrelia.ws.`object`.social.SocialCommentReturn
import br.com.welrelia.ws.`object`.social.SocialObjectReturn
import br.com.welrelia.ws.`object`.social.SocialPostReturn
import br.com.welrelia.ws.service.CallRelease
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File

class LegacySocialTest : StubServerTest() {
    private val app get() = loggedApp

    private fun text(s: SociableReturn) = if (s is SocialPostReturn) s.text else (s as SocialCommentReturn).comment

    private fun aliases(users: Collection<UserReturn>) = users.map { it.alias }

    @Test
    fun aPostsLife() {
        logInto()
        fun timeline(cache: MethodType) = CallRelease.getListPosts(app, cache, "ana", 0L, 10)?.map { it.text }
        val before = timeline(CACHE_NO)
        val photo = File(app.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        CallRelease.createPost(app, "Prototype ready", PostVisibilityType.PUBLIC, photo, "makers")
        // The cache keeps the last load; a timed load within the cache time reports no change (null).
        assertEquals(listOf(before, null), listOf(timeline(MethodType.CACHE_YES), timeline(MethodType.CACHE_TIME)))
        // The caller's timeline: its own posts, those of whom it follows and of its communities, newest first.
        assertEquals(listOf("Prototype ready", "Welcome to the guild", "Quarterly results are out"), timeline(CACHE_NO))
        val post = CallRelease.getListPosts(app, CACHE_NO, "ana", 0L, 10).first()
        val image = post.linkedObject as SocialObjectReturn
        assertEquals(listOf("makers", "ana", "photo.png", "PHOTO"), listOf(post.social.alias, post.user.alias, image.description, image.objectType))
        val id = post.postId
        CallRelease.like(app, id)
        assertEquals(listOf("ana"), CallRelease.listLikers(app, CACHE_NO, id, 10, 0).map { it.alias })
        CallRelease.comment(app, id, "Looks great")
        CallRelease.comment(app, id, "When is the demo?")
        val read = CallRelease.readPostWithComments(app, CACHE_NO, id, true)
        assertEquals(listOf("Prototype ready", "Looks great", "When is the demo?"), read.map { text(it) })
        CallRelease.editComment(app, read.elementAt(1).id.toString(), "Looks great!")
        CallRelease.editPost(app, id.toString(), "Prototype v2 ready")
        CallRelease.removeComment(app, read.elementAt(2).id)
        assertEquals(listOf("Prototype v2 ready", "Looks great!"), CallRelease.readPostWithComments(app, CACHE_NO, id, true).map { text(it) })
        assertEquals(listOf("Looks great!"), CallRelease.getComments(app, CACHE_NO, id, 10, 0, 0L).map { text(it) })
        // A second like takes the first back.
        CallRelease.like(app, id)
        assertEquals(0, CallRelease.listLikers(app, CACHE_NO, id, 10, 0).size)
        CallRelease.removePost(app, app.serverLoggued, id)
        assertEquals(before, timeline(CACHE_NO))
    }

    @Test
    fun contactsCommunitiesAndFavorites() {
        logInto()
        val me = CallRelease.getLoggedUser(app, false)
        assertEquals(listOf("ana", 2, 1), listOf(me.alias, me.numberFollowers, me.numberFollowing))
        fun following() = aliases(CallRelease.listFollowerFollowing(app, CACHE_NO, ContactType.FOLLOWING, "ana", "101", "", 10, 0))
        assertEquals(listOf("carla", "davi"), aliases(CallRelease.listFollowerFollowing(app, CACHE_NO, ContactType.FOLLOWER, "ana", "101", "", 10, 0)))
        CallRelease.createRelationship(app, "103")
        assertEquals(listOf("bruno", "carla"), following())
        CallRelease.destroyRelashionship(app, "101", "103")
        assertEquals(listOf("bruno"), following())
        // Communities come favorites first; leaving and joining an open one, asking to join one that needs approval.
        assertEquals(listOf("garden", "makers"), aliases(CallRelease.listCommunities(app, CACHE_NO, "ana", "101", "", 10, 0)))
        fun participants() = aliases(CallRelease.listParticipantsCommunity(app, CACHE_NO, "makers", "101", "", 10, 0))
        assertEquals(listOf("ana", "davi"), participants())
        CallRelease.destroyRelashionshipCommunity(app, "101", "201", "makers", "ana")
        CallRelease.createRelationshipCommunity(app, "201", "makers", "ana")
        assertEquals(listOf("davi", "ana"), participants())
        CallRelease.createRelationshipCommunity(app, "202", "board", "ana")
        assertEquals(RelationStatusType.PENDING, CallRelease.getUser(app, "board", false).participantStatus)
        fun favorites(type: SocialType) = CallRelease.findFavoritesSocialByTypeOnDemand(app, CACHE_NO, type, 20, 0).map { it.alias }
        CallRelease.addSocialToFavorites(app, "bruno")
        CallRelease.removeSocialToFavorites(app, "garden")
        assertEquals(listOf(listOf("bruno"), listOf()), listOf(favorites(SocialType.USER), favorites(SocialType.COMMUNITY)))
    }
}
