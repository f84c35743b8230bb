package stubserver;

import static stubserver.DocumentEndpoints.content;
import static stubserver.State.map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import stubserver.State.Grant;
import stubserver.State.User;

/**
 * The logged session's side calls (the "session" seed): alerts, people and page searches, initial
 * information, use-policy terms, the page-management menu, logout and push registration.
 */
final class SessionEndpoints {
    static void register(StubServer s) {
        s.on("GET", "/api/public/alert/service/countGroupedUnreadAlerts", SessionEndpoints::countAlerts);
        s.on("POST", "/api/public/alert/service/markAsRead", SessionEndpoints::markAsRead);
        s.on("GET", "/api/public/social/share/list/socialstoshare", r -> people(r, true, true));
        s.on("GET", "/api/public/social/listUsersWithRelevance", r -> people(r, true, false));
        s.on("GET", "/api/public/social/community/listCommunitiesWithRelevance", r -> people(r, false, true));
        s.on("GET", "/api/public/social/community/listPagesWithComunities", SessionEndpoints::pages);
        s.on("GET", "/mobile/api/rest/(user|messenger)/getInititalLoggedInformation/(?<fields>[^/]+)", SessionEndpoints::initial);
        s.on("GET", "/usepolicyapi/api/rest/usepolicy/is/enabled", r -> content(r, terms(r) != null));
        s.on("GET", "/usepolicyapi/api/rest/usepolicy/has/accepted", r -> content(r, accepted(r).has(r.state.oauth(r, "oauth").user.login)));
        s.on("GET", "/usepolicyapi/api/rest/usepolicy/find/current", r -> content(r, terms(r)));
        s.on("POST", "/usepolicyapi/api/rest/usepolicy/accept", r -> {
            accepted(r).addProperty(r.state.oauth(r, "oauth").user.login, System.currentTimeMillis());
            content(r, true);
        });
        s.on("GET", "/page-management/api/v2/pages/errorPage/menu", SessionEndpoints::menu);
        s.on("GET", "/socialsimpleapi/api/rest/social/logout", r -> {
            r.state.revoke(r.state.oauth(r, "oauth").sid);
            r.json(200, true);
        });
        s.on("GET", "/api/public/alert/application/actives", r -> {
            r.state.oauth(r, "oauth");
            content(r, session(r).get("applications"));
        });
        s.on("POST", "/api/public/push/register", SessionEndpoints::register);
    }

    static JsonObject session(Req r) {
        return r.state.data.getAsJsonObject("session");
    }

