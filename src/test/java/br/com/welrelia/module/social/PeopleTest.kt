/*
 * Exercises the social use cases directly, resolved from Koin, against the stub server with ana
 * logged in manually before each test. `run` launches a use case on the IO dispatcher and waits
 * for its first result, be it an emitted response or a thrown error. `data` and `error` then
 * unwrap a Success or read a Failure's message. Small wrappers read users, follow lists,
 * communities, members, favorites and search results, mostly as alias lists, so each test changes
 * state through one use case and checks it through others. One test also reads the SDK
 * repository's cache and JWT directly.
 */
package br.com.welrelia.module.social

import br.com.welrelia.StubServerTest
import br.com.welrelia.module.social.api.model.CardCreate
import br.com.welrelia.module.social.api.model.CardField
import br.com.welrelia.module.social.api.model.Mention
import br.com.welrelia.module.social.api.model.MentionType
import br.com.welrelia.module.social.api.model.RelationStatus.ITSELF
import br.com.welrelia.module.social.api.model.RelationStatus.NOT_RELATED
import br.com.welrelia.module.social.api.model.RelationStatus.PENDING
import br.com.welrelia.module.social.api.model.RelationStatus.RELATED
import br.com.welrelia.module.social.api.model.User
import br.com.welrelia.module.social.lists.communities.CancelRequestPendingUseCase
import br.com.welrelia.module.social.lists.communities.FavoriteCommunityUseCase
import br.com.welrelia.module.social.lists.communities.GetCommunitiesUseCase
import br.com.welrelia.module.social.lists.communities.ParticipateCommunityUseCase
import br.com.welrelia.module.social.lists.communities.QuitParticipationCommunityUseCase
import br.com.welrelia.module.social.lists.communities.RemoveFavoriteCommunityUseCase
import br.com.welrelia.module.social.lists.users.CancelRequestPendingUserUseCase
import br.com.welrelia.module.social.lists.users.FavoriteUserUseCase
import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.lists.users.FollowUserUseCase
import br.com.welrelia.module.social.lists.users.RemoveFavoriteUserUseCase
import br.com.welrelia.module.social.lists.users.UnFollowUserUseCase
import br.com.welrelia.module.social.lists.users.all.GetUsersUseCase
import br.com.welrelia.module.social.lists.users.follower.GetFollowersUseCase
import br.com.welrelia.module.social.lists.users.following.GetFollowingUseCase
import br.com.welrelia.module.social.timeline.profile.community.GetCommunityMembersUseCase
import br.com.welrelia.module.social.timeline.profile.community.GetCommunityUseCase
import br.com.welrelia.module.social.timeline.profile.user.GetUserUseCase
import br.com.welrelia.module.social.timeline.profile.user.UploadPhotoUseCase
import br.com.welrelia.module.social.timeline.publish.mention.SearchSocialsUseCase
import br.com.welrelia.module.social.timeline.visualizer.document.GetDocumentUrlUseCase
import br.com.welrelia.module.social.timeline.visualizer.form.SubmitFormUseCase
import br.com.welrelia.sdk.manualLogin
import com.google.gson.Gson
import java.io.File
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertArrayEquals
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

/** Users, follows, favorites, pictures, communities, search, form cards and documents, through the use cases Koin joins. */
class PeopleTest : StubServerTest() {
    /**
     * A getter, so each use asks Robolectric for the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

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
    private inline fun <reified U : Any> use(): U = GlobalContext.get().get()

    /** Executes a use case as the view models do and returns what it emitted. */
    private fun <T, P> FlowableUseCase<ApiResponse<T>, P>.run(params: P): ApiResponse<T> {
        // Typed Any because it holds either the emitted response or the thrown error.
        var out: Any? = null
        // A new scope for every call, never cancelled here; onError stores the Throwable rather
        // than throwing on the IO thread.
        CoroutineScope(Dispatchers.IO).launch { execute(params, onNext = { out = it }, onError = { out = it }) }
        // The wait ends on the first value stored; a later emission may still overwrite it.
        waitUntil(javaClass.simpleName) { out != null }
        @Suppress("UNCHECKED_CAST")
        return out as? ApiResponse<T> ?: throw out as Throwable
    }

    /**
     * Throws an AssertionError carrying the whole response, so a failed call shows its Failure.
     */
    private val <T> ApiResponse<T>.data get() = (this as? ApiResponse.Success)?.data ?: throw AssertionError(this)
    /**
     * The cast throws ClassCastException when the call succeeded.
     */
    private val ApiResponse<*>.error get() = (this as ApiResponse.Failure).e.message

