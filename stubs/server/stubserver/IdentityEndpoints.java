package stubserver;

import static stubserver.State.map;

import java.util.Map;
import stubserver.State.Company;
import stubserver.State.Grant;
import stubserver.State.User;

/** The identity server: company lookup, token grants (password, TOTP, refresh) and the forgot-password page. */
final class IdentityEndpoints {
    static void register(StubServer s) {
        s.on("GET", "/api/core/v1/users/(?<email>[^/]+)/companies/count", IdentityEndpoints::count);
        s.on("POST", "/api/core/v1/users/applications-url", IdentityEndpoints::applications);
        s.on("POST", "/api/auth/v1/token", IdentityEndpoints::token);
        s.on("GET", "/ui/forgotPassword", IdentityEndpoints::forgot);
        s.on("POST", "/ui/forgotPassword", IdentityEndpoints::forgot);
    }

    static void count(Req r) throws Exception {
        User u = r.state.user(r.path("email"));
        r.json(200, map("userExists", u != null, "companyCount", u == null ? 0 : r.state.companies(u).size()));
    }

    /** The user's companies, each served by this server as its application URL. */
    static void applications(Req r) throws Exception {
        User u = r.state.login(r.f("login"), r.f("password"));
        if (u == null) throw Req.apiError(401, "Invalid login or password");
        r.json(200, r.state.companies(u).stream().map(c -> map("companyId", c.id, "companyName", c.name,
                "companyDomain", c.domain, "applicationName", c.applicationName, "applicationUrl", r.base())).toList());
    }

    static void token(Req r) throws Exception {
        State st = r.state;
        String type = String.valueOf(r.f("grant_type"));
        if (type.equals("password")) {
            User u = st.login(r.f("username"), r.f("password"));
            String domain = r.f("domain");
            Company c = u == null ? null : st.companies(u).stream().filter(x -> x.domain.equalsIgnoreCase(domain)).findFirst().orElse(null);
            if (c == null) throw Req.apiError(401, "Invalid username, password or domain");
            String mfa = "Multi-factor authentication required";
            if (u.mfaSecret != null) throw new Req.Fail(403, map("code", "403", "message", mfa, "detailedMessage", mfa,
                    "helpUrl", "", "mfa_token", st.issue("mfa", u, c, null).id));
            r.json(200, tokens(st, u, c, State.random()));
        } else if (type.endsWith("/mfa/totp")) {
            Grant g = st.grant(r.f("mfa_token"), "mfa");
            if (g == null) throw Req.apiError(401, "Invalid or used mfa_token");
            long now = System.currentTimeMillis() / 1000;
            String code = r.f("totp_token");
            // one 30 s step of clock drift either way
            if (!State.totp(g.user.mfaSecret, now).equals(code) && !State.totp(g.user.mfaSecret, now - 30).equals(code)
                    && !State.totp(g.user.mfaSecret, now + 30).equals(code)) throw Req.apiError(401, "Invalid verification code");
            st.remove(g);
            r.json(200, tokens(st, g.user, g.company, State.random()));
        } else if (type.equals("refresh_token")) {
            Grant g = st.grant(r.f("refresh_token"), "refresh");
            if (g == null) throw Req.apiError(401, "Invalid refresh_token");
            st.remove(g);
            r.json(200, tokens(st, g.user, g.company, g.sid));
        } else throw Req.apiError(400, "Unsupported grant_type " + type);
    }

    /** A TokenIdentityReturn; only SAAS companies get a jwt (the SDK then skips the application server). */
    static Map<String, Object> tokens(State st, User u, Company c, String sid) {
        Map<String, Object> m = map("token_type", "Bearer", "expiresIn", String.valueOf(st.jwtSeconds),
                "access_token", st.issue("idm", u, c, sid).id, "refresh_token", st.issue("refresh", u, c, sid).id);
        if (c.saas) m.put("jwt", st.jwt(u, c, sid));
        return m;
    }

    static void forgot(Req r) throws Exception {
        String email = r.q("userEmail") != null ? r.q("userEmail") : r.f("userEmail");
        String note = !r.ex.getRequestMethod().equals("POST") ? ""
                : r.state.user(email) == null ? "<p>No account found for " + Req.esc(email) + ".</p>"
                : "<p>Instructions to reset the password were sent to " + Req.esc(email) + ".</p>";
        r.html(200, "<html><body><h1>Forgot password</h1>" + note + "<form method=\"post\" action=\"/ui/forgotPassword\">"
                + "<input name=\"userEmail\" type=\"email\" value=\"" + Req.esc(email) + "\"><button type=\"submit\">Send</button></form></body></html>");
    }
}
