// Stand-in for the JalnoDex push server (a server): binds an alias to a device's vendor push tokens and forgets them
// again, on loopback. POST <url>/SDK_01A01 {aliasID, alias, tokens} answers {code: 200, data: [{aliasID}]} (a new id
// for an unknown or missing aliasID, which it keeps); POST <url>/SDK_01A02 {platform, aliasID} forgets that alias.
// The app reaches it through the setting server_push (YIMOption).
package servers;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PushServer {
    private final HttpServer server;
    private final Gson gson = new Gson();
    // aliasID -> {alias, tokens}
    private final Map<String, Map<String, Object>> aliases = new ConcurrentHashMap<>();

    private PushServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on the port (0: any free one). */
    public static PushServer start(int port) throws IOException {
        return new PushServer(port);
    }

    /** The address, e.g. http://127.0.0.1:PORT/ (the setting server_push). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The tokens bound to the alias, or null when it isn't bound. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> tokens(String alias) {
        for (Map<String, Object> entry : aliases.values()) {
            if (alias.equals(entry.get("alias"))) return (Map<String, Object>) entry.get("tokens");
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Map<?, ?> body = gson.fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), Map.class);
            String aliasID = body == null || body.get("aliasID") == null ? null : body.get("aliasID").toString();
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("/SDK_01A01") && body != null) {
                if (aliasID == null || !aliases.containsKey(aliasID)) aliasID = UUID.randomUUID().toString();
                Map<String, Object> entry = new ConcurrentHashMap<>();
                if (body.get("alias") != null) entry.put("alias", body.get("alias"));
                entry.put("tokens", body.get("tokens") == null ? Map.of() : body.get("tokens"));
                aliases.put(aliasID, entry);
                reply(exchange, 200, List.of(Map.of("aliasID", aliasID)), "success");
            } else if (path.endsWith("/SDK_01A02")) {
                if (aliasID != null) aliases.remove(aliasID);
                reply(exchange, 200, List.of(), "success");
            } else {
                reply(exchange, 404, List.of(), "no such interface");
            }
        } finally {
            exchange.close();
        }
    }

    private void reply(HttpExchange exchange, int code, List<?> data, String msg) throws IOException {
        byte[] out = gson.toJson(Map.of("code", code, "data", data, "msg", msg)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }
}