    /**
     * Returns the raw response, so tests can read either its data or its error.
     */
    private fun user(alias: String) = use<GetUserUseCase>().run(GetUserUseCase.Params(app, alias))
    /**
     * items!! fails the test when the page carries no list.
     */
    private fun following(alias: String) = use<GetFollowingUseCase>().run(GetFollowingUseCase.Params(app, alias)).data.items!!.map { it.alias }
    private fun followers(alias: String) = use<GetFollowersUseCase>().run(GetFollowersUseCase.Params(app, alias)).data.items!!.map { it.alias }
    private fun community(alias: String) = use<GetCommunityUseCase>().run(GetCommunityUseCase.Params(app, alias, listOf("admin"))).data
    private fun members(alias: String) = use<GetCommunityMembersUseCase>().run(GetCommunityMembersUseCase.Params(app, alias)).data.items!!.map { it.alias }
    /**
     * With no alias the company's communities are listed; with an alias, that user's.
     */
    private fun communities(alias: String? = null) = use<GetCommunitiesUseCase>().run(GetCommunitiesUseCase.Params(app, alias)).data.items!!.map { it.alias }
    private fun favoriteUsers() = use<GetUsersUseCase>().run(GetUsersUseCase.Params(app, isFavorite = true)).data.items!!.map { it.alias }
    /**
     * Defaults fetch the first page of up to 100 matches.
     */
    private fun search(pattern: String, page: Int = 1, pageSize: Int = 100) =
        use<SearchSocialsUseCase>().run(SearchSocialsUseCase.Params(app, pattern, page, pageSize)).data

    @Test
    fun followListsBothWaysAndAClosedProfileTakesARequest() {
        // Davi starts unrelated to ana.
        assertEquals(NOT_RELATED, user("davi").data.relationStatus)
        // `.data` makes any Failure fail here.
        use<FollowUserUseCase>().run(FollowUserUseCase.Params(app, "ana", "davi")).data
        assertEquals(listOf("davi"), following("ana"))
        // Bruno already follows Davi; ana is listed before him.
        assertEquals(listOf("ana", "bruno"), followers("davi"))
        // Two followers: bruno and ana.
        assertEquals(RELATED to 2, user("davi").data.run { relationStatus to numberOfFollowers })
        use<UnFollowUserUseCase>().run(UnFollowUserUseCase.Params(app, "ana", "davi")).data
        assertEquals(listOf<String>(), following("ana"))
        // Unfollowing drops the count back to 1.
        assertEquals(NOT_RELATED to 1, user("davi").data.run { relationStatus to numberOfFollowers })

        use<FollowUserUseCase>().run(FollowUserUseCase.Params(app, "ana", "bruno")).data
        // A follow to Bruno's closed profile stays pending and adds nothing to ana's following.
        assertEquals(PENDING, user("bruno").data.relationStatus)
        assertEquals(listOf<String>(), following("ana"))
        val cancel = use<CancelRequestPendingUserUseCase>()
        // Cancelling answers true.
        assertEquals(true, cancel.run(CancelRequestPendingUserUseCase.Params(app, "ana", "bruno")).data)
        assertEquals(NOT_RELATED, user("bruno").data.relationStatus)
        // A second cancel finds no request and fails with the server's message.
        assertEquals("No pending request to bruno", cancel.run(CancelRequestPendingUserUseCase.Params(app, "ana", "bruno")).error)
    }

    @Test
    fun anOpenCommunityIsJoinedAndLeftAClosedOneTakesARequest() {
        // Ana starts as a member of engineering only.
        assertEquals(listOf("engineering"), communities("ana"))
        assertEquals(true, use<ParticipateCommunityUseCase>().run(ParticipateCommunityUseCase.Params(app, "runners", "ana")).data)
        assertEquals(RELATED to 2, community("runners").run { currentUserInfo!!.relationStatus to numberOfMembers })
        // The new member is listed after the existing one.
        assertEquals(listOf("davi", "ana"), members("runners"))
        assertEquals(listOf("engineering", "runners"), communities("ana"))
        val quit = use<QuitParticipationCommunityUseCase>()
        assertEquals(true, quit.run(QuitParticipationCommunityUseCase.Params(app, "runners", "ana")).data)
        // Leaving removes ana from the members.
        assertEquals(listOf("davi"), members("runners"))

        use<ParticipateCommunityUseCase>().run(ParticipateCommunityUseCase.Params(app, "board", "ana")).data
        // Board is closed: the join leaves ana pending, and its admin is bruno.
        assertEquals(PENDING to "bruno", community("board").run { currentUserInfo!!.relationStatus to admin!!.alias })
        // A pending request adds no member.
        assertEquals(listOf("bruno"), members("board"))
        // Note the argument order: user first, community second, the reverse of the join and quit
        // params.
        assertEquals(true, use<CancelRequestPendingUseCase>().run(CancelRequestPendingUseCase.Params(app, "ana", "board")).data)
        assertEquals(NOT_RELATED, community("board").currentUserInfo!!.relationStatus)
        // Quitting a community ana never joined fails with the server's message.
        assertEquals("Not a member of board", quit.run(QuitParticipationCommunityUseCase.Params(app, "board", "ana")).error)
    }

