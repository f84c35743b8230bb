package stubserver;

import static stubserver.State.map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import stubserver.State.Grant;
import stubserver.State.User;

/**
 * The social network's posts (collaboration API v3): timeline, posts, comments, likes, watchers,
 * shares, denouncements and media uploads. Users come from State, communities from the data file's
 * "socialPeople" (SocialPeopleEndpoints' seed), seed posts from its "posts". Publishing to several
 * places makes the first post the original and each further place a share of it.
 */
final class SocialPostEndpoints {
    private static final String V3 = "/collaboration/api/v3";

    private static final class Post {
        long id;
        String company, text, visibility, created, updated;
        User publisher;
        Map<String, Object> place;
        List<Object> medias;
        JsonObject attachment, shared; // an article or document; a shared folder or form
        Post sharedOf;
        boolean removed;
        final List<String> shares = new ArrayList<>();
        final Set<String> likes = new LinkedHashSet<>(), watchers = new LinkedHashSet<>(), denouncers = new LinkedHashSet<>();
        final TreeMap<Long, Comment> comments = new TreeMap<>();
    }

    private static final class Comment {
        long id;
        Post post;
        User publisher;
        String text, created;
        final Set<String> likes = new LinkedHashSet<>(), denouncers = new LinkedHashSet<>();
    }

    private final State st;
    private long ids = 1;
    private final TreeMap<Long, Post> posts = new TreeMap<>(Comparator.reverseOrder());
    private final Map<Long, Comment> comments = new HashMap<>();
    private final Map<String, Map<String, Object>> medias = new HashMap<>();
    private final Map<String, byte[]> mediaBytes = new HashMap<>();

    private SocialPostEndpoints(State st, String url) {
        this.st = st;
        for (String key : List.of("posts", "feedPosts")) if (st.data.has(key)) {
            List<Post> seeded = new ArrayList<>();
            for (JsonElement e : st.data.getAsJsonArray(key)) seeded.add(seed(e.getAsJsonObject(), seeded, url));
        }
    }

    /**
     * A seed post: optionally in another of its publisher's companies, with medias, an attachment, a share of an earlier seed, removed.
     * A shared form's url is a path on this server.
     */
    private Post seed(JsonObject o, List<Post> earlier, String url) {
        User u = st.user(o.get("publisher").getAsString());
        String c = o.has("company") ? o.get("company").getAsString() : u.companies.get(0);
        List<Object> media = new ArrayList<>();
        // a seed media stands as uploaded, a picture (for a video, its still) its bytes
        if (o.has("medias")) for (JsonElement m : o.getAsJsonArray("medias")) {
            String name = m.getAsJsonObject().get("name").getAsString();
            media.add(media(name, m.getAsJsonObject().get("type").getAsString(), picture(name)));
        }
        Post shareOf = o.has("shareOf") ? earlier.get(o.get("shareOf").getAsInt()) : null;
        Post p = add(u, c, place(c, o.get("place").getAsString()), o.get("text").getAsString(), "PUBLIC", media, shareOf);
        if (shareOf != null) shareOf.shares.add(u.alias);
        p.attachment = o.getAsJsonObject("attachment");
        p.shared = o.has("sharedAttachment") ? o.getAsJsonObject("sharedAttachment").deepCopy() : null;
        JsonObject form = p.shared == null ? null : p.shared.getAsJsonObject("form");
        if (form != null && form.has("url")) form.addProperty("url", url + form.get("url").getAsString());
        p.removed = o.has("removed") && o.get("removed").getAsBoolean();
        return p;
    }

