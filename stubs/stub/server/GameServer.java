/*
 * Stand-in for the app's own game server (a game's server is not rebuilt): a small HTTP server on
 * 127.0.0.1 that answers the paths the app calls. It answers from its own settings (shield config,
 * game URL, update info, ...) and from what it was sent, which it keeps. The app's setting
 * `server_url` (res/values/settings.xml) points every base URL of the app at it.
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class GameServer {
    public static final int PORT = 18080;

    /** One request as the server received it. */
    public static final class Call {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, List<String>> headers;
        public final String body;

        Call(String method, String path, String query, Map<String, List<String>> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }
    }

    /** What a route answers. */
    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(String json) {
            return new Reply(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    public interface Route {
        Reply answer(Call call, GameServer server) throws IOException;
    }

    private static GameServer running;

    /** The server's own settings: what it answers with. */
    public final Map<String, Object> settings = new ConcurrentHashMap<>();
    /** What it was sent and keeps, by name. */
    public final Map<String, Object> state = new ConcurrentHashMap<>();
    /** Every request, in order. */
    public final List<Call> calls = new CopyOnWriteArrayList<>();

    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final HttpServer http;

    private GameServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/", this::handle);
        Routes.install(this);
        http.start();
    }

    /** Starts the server once (or hands back the running one), with its default settings. */
    public static synchronized GameServer start() throws IOException {
        if (running == null) {
            running = new GameServer();
        }
        return running;
    }

    /** Stops the server; the next start begins with a fresh state. */
    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The calls made to one path. */
    public List<Call> callsTo(String path) {
        List<Call> found = new CopyOnWriteArrayList<>();
        for (Call c : calls) {
            if (c.path.equals(path)) {
                found.add(c);
            }
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Call call = new Call(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(), read(exchange.getRequestBody()));
        calls.add(call);
        Reply reply;
        Route route = routes.get(call.path);
        try {
            reply = route == null ? new Reply(404, "text/plain", "no such path".getBytes(StandardCharsets.UTF_8))
                    : route.answer(call, this);
        } catch (RuntimeException e) {
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        boolean head = call.method.equals("HEAD"); // tells the length of the body it leaves out
        if (head) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(reply.body.length));
        }
        exchange.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) {
                out.write(reply.body);
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }
}
