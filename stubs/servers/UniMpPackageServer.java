// Stand-in for the server of the uniMP (DCloud uni-app) packages: on loopback, serves each published
// wgt package (a zip with manifest.json {id, version {name, code}} and the pages) by GET, and answers
// the REST API's mini-app info route (base/miniApp/latest) with the latest one {h5LastestURL,
// h5LastestVersion} once linked to the ApiServer.
package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class UniMpPackageServer {
    private final HttpServer server;
    private final Map<String, byte[]> packages = new ConcurrentHashMap<>();
    private volatile String latestVersion;
    /** How many times each package was downloaded, by version. */
    public final Map<String, Integer> downloads = new ConcurrentHashMap<>();

    private UniMpPackageServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "unimp-package-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/uniapp/", this::serve);
        server.start();
    }

    /** Starts on the port (0: any free one). */
    public static UniMpPackageServer start(int port) throws IOException {
        return new UniMpPackageServer(port);
    }

    public void stop() {
        server.stop(0);
    }

    /** Answers the API's mini-app info route from the latest package published here. */
    public void linkTo(ApiServer api) {
        api.route("GET", "base/miniApp/latest", r -> latestInfo());
    }

    /** {h5LastestURL, h5LastestVersion} of the latest package. */
    public Map<String, String> latestInfo() {
        if (latestVersion == null) throw new ApiServer.ApiError(404, "no mini-app published");
        Map<String, String> info = new LinkedHashMap<>();
        info.put("h5LastestURL", packageUrl(latestVersion));
        info.put("h5LastestVersion", latestVersion);
        return info;
    }

    public String packageUrl(String versionCode) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/uniapp/app_" + versionCode + ".wgt";
    }

    /** Builds and publishes the package of version code (a number) as the latest; returns its URL. */
    public String publish(String appid, String versionCode) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("manifest.json"));
            zip.write(("{\"id\":\"" + appid + "\",\"name\":\"mini-app\",\"version\":{\"name\":\"1.0." + versionCode
                    + "\",\"code\":\"" + versionCode + "\"},\"launch_path\":\"index.html\"}").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("index.html"));
            zip.write("<!DOCTYPE html><html><body>mini-app</body></html>".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        packages.put(versionCode, bytes.toByteArray());
        latestVersion = versionCode;
        return packageUrl(versionCode);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().replaceFirst("^/uniapp/", "");
        String version = name.replaceFirst("^app_", "").replaceFirst("\\.wgt$", "");
        byte[] body = packages.get(version);
        if (body == null || !"GET".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        downloads.merge(version, 1, Integer::sum);
        exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
