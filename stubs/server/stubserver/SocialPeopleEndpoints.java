package stubserver;

import static stubserver.State.map;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;
import stubserver.State.Grant;
import stubserver.State.User;

/**
 * The social network's people: users with follows, follow requests, favorites and pictures,
 * communities with members and join requests, the search over both, form cards.
 * Seeded from the "socialPeople" key; everything is seen from the bearer's company.
 */
final class SocialPeopleEndpoints {
    private static final String API = "/collaboration/api/v3";

    static final class Community {
        long id;
        String company, alias, name, description, admin;
        boolean approvalRequired, hidden, imagesFolderEnabled, videosFolderEnabled;
        Set<String> members = new LinkedHashSet<>(), pending = new LinkedHashSet<>(), favoredBy = new LinkedHashSet<>();
    }

    /** A form with its fields. */
    static final class Doc {
        long id;
        String company, name;
        List<String> fields;
    }

    private final State st;
    private final Set<String> closed;
    private final Map<String, Set<String>> following, requested = new HashMap<>(), favorites = new HashMap<>();
    private final List<Community> communities;
    private final List<Doc> forms;
    private final Map<String, byte[]> pictures = new HashMap<>();
    private int cardIds;

    private SocialPeopleEndpoints(State st) {
        this.st = st;
        JsonObject d = st.data.getAsJsonObject("socialPeople");
        closed = State.GSON.fromJson(d.get("closedProfiles"), new TypeToken<Set<String>>() {}.getType());
        following = State.GSON.fromJson(d.get("following"), new TypeToken<HashMap<String, LinkedHashSet<String>>>() {}.getType());
        communities = State.GSON.fromJson(d.get("communities"), new TypeToken<List<Community>>() {}.getType());
        forms = State.GSON.fromJson(d.get("forms"), new TypeToken<List<Doc>>() {}.getType());
    }

    static void register(StubServer s) {
        SocialPeopleEndpoints p = new SocialPeopleEndpoints(s.state);
        String user = API + "/users/(?<alias>[^/]+)", com = API + "/communities/(?<alias>[^/]+)";
        p.on(s, "GET", API + "/users", p::users);
        p.on(s, "GET", user, r -> r.json(200, p.user(r, p.bearer(r), p.person(r, r.path("alias")))));
        p.on(s, "GET", user + "/(?<dir>following|followers)", p::follows);
        p.on(s, "POST", user + "/followers", p::follow);
        p.on(s, "DELETE", user + "/followers/(?<other>[^/]+)", p::unfollow);
        p.on(s, "DELETE", user + "/followers/(?<other>[^/]+)/cancelRequest", p::cancelRequest);
        p.on(s, "POST", user + "/favorites", r -> p.favorite(r, p.body(r).get("alias").getAsString(), true));
        p.on(s, "DELETE", user + "/favorites/(?<other>[^/]+)", r -> p.favorite(r, r.path("other"), false));
        p.on(s, "POST", user + "/picture", p::upload);
        p.on(s, "GET", user + "/picture", p::picture);
        p.on(s, "GET", API + "/socials", p::search);
        p.on(s, "GET", API + "/communities", p::communities);
        p.on(s, "GET", com, r -> r.json(200, p.community(r, p.bearer(r), p.community(r))));
        p.on(s, "GET", com + "/users", r -> r.json(200, p.page(r, p.community(r).members.stream().map(a -> p.user(r, p.bearer(r), p.st.user(a))))));
        p.on(s, "POST", com + "/users", p::join);
        p.on(s, "DELETE", com + "/users/(?<other>[^/]+)", p::leave);
        p.on(s, "POST", com + "/favorites", r -> p.favoriteCommunity(r, true));
        p.on(s, "DELETE", com + "/favorites", r -> p.favoriteCommunity(r, false));
        p.on(s, "POST", "/ecm-forms/api/v2/cardindex/(?<id>\\d+)/cards", p::card);
    }

    /** One request at a time: the handlers share this area's state. */
    private void on(StubServer s, String method, String path, StubServer.Handler h) {
        s.on(method, path, r -> {
            synchronized (this) {
                h.handle(r);
            }
        });
    }

    private User bearer(Req r) {
        return st.bearer(r).user;
    }

    private String company(Req r) {
        return st.bearer(r).company.id;
    }

    /** A user of the bearer's company, else 404. */
    private User person(Req r, String alias) {
        User u = st.user(alias);
        if (u == null || !u.companies.contains(company(r))) throw Req.msgError(404, "User " + alias + " not found");
        return u;
    }

    /** The bearer, when the path's alias is the bearer's own; nobody acts for another user. */
    private User self(Req r) {
        User me = bearer(r);
        if (!me.alias.equals(r.path("alias"))) throw Req.msgError(403, "Not allowed to act for " + r.path("alias"));
        return me;
    }

    private Community community(Req r) {
        String c = company(r);
        return communities.stream().filter(x -> x.company.equals(c) && x.alias.equals(r.path("alias"))).findFirst()
                .orElseThrow(() -> Req.msgError(404, "Community " + r.path("alias") + " not found"));
    }

