package stubserver;

import static stubserver.State.map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.GZIPOutputStream;
import stubserver.State.Grant;

/**
 * Documents (the "ecm" seed): active document and version lookups, favorites, forms that create
 * cards, download URLs and the files themselves, thumbnails, the advanced search and dataset
 * journaling.
 */
final class DocumentEndpoints {
    static void register(StubServer s) {
        // The seed's documents were last updated as the server loaded them; a new card as it is made.
        for (JsonElement e : s.state.data.getAsJsonObject("ecm").getAsJsonArray("documents")) e.getAsJsonObject().addProperty("updated", System.currentTimeMillis());
        s.on("GET", "/api/public/ecm/document/activedocument/(?<id>\\d+)", r -> {
            r.state.oauth(r, "oauth");
            content(r, doc(r, find(r, r.path("id"), null), true));
        });
        s.on("GET", "/api/public/ecm/document/(?<id>\\d+)/(?<v>\\d+)", r -> {
            r.state.oauth(r, "oauth");
            content(r, doc(r, find(r, r.path("id"), r.path("v")), true));
        });
        s.on("GET", "/ecm/api/rest/ecm/mobileFavoriteRest/findFavoritesDocumentsOnDemand/", DocumentEndpoints::favorites);
        s.on("POST", "/ecm/api/rest/ecm/mobileDocumentRest/createForm", DocumentEndpoints::createForm);
        s.on("GET", "/api/public/2.0/documents/getDownloadURL/(?<id>\\d+)", r -> {
            Grant g = caller(r);
            JsonObject d = find(r, r.path("id"), null);
            // The token goes in the path, so the URL still ends with the file's name (the viewer reads its kind there).
            content(r, r.base() + path(d).replace("/ecm/files/", "/ecm/files/" + r.state.issue("download", g.user, g.company, g.sid).id + "/"));
        });
        s.on("GET", "/ecm/files/(?:(?<token>[^/]+)/)?(?<id>\\d+)/(?<v>\\d+)/(?<file>[^/]+)", DocumentEndpoints::file);
        s.on("GET", "/api/public/ecm/document/documentFileThumbnail/(?<id>\\d+)/(?<v>\\d+)/(?<size>\\d+)", DocumentEndpoints::thumbnail);
        s.on("POST", "/api/public/search/advanced", DocumentEndpoints::search);
        s.on("GET", "/api/public/ecm/dataset/datasetJournaling", DocumentEndpoints::journal);
    }

    static JsonObject ecm(Req r) {
        return r.state.data.getAsJsonObject("ecm");
    }

