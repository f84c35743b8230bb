package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** In-memory state shared by all endpoint areas: the seed data plus every token issued since start. */
public final class State {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final SecureRandom RND = new SecureRandom();

    public static final class User {
        public long id;
        public String login, email, password, firstName, lastName, code, idpId, alias, mfaSecret;
        public List<String> companies;

        public String fullName() {
            return firstName + " " + lastName;
        }
    }

    public static final class Company {
        public String id, name, domain, tenantCode, applicationName;
        public int tenantId;
        public boolean saas;
    }

    /** An issued token; tokens of one login share a session id (sid), which logout revokes. */
    public static final class Grant {
        public final String id, kind, sid;
        public User user;
        public Company company;
        public String secret, callback, verifier;
        long exp = Long.MAX_VALUE;

        Grant(String id, String kind, User user, Company company, String sid) {
            this.id = id;
            this.kind = kind;
            this.user = user;
            this.company = company;
            this.sid = sid;
        }
    }

    /** The whole data file, for areas that read more of it. */
    public final JsonObject data;
    public final List<User> users;
    public final List<Company> companies;
    public final String consumerKey, consumerSecret;
    final long jwtSeconds;
    private final byte[] jwtKey;
    private final Map<String, Grant> grants = new ConcurrentHashMap<>();

    State(Path file) throws java.io.IOException {
        data = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        users = GSON.fromJson(data.get("users"), new TypeToken<List<User>>() {}.getType());
        companies = GSON.fromJson(data.get("companies"), new TypeToken<List<Company>>() {}.getType());
        consumerKey = data.get("consumerKey").getAsString();
        consumerSecret = data.get("consumerSecret").getAsString();
        jwtKey = data.get("jwtSecret").getAsString().getBytes(StandardCharsets.UTF_8);
        jwtSeconds = data.get("jwtSeconds").getAsLong();
    }

