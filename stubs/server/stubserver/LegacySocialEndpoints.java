package stubserver;

import static stubserver.State.map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;
import stubserver.State.Grant;

/**
 * The application server's legacy social API (/api/public/social, sociable and relation, the 2.0
 * post edits, the social constants): one network of the seed's users and communities with posts,
 * comments, likes, follows and favorites, seeded from stub-data.json's "legacySocial". Calls are
 * OAuth 1 signed with a session's token pair; replies come as {content, message}. A company put
 * under legacySocial.companyStatus as BLOCKED gets 403, as MAINTENANCE 503; the 2.0 API answers
 * 505 while the server reports a version before 1.5.12.
 */
final class LegacySocialEndpoints {
    interface Call { Object run(Req r, Social me) throws Exception; }

    /** A user or a community. */
    static final class Social {
        final long id;
        final String alias, name, type;
        boolean approval;
        final Set<Social> following = new LinkedHashSet<>(), members = new LinkedHashSet<>(), pending = new LinkedHashSet<>(), favorites = new LinkedHashSet<>();

        Social(long id, String alias, String name, String type) {
            this.id = id;
            this.alias = alias;
            this.name = name;
            this.type = type;
        }
    }

    /** A post, or a comment when post is set. */
    static final class Sociable {
        final long id, created = System.currentTimeMillis();
        final Social user, social;
        final Sociable post;
        String text, media, mediaType;
        int size;
        boolean removed;
        final Set<Social> likers = new LinkedHashSet<>();
        final List<Sociable> comments = new ArrayList<>();

        Sociable(long id, Social user, Social social, Sociable post, String text) {
            this.id = id;
            this.user = user;
            this.social = social;
            this.post = post;
            this.text = text;
        }
    }

    private final JsonObject seed;
    private final Map<String, Social> socials = new LinkedHashMap<>();
    private final Map<Long, Sociable> sociables = new LinkedHashMap<>();
    private long next = 1000;
    private static final Map<State, LegacySocialEndpoints> NETWORKS = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    private LegacySocialEndpoints(State st) {
        seed = st.data.getAsJsonObject("legacySocial");
        st.users.forEach(u -> socials.put(u.alias, new Social(u.id, u.alias, u.fullName(), "USER")));
        for (JsonElement e : seed.getAsJsonArray("communities")) {
            JsonObject c = e.getAsJsonObject();
            Social s = new Social(c.get("id").getAsLong(), c.get("alias").getAsString(), c.get("name").getAsString(), "COMMUNITY");
            s.approval = c.get("approvalRequired").getAsBoolean();
            c.getAsJsonArray("members").forEach(m -> s.members.add(socials.get(m.getAsString())));
            socials.put(s.alias, s);
        }
        seed.getAsJsonArray("following").forEach(p -> social(p, 0).following.add(social(p, 1)));
        seed.getAsJsonArray("favorites").forEach(p -> social(p, 0).favorites.add(social(p, 1)));
        for (JsonElement e : seed.getAsJsonArray("posts")) {
            JsonObject p = e.getAsJsonObject();
            add(socials.get(p.get("user").getAsString()), socials.get(p.get("social").getAsString()), null, p.get("text").getAsString());
        }
    }

    /** Whether the user has the social (user or community) of that alias among its favorites, on the server of that state. */
    static boolean favorite(State st, String user, String alias) {
        LegacySocialEndpoints n = NETWORKS.get(st);
        synchronized (n) {
            return n.socials.get(user).favorites.contains(n.socials.get(alias));
        }
    }

    /** The advanced search's hits among the live posts whose text holds the pattern (lower case). */
    static List<Object> postHits(State st, String pattern) {
        LegacySocialEndpoints n = NETWORKS.get(st);
        synchronized (n) {
            return n.sociables.values().stream().filter(p -> p.post == null && !p.removed && p.text.toLowerCase().contains(pattern))
                    .map(p -> (Object) map("fields", map("DocumentType", "POST", "DocumentId", String.valueOf(p.id), "BoosterField", p.text,
                            "DocumentAuthorName_text_s", p.user.name, "VisitedSocialName_text_s", p.social.name, "DocumentLastUpdateDate", p.created))).toList();
        }
    }

    /** The name of the image a live post carries; 404 when it has none. */
    static String media(State st, String id) {
        LegacySocialEndpoints n = NETWORKS.get(st);
        synchronized (n) {
            String media = n.live(id).media;
            if (media == null) throw Req.apiError(404, "Post " + id + " has no image");
            return media;
        }
    }

    private Social social(JsonElement pair, int i) {
        return socials.get(pair.getAsJsonArray().get(i).getAsString());
    }

