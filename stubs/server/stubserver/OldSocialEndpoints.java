package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.State.Grant;

/**
 * What the older native social screens load besides the legacy social API: the company's portal
 * pages (signed, as a WebView opens them), the pictures of users and communities, the image
 * stream of a document shown in the social image viewer and the thumbnails of posts' images.
 */
final class OldSocialEndpoints {
    static void register(StubServer s) {
        s.on("GET", "/portal/p/(?<company>[^/]+)/(?<code>[^/]+)", OldSocialEndpoints::page);
        s.on("GET", "/api/public/social/image/(?<alias>[^/]+)", r -> {
            r.state.oauth(r, "oauth");
            String alias = r.path("alias");
            boolean known = r.state.users.stream().anyMatch(u -> alias.equals(u.alias));
            for (JsonElement c : r.state.data.getAsJsonObject("legacySocial").getAsJsonArray("communities"))
                known |= c.getAsJsonObject().get("alias").getAsString().equals(alias);
            if (!known) throw Req.apiError(404, "Social " + alias + " not found");
            r.png(64, 64, alias.hashCode());
        });
        s.on("GET", "/ecm/api/rest/ecm/mobileDocumentRest/documentstream/(?<id>\\d+)/(?<v>\\d+)", r -> {
            r.state.oauth(r, "oauth");
            DocumentEndpoints.preview(r, DocumentEndpoints.find(r, r.path("id"), r.path("v")), Integer.parseInt(String.valueOf(r.q("thumbnail")).split("_")[0]));
        });
        // A post's image, named as the app names it: its object class's last part, then its object id.
        s.on("GET", "/api/public/ecm/document/documentFileThumbnail/Image/(?<id>\\d+)/(?<size>\\d+)", r -> {
            r.state.oauth(r, "oauth");
            int w = Integer.parseInt(r.path("size"));
            r.png(w, w * 3 / 4, LegacySocialEndpoints.media(r.state, r.path("id")).hashCode());
        });
    }

    /** A page of the caller's company, by its address; 404 for another company's or an unknown one. */
    static void page(Req r) throws Exception {
        Grant g = r.state.oauth(r, "oauth");
        String uri = r.ex.getRequestURI().getRawPath();
        for (JsonElement e : SessionEndpoints.session(r).getAsJsonArray("pages")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("uri").getAsString().equals(uri) && p.get("company").getAsString().equals(g.company.id)) {
                String title = Req.esc(p.get("title").getAsString());
                r.html(200, "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>");
                return;
            }
        }
        throw Req.msgError(404, "Page " + uri + " not found");
    }
}
