// Stand-in for the app's backend (not the app's code): a small working server on this machine for tests and local runs.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

/**
 * Serves the legacy job endpoints (api/...), the Retrofit ones (api/v2, api/v3), the avatar and
 * group images, the calendar export files and the promo pages on 127.0.0.1, keeping everything in
 * memory. Point the app at it with the system properties backend.legacy.url, backend.api.url and
 * backend.images.url, each set to {@link #getBaseUrl()}.
 */
public final class BackendServer {

    private final HttpServer server;
    private final Store store = new Store();
    private final String baseUrl;
    private final LegacyApi legacyApi;
    private final RestApi restApi;
    /** The Branch link service's stand-in, on its own https port: the SDK calls https addresses only. */
    private final HttpsServer linkServer;
    private final String linkUrl;
    private final LinkApi linkApi;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Shapes shapes = new Shapes(store, baseUrl);
        legacyApi = new LegacyApi(store, shapes);
        restApi = new RestApi(store, shapes, baseUrl);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        linkServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        linkServer.setHttpsConfigurator(new HttpsConfigurator(LinkApi.tls()));
        linkUrl = "https://127.0.0.1:" + linkServer.getAddress().getPort() + "/branch/";
        linkApi = new LinkApi(linkUrl);
        linkServer.createContext("/", this::handle);
        linkServer.setExecutor(server.getExecutor());
        linkServer.start();
    }

    /** Starts a server on a free port. */
    public static BackendServer start() {
        return start(0);
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("The backend stand-in could not listen on port " + port, e);
        }
    }

    /** The base URL of all three services, e.g. "http://127.0.0.1:40123/", with its trailing slash. */
    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Sets the three base-URL properties the app reads to this server, and backend.branch.url to its
     * link service, whose certificate this process then trusts.
     */
    public BackendServer pointAppHere() {
        System.setProperty("backend.api.url", baseUrl);
        System.setProperty("backend.legacy.url", baseUrl);
        System.setProperty("backend.images.url", baseUrl);
        System.setProperty("backend.branch.url", linkUrl);
        HttpsURLConnection.setDefaultSSLSocketFactory(LinkApi.tls().getSocketFactory());
        return this;
    }

    /** Stops the server and clears the base-URL properties that still point at it. */
    public void stop() {
        server.stop(0);
        linkServer.stop(0);
        if (linkUrl.equals(System.getProperty("backend.branch.url"))) {
            System.clearProperty("backend.branch.url");
        }
        for (String property : new String[]{"backend.api.url", "backend.legacy.url", "backend.images.url"}) {
            if (baseUrl.equals(System.getProperty(property))) {
                System.clearProperty(property);
            }
        }
    }

    /** Runs the stand-in until the process ends; the first argument is the port (default 8080). */
    public static void main(String[] args) {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening at " + backend.getBaseUrl());
        System.out.println("Run the app with -Dbackend.api.url=" + backend.getBaseUrl() + " -Dbackend.legacy.url="
                + backend.getBaseUrl() + " -Dbackend.images.url=" + backend.getBaseUrl() + " -Dbackend.branch.url=" + backend.linkUrl);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = null;
        try {
            request = new Request(exchange);
            String path = request.path;
            if (path.startsWith("api/v2/") || path.startsWith("api/v3/")) {
                synchronized (store) {
                    restApi.handle(request);
                }
            } else if (path.startsWith("api/users/get_avatar/") || path.startsWith("api/groups/get_image/")
                    || path.startsWith("export/") || path.startsWith("discover/")) {
                synchronized (store) {
                    restApi.handleFiles(request);
                }
            } else if (path.startsWith("api/")) {
                synchronized (store) {
                    legacyApi.handle(request);
                }
            } else if (path.startsWith("branch/")) {
                linkApi.handle(request);
            } else {
                throw ApiError.notFound("No such endpoint: " + request.method + " /" + path);
            }
        } catch (ApiError e) {
            send(exchange, e.status, "application/json", e.toJson().toString().getBytes(StandardCharsets.UTF_8));
            return;
        } catch (RuntimeException e) {
            ApiError error = new ApiError(400, "Bad Request", "The request could not be read: " + e);
            send(exchange, 400, "application/json", error.toJson().toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, request.status, request.contentType, request.answer);
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        if (body.length == 0) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** One call: method, path without the leading slash, query, body and the answer to send. */
    static final class Request {
        final String method;
        final String path;
        final String[] segments;
        final Map<String, String> query = new LinkedHashMap<>();
        final String token;
        final String body;
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        byte[] answer = new byte[0];

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod().toUpperCase();
            String rawPath = exchange.getRequestURI().getRawPath();
            path = decode(rawPath.startsWith("/") ? rawPath.substring(1) : rawPath);
            segments = path.split("/");
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int equals = pair.indexOf('=');
                    if (equals > 0) {
                        query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                                URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                    }
                }
            }
            // Header names are case-insensitive, so this reads both the legacy "ApiToken" and "apiToken".
            token = exchange.getRequestHeaders().getFirst("ApiToken");
            body = read(exchange.getRequestBody());
        }

        /** The body as a JSON object; an empty body reads as an empty object. */
        JsonObject json() {
            if (body.trim().isEmpty()) {
                return new JsonObject();
            }
            JsonElement element = new JsonParser().parse(body);
            if (!element.isJsonObject()) {
                throw ApiError.badRequest("The body must be a JSON object");
            }
            return element.getAsJsonObject();
        }

        void answer(int status, JsonObject json) {
            this.status = status;
            this.answer = json.toString().getBytes(StandardCharsets.UTF_8);
        }

        void answer(int status, JsonArray json) {
            this.status = status;
            this.answer = json.toString().getBytes(StandardCharsets.UTF_8);
        }

        void answerBytes(String contentType, byte[] data) {
            this.contentType = contentType;
            this.answer = data;
        }

        private static String decode(String raw) {
            // Path segments keep '+' (the date ranges carry "+0100"); only %xx escapes are decoded.
            try {
                return URLDecoder.decode(raw.replace("+", "%2B"), "UTF-8");
            } catch (IOException e) {
                return raw;
            }
        }

        private static String read(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