    static void register(StubServer s) {
        LegacySocialEndpoints n = new LegacySocialEndpoints(s.state);
        NETWORKS.put(s.state, n);
        String p = "/api/public/social/", so = "/api/public/sociable/", id = "(?<id>\\d+)";
        n.on(s, "GET", p + "user/logged", (r, me) -> n.user(me, me));
        n.on(s, "GET", p + "post/listSortedPost/(?<alias>[^/]*)", n::posts);
        n.on(s, "GET", p + "post/read/" + id, (r, me) -> n.post(n.live(r.path("id")), me, page(r)));
        n.on(s, "POST", p + "post/create/with/upload", n::create);
        n.on(s, "POST", p + "post/remove", (r, me) -> n.remove(n.live(body(r).get("postId").getAsString()), me));
        n.on(s, "GET", so + "comments/" + id, (r, me) -> page(r, n.live(r.path("id")).comments.stream().filter(c -> !c.removed)).map(c -> n.comment(c, me)).toList());
        n.on(s, "GET", so + "likers/" + id, (r, me) -> page(r, n.live(r.path("id")).likers.stream())
                .map(u -> map("id", String.valueOf(u.id), "alias", u.alias, "name", u.name, "lastUpdateDate", "0")).toList());
        n.on(s, "POST", so + "like/" + id, (r, me) -> {
            Set<Social> likers = n.live(r.path("id")).likers;
            return !likers.remove(me) && likers.add(me);
        });
        n.on(s, "POST", so + "comment", n::addComment);
        n.on(s, "POST", so + "comment/remove/" + id, (r, me) -> n.remove(n.live(r.path("id")), me));
        n.on(s, "POST", "/api/public/2.0/posts/edit(Post|Comment)", n::edit);
        n.on(s, "GET", p + "community/(?<alias>[^/]+)", (r, me) -> n.user(n.socials.get(r.path("alias")), me));
        n.on(s, "GET", p + "community/participants/(?<alias>[^/]+)", (r, me) -> n.users(r, me, n.socials.get(r.path("alias")).members.stream()));
        n.on(s, "GET", "/api/public/relation/followers/(?<alias>[^/]+)", (r, me) -> n.users(r, me, n.followers(n.socials.get(r.path("alias")))));
        n.on(s, "GET", "/api/public/relation/following/(?<alias>[^/]+)", (r, me) -> n.users(r, me, n.socials.get(r.path("alias")).following.stream()));
        n.on(s, "GET", p + "community/communitiesOrderFavorites/(?<alias>[^/]+)", (r, me) -> n.users(r, me,
                n.communities(n.socials.get(r.path("alias"))).sorted(Comparator.comparing((Social c) -> !me.favorites.contains(c)))));
        n.on(s, "POST", p + "follow/request", (r, me) -> me.following.add(n.byId(r.q("socialId"))));
        n.on(s, "POST", p + "follow/remove", (r, me) -> me.following.remove(n.byId(r.q("socialId"))));
        n.on(s, "POST", p + "community/request", n::join);
        n.on(s, "POST", p + "community/removeParticipant/(?<alias>[^/]+)/(?<requester>[^/]+)", (r, me) -> {
            Social c = n.socials.get(r.path("alias"));
            if (!me.alias.equals(r.path("requester"))) throw Req.msgError(403, "Only the participant may leave the community");
            return c.members.remove(me) | c.pending.remove(me);
        });
        n.on(s, "GET", p + "favorite/bytype/(?<type>\\w+)", (r, me) -> page(r.q("limit"), r.q("lastRowId"), me.favorites.stream()
                .filter(f -> f.type.equals(r.path("type")))).map(f -> map("id", f.id, "alias", f.alias, "name", f.name, "socialType", f.type, "lastUpdate", 0)).toList());
        n.on(s, "POST", p + "favorite", (r, me) -> me.favorites.add(n.socials.get(body(r).get("alias").getAsString())));
        n.on(s, "POST", p + "favorite/remove", (r, me) -> me.favorites.remove(n.socials.get(body(r).get("alias").getAsString())));
        n.on(s, "GET", "/socialsimpleapi/api/rest/simpletimeline/getSocialConstants", (r, me) -> n.seed.get("constants"));
    }