    /** The document of that id (and version, when given); else 404. */
    static JsonObject find(Req r, String id, String version) {
        for (JsonElement e : ecm(r).getAsJsonArray("documents")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("id").getAsString().equals(id) && (version == null || d.get("version").getAsString().equals(version))) return d;
        }
        throw Req.msgError(404, "Document " + id + " not found");
    }

    static String path(JsonObject d) {
        return "/ecm/files/" + d.get("id").getAsString() + "/" + d.get("version").getAsString() + "/" + d.get("phisicalFile").getAsString();
    }

    /** A document as the public API (id, description, ...) or the mobile REST (documentId, ...) names its fields. */
    static Map<String, Object> doc(Req r, JsonObject d, boolean api) {
        byte[] b = d.get("text").getAsString().getBytes(StandardCharsets.UTF_8);
        CRC32 crc = new CRC32();
        crc.update(b);
        List<Object> atts = new ArrayList<>();
        if (d.has("attachments")) for (JsonElement a : d.getAsJsonArray("attachments")) {
            String name = a.getAsJsonObject().get("fileName").getAsString();
            atts.add(map("fileName", name, "downloadURL", r.base() + path(d).replaceAll("[^/]+$", name), "attachment", true, "principal", false));
        }
        return map(api ? "id" : "documentId", d.get("id").getAsInt(), api ? "description" : "documentDescription", d.get("description").getAsString(),
                api ? "type" : "documentType", d.get("type").getAsString(), api ? "parentId" : "parentDocumentId", d.get("parentId").getAsInt(),
                api ? "isPrivate" : "privateDocument", false, "version", d.get("version").getAsInt(), "phisicalFile", d.get("phisicalFile").getAsString(),
                "phisicalFileSize", b.length / 1048576f, "crc", crc.getValue(), "fileURL", r.base() + path(d), "attachments", atts, "downloadEnabled", true);
    }

    /** Public API replies wrap their value: {"content": value, "message": null}. */
    static void content(Req r, Object value) throws Exception {
        r.json(200, map("content", value, "message", null));
    }

    /** The caller's favorite documents, from row lastRowId on; a limit of 0 lists them all. */
    static void favorites(Req r) throws Exception {
        Grant g = r.state.oauth(r, "oauth");
        int limit = Integer.parseInt(r.q("limit")), from = Integer.parseInt(r.q("lastRowId"));
        List<Object> out = new ArrayList<>();
        int row = 0;
        for (JsonElement e : ecm(r).getAsJsonArray("documents")) {
            JsonObject d = e.getAsJsonObject();
            if (!d.has("favoriteOf") || !d.getAsJsonArray("favoriteOf").toString().contains("\"" + g.user.login + "\"") || ++row <= from) continue;
            if (limit > 0 && out.size() == limit) break;
            Map<String, Object> m = doc(r, d, false);
            m.put("rowId", row);
            m.put("favorite", true);
            out.add(m);
        }
        r.json(200, out);
    }

    /** A new card (type 5) under a form (type 4), its fields taken from the fieldValues JSON object. */
    static void createForm(Req r) throws Exception {
        r.state.oauth(r, "oauth");
        JsonObject form = find(r, r.f("parentId"), null);
        if (!form.get("type").getAsString().equals("4")) throw Req.msgError(500, "Document " + r.f("parentId") + " is not a form");
        JsonArray docs = ecm(r).getAsJsonArray("documents");
        int id = 0;
        for (JsonElement e : docs) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        JsonObject fields = JsonParser.parseString(r.f("fieldValues")).getAsJsonObject();
        JsonObject card = State.GSON.toJsonTree(map("id", ++id, "version", 1000, "type", "5", "parentId", form.get("id").getAsInt(),
                "description", r.f("description").isEmpty() ? form.get("description").getAsString() : r.f("description"),
                "phisicalFile", "card-" + id + ".html", "text", fields.toString(), "updated", System.currentTimeMillis())).getAsJsonObject();
        card.add("fields", fields);
        docs.add(card);
        content(r, doc(r, card, true));
    }

    /** A document's file or attachment, for a download URL's token, else a JWT (a form page the social screens open) or a signed request. */
    static void file(Req r) throws Exception {
        if (r.state.grant(r.match.group("token"), "download") == null) caller(r);
        JsonObject d = find(r, r.path("id"), r.path("v"));
        String name = r.path("file"), text = null;
        if (name.equals(d.get("phisicalFile").getAsString())) text = d.get("text").getAsString();
        else if (d.has("attachments")) for (JsonElement a : d.getAsJsonArray("attachments"))
            if (a.getAsJsonObject().get("fileName").getAsString().equals(name)) text = a.getAsJsonObject().get("text").getAsString();
        if (text == null) throw Req.msgError(404, "File " + name + " not found");
        r.bytes("application/octet-stream", text.getBytes(StandardCharsets.UTF_8));
    }

    /** The caller: the social screens ask with their JWT, the documents' with OAuth 1. */
    private static Grant caller(Req r) throws Exception {
        return String.valueOf(r.header("Authorization")).startsWith("Bearer ") ? r.state.bearer(r) : r.state.oauth(r, "oauth");
    }

    static void thumbnail(Req r) throws Exception {
        r.state.oauth(r, "oauth");
        preview(r, find(r, r.path("id"), r.path("v")), Integer.parseInt(r.path("size")));
    }

    /** A PNG preview of the document, w wide. */
    static void preview(Req r, JsonObject d, int w) throws Exception {
        r.png(w, w * 3 / 4, d.get("text").getAsString().hashCode());
    }

    /** Documents and posts whose description or text holds the pattern (ignoring case), paged by offset and limit. */
    static void search(Req r) throws Exception {
        r.state.oauth(r, "oauth");
        JsonObject p = JsonParser.parseString(new String(r.ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        String pattern = p.get("pattern").getAsString().toLowerCase();
        List<Object> hits = new ArrayList<>();
        if (p.get("types").toString().contains("\"DOCUMENT\"")) for (JsonElement e : ecm(r).getAsJsonArray("documents")) {
            JsonObject d = e.getAsJsonObject();
            if ((d.get("description").getAsString() + " " + d.get("text").getAsString()).toLowerCase().contains(pattern))
                hits.add(map("fields", map("DocumentId", d.get("id").getAsString(), "DocumentDescription", d.get("description").getAsString(),
                        "DocumentName", d.get("phisicalFile").getAsString(), "DocumentType", "DOCUMENT",
                        "documentVersion_number_is", d.get("version").getAsString(), "url_view_doc_text_is", path(d).substring(1),
                        "DocumentLastUpdateDate", d.get("updated").getAsLong(), "fileSize_number_is", String.valueOf(d.get("text").getAsString().getBytes(StandardCharsets.UTF_8).length))));
        }
        if (p.get("types").toString().contains("\"POST\"")) hits.addAll(LegacySocialEndpoints.postHits(r.state, pattern));
        int offset = Integer.parseInt(p.get("offset").getAsString()), limit = Integer.parseInt(p.get("limit").getAsString());
        content(r, map("items", hits.subList(Math.min(offset, hits.size()), Math.min(offset + limit, hits.size())), "offset", offset,
                "totalHits", hits.size(), "solrAvailable", true, "searchInterruptedByTime", false, "timeElapsed", 1));
    }

    /**
     * The dataset's operations after startRecord (an operation's id is its place in the journal,
     * from 1), at most numberOfRows of them; gzipped when the client accepts it.
     */
    static void journal(Req r) throws Exception {
        r.state.oauth(r, "oauth");
        JsonArray ops = ecm(r).getAsJsonObject("datasets").getAsJsonArray(r.q("datasetId"));
        if (ops == null) throw Req.msgError(404, "Dataset " + r.q("datasetId") + " not found");
        int from = Integer.parseInt(r.q("startRecord")), to = Math.min(ops.size(), from + Integer.parseInt(r.q("numberOfRows")));
        Map<String, Object> page = map("addedRecords", new ArrayList<>(), "updatedRecords", new ArrayList<>(), "removedRecords", new ArrayList<>(),
                "lastRetrievedRecordId", Math.max(from, to), "lastPage", to >= ops.size());
        for (int i = from; i < to; i++) {
            JsonObject op = ops.get(i).getAsJsonObject();
            String list = switch (op.get("op").getAsString()) { case "ADD" -> "addedRecords"; case "MODIFY" -> "updatedRecords"; default -> "removedRecords"; };
            ((List<Object>) page.get(list)).add(op.get("record"));
        }
        byte[] b = State.GSON.toJson(map("content", page, "message", null)).getBytes(StandardCharsets.UTF_8);
        if (String.valueOf(r.header("Accept-Encoding")).contains("gzip")) {
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (GZIPOutputStream out = new GZIPOutputStream(z)) {
                out.write(b);
            }
            b = z.toByteArray();
            r.ex.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        r.ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        r.ex.sendResponseHeaders(200, b.length);
        r.ex.getResponseBody().write(b);
    }
}
