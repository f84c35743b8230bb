package stubserver;

import static stubserver.State.map;

import com.google.gson.JsonObject;
import java.util.List;
import stubserver.State.Company;
import stubserver.State.Grant;
import stubserver.State.User;

/** The company's application server: version, session tokens, current user, logout, JWT renewal. */
final class PlatformEndpoints {
    static void register(StubServer s) {
        s.on("GET", "/portal/api/servlet/version", r -> r.json(200, r.state.data.get("version")));
        s.on("POST", "/authentication/api/v1/oauth/tokens", PlatformEndpoints::tokens);
        s.on("GET", "/admin/api/v1/users", PlatformEndpoints::users);
        s.on("POST", "/authentication/api/v1/oauth/logout", PlatformEndpoints::logout);
        s.on("GET", "/authentication/api/v1/login/mobile", r -> {
            Grant g = r.state.oauth(r, "oauth");
            r.json(200, map("token", r.state.jwt(g.user, g.company, g.sid)));
        });
    }

    /** Opens a session from an identity access token (idmAccessToken + idpCompanyID) or from login and password. */
    static void tokens(Req r) throws Exception {
        State st = r.state;
        if (!st.consumerKey.equals(r.f("consumerKey"))) throw Req.msgError(401, "Unknown consumer key");
        Grant idm = st.grant(r.f("idmAccessToken"), "idm");
        User u = idm != null ? idm.user : st.login(r.f("login"), r.f("password"));
        if (u == null || idm != null && !idm.company.id.equals(r.f("idpCompanyID")))
            throw Req.msgError(401, "Invalid login or password");
        Company c = idm != null ? idm.company : st.companies(u).get(0);
        String sid = State.random();
        Grant o = st.issue("oauth", u, c, sid);
        o.secret = State.random();
        r.json(200, map("token", st.jwt(u, c, sid), "accessToken", o.id, "accessTokenSecret", o.secret));
    }

    /** The current user (currentUser=true) or the company's users, with the expanded DTOs asked for. */
    static void users(Req r) throws Exception {
        Grant g = r.state.bearer(r);
        List<String> expand = r.qs("expand");
        List<User> us = "true".equals(r.q("currentUser")) ? List.of(g.user) : r.state.members(g.company);
        r.json(200, map("hasNext", false, "items", us.stream().map(u -> {
            JsonObject o = State.GSON.toJsonTree(u).getAsJsonObject();
            o.remove("password");
            o.remove("mfaSecret");
            o.remove("companies");
            o.addProperty("fullName", u.fullName());
            if (expand.contains("tenantInfoDTO")) o.add("tenantInfoDTO", State.GSON.toJsonTree(map("tenantId", g.company.tenantId,
                    "tenantCode", g.company.tenantCode, "tenantDescription", g.company.name)));
            if (expand.contains("serverInfoDTO")) o.add("serverInfoDTO", State.GSON.toJsonTree(map("serverURL", r.base())));
            return o;
        }).toList()));
    }

    /** Ends the session of the bearer JWT; "token" carries the consumer key. */
    static void logout(Req r) throws Exception {
        Grant g = r.state.bearer(r);
        if (!r.state.consumerKey.equals(r.q("token"))) throw Req.msgError(401, "Unknown consumer key");
        r.state.revoke(g.sid);
        r.json(200, true);
    }
}