    /** The user whose e-mail or login is name (ignoring case), or null. */
    public User user(String name) {
        return users.stream().filter(u -> u.email.equalsIgnoreCase(name) || u.login.equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    /** The user when the password matches, else null. */
    public User login(String name, String password) {
        User u = name == null ? null : user(name);
        return u != null && u.password.equals(password) ? u : null;
    }

    public List<Company> companies(User u) {
        return companies.stream().filter(c -> u.companies.contains(c.id)).toList();
    }

    public List<User> members(Company c) {
        return users.stream().filter(u -> u.companies.contains(c.id)).toList();
    }

    public Grant issue(String kind, User u, Company c, String sid) {
        return put(new Grant(random(), kind, u, c, sid));
    }

    private Grant put(Grant g) {
        grants.put(g.id, g);
        return g;
    }

    /** The live grant of that kind for a token, or null. */
    public Grant grant(String token, String kind) {
        Grant g = token == null ? null : grants.get(token);
        return g != null && g.kind.equals(kind) && g.exp > System.currentTimeMillis() / 1000 ? g : null;
    }

    public void remove(Grant g) {
        grants.remove(g.id);
    }

    /** Drops every token of a session. */
    public void revoke(String sid) {
        grants.values().removeIf(g -> sid.equals(g.sid));
    }

    /** Issues an HS256 JWT with the claims the SDK reads (JwtInformation). */
    public String jwt(User u, Company c, String sid) {
        long now = System.currentTimeMillis() / 1000;
        // Payload kept to ASCII below '>' (other chars escaped) and a multiple of 3 bytes: its
        // base64url then equals plain base64, so either alphabet decodes it.
        StringBuilder p = new StringBuilder();
        for (char ch : GSON.toJson(map("jti", random(), "sub", u.login, "email", u.email, "fullName", u.fullName(),
                "userIdpId", u.idpId, "tenantIdpId", c.id, "tenantCode", c.tenantCode, "tenantId", c.tenantId,
                "iat", now, "exp", now + jwtSeconds)).toCharArray())
            p.append(ch > 125 || ch == '>' || ch == '?' ? String.format("\\u%04x", (int) ch) : String.valueOf(ch));
        while (p.length() % 3 != 0) p.append(' ');
        String s = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "." + b64(p.toString().getBytes(StandardCharsets.UTF_8));
        s += "." + b64(hmac("HmacSHA256", jwtKey, s.getBytes(StandardCharsets.UTF_8)));
        put(new Grant(s, "jwt", u, c, sid)).exp = now + jwtSeconds;
        return s;
    }

    /** The JWT grant of an "Authorization: Bearer" header; else a 401 the SDK reads as an expired token. */
    public Grant bearer(Req r) {
        String h = r.header("Authorization");
        Grant g = h != null && h.startsWith("Bearer ") ? grant(h.substring(7), "jwt") : null;
        if (g == null) throw new Req.Fail(401, map("message", "token_expired or user blocked"));
        return g;
    }

    /**
     * Checks an OAuth 1 HMAC-SHA1 signed request (Authorization: OAuth header) against the consumer
     * secret and the secret of its oauth_token, which must be a grant of the given kind (none when
     * kind is null). Returns that grant; the header's parameters are left in r.oauth.
     */
    public Grant oauth(Req r, String kind) throws java.io.IOException {
        String h = r.header("Authorization");
        if (h == null || !h.startsWith("OAuth ")) throw new Req.Fail(401, "oauth_problem=parameter_absent");
        Map<String, String> o = r.oauth = new LinkedHashMap<>();
        List<String[]> ps = new ArrayList<>(r.query());
        ps.addAll(r.form());
        for (String kv : h.substring(6).split(",")) {
            String[] p = kv.trim().split("=", 2);
            o.put(p[0], Req.decode(p[1].replace("\"", "")));
            if (!p[0].equals("realm") && !p[0].equals("oauth_signature")) ps.add(new String[]{p[0], o.get(p[0])});
        }
        if (!consumerKey.equals(o.get("oauth_consumer_key"))) throw new Req.Fail(401, "oauth_problem=consumer_key_unknown");
        if (!"HMAC-SHA1".equals(o.get("oauth_signature_method"))) throw new Req.Fail(400, "oauth_problem=signature_method_rejected");
        Grant g = kind == null ? null : grant(o.get("oauth_token"), kind);
        if (kind != null && g == null) throw new Req.Fail(401, "oauth_problem=token_rejected");
        // The oauth_timestamp and oauth_nonce parameters are never checked here, so a repeated or
        // stale signed request still passes. An OAuth 1 server rejects a nonce, timestamp and
        // token combination it has already seen.
        String base = r.ex.getRequestMethod() + "&" + pct(r.base() + r.ex.getRequestURI().getRawPath()) + "&" + pct(ps.stream()
                .map(p -> new String[]{pct(p[0]), pct(p[1])})
                .sorted(Comparator.<String[], String>comparing(p -> p[0]).thenComparing(p -> p[1]))
                .map(p -> p[0] + "=" + p[1]).collect(Collectors.joining("&")));
        byte[] key = (pct(consumerSecret) + "&" + pct(g == null ? "" : g.secret)).getBytes(StandardCharsets.UTF_8);
        byte[] sig = Base64.getEncoder().encode(hmac("HmacSHA1", key, base.getBytes(StandardCharsets.UTF_8)));
        if (!MessageDigest.isEqual(sig, String.valueOf(o.get("oauth_signature")).getBytes(StandardCharsets.UTF_8)))
            throw new Req.Fail(401, "oauth_problem=signature_invalid");
        return g;
    }

    /** RFC 6238 TOTP (HMAC-SHA1, 30 s steps, 6 digits) of a base32 secret at a given time. */
    public static String totp(String base32Secret, long epochSeconds) {
        ByteArrayOutputStream k = new ByteArrayOutputStream();
        int buf = 0, bits = 0;
        for (char ch : base32Secret.toUpperCase().replace("=", "").toCharArray()) {
            buf = (buf << 5 | "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".indexOf(ch)) & 0xFFFF;
            if ((bits += 5) >= 8) k.write(buf >> (bits -= 8));
        }
        byte[] h = hmac("HmacSHA1", k.toByteArray(), ByteBuffer.allocate(8).putLong(epochSeconds / 30).array());
        int o = h[h.length - 1] & 15;
        return String.format("%06d", (ByteBuffer.wrap(h, o, 4).getInt() & 0x7FFFFFFF) % 1_000_000);
    }

    static byte[] hmac(String alg, byte[] key, byte[] msg) {
        try {
            Mac mac = Mac.getInstance(alg);
            mac.init(new SecretKeySpec(key, alg));
            return mac.doFinal(msg);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** RFC 3986 percent-encoding, as OAuth 1 signs. */
    static String pct(String s) {
        return java.net.URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }

    static String b64(byte[] b) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    public static String random() {
        return new BigInteger(130, RND).toString(32);
    }

    /** An ordered map from alternating keys and values (values may be null). */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
