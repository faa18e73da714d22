/*
 * Stand-in for the tellalix content API server, which can't be had here.
 * A small HTTP server on 127.0.0.1 (a free port) serving every endpoint of OpenSdkService from
 * catalogue.json beside this file, in the ResponseBean shape. It checks the "sign" header by the
 * rule of SignInterceptor.createSign with the app key's secret, filters records on the query
 * parameters that name their fields, and pages the lists. Tests and the example start it
 * in-process and point the system property opensdk.api.url at url().
 */
package com.tellalix.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ApiServer {

    static final int OK = 200;
    static final int BAD_APP_KEY = 40001;
    static final int BAD_SIGN = 40002;
    static final int NOT_FOUND = 40400;

    private static final String SIGN_SALT = "YOUR_SIGN_SALT";
    private static final List<String> LISTS = Arrays.asList("categories", "category_tags", "song_tags", "ranks", "albums", "sounds");
    private static final int DEFAULT_PAGE_SIZE = 20;

    private final JsonObject catalogue;
    private final HttpServer server;
    private final AtomicInteger activations = new AtomicInteger();
    private volatile Map<String, String> lastActivation;

    public static ApiServer start() throws IOException {
        return new ApiServer();
    }

    private ApiServer() throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("catalogue.json")) {
            catalogue = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** How many device activations (POST v1/activate) were accepted. */
    public int activations() {
        return activations.get();
    }

    /** The decoded parameters of the last accepted activation. */
    public Map<String, String> lastActivation() {
        return lastActivation;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String encoded = "POST".equals(exchange.getRequestMethod())
                ? new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)
                : exchange.getRequestURI().getRawQuery();
        JsonObject answer = answer(exchange.getRequestURI().getPath(), decode(encoded), exchange.getRequestHeaders().getFirst("sign"));
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String path, Map<String, String> params, String sign) {
        String secret = secretOf(params.get("app_key"));
        if (secret == null) {
            return error(BAD_APP_KEY, "app_key 无效");
        }
        if (!sign(secret, params).equals(sign)) {
            return error(BAD_SIGN, "签名错误");
        }
        String name = path.replaceFirst("^/v1/", "");
        if (LISTS.contains(name)) {
            return page(filter(catalogue.getAsJsonArray(name), params), params);
        }
        switch (name) {
            case "activate":
                lastActivation = params;
                activations.incrementAndGet();
                return ok(new JsonObject(), 0, 0);
            case "album_details":
                return albumDetails(params);
            case "search":
                return search(params);
            case "play_url":
                return playUrl(params);
            default:
                return error(NOT_FOUND, "接口不存在 " + path);
        }
    }

    // secret + every key and value in key order + timestamp + salt, MD5, upper-case hex
    static String sign(String secret, Map<String, String> params) {
        StringBuilder text = new StringBuilder(secret);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            text.append(entry.getKey()).append(entry.getValue());
        }
        text.append(params.get("timestamp")).append(SIGN_SALT);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String secretOf(String appKey) {
        for (JsonElement app : catalogue.getAsJsonArray("apps")) {
            if (app.getAsJsonObject().get("app_key").getAsString().equals(appKey)) {
                return app.getAsJsonObject().get("app_secret").getAsString();
            }
        }
        return null;
    }

    /** Keeps the records whose fields equal every query parameter that names a field of the list. */
    private static JsonArray filter(JsonArray records, Map<String, String> params) {
        Set<String> fields = new HashSet<>();
        for (JsonElement element : records) {
            fields.addAll(element.getAsJsonObject().keySet());
        }
        JsonArray kept = new JsonArray();
        for (JsonElement element : records) {
            JsonObject record = element.getAsJsonObject();
            boolean matches = true;
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (fields.contains(param.getKey())
                        && !(record.has(param.getKey()) && record.get(param.getKey()).getAsString().equals(param.getValue()))) {
                    matches = false;
                }
            }
            if (matches) {
                kept.add(record);
            }
        }
        return kept;
    }

    /** One page of the records; page 0 and 1 are both the first. */
    private static JsonObject page(JsonArray records, Map<String, String> params) {
        int page = Math.max(1, number(params.get("page"), 1));
        int size = number(params.get("page_size"), DEFAULT_PAGE_SIZE);
        if (size <= 0) {
            size = DEFAULT_PAGE_SIZE;
        }
        JsonArray part = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(records.size(), page * size); i++) {
            part.add(records.get(i));
        }
        return ok(part, records.size(), (records.size() + size - 1) / size);
    }

    private JsonObject albumDetails(Map<String, String> params) {
        JsonObject album = find("albums", "album_id", params.get("album_id"));
        if (album == null) {
            return error(NOT_FOUND, "专辑不存在");
        }
        JsonObject details = album.deepCopy();
        details.add("id", album.get("album_id"));
        JsonArray recommend = new JsonArray();
        for (JsonElement other : catalogue.getAsJsonArray("albums")) {
            if (other.getAsJsonObject().get("category_id").equals(album.get("category_id")) && !other.equals(album)) {
                recommend.add(other);
            }
        }
        JsonObject data = new JsonObject();
        data.add("details", details);
        data.add("recommend", recommend);
        return ok(data, 1, 1);
    }

    /** type 1: sounds, type 3: albums, no type: both; the keywords are looked for in titles and singers. */
    private JsonObject search(Map<String, String> params) {
        String type = params.get("type");
        JsonObject data = new JsonObject();
        int total = 0;
        int pages = 0;
        for (String name : Arrays.asList("sounds", "albums")) {
            if (type != null && !type.equals("sounds".equals(name) ? "1" : "3")) {
                continue;
            }
            JsonArray hits = new JsonArray();
            for (JsonElement element : catalogue.getAsJsonArray(name)) {
                JsonObject record = element.getAsJsonObject();
                if (contains(record, "title", params.get("keywords")) || contains(record, "singer", params.get("keywords"))) {
                    hits.add(record);
                }
            }
            JsonObject page = page(hits, params);
            data.add(name, page.get("data"));
            total += hits.size();
            pages = Math.max(pages, page.get("total_pages").getAsInt());
        }
        return ok(data, total, pages);
    }

    private JsonObject playUrl(Map<String, String> params) {
        JsonObject sound = find("sounds", "id", params.get("sound_id"));
        if (sound == null) {
            return error(NOT_FOUND, "音频不存在");
        }
        JsonObject data = new JsonObject();
        data.add("pay_type", sound.get("pay_type"));
        data.add("play_list", sound.get("play_list"));
        return ok(data, 1, 1);
    }

    private JsonObject find(String list, String field, String value) {
        for (JsonElement element : catalogue.getAsJsonArray(list)) {
            JsonElement key = element.getAsJsonObject().get(field);
            if (key != null && key.getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean contains(JsonObject record, String field, String keywords) {
        return keywords != null && !keywords.isEmpty() && record.has(field) && record.get(field).getAsString().contains(keywords);
    }

    private static JsonObject ok(JsonElement data, int totalItems, int totalPages) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", OK);
        answer.addProperty("msg", "success");
        answer.add("data", data);
        answer.addProperty("total_items", totalItems);
        answer.addProperty("total_pages", totalPages);
        return answer;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** Decodes "a=1&b=2" (a query or a form body); the first of repeated names counts. */
    private static Map<String, String> decode(String encoded) throws UnsupportedEncodingException {
        Map<String, String> params = new TreeMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return params;
        }
        for (String pair : encoded.split("&")) {
            String[] parts = pair.split("=", 2);
            String key = URLDecoder.decode(parts[0], "UTF-8");
            if (!params.containsKey(key)) {
                params.put(key, parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
