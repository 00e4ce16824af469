// Stand-in for the Aliyun OSS object store (a server): keeps the objects that are PUT and serves them back on
// GET, on loopback. Path style (/bucket/key, as the OSS SDK sends to an IP endpoint) and /key are both taken.
// A PUT must carry a security token that issueToken() handed out (the API stand-in's fileupload/oss/sign),
// else 403 AccessDenied, so a client with stale credentials fetches new ones.
package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class OssServer {
    private final HttpServer server;
    private final String bucket;
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, String> types = new ConcurrentHashMap<>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    private OssServer(int port, String bucket) throws IOException {
        this.bucket = bucket;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "oss-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on the port (0: any free one) with the bucket "media-test". */
    public static OssServer start(int port) throws IOException {
        return new OssServer(port, "media-test");
    }

    /** The endpoint, e.g. http://127.0.0.1:PORT (the `oss` of initServer). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String bucket() {
        return bucket;
    }

    public void stop() {
        server.stop(0);
    }

    /** A new security token that PUTs are accepted with. */
    public String issueToken() {
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        return token;
    }

    /** Makes every token handed out so far stale (the next PUT with one gets 403). */
    public void revokeTokens() {
        tokens.clear();
    }

    /** The stored object under key (without the bucket), or null. */
    public byte[] get(String key) {
        return objects.get(key);
    }

    private String key(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath().substring(1);
        return path.startsWith(bucket + "/") ? path.substring(bucket.length() + 1) : path;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String key = key(exchange);
        String requestId = UUID.randomUUID().toString();
        exchange.getResponseHeaders().add("x-oss-request-id", requestId);
        try {
            switch (exchange.getRequestMethod()) {
                case "PUT":
                    if (!tokens.contains(String.valueOf(exchange.getRequestHeaders().getFirst("x-oss-security-token")))) {
                        error(exchange, 403, "AccessDenied", "The security token is invalid or expired.", requestId);
                        return;
                    }
                    objects.put(key, exchange.getRequestBody().readAllBytes());
                    String type = exchange.getRequestHeaders().getFirst("Content-Type");
                    types.put(key, type == null ? "application/octet-stream" : type);
                    exchange.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(objects.get(key))) + "\"");
                    exchange.sendResponseHeaders(200, -1);
                    break;
                case "GET":
                case "HEAD":
                    byte[] body = objects.get(key);
                    if (body == null) {
                        error(exchange, 404, "NoSuchKey", "The specified key does not exist.", requestId);
                        return;
                    }
                    exchange.getResponseHeaders().add("Content-Type", types.get(key));
                    boolean head = exchange.getRequestMethod().equals("HEAD");
                    exchange.sendResponseHeaders(200, head ? -1 : body.length);
                    if (!head) {
                        try (OutputStream out = exchange.getResponseBody()) {
                            out.write(body);
                        }
                    }
                    break;
                default:
                    error(exchange, 405, "MethodNotAllowed", "The specified method is not allowed.", requestId);
            }
        } finally {
            exchange.close();
        }
    }

    private void error(HttpExchange exchange, int status, String code, String message, String requestId) throws IOException {
        byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + requestId + "</RequestId><HostId>127.0.0.1</HostId></Error>")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/xml");
        exchange.sendResponseHeaders(status, xml.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(xml);
        }
    }
}