    /** Registers a signed call of the logged social; its result goes out as content. */
    private void on(StubServer s, String method, String path, Call c) {
        s.on(method, path, r -> {
            Grant g = r.state.oauth(r, "oauth");
            JsonElement status = seed.getAsJsonObject("companyStatus").get(g.company.id);
            if (status != null && status.getAsString().equals("BLOCKED")) throw new Req.Fail(403, "Company blocked");
            if (status != null && status.getAsString().equals("MAINTENANCE")) throw new Req.Fail(503, "Under maintenance");
            Object out;
            synchronized (this) {
                out = c.run(r, socials.get(g.user.alias));
            }
            r.json(200, map("content", out, "message", null));
        });
    }

    private Sociable add(Social user, Social social, Sociable post, String text) {
        Sociable s = new Sociable(next++, user, social, post, text);
        sociables.put(s.id, s);
        if (post != null) post.comments.add(s);
        return s;
    }

    /** The post or comment of an id: 404 when unknown, error 268 when removed (or its post was). */
    private Sociable live(String id) {
        Sociable s = sociables.get(Long.parseLong(id));
        if (s == null) throw Req.apiError(404, "Sociable " + id + " not found");
        if (s.removed || s.post != null && s.post.removed) throw new Req.Fail(410, map("errorCode", 268, "errorMessage", "Sociable " + id + " was removed"));
        return s;
    }

    private Social byId(String id) {
        return socials.values().stream().filter(s -> String.valueOf(s.id).equals(id)).findFirst().orElseThrow(() -> Req.apiError(404, "Social " + id + " not found"));
    }

    private Stream<Social> followers(Social s) {
        return socials.values().stream().filter(f -> f.following.contains(s));
    }

    private Stream<Social> communities(Social u) {
        return socials.values().stream().filter(c -> c.members.contains(u));
    }

    /** The social's timeline: for the caller the posts of its own, of whom it follows and of its communities. */
    private Object posts(Req r, Social me) {
        Social of = socials.get(r.path("alias"));
        long last = Long.parseLong(r.q("lastPostId"));
        return sociables.values().stream().filter(p -> p.post == null && !p.removed && (last == 0 || p.id < last))
                .filter(p -> p.social == of || p.user == of || of == me && (me.following.contains(p.user) || p.social.members.contains(me)))
                .sorted(Comparator.comparingLong(p -> -p.id)).limit(Integer.parseInt(r.q("limit"))).map(p -> post(p, me, null)).toList();
    }

    private Object create(Req r, Social me) throws Exception {
        JsonObject b = body(r);
        String alias = b.has("alias") ? b.get("alias").getAsString() : "";
        Social social = alias.isEmpty() ? me : socials.get(alias);
        if (social == null) throw Req.apiError(404, "Social " + alias + " not found");
        if (social != me && (social.type.equals("USER") || !social.members.contains(me)))
            throw Req.msgError(403, "You cannot post in " + social.name);
        JsonObject media = b.has("mediaVO") ? b.getAsJsonObject("mediaVO") : null;
        String text = b.has("text") ? b.get("text").getAsString().trim() : "";
        if (text.isEmpty() && media == null) throw Req.msgError(400, "The post has no text");
        Sociable p = add(me, social, null, text);
        if (media != null) {
            p.media = media.get("mediaName").getAsString();
            p.size = Base64.getMimeDecoder().decode(media.get("base64media").getAsString()).length;
            p.mediaType = media.get("mediaType").getAsString();
        }
        return post(p, me, null);
    }

    private Object addComment(Req r, Social me) throws Exception {
        JsonObject b = body(r);
        if (!b.has("comment") || b.get("comment").getAsString().isBlank()) throw Req.msgError(400, "The comment has no text");
        Sociable post = live(b.get("sociableId").getAsString());
        return comment(add(me, post.social, post, b.get("comment").getAsString()), me);
    }

    /** Removes a post (its author only) or a comment (its author or the post's). */
    private Object remove(Sociable s, Social me) {
        if (s.user != me && (s.post == null || s.post.user != me)) throw Req.msgError(403, "Only the author may remove it");
        return s.removed = true;
    }

    private Object edit(Req r, Social me) throws Exception {
        int[] v = Arrays.stream(r.state.data.getAsJsonObject("version").get("versionNumber").getAsString().split("\\.")).mapToInt(Integer::parseInt).toArray();
        if (Arrays.compare(v, new int[]{1, 5, 12}) < 0) throw new Req.Fail(505, "Not supported before 1.5.12");
        JsonObject b = body(r);
        Sociable s = live(b.get("sociableObjectId").getAsString());
        if (s.user != me || (s.post == null) != r.match.group(1).equals("Post"))
            throw new Req.Fail(500, map("errorCode", 160, "errorMessage", "Not the author of " + s.id));
        s.text = b.get("text").getAsString();
        return s.post == null ? post(s, me, null) : comment(s, me);
    }