    /** The caller's alerts. */
    static List<JsonObject> alerts(Req r, Grant g) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : session(r).getAsJsonArray("alerts"))
            if (e.getAsJsonObject().get("user").getAsString().equals(g.user.login)) out.add(e.getAsJsonObject());
        return out;
    }

    /** Unread alerts counted per group, in the order groups first appear. */
    static void countAlerts(Req r) throws Exception {
        Map<String, Object> groups = new java.util.LinkedHashMap<>();
        for (JsonObject a : alerts(r, r.state.oauth(r, "oauth"))) {
            if (a.get("read").getAsBoolean()) continue;
            Map<String, Object> g = (Map<String, Object>) groups.computeIfAbsent(a.get("group").getAsString(),
                    k -> map("name", k, "description", a.get("groupDescription").getAsString(), "quantity", 0));
            g.put("quantity", (Integer) g.get("quantity") + 1);
        }
        content(r, groups.values());
    }

    /** Marks the caller's alerts listed in {"alertsId": [...]} as read. */
    static void markAsRead(Req r) throws Exception {
        Grant g = r.state.oauth(r, "oauth");
        JsonArray ids = JsonParser.parseString(new String(r.ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("alertsId");
        for (JsonObject a : alerts(r, g)) if (ids.contains(a.get("id"))) a.addProperty("read", true);
        content(r, true);
    }

    /**
     * Users of the caller's company and/or communities (legacySocial's) whose name or alias holds
     * the pattern, by name, paged by limit and offset.
     */
    static void people(Req r, boolean users, boolean communities) throws Exception {
        Grant g = r.state.oauth(r, "oauth");
        String p = String.valueOf(r.q("pattern")).toLowerCase();
        List<Map<String, Object>> out = new ArrayList<>();
        if (users) for (User u : r.state.members(g.company))
            out.add(map("id", u.id, "alias", u.alias, "name", u.fullName(), "lastUpdate", "0", "type", "USER", "userCode", u.code,
                "favorite", LegacySocialEndpoints.favorite(r.state, g.user.alias, u.alias)));
        if (communities) for (JsonElement e : r.state.data.getAsJsonObject("legacySocial").getAsJsonArray("communities")) {
            JsonObject c = e.getAsJsonObject();
            out.add(map("id", c.get("id").getAsLong(), "alias", c.get("alias").getAsString(), "name", c.get("name").getAsString(), "lastUpdate", "0", "type", "COMMUNITY",
                    "favorite", LegacySocialEndpoints.favorite(r.state, g.user.alias, c.get("alias").getAsString())));
        }
        out.removeIf(m -> !(m.get("name") + " " + m.get("alias")).toLowerCase().contains(p));
        out.sort(Comparator.comparing(m -> String.valueOf(m.get("name"))));
        int offset = Integer.parseInt(r.q("offset")), limit = Integer.parseInt(r.q("limit"));
        content(r, out.subList(Math.min(offset, out.size()), Math.min(offset + limit, out.size())));
    }

    /** The company's pages whose code is the filter; mobile pages only when isMobile is true. */
    static void pages(Req r) throws Exception {
        Grant g = r.state.oauth(r, "oauth");
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : session(r).getAsJsonArray("pages")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("company").getAsString().equals(g.company.id) && p.get("pageCode").getAsString().equals(r.q("filter"))
                    && (!"true".equals(r.q("isMobile")) || p.get("enabledMobileApp").getAsBoolean())) out.add(p);
        }
        content(r, out);
    }

    /** The user, the company and the company's settings named in the path. */
    static void initial(Req r) throws Exception {
        Grant g = r.state.oauth(r, "oauth");
        JsonObject all = session(r).getAsJsonObject("tenantData").getAsJsonObject(g.company.id);
        Map<String, Object> data = map();
        for (String f : r.path("fields").split(",")) if (all.has(f)) data.put(f, all.get(f).getAsString());
        content(r, map("serverURL", r.base(), "tenantCode", g.company.tenantCode, "tenantId", g.company.tenantId, "tenantDescription", g.company.name,
                "tenantData", data, "userAlias", g.user.alias, "userId", g.user.id, "userName", g.user.fullName(), "userLastUpdateDate", 0));
    }

    /** The current use-policy terms of the caller's company, or null when it has none. */
    static JsonObject terms(Req r) throws Exception {
        Grant g = r.state.oauth(r, "oauth");
        JsonObject t = session(r).getAsJsonObject("terms").getAsJsonObject(g.company.id);
        if (t == null) return null;
        JsonObject out = t.deepCopy();
        out.remove("accepted");
        out.addProperty("tenantId", g.company.tenantId);
        return out;
    }

    /** Who accepted the company's terms, and when. */
    static JsonObject accepted(Req r) throws Exception {
        JsonObject t = session(r).getAsJsonObject("terms").getAsJsonObject(r.state.oauth(r, "oauth").company.id);
        if (t == null) throw Req.msgError(404, "No use policy");
        return t.getAsJsonObject("accepted");
    }

    /** The menu items; the mobile ones only when isMobile is true. */
    static void menu(Req r) throws Exception {
        r.state.oauth(r, "oauth");
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement e : session(r).getAsJsonArray("menu"))
            if (!"true".equals(r.q("isMobile")) || e.getAsJsonObject().get("mobile").getAsBoolean()) items.add(e);
        r.json(200, map("items", items));
    }

    /** Records the caller's device token for push, replacing an earlier record of the same token. */
    static void register(Req r) throws Exception {
        Grant g = r.state.oauth(r, "oauth");
        JsonObject d = JsonParser.parseString(new String(r.ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        d.addProperty("user", g.user.login);
        JsonArray devices = session(r).getAsJsonArray("devices");
        for (int i = devices.size() - 1; i >= 0; i--)
            if (devices.get(i).getAsJsonObject().get("token").equals(d.get("token"))) devices.remove(i);
        devices.add(d);
        content(r, true);
    }
}