    static void register(StubServer s) {
        SocialPostEndpoints e = new SocialPostEndpoints(s.state, s.url());
        e.on(s, "GET", "/timeline/(?<alias>[^/]+)", e::timeline);
        e.on(s, "GET", "/posts", e::posts);
        e.on(s, "POST", "/posts/multiplesPlaces", e::publish);
        e.on(s, "GET", "/posts/(?<id>\\d+)", (r, g) -> e.json(e.post(r, g), g.user));
        e.on(s, "PUT", "/posts/(?<id>\\d+)", e::edit);
        e.on(s, "DELETE", "/posts/(?<id>\\d+)", (r, g) -> e.own(e.post(r, g), g).removed = true);
        e.on(s, "POST", "/posts/(?<id>\\d+)/likes/(?<alias>[^/]+)", (r, g) -> e.post(r, g).likes.add(self(r, g)));
        e.on(s, "DELETE", "/posts/(?<id>\\d+)/likes/(?<alias>[^/]+)", (r, g) -> e.post(r, g).likes.remove(self(r, g)));
        e.on(s, "POST", "/posts/(?<id>\\d+)/notify", (r, g) -> e.post(r, g).watchers.add(g.user.alias));
        e.on(s, "DELETE", "/posts/(?<id>\\d+)/notify", (r, g) -> e.post(r, g).watchers.remove(g.user.alias));
        e.on(s, "POST", "/posts/denounce/post/(?<id>\\d+)", (r, g) -> e.post(r, g).denouncers.add(reason(r, g)));
        e.on(s, "GET", "/posts/(?<id>\\d+)/likes", (r, g) -> e.users(r, e.post(r, g).likes.stream()));
        e.on(s, "GET", "/posts/(?<id>\\d+)/shared", (r, g) -> e.users(r, e.post(r, g).shares.stream().distinct()));
        e.on(s, "GET", "/posts/(?<id>\\d+)/watchers", (r, g) -> e.users(r, e.post(r, g).watchers.stream()));
        e.on(s, "GET", "/posts/(?<id>\\d+)/comments", e::comments);
        e.on(s, "POST", "/posts/(?<id>\\d+)/comments", e::addComment);
        e.on(s, "DELETE", "/posts/(?<id>\\d+)/comments/(?<cid>\\d+)", e::deleteComment);
        e.on(s, "POST", "/posts/comments/(?<cid>\\d+)/likes", (r, g) -> e.comment(r, g).likes.add(g.user.alias));
        e.on(s, "DELETE", "/posts/comments/(?<cid>\\d+)/likes", (r, g) -> e.comment(r, g).likes.remove(g.user.alias));
        e.on(s, "POST", "/posts/denounce/comments/(?<cid>\\d+)", (r, g) -> e.comment(r, g).denouncers.add(reason(r, g)));
        e.on(s, "POST", "/medias/upload/(?<type>image|video)/(?<name>[^/]+)", e::upload);
        s.on("GET", "/collaboration/medias/[^/]+/[^/]+", r -> {
            r.state.bearer(r);
            byte[] b;
            synchronized (e) {
                b = e.mediaBytes.get(r.ex.getRequestURI().getRawPath());
            }
            if (b == null) throw Req.msgError(404, "Media not found");
            r.bytes(String.valueOf(URLConnection.guessContentTypeFromName(r.ex.getRequestURI().getPath())), b);
        });
        // a media as the cells load it, by its documentId: its bytes, or a picture of it as its thumbnail
        s.on("GET", "/content-management/api/v2/documents/(?<id>\\d+)/(?<what>stream|thumbnail)", r -> {
            r.state.bearer(r);
            boolean stream = r.path("what").equals("stream");
            Map<String, Object> m;
            byte[] b;
            synchronized (e) {
                m = e.medias.values().stream().filter(x -> x.get("documentId").equals(Long.parseLong(r.path("id")))).findFirst().orElse(null);
                b = m == null ? null : stream ? e.mediaBytes.get(m.get("path")) : picture((String) m.get("name"));
            }
            if (b == null) throw Req.msgError(404, "Document " + r.path("id") + " not found");
            r.bytes(stream ? String.valueOf(m.get("mimeType")) : "image/png", b);
        });
    }

    private interface Handler { Object handle(Req r, Grant g) throws Exception; }

    /** Bearer-checked routes, one at a time: a Map a handler returns is the reply, else 204. */
    private void on(StubServer s, String method, String path, Handler h) {
        s.on(method, V3 + path, r -> {
            Grant g = r.state.bearer(r);
            Object out;
            synchronized (this) {
                out = h.handle(r, g);
            }
            if (out instanceof Map) r.json(200, out);
            else r.json(204, "");
        });
    }