    /** A request to join a community: pending where approval is required; 270 when already in or asked. */
    private Object join(Req r, Social me) throws Exception {
        JsonObject b = body(r);
        Social c = socials.get(b.get("communityAlias").getAsString());
        if (!me.alias.equals(b.get("requesterAlias").getAsString())) throw Req.msgError(403, "Only the requester may ask to join");
        if (c == null || !c.type.equals("COMMUNITY")) throw Req.apiError(404, "Community not found");
        if (c.members.contains(me) || c.pending.contains(me)) throw new Req.Fail(409, map("errorCode", 270, "errorMessage", "Already requested"));
        (c.approval ? c.pending : c.members).add(me);
        return c.approval ? "PENDING" : "ACCEPTED";
    }

    private Object users(Req r, Social me, Stream<Social> all) {
        String pattern = r.q("pattern") == null ? "" : r.q("pattern").toLowerCase();
        return page(r, all.filter(u -> u.name.toLowerCase().contains(pattern))).map(u -> user(u, me)).toList();
    }

    private Map<String, Object> user(Social s, Social me) {
        boolean community = s.type.equals("COMMUNITY");
        return map("id", s.id, "alias", s.alias, "name", s.name, "type", s.type, "approvalRequired", s.approval, "favorite", me.favorites.contains(s),
                "followingStatus", s == me ? "ITSELF" : me.following.contains(s) ? "ACCEPTED" : "NOT_RELATED",
                "followerStatus", s == me ? "ITSELF" : s.following.contains(me) ? "ACCEPTED" : "NOT_RELATED",
                "participantStatus", s.members.contains(me) ? "ACCEPTED" : s.pending.contains(me) ? "PENDING" : "NOT_RELATED",
                "numberFollowers", followers(s).count(), "numberFollowing", s.following.size(),
                "numberParticipations", community ? s.members.size() : communities(s).count(), "userCode", s.alias, "lastUpdate", "0",
                "permissions", s.members.contains(me) ? List.of("PUBLISH", "COMMENT", "LIKE") : List.of(),
                "document", seed.has("socialFolders") && seed.getAsJsonObject("socialFolders").has(s.alias)
                        ? map("socialFolderId", seed.getAsJsonObject("socialFolders").get(s.alias).getAsLong(), "socialFolderEnabled", true) : null);
    }

    /** A post; with comments (paged by limit and offset) when page is given. */
    private Map<String, Object> post(Sociable p, Social me, int[] page) {
        Map<String, Object> m = base(p, me);
        m.putAll(map("postId", p.id, "text", p.text, "visibility", "PUBLIC", "type", "DEFAULT",
                "permissions", p.user == me ? List.of("COMMENT", "LIKE", "EDIT", "REMOVE") : List.of("COMMENT", "LIKE"),
                "linkedObject", p.media == null ? null : map("id", p.id, "sociableType", "SocialObject", "objectType", p.mediaType, "description", p.media, "text", p.size + " bytes",
                        "objectClass", "social.media.Image", "objectId", p.id, "social", user(p.social, me), "removed", false,
                        "thumbURL", "/api/public/social/image/" + p.media + ".png", "url", "/api/public/social/image/" + p.media),
                "comments", page == null ? null : p.comments.stream().filter(c -> !c.removed).skip(page[1]).limit(page[0]).map(c -> comment(c, me)).toList()));
        return m;
    }

    private Map<String, Object> comment(Sociable c, Social me) {
        Map<String, Object> m = base(c, me);
        m.putAll(map("sociableId", c.post.id, "comment", c.text, "userId", c.user.id, "name", c.user.name));
        return m;
    }

    private Map<String, Object> base(Sociable s, Social me) {
        return map("id", s.id, "sociableType", s.post == null ? "SocialPost" : "SocialComment", "creationDate", String.valueOf(s.created),
                "user", user(s.user, me), "social", user(s.social, me), "numberLikes", s.likers.size(),
                "numberComments", s.comments.stream().filter(c -> !c.removed).count(), "removed", false);
    }

    private static JsonObject body(Req r) throws Exception {
        try {
            return JsonParser.parseString(new String(r.ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw Req.msgError(400, "Malformed request body");
        }
    }

    private static int[] page(Req r) {
        return new int[]{Integer.parseInt(r.q("limit")), Integer.parseInt(r.q("offset"))};
    }

    private static <T> Stream<T> page(Req r, Stream<T> all) {
        return page(r.q("limit"), r.q("offset"), all);
    }

    private static <T> Stream<T> page(String limit, String offset, Stream<T> all) {
        return all.skip(Long.parseLong(offset)).limit(Long.parseLong(limit));
    }
}
