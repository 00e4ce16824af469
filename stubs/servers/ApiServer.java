// Stand-in for the app's REST API server: on loopback, answers in the envelope {code, data, msg, timeStamp}.
// Every route but the token refresh needs "Authorization: Bearer <access token>"; a token that is unknown or
// past its lifetime gets code 401, so the client refreshes it (auth/token/refreshAccessToken) and retries.
// It keeps the archives it is sent (add, list, get by id, update: a field sent blank keeps its stored value) and
// answers an archive's relationship as the relation's label; it serves the relation dictionary and the OSS sign
// (from a linked OssServer). Tokens may belong to an IM account (issueTokens(account)), whose pins and mutes the
// chat routes hand to a linked ImServer. More routes: route(method, path, handler).
package servers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import imserver.ImServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class ApiServer {
    /** Thrown by a handler to answer with that envelope code and message. */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: method, path (no leading slash), query parameters, JSON body (or null), headers. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final JsonObject body;
        public final Map<String, List<String>> headers;

        Request(String method, String path, Map<String, String> query, JsonObject body, Map<String, List<String>> headers) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.headers = headers;
        }
    }

    /** Answers a request with the envelope's data (null: none). */
    public interface Handler {
        Object handle(Request request);
    }

    private static final String[] ARCHIVE_FIELDS = {"id", "gender", "birthday", "constellation", "constellationId",
            "avatar", "nickname", "birthPlaceCoordinates", "currentPlaceCoordinates", "zodiac", "relationship", "userId",
            "birthPlaceName", "currentPlaceName", "birthTimeZone", "currentTimeZone", "createBy", "updateBy",
            "createTime", "updateTime", "birthAreaCode", "currentAreaCode"};
    private static final String[][] RELATIONS = {{"自己", "0"}, {"父亲", "1"}, {"母亲", "2"}, {"配偶", "3"},
            {"子女", "4"}, {"兄弟姐妹", "5"}, {"朋友", "6"}, {"同事", "7"}, {"其他", "8"}};
    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
            "狮子座", "处女座", "天秤座", "天蝎座", "射手座"};
    private static final String[] ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, Long> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Boolean> refreshTokens = new ConcurrentHashMap<>();
    /** The IM account of a token (access or refresh) handed out by issueTokens(account). */
    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    /** The archives kept, by id, in the order added. */
    public final Map<String, JsonObject> archives = new LinkedHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);
    private long tokenLifetimeMillis = 60 * 60 * 1000;
    private OssServer oss;
    ImServer im;

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::serve);
        route("POST", "auth/token/refreshAccessToken", this::refresh);
        route("GET", "fileupload/oss/sign", this::ossSign);
        route("GET", "base/dict/allList", this::dictionary);
        route("POST", "user/archive", this::addArchive);
        route("GET", "user/archive/list", this::listArchives);
        route("GET", "user/archive/getInfoById", r -> answer(archive(r.query.get("id"))));
        route("POST", "user/archive/update", this::updateArchive);
        ChatApi.install(this);
        server.start();
    }

    /** Starts on the port (0: any free one). */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    /** The base URL, ending in "/" (the `server` of initServer). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds or replaces the handler of METHOD path (path without leading slash). */
    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    /** The OSS store whose bucket and tokens fileupload/oss/sign hands out. */
    public void linkOss(OssServer oss) {
        this.oss = oss;
    }

    /** The IM server that the pins and mutes of api/im reach. */
    public void linkIm(ImServer im) {
        this.im = im;
    }

    /** Logs the user of an IM account in: {access token, refresh token}, both tied to the account. */
    public String[] issueTokens(String account) {
        String[] tokens = issueTokens();
        accounts.put(tokens[0], account);
        accounts.put(tokens[1], account);
        return tokens;
    }

    /** The IM account whose access token the request carries (null: none). */
    String account(Request request) {
        List<String> auth = request.headers.get("Authorization");
        return auth == null ? null : accounts.get(auth.get(0).replaceFirst("^Bearer ", ""));
    }

    /** Logs a client in: {access token, refresh token}. */
    public String[] issueTokens() {
        String refresh = UUID.randomUUID().toString();
        refreshTokens.put(refresh, true);
        return new String[]{newAccessToken(), refresh};
    }

    /** Lets every access token handed out so far expire now. */
    public void expireAccessTokens() {
        accessTokens.replaceAll((token, until) -> 0L);
    }

    public void setTokenLifetimeMillis(long millis) {
        tokenLifetimeMillis = millis;
    }

    private String newAccessToken() {
        String token = UUID.randomUUID().toString();
        accessTokens.put(token, System.currentTimeMillis() + tokenLifetimeMillis);
        return token;
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject envelope = new JsonObject();
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Handler handler = routes.get(exchange.getRequestMethod() + " " + path);
            if (handler == null) {
                throw new ApiError(404, "no such endpoint: " + path);
            }
            if (!path.equals("auth/token/refreshAccessToken")) {
                String auth = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
                Long until = accessTokens.get(auth.replaceFirst("^Bearer ", ""));
                if (until == null || until < System.currentTimeMillis()) {
                    throw new ApiError(401, "token expired");
                }
            }
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = text.isBlank() ? null : JsonParser.parseString(text).getAsJsonObject();
            Request request = new Request(exchange.getRequestMethod(), path, query(exchange.getRequestURI().getRawQuery()),
                    body, exchange.getRequestHeaders());
            Object data;
            synchronized (this) {
                data = handler.handle(request);
            }
            envelope.addProperty("code", 200);
            envelope.add("data", gson.toJsonTree(data));
            envelope.addProperty("msg", "success");
        } catch (ApiError e) {
            envelope.addProperty("code", e.code);
            envelope.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            envelope.addProperty("code", 500);
            envelope.addProperty("msg", String.valueOf(e));
        }
        envelope.addProperty("timeStamp", System.currentTimeMillis());
        byte[] bytes = envelope.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static String string(JsonObject body, String key) {
        JsonElement value = body == null ? null : body.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private Object refresh(Request request) {
        String refresh = string(request.body, "refreshToken");
        if (refresh == null || !refreshTokens.containsKey(refresh)) {
            throw new ApiError(601, "login expired");
        }
        Map<String, String> data = new HashMap<>();
        data.put("access_token", newAccessToken());
        if (accounts.containsKey(refresh)) {
            accounts.put(data.get("access_token"), accounts.get(refresh));
        }
        return data;
    }

    private Object ossSign(Request request) {
        if (oss == null) {
            throw new ApiError(500, "no OSS store linked");
        }
        Map<String, String> data = new HashMap<>();
        data.put("accessid", "local-access-id");
        data.put("accessKeySecret", "local-access-secret");
        data.put("region", "local");
        data.put("bucketName", oss.bucket());
        data.put("securityToken", oss.issueToken());
        data.put("host", oss.url());
        data.put("policy", "");
        data.put("signature", "");
        data.put("expire", String.valueOf(System.currentTimeMillis() / 1000 + 3600));
        return data;
    }

    private Object dictionary(Request request) {
        JsonArray list = new JsonArray();
        if ("user_archive_relation".equals(request.query.get("type"))) {
            for (String[] relation : RELATIONS) {
                JsonObject item = new JsonObject();
                item.addProperty("dictLabel", relation[0]);
                item.addProperty("dictValue", relation[1]);
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private JsonObject archive(String id) {
        JsonObject archive = id == null ? null : archives.get(id);
        if (archive == null) {
            throw new ApiError(500, "archive not found: " + id);
        }
        return archive;
    }

    /** The archive as answered: its relationship as the relation's label (the stored value is the dictionary's). */
    private static JsonObject answer(JsonObject archive) {
        JsonObject answer = archive.deepCopy();
        for (String[] relation : RELATIONS) {
            if (relation[1].equals(string(archive, "relationship"))) {
                answer.addProperty("relationship", relation[0]);
            }
        }
        return answer;
    }

    /** Fills the fields the server derives: sign and zodiac animal from "yyyy-MM-dd HH:mm", update time. */
    private static void derive(JsonObject archive) {
        String birthday = string(archive, "birthday");
        if (birthday != null && birthday.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            int year = Integer.parseInt(birthday.substring(0, 4));
            int month = Integer.parseInt(birthday.substring(5, 7));
            int day = Integer.parseInt(birthday.substring(8, 10));
            int[] firstDays = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
            int sign = (day >= firstDays[month - 1] ? month : month - 1) % 12;
            archive.addProperty("constellationId", String.valueOf(sign));
            archive.addProperty("constellation", CONSTELLATIONS[sign]);
            archive.addProperty("zodiac", ANIMALS[((year - 1900) % 12 + 12) % 12]);
        }
        archive.addProperty("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        for (String field : ARCHIVE_FIELDS) {
            if (!archive.has(field) || archive.get(field).isJsonNull()) {
                archive.addProperty(field, "");
            }
        }
    }

    private Object addArchive(Request request) {
        if (request.body == null || string(request.body, "nickname") == null || string(request.body, "nickname").isBlank()) {
            throw new ApiError(500, "nickname is required");
        }
        JsonObject archive = new JsonObject();
        for (String field : ARCHIVE_FIELDS) {
            String value = string(request.body, field);
            if (value != null) {
                archive.addProperty(field, value);
            }
        }
        String id = String.valueOf(nextId.getAndIncrement());
        archive.addProperty("id", id);
        archive.addProperty("userId", "1");
        archive.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        derive(archive);
        archives.put(id, archive);
        return answer(archive);
    }

    private Object updateArchive(Request request) {
        JsonObject archive = archive(string(request.body, "id"));
        for (String field : ARCHIVE_FIELDS) {
            String value = string(request.body, field);
            if (value != null && !value.isBlank() && !field.equals("id")) {
                archive.addProperty(field, value);
            }
        }
        derive(archive);
        return answer(archive);
    }

    private Object listArchives(Request request) {
        String nickname = request.query.get("nickname");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject archive : archives.values()) {
            if (nickname == null || string(archive, "nickname").contains(nickname)) {
                found.add(answer(archive));
            }
        }
        int size = parse(request.query.get("pageSize"), 20);
        int from = Math.max(0, (parse(request.query.get("pageNum"), 1) - 1) * size);
        JsonObject data = new JsonObject();
        data.addProperty("name", "");
        data.add("list", gson.toJsonTree(found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()))));
        return data;
    }

    private static int parse(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
