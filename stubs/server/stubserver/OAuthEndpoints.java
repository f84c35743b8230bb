package stubserver;

import stubserver.State.Grant;
import stubserver.State.User;

/**
 * OAuth 1 provider as signpost drives it: request token, a login form that authorizes it, access
 * token. No oauth_callback_confirmed is sent (OAuth 1.0 flow), so the client sends no verifier;
 * one that is sent must match the verifier handed to the callback.
 */
final class OAuthEndpoints {
    static final String P = "/portal/api/rest/oauth/";

    static void register(StubServer s) {
        s.on("POST", P + "request_token", r -> {
            r.state.oauth(r, null);
            if (r.oauth.get("oauth_callback") == null) throw new Req.Fail(400, "oauth_problem=parameter_absent");
            Grant g = r.state.issue("req", null, null, null);
            g.secret = State.random();
            g.callback = r.oauth.get("oauth_callback");
            // This token reply goes out as text/plain, though OAuth 1.0 names
            // application/x-www-form-urlencoded for it; the access token reply below does the
            // same.
            r.json(200, "oauth_token=" + g.id + "&oauth_token_secret=" + g.secret);
        });
        s.on("GET", P + "authorize", r -> form(r, r.q("oauth_token"), ""));
        s.on("POST", P + "authorize", OAuthEndpoints::authorize);
        s.on("POST", P + "access_token", r -> {
            Grant g = r.state.oauth(r, "req");
            String v = r.oauth.get("oauth_verifier");
            if (g.user == null || v != null && !v.equals(g.verifier)) throw new Req.Fail(401, "oauth_problem=permission_denied");
            r.state.remove(g);
            Grant a = r.state.issue("oauth", g.user, g.company, State.random());
            a.secret = State.random();
            r.json(200, "oauth_token=" + a.id + "&oauth_token_secret=" + a.secret);
        });
    }

    static void authorize(Req r) throws Exception {
        String token = r.f("oauth_token");
        Grant g = r.state.grant(token, "req");
        User u = r.state.login(r.f("username"), r.f("password"));
        if (g == null || u == null) {
            form(r, token, "Invalid login or password.");
            return;
        }
        g.user = u;
        g.company = r.state.companies(u).get(0);
        g.verifier = State.random();
        r.redirect(g.callback + (g.callback.contains("?") ? "&" : "?") + "oauth_token=" + g.id + "&oauth_verifier=" + g.verifier);
    }

    static void form(Req r, String token, String error) throws Exception {
        if (r.state.grant(token, "req") == null) throw new Req.Fail(400, "oauth_problem=token_rejected");
        r.html(200, "<html><body><h1>Sign in</h1><p>" + Req.esc(error) + "</p><form method=\"post\" action=\"" + P + "authorize\">"
                + "<input type=\"hidden\" name=\"oauth_token\" value=\"" + Req.esc(token) + "\">"
                + "<input name=\"username\" placeholder=\"Login\"><input name=\"password\" type=\"password\" placeholder=\"Password\">"
                + "<button type=\"submit\">Sign in</button></form></body></html>");
    }
}