    private Post add(User u, String company, Map<String, Object> place, String text, String visibility, List<Object> media, Post sharedOf) {
        Post p = new Post();
        p.id = ids++;
        p.company = company;
        p.publisher = u;
        p.place = place;
        p.text = text;
        p.visibility = visibility;
        p.medias = media;
        p.sharedOf = sharedOf;
        p.created = p.updated = Instant.now().toString();
        posts.put(p.id, p);
        return p;
    }

    /** A user (page) or community of the company as a UserResponse, else a 404. */
    private Map<String, Object> place(String company, String alias) {
        User u = st.users.stream().filter(x -> x.alias.equals(alias) && x.companies.contains(company)).findFirst().orElse(null);
        if (u != null) return map("name", u.fullName(), "alias", u.alias, "type", "USER", "email", u.email);
        for (JsonElement e : st.data.getAsJsonObject("socialPeople").getAsJsonArray("communities")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("alias").getAsString().equals(alias) && c.get("company").getAsString().equals(company))
                return map("name", c.get("name").getAsString(), "alias", alias, "type", "COMMUNITY");
        }
        throw Req.msgError(404, "Place not found: " + alias);
    }

    private Post post(Req r, Grant g) {
        Post p = posts.get(Long.parseLong(r.path("id")));
        if (p == null || p.removed || !p.company.equals(g.company.id)) throw Req.msgError(404, "Post not found");
        return p;
    }

    private Comment comment(Req r, Grant g) {
        Comment c = comments.get(Long.parseLong(r.path("cid")));
        if (c == null || c.post.removed || !c.post.company.equals(g.company.id)) throw Req.msgError(404, "Comment not found");
        return c;
    }

    private Post own(Post p, Grant g) {
        if (p.publisher != g.user) throw Req.msgError(403, "Only the publisher may change this post");
        return p;
    }

    /** The path's user alias, which must be the caller's own. */
    private static String self(Req r, Grant g) {
        if (!g.user.alias.equals(r.path("alias"))) throw Req.msgError(403, "Users act only for themselves");
        return g.user.alias;
    }

    /** The caller, once a denounce carries its reason. */
    private static String reason(Req r, Grant g) {
        if (r.q("text") == null || r.q("text").isBlank()) throw Req.msgError(400, "A denounce needs a reason");
        return g.user.alias;
    }

    private static JsonObject body(Req r) throws IOException {
        return JsonParser.parseString(new String(r.ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static int num(Req r, String name, int or) {
        return r.q(name) == null ? or : Integer.parseInt(r.q(name));
    }

    private Object timeline(Req r, Grant g) throws IOException {
        String alias = r.path("alias");
        String type = (String) place(g.company.id, alias).get("type");
        boolean own = "true".equals(r.q("loggedUserPublications"));
        // a community shows what was placed in it; a user's timeline is the company's feed
        return feed(r, g, p -> type.equals("USER") ? !own || p.publisher == g.user : alias.equals(p.place.get("alias")));
    }

    private Object posts(Req r, Grant g) throws IOException {
        String alias = r.q("userAlias");
        return feed(r, g, p -> alias == null || alias.equals(p.publisher.alias) || alias.equals(p.place.get("alias")));
    }

    /** Newest first, after lastPostId, pageSize at most. */
    private Object feed(Req r, Grant g, Predicate<Post> which) throws IOException {
        long last = r.q("lastPostId") == null ? Long.MAX_VALUE : Long.parseLong(r.q("lastPostId"));
        List<Post> ps = posts.values().stream().filter(p -> !p.removed && p.company.equals(g.company.id) && p.id < last && which.test(p)).toList();
        int size = num(r, "pageSize", 20);
        return map("items", ps.stream().limit(size).map(p -> json(p, g.user)).toList(), "hasNext", ps.size() > size);
    }

    private Object publish(Req r, Grant g) throws IOException {
        JsonObject b = body(r);
        List<Object> media = new ArrayList<>();
        if (b.has("attachments")) for (JsonElement e : b.getAsJsonArray("attachments")) {
            Object m = medias.get(e.getAsString());
            if (m == null) throw Req.msgError(400, "Unknown attachment " + e.getAsString());
            media.add(m);
        }
        String text = text(b, "text");
        if (text.isBlank() && media.isEmpty()) throw Req.msgError(400, "A post needs a text or an attachment");
        List<String> places = new ArrayList<>();
        if (b.has("placesToShare")) for (JsonElement e : b.getAsJsonArray("placesToShare")) if (!e.isJsonNull()) places.add(e.getAsString());
        if (places.isEmpty()) places.add(g.user.alias);
        String visibility = text(b, "visibility").isEmpty() || text(b, "visibility").equalsIgnoreCase("PUBLIC") ? "PUBLIC" : "CUSTOM";
        List<Map<String, Object>> to = places.stream().map(a -> place(g.company.id, a)).toList();
        Post first = null;
        for (Map<String, Object> place : to) {
            Post p = add(g.user, g.company.id, place, text, visibility, media, first);
            if (first == null) first = p;
            else first.shares.add(g.user.alias);
        }
        return json(first, g.user);
    }

    private Object edit(Req r, Grant g) throws IOException {
        Post p = own(post(r, g), g);
        String text = text(body(r), "text");
        if (text.isBlank() && p.medias.isEmpty()) throw Req.msgError(400, "A post needs a text or an attachment");
        p.text = text;
        p.updated = Instant.now().toString();
        return json(p, g.user);
    }

    private Object comments(Req r, Grant g) throws IOException {
        List<Comment> cs = new ArrayList<>(post(r, g).comments.values());
        if (r.qs("order").stream().anyMatch(o -> o.startsWith("-"))) Collections.reverse(cs);
        return page(r, cs.stream().map(c -> json(c, g.user)).toList());
    }

    private Object addComment(Req r, Grant g) throws IOException {
        Post p = post(r, g);
        String text = text(body(r), "comment");
        if (text.isBlank()) throw Req.msgError(400, "A comment needs a text");
        Comment c = new Comment();
        c.id = ids++;
        c.post = p;
        c.publisher = g.user;
        c.text = text;
        c.created = Instant.now().toString();
        p.comments.put(c.id, c);
        comments.put(c.id, c);
        return json(c, g.user);
    }

    /** The comment's publisher or the post's may remove it. */
    private Object deleteComment(Req r, Grant g) {
        Post p = post(r, g);
        Comment c = p.comments.get(Long.parseLong(r.path("cid")));
        if (c == null) throw Req.msgError(404, "Comment not found");
        if (c.publisher != g.user && p.publisher != g.user) throw Req.msgError(403, "Only the comment's or the post's publisher may remove it");
        p.comments.remove(c.id);
        return comments.remove(c.id);
    }

    /** Stores the multipart's "file" part as a Media the next publish may attach by its path. */
    private Object upload(Req r, Grant g) throws IOException {
        String type = r.header("Content-Type"), name = r.path("name");
        byte[] b = r.ex.getRequestBody().readAllBytes();
        String s = new String(b, StandardCharsets.ISO_8859_1);
        int part = s.indexOf("name=\"file\""), start = s.indexOf("\r\n\r\n", Math.max(part, 0)) + 4;
        int end = type == null || !type.contains("boundary=") ? -1 : s.indexOf("\r\n--" + type.substring(type.indexOf("boundary=") + 9), start);
        if (part < 0 || end <= start) throw Req.msgError(400, "A media upload needs a non-empty file part");
        return map("filePath", media(name, r.path("type").toUpperCase(), java.util.Arrays.copyOfRange(b, start, end)).get("path"));
    }

    /** A media's picture (for a video, its still), its colour from its name. */
    private static byte[] picture(String name) {
        return Req.picture(160, 120, name.hashCode());
    }

    /** A Media kept with its bytes, by its path and, as the cells ask for it, its documentId. */
    private Map<String, Object> media(String name, String type, byte[] bytes) {
        long id = ids++;
        String path = "/collaboration/medias/" + State.random() + "/" + name;
        Map<String, Object> m = map("id", id, "documentId", id, "name", name, "type", type, "mimeType", URLConnection.guessContentTypeFromName(name),
                "path", path, "createdDate", Instant.now().toString(), "removed", false);
        medias.put(path, m);
        mediaBytes.put(path, bytes);
        return m;
    }

    /** The users of some aliases as a page; order=name sorts them by name. */
    private Object users(Req r, Stream<String> aliases) throws IOException {
        List<User> us = aliases.map(a -> st.users.stream().filter(u -> u.alias.equals(a)).findFirst().orElseThrow()).toList();
        if (r.qs("order").contains("name")) us = us.stream().sorted(Comparator.comparing(User::fullName)).toList();
        return page(r, us.stream().map(u -> map("alias", u.alias, "email", u.email, "name", u.fullName())).toList());
    }

    /** One page (page from 1) of a list. */
    private static Map<String, Object> page(Req r, List<?> all) {
        int page = num(r, "page", 1), size = num(r, "pageSize", 20);
        return map("items", all.stream().skip((long) (page - 1) * size).limit(size).toList(), "hasNext", all.size() > page * size);
    }

    private static Map<String, Object> social(User u) {
        return map("name", u.fullName(), "alias", u.alias, "type", "USER", "favorite", false);
    }

    /** A PostResponse as the viewer sees it. */
    private Map<String, Object> json(Post p, User viewer) {
        List<String> can = new ArrayList<>(List.of("COMMENT", "LIKE", "NOTIFY_POST", "SHARE", "DENOUNCE"));
        if (p.publisher == viewer) can.add("EDIT");
        return map("id", p.id, "socialAlias", p.place.get("alias"), "place", p.place, "publisher", social(p.publisher), "text", p.text,
                "numberOfComments", p.comments.size(), "numberOfDenouncements", p.denouncers.size(), "numberOfLikes", p.likes.size(),
                "numberOfShares", p.shares.size(), "numberOfWatchers", p.watchers.size(),
                "sharedContent", p.sharedOf != null ? map("post", map("latestSharedPost", json(p.sharedOf, viewer), "originalAttachment", original(p.sharedOf)))
                        : p.shared == null ? null : map("attachment", p.shared),
                "attachment", attachment(p), "visibilityType", p.visibility,
                "currentUserInfo", map("hasLiked", p.likes.contains(viewer.alias), "permissions", can, "watching", p.watchers.contains(viewer.alias)),
                "createdDate", p.created, "updateDate", p.updated, "removed", p.removed);
    }

    /** A post's own attachment: its medias, article or document. */
    private static JsonObject attachment(Post p) {
        if (p.medias.isEmpty() && p.attachment == null) return null;
        JsonObject a = p.attachment == null ? new JsonObject() : p.attachment.deepCopy();
        if (!p.medias.isEmpty()) a.add("medias", State.GSON.toJsonTree(p.medias));
        return a;
    }

    /** What a share shows of the original: its attachment and the folder or form it shared, when it has any. */
    private static JsonObject original(Post p) {
        JsonObject a = attachment(p), s = p.shared;
        if (a == null && s == null) return null;
        JsonObject o = new JsonObject();
        for (JsonObject part : new JsonObject[] {a, s}) if (part != null) part.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        o.addProperty("canView", true);
        return o;
    }

    /** The users and communities a text mentions as @[alias]. */
    private List<Object> mentions(String company, String text) {
        List<Object> out = new ArrayList<>();
        Matcher m = Pattern.compile("@\\[([^\\]]+)]").matcher(text);
        while (m.find()) try {
            out.add(place(company, m.group(1)));
        } catch (Req.Fail unknown) {
            // not a user or community of the company: plain text
        }
        return out;
    }

    private Map<String, Object> json(Comment c, User viewer) {
        return map("id", c.id, "publisher", social(c.publisher), "text", c.text, "mentions", mentions(c.post.company, c.text), "numberOfLikes", c.likes.size(),
                "creationDate", c.created, "updateDate", c.created, "liked", c.likes.contains(viewer.alias));
    }
}