    private JsonObject body(Req r) throws java.io.IOException {
        return State.GSON.fromJson(new String(r.ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
    }

    private static Set<String> set(Map<String, Set<String>> m, String k) {
        return m.computeIfAbsent(k, x -> new LinkedHashSet<>());
    }

    private String relation(User viewer, User u) {
        return viewer == u ? "ITSELF" : set(following, viewer.alias).contains(u.alias) ? "RELATED"
                : set(requested, viewer.alias).contains(u.alias) ? "PENDING" : "NOT_RELATED";
    }

    /** Followers among the bearer's company's members, as the followers list shows them. */
    private long followers(Req r, User u) {
        return st.members(st.bearer(r).company).stream().filter(x -> set(following, x.alias).contains(u.alias)).count();
    }

    /** A User as the viewer sees it. */
    private Map<String, Object> user(Req r, User viewer, User u) {
        return map("alias", u.alias, "email", u.email, "name", u.fullName(),
                "profileUrl", pictures.containsKey(u.alias) ? r.base() + API + "/users/" + u.alias + "/picture?v=" + Integer.toHexString(Arrays.hashCode(pictures.get(u.alias))) : null,
                "companyId", st.bearer(r).company.tenantId, "favorite", set(favorites, viewer.alias).contains(u.alias),
                "numberOfFollowing", set(following, u.alias).size(), "numberOfFollowers", followers(r, u),
                "numberOfCommunities", communities.stream().filter(c -> c.company.equals(company(r)) && c.members.contains(u.alias)).count(), "relationStatus", relation(viewer, u));
    }

    /** A Community as the viewer sees it; expand=admin adds its admin. */
    private Map<String, Object> community(Req r, User viewer, Community c) {
        boolean member = c.members.contains(viewer.alias);
        return map("id", c.id, "alias", c.alias, "name", c.name, "description", c.description, "numberOfMembers", c.members.size(),
                "approvalRequired", c.approvalRequired, "imagesFolderEnabled", c.imagesFolderEnabled, "videosFolderEnabled", c.videosFolderEnabled,
                "currentUserInfo", map("relationStatus", member ? "RELATED"
                        : c.pending.contains(viewer.alias) ? "PENDING" : "NOT_RELATED", "favorite", c.favoredBy.contains(viewer.alias),
                        "canPublish", member, "canAccess", member || !c.hidden),
                "admin", r.qs("expand").contains("admin") ? user(r, viewer, st.user(c.admin)) : null);
    }

    /** Sorts by the order keys (name; favorite puts favorites first) and cuts the page asked for. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> page(Req r, Stream<Map<String, Object>> items) {
        Comparator<Map<String, Object>> by = (a, b) -> 0;
        for (String o : r.qs("order")) {
            if (o.equals("name")) by = by.thenComparing(m -> String.valueOf(m.get("name")).toLowerCase());
            if (o.equals("favorite")) by = by.thenComparing(m -> !Boolean.TRUE.equals(m.containsKey("favorite") ? m.get("favorite")
                    : ((Map<String, Object>) m.get("currentUserInfo")).get("favorite")));
        }
        List<Map<String, Object>> all = items.sorted(by).toList();
        int size = r.q("pageSize") == null ? 100 : Integer.parseInt(r.q("pageSize"));
        int from = Math.min(all.size(), (r.q("page") == null ? 0 : Integer.parseInt(r.q("page")) - 1) * size);
        return map("items", all.subList(from, Math.min(all.size(), from + size)), "hasNext", from + size < all.size());
    }

    private static boolean like(String s, String pattern) {
        return pattern == null || s.toLowerCase().contains(pattern.toLowerCase());
    }

    /** The company's users, by alias, name, favorite and relation as asked. */
    void users(Req r) throws Exception {
        User me = bearer(r);
        r.json(200, page(r, st.members(st.bearer(r).company).stream().map(u -> user(r, me, u))
                .filter(m -> r.q("alias") == null || m.get("alias").equals(r.q("alias")))
                .filter(m -> like(m.get("name") + " " + m.get("alias"), r.q("name")))
                .filter(m -> r.q("isFavorite") == null || m.get("favorite").toString().equals(r.q("isFavorite")))
                .filter(m -> r.q("relationStatus") == null || m.get("relationStatus").equals(r.q("relationStatus")))));
    }

    void follows(Req r) throws Exception {
        User me = bearer(r), u = person(r, r.path("alias"));
        Stream<User> us = r.path("dir").equals("following") ? set(following, u.alias).stream().map(st::user)
                : st.members(st.bearer(r).company).stream().filter(x -> set(following, x.alias).contains(u.alias));
        r.json(200, page(r, us.filter(x -> like(x.fullName(), r.q("name"))).map(x -> user(r, me, x))));
    }

    /** The bearer follows the body's user; a closed profile first gets a request. */
    void follow(Req r) throws Exception {
        User me = self(r), u = person(r, body(r).get("alias").getAsString());
        if (u == me) throw Req.msgError(400, "Users do not follow themselves");
        if (!set(following, me.alias).contains(u.alias)) set(closed.contains(u.alias) ? requested : following, me.alias).add(u.alias);
        r.json(204, "");
    }

    void unfollow(Req r) throws Exception {
        User me = self(r);
        if (!set(following, me.alias).remove(person(r, r.path("other")).alias)) throw Req.msgError(404, "Not following " + r.path("other"));
        r.json(204, "");
    }

    /** Withdraws the bearer's pending request to follow a user or to join a community. */
    void cancelRequest(Req r) throws Exception {
        User me = self(r);
        String other = r.path("other");
        boolean done = st.user(other) != null ? set(requested, me.alias).remove(person(r, other).alias)
                : communities.stream().anyMatch(c -> c.company.equals(company(r)) && c.alias.equals(other) && c.pending.remove(me.alias));
        if (!done) throw Req.msgError(404, "No pending request to " + other);
        r.json(200, true);
    }

    void favorite(Req r, String alias, boolean on) throws Exception {
        User me = self(r), u = person(r, alias);
        if (on) set(favorites, me.alias).add(u.alias);
        else set(favorites, me.alias).remove(u.alias);
        r.json(204, "");
    }

    /** Stores the multipart "file" part as the bearer's picture. */
    void upload(Req r) throws Exception {
        User me = self(r);
        String type = r.header("Content-Type"), body = new String(r.ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String dash = "--" + type.substring(type.indexOf("boundary=") + 9);
        for (String part : body.split(java.util.regex.Pattern.quote(dash))) {
            int head = part.indexOf("\r\n\r\n");
            if (head > 0 && part.substring(0, head).contains("name=\"file\"")) {
                pictures.put(me.alias, part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                r.json(204, "");
                return;
            }
        }
        throw Req.msgError(400, "No file part");
    }

    void picture(Req r) throws Exception {
        byte[] b = pictures.get(r.path("alias"));
        if (b == null) throw Req.msgError(404, "No picture");
        r.ex.sendResponseHeaders(200, b.length);
        r.ex.getResponseBody().write(b);
    }

    /** Users and communities of the company whose name or alias holds the pattern. */
    void search(Req r) throws Exception {
        String c = company(r), p = r.q("pattern");
        r.json(200, page(r, Stream.concat(
                st.members(st.bearer(r).company).stream().filter(u -> like(u.fullName() + " " + u.alias, p))
                        .map(u -> map("alias", u.alias, "name", u.fullName(), "type", "USER", "email", u.email)),
                communities.stream().filter(x -> x.company.equals(c) && like(x.name + " " + x.alias, p))
                        .map(x -> map("alias", x.alias, "name", x.name, "type", "COMMUNITY", "email", null)))));
    }

    /** The company's communities, those of userAlias only when given, by name or alias pattern. */
    void communities(Req r) throws Exception {
        User me = bearer(r);
        String c = company(r), member = r.q("userAlias");
        r.json(200, page(r, communities.stream().filter(x -> x.company.equals(c) && (member == null || x.members.contains(member)))
                .filter(x -> like(x.name, r.q("communityLikeName")) && like(x.alias, r.q("communityLikeAlias"))).map(x -> community(r, me, x))));
    }

    /** The bearer joins, or asks to join where approval is required. */
    void join(Req r) throws Exception {
        User me = bearer(r);
        Community c = community(r);
        if (!me.alias.equals(body(r).get("alias").getAsString())) throw Req.msgError(403, "Not allowed to act for another user");
        if (!c.members.contains(me.alias)) (c.approvalRequired ? c.pending : c.members).add(me.alias);
        r.json(200, true);
    }

    void leave(Req r) throws Exception {
        User me = bearer(r);
        Community c = community(r);
        if (!me.alias.equals(r.path("other"))) throw Req.msgError(403, "Not allowed to act for another user");
        if (!c.members.remove(me.alias)) throw Req.msgError(404, "Not a member of " + c.alias);
        r.json(200, true);
    }

    void favoriteCommunity(Req r, boolean on) throws Exception {
        String me = bearer(r).alias;
        Set<String> by = community(r).favoredBy;
        if (on) by.add(me);
        else by.remove(me);
        r.json(204, "");
    }

    private Doc doc(Req r, List<Doc> in) {
        long id = Long.parseLong(r.path("id"));
        String c = company(r);
        return in.stream().filter(x -> x.id == id && x.company.equals(c)).findFirst().orElseThrow(() -> Req.msgError(404, "Document " + id + " not found"));
    }

    /** A new card of a form: every field must be one of the form's. */
    void card(Req r) throws Exception {
        Doc f = doc(r, forms);
        List<Map<String, Object>> values = State.GSON.fromJson(body(r).get("values"), new TypeToken<List<Map<String, Object>>>() {}.getType());
        for (Map<String, Object> v : values)
            if (!f.fields.contains(String.valueOf(v.get("fieldId")))) throw Req.msgError(400, "Unknown field " + v.get("fieldId"));
        Map<String, Object> card = map("cardId", ++cardIds, "version", 1000, "companyId", st.bearer(r).company.tenantId,
                "parentDocumentId", f.id, "activeVersion", true, "values", values, "children", List.of());
        r.json(200, card);
    }
}
