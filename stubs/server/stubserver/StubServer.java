package stubserver;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Stub of the identity and application servers: one in-memory State seeded from stub-data.json, routes registered per area. */
public final class StubServer {
    public interface Handler { void handle(Req r) throws Exception; }

    private record Route(String method, Pattern path, Handler handler) {}

    public final State state;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final List<Route> routes = new ArrayList<>();

    private StubServer(int port) throws IOException {
        state = new State(Path.of(System.getProperty("stubserver.data", "stubs/server/stub-data.json")));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        IdentityEndpoints.register(this);
        PlatformEndpoints.register(this);
        OAuthEndpoints.register(this);
        DocumentEndpoints.register(this);
        SessionEndpoints.register(this);
        LegacySocialEndpoints.register(this);
        SocialPeopleEndpoints.register(this);
        SocialPostEndpoints.register(this);
        OldSocialEndpoints.register(this);
        http.createContext("/", ex -> {
            Req r = new Req(ex, state);
            try {
                for (Route rt : routes) {
                    Matcher m = rt.path.matcher(ex.getRequestURI().getRawPath());
                    if (rt.method.equals(ex.getRequestMethod()) && m.matches()) {
                        r.match = m;
                        rt.handler.handle(r);
                        return;
                    }
                }
                throw Req.apiError(404, "Not found: " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
            } catch (Req.Fail f) {
                r.json(f.status, f.body);
            } catch (Exception e) {
                r.json(500, Req.apiError(500, String.valueOf(e)).body);
            } finally {
                ex.close();
            }
        });
        http.setExecutor(pool);
        http.start();
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    /** Registers a handler for a method and a path regex (named groups become path parameters). */
    public void on(String method, String pathRegex, Handler h) {
        routes.add(new Route(method, Pattern.compile(pathRegex), h));
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
    }
}