    @Test
    fun favoritesAreListedFirstAndRemoved() {
        use<FavoriteUserUseCase>().run(FavoriteUserUseCase.Params(app, "ana", "davi")).data
        // The favorites list holds only Davi.
        assertEquals(listOf("davi"), favoriteUsers())
        assertEquals(true, user("davi").data.favorite)
        use<RemoveFavoriteUserUseCase>().run(RemoveFavoriteUserUseCase.Params(app, "ana", "davi")).data
        assertEquals(listOf<String>(), favoriteUsers())

        // The communities screen orders by favorite, then name
        use<FavoriteCommunityUseCase>().run(FavoriteCommunityUseCase.Params(app, "runners")).data
        // Runners, once favored, is listed ahead of the name order.
        assertEquals(listOf("runners", "board", "engineering"), communities())
        use<RemoveFavoriteCommunityUseCase>().run(RemoveFavoriteCommunityUseCase.Params(app, "runners")).data
        // Unfavored, the list falls back to name order.
        assertEquals(listOf("board", "engineering", "runners"), communities())
    }

    @Test
    fun anUploadedPictureIsTheUsersAndReadsAreRenewedAndCachedAsAnswered() {
        // The SDK repository read directly to inspect its cache and token.
        val repository = Injection.provideSdkRepository(app)
        // Reads the body cached for a key under the logged session's id, or null when none.
        fun cached(key: String) = repository.getCacheFromSessionIdAndId(repository.sessionLogged!!.id, key)?.bodyRequest
        // The token held before the read, compared after it.
        val jwt = repository.apiConfigurable.authenticable.jwtToken
        // A JWT saved past its lifetime is renewed before the server is asked
        app.getSharedPreferences("jTemp", 0).edit().putLong("token_created", System.currentTimeMillis() - 3_601_000).commit()
        // This read must see the aged token and renew it first.
        val before = user("ana").data
        assertNotEquals(jwt, repository.apiConfigurable.authenticable.jwtToken)
        // Reading one's own profile reports ITSELF.
        assertEquals(ITSELF, before.relationStatus)
        // The cached body equals the parsed user serialized again by Gson.
        assertEquals(Gson().toJson(before), cached("/user/ana"))

        // A temp file of ten fixed bytes, read back below.
        val png = File.createTempFile("ana", ".png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10, 0, 1)) }
        use<UploadPhotoUseCase>().run(UploadPhotoUseCase.Params(app, "ana", png.path)).data
        val url = user("ana").data.profileUrl!!
        // The profile URL serves exactly the uploaded bytes.
        assertArrayEquals(png.readBytes(), URL(url).readBytes())
        // The user is read from the server again, and its new answer replaces the stored one; the upload stores nothing
        assertEquals(url, Gson().fromJson(cached("/user/ana"), User::class.java).profileUrl)
        assertNull(cached("/user/anaImage"))

        // Uploading for another user is refused with the server's message.
        assertEquals("Not allowed to act for bruno", use<UploadPhotoUseCase>().run(UploadPhotoUseCase.Params(app, "bruno", png.path)).error)
        // A user of another company is not found, and the failure stores nothing
        assertEquals("User carla not found", user("carla").error)
        assertNull(cached("/user/carla"))
    }

    @Test
    fun searchFindsThePeopleAndCommunitiesOfTheCompany() {
        // One match for "bru": Bruno with his full name, type and email.
        assertEquals(listOf(Mention("bruno", "Bruno Costa", MentionType.USER, "bruno@acme.test")), search("bru").items)
        // "ENG" finds engineering, so the match ignores letter case.
        assertEquals(listOf("engineering" to MentionType.COMMUNITY), search("ENG").items!!.map { it.alias to it.type })
        // No match gives an empty list, not null.
        assertEquals(listOf<Mention>(), search("cloud").items)
        // With pages of 2, page 2 is full and more follow; page 3 is full with none after, six
        // matches in all for the empty pattern.
        assertEquals(2 to true, search("", 2, 2).run { items!!.size to hasNext })
        assertEquals(2 to false, search("", 3, 2).run { items!!.size to hasNext })
    }

    @Test
    fun aFormCardIsCreatedAndADocumentLinkServesTheDocument() {
        val submit = use<SubmitFormUseCase>()
        val values = listOf(CardField("subject", "Chair"), CardField("detail", "A leg is loose"))
        // Submits two field values to form 601.
        val card = submit.run(SubmitFormUseCase.Params(app, 601, CardCreate(values))).data
        // The card belongs to document 601, is the active version and echoes the values.
        assertEquals(Triple(601, true, values), Triple(card.parentDocumentId, card.activeVersion, card.values))
        // A field the form lacks is refused with its name in the message.
        assertEquals("Unknown field colour", submit.run(SubmitFormUseCase.Params(app, 601, CardCreate(listOf(CardField("colour", "red"))))).error)

        // content!! fails when the answer has no link.
        val link = use<GetDocumentUrlUseCase>().run(GetDocumentUrlUseCase.Params(app, 501)).data.content!!
        // The link serves the document's text itself.
        assertEquals("Acme handbook: be kind.", URL(link).readText())
        // An unknown document id fails with the server's message.
        assertEquals("Document 999 not found", use<GetDocumentUrlUseCase>().run(GetDocumentUrlUseCase.Params(app, 999)).error)
    }
}
