package stubserver;

import com.sun.net.httpserver.HttpExchange;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import javax.imageio.ImageIO;

/** One HTTP exchange: parameters in, JSON/text/HTML/bytes out. */
public final class Req {
    /** Ends a handler with an error reply (a String body goes as text, anything else as JSON). */
    public static final class Fail extends RuntimeException {
        final int status;
        final Object body;

        public Fail(int status, Object body) {
            super(String.valueOf(body));
            this.status = status;
            this.body = body;
        }
    }

    public final HttpExchange ex;
    public final State state;
    /** Parameters of a checked OAuth header (see State.oauth). */
    public Map<String, String> oauth;
    Matcher match;
    private List<String[]> query, form;

    Req(HttpExchange ex, State state) {
        this.ex = ex;
        this.state = state;
    }

    /** Error in the identity server's shape (MessageApiErrorReturn). */
    public static Fail apiError(int status, String message) {
        return new Fail(status, State.map("code", String.valueOf(status), "message", message, "detailedMessage", message, "helpUrl", ""));
    }

    /** Error in the application server's shape: "message" holds a MessageErrorReturn. */
    public static Fail msgError(int status, String message) {
        return new Fail(status, State.map("content", null, "message", State.map("message", message, "detail", message, "type", "ERROR")));
    }

    public String path(String name) {
        return decode(match.group(name));
    }

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** Base URL the client used to reach this server. */
    public String base() {
        return "http://" + header("Host").toLowerCase();
    }

    public List<String[]> query() {
        if (query == null) query = parse(ex.getRequestURI().getRawQuery());
        return query;
    }

    /** Form fields of an application/x-www-form-urlencoded body. */
    public List<String[]> form() throws IOException {
        if (form == null) {
            String type = header("Content-Type");
            form = parse(type != null && type.startsWith("application/x-www-form-urlencoded")
                    ? new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) : null);
        }
        return form;
    }

    public String q(String name) {
        return first(query(), name);
    }

    public List<String> qs(String name) {
        return query().stream().filter(p -> p[0].equals(name)).map(p -> p[1]).toList();
    }

    public String f(String name) throws IOException {
        return first(form(), name);
    }

    public void html(int status, String body) throws IOException {
        write(status, "text/html; charset=utf-8", body);
    }

    /** Bytes of a type, as they are. */
    public void bytes(String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, b.length);
        ex.getResponseBody().write(b);
    }

    /** Sends a plain picture of one colour. */
    public void png(int w, int h, int rgb) throws IOException {
        bytes("image/png", picture(w, h, rgb));
    }

    /** A plain PNG of one colour. */
    static byte[] picture(int w, int h, int rgb) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, w, h);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", b);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return b.toByteArray();
    }

    public void redirect(String location) throws IOException {
        ex.getResponseHeaders().set("Location", location);
        write(302, "text/plain", "");
    }

    public void json(int status, Object body) throws IOException {
        if (body instanceof String s) write(status, "text/plain; charset=utf-8", s);
        else write(status, "application/json; charset=utf-8", State.GSON.toJson(body));
    }

    private void write(int status, String type, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) ex.getResponseBody().write(b);
    }

    public static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static List<String[]> parse(String s) {
        List<String[]> out = new ArrayList<>();
        if (s != null && !s.isEmpty()) for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            out.add(i < 0 ? new String[]{decode(kv), ""} : new String[]{decode(kv.substring(0, i)), decode(kv.substring(i + 1))});
        }
        return out;
    }

    private static String first(List<String[]> ps, String name) {
        return ps.stream().filter(p -> p[0].equals(name)).map(p -> p[1]).findFirst().orElse(null);
    }
}
