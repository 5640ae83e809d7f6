// Stand-in for the outside servers the app talks to, which cannot be had here: the Xtream-Codes panels
// (XtreamPanel), the maker's app-config server (ConfigServer), TMDB (TmdbServer) and the maker's licence
// service on Firestore (LicenceServer). One JDK HttpServer per port on 127.0.0.1; a request is routed by its
// Host header (without port) to the server that serves that host. The host names reach 127.0.0.1 through
// stubs/hosts (java -Djdk.net.hosts.file=stubs/hosts). Answers are computed from the request and the data
// files in stubs/data.
//
//   StubServers servers = StubServers.start(Paths.get("stubs/data"));   // ports 80 and the panels' ports
//   servers.requests();   // "GET http://starshare.org:8080/player_api.php?username=..", in arrival order
//   servers.close();
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServers implements AutoCloseable {

    /** One stand-in server: the host names it serves, the ports its URLs name, and its answers. */
    interface Server {
        List<String> hosts();

        List<Integer> ports();

        Response handle(Request request) throws IOException;
    }

    private final List<HttpServer> httpServers = new ArrayList<>();
    private final ExecutorService executor;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, Server> byHost = new LinkedHashMap<>();
    private final XtreamPanel panel;
    private final List<Integer> ports;

    /** Starts every stand-in on port 80 and every port their data names (the panels' 8080). */
    public static StubServers start(Path dataDir) throws IOException {
        return start(dataDir, new int[0]);
    }

    /** Starts every stand-in on the given ports (0 = a free port), or on the default ports if none given. */
    public static StubServers start(Path dataDir, int... ports) throws IOException {
        return new StubServers(dataDir, ports);
    }

    private StubServers(Path dataDir, int[] wantedPorts) throws IOException {
        panel = new XtreamPanel(dataDir);
        List<Server> servers = List.of(panel, new ConfigServer(dataDir), new TmdbServer(dataDir), new LicenceServer());
        TreeSet<Integer> portSet = new TreeSet<>();
        portSet.add(80);
        for (Server server : servers) {
            for (String host : server.hosts()) byHost.put(host.toLowerCase(Locale.ROOT), server);
            portSet.addAll(server.ports());
        }
        if (wantedPorts.length > 0) {
            portSet.clear();
            for (int port : wantedPorts) portSet.add(port);
        }
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        List<Integer> bound = new ArrayList<>();
        try {
            // The address the hosts file gives the built-in panel host (stubs/hosts: 127.0.0.1)
            InetAddress loopback = InetAddress.getByName("starshare.org");
            for (int port : portSet) {
                HttpServer server = HttpServer.create(new InetSocketAddress(loopback, port), 50);
                server.createContext("/", this::exchange);
                server.setExecutor(executor);
                server.start();
                httpServers.add(server);
                bound.add(server.getAddress().getPort());
            }
        } catch (IOException e) {
            close();
            throw e;
        }
        ports = Collections.unmodifiableList(bound);
    }

    /** The ports listened on (127.0.0.1). */
    public List<Integer> ports() {
        return ports;
    }

    /** Every request received so far, as "METHOD http://host:port/path?query", oldest first (thread-safe). */
    public List<String> requests() {
        return requests;
    }

    @Override
    public void close() {
        for (HttpServer server : httpServers) server.stop(0);
        httpServers.clear();
        executor.shutdownNow();
    }

    private void exchange(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            requests.add(request.method + " http://" + request.hostHeader + exchange.getRequestURI());
            Server server = byHost.get(request.host);
            if (server == null && (request.host.equals("localhost") || request.host.equals("127.0.0.1"))) {
                server = panel;
            }
            Response response = server == null
                    ? Response.text(404, "No stand-in serves host " + request.host + "\n")
                    : server.handle(request);
            response.send(exchange, request);
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            try {
                Response.text(500, "Stand-in server error: " + e + "\n").send(exchange, null);
            } catch (IOException ignored) {
                // the client went away
            }
        } finally {
            exchange.close();
        }
    }

    /** Runs the stand-ins until the process is stopped: java stubs.StubServers [dataDir] [port ...] */
    public static void main(String[] args) throws Exception {
        Path data = Paths.get(args.length > 0 ? args[0] : "stubs/data");
        int[] ports = new int[Math.max(0, args.length - 1)];
        for (int i = 1; i < args.length; i++) ports[i - 1] = Integer.parseInt(args[i]);
        StubServers servers = start(data, ports);
        System.out.println("Stand-in servers on 127.0.0.1 ports " + servers.ports());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ shared helpers

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    static JsonObject readJson(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** A received request: method, Host (lower case, without port), local port, path and parameters. */
    static final class Request {
        final String method;
        final String hostHeader;
        final String host;
        final int port;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, List<String>> headers;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            port = exchange.getLocalAddress().getPort();
            String hostValue = exchange.getRequestHeaders().getFirst("Host");
            hostHeader = hostValue == null || hostValue.isEmpty() ? "127.0.0.1:" + port : hostValue;
            String name = hostHeader;
            if (name.startsWith("[")) {
                name = name.substring(0, name.indexOf(']') + 1);
            } else if (name.indexOf(':') >= 0) {
                name = name.substring(0, name.indexOf(':'));
            }
            host = name.toLowerCase(Locale.ROOT);
            path = exchange.getRequestURI().getRawPath();
            headers = exchange.getRequestHeaders();
            parseQuery(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parseQuery(String query) {
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                params.putIfAbsent(key, value);
            }
        }

        String param(String name) {
            return params.get(name);
        }

        String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        /** scheme://host:port of this request, as the client named it. */
        String base() {
            return "http://" + hostHeader;
        }

        static String decode(String text) {
            try {
                return URLDecoder.decode(text, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return text;
            }
        }
    }

    /** An answer: status, content type, headers and either bytes or a file (sent whole or as a byte range). */
    static final class Response {
        final int status;
        final String contentType;
        final byte[] body;
        final Path file;
        final Map<String, String> headers = new LinkedHashMap<>();

        private Response(int status, String contentType, byte[] body, Path file) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
            this.file = file;
        }

        static Response bytes(int status, String contentType, byte[] body) {
            return new Response(status, contentType, body, null);
        }

        static Response text(int status, String text) {
            return bytes(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Response json(int status, JsonElement json) {
            return bytes(status, "application/json", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }

        static Response json(JsonElement json) {
            return json(200, json);
        }

        static Response file(Path file) {
            if (file == null || !Files.isRegularFile(file)) return text(404, "Not found\n");
            return new Response(200, mediaType(file.getFileName().toString()), null, file);
        }

        Response header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        static String mediaType(String name) {
            String lower = name.toLowerCase(Locale.ROOT);
            if (lower.endsWith(".ts")) return "video/mp2t";
            if (lower.endsWith(".mp4")) return "video/mp4";
            if (lower.endsWith(".mkv")) return "video/x-matroska";
            if (lower.endsWith(".m3u8")) return "application/vnd.apple.mpegurl";
            if (lower.endsWith(".png")) return "image/png";
            if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
            return "application/octet-stream";
        }

        void send(HttpExchange exchange, Request request) throws IOException {
            byte[] data = file != null ? Files.readAllBytes(file) : body;
            int code = status;
            int from = 0;
            int to = data.length - 1;
            String range = request == null ? null : request.header("Range");
            if (file != null) {
                exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
                // A range with several parts, or one that does not parse as numbers, is answered
                // with the whole file and 200, where an HTTP server may instead send the parts as
                // multipart/byteranges with 206.
                if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
                    String[] parts = range.substring(6).trim().split("-", -1);
                    try {
                        if (parts[0].isEmpty()) {
                            from = Math.max(0, data.length - Integer.parseInt(parts[1]));
                        } else {
                            from = Integer.parseInt(parts[0]);
                            if (!parts[1].isEmpty()) to = Math.min(to, Integer.parseInt(parts[1]));
                        }
                        if (from > to || from >= data.length) {
                            exchange.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                            exchange.sendResponseHeaders(416, -1);
                            return;
                        }
                        code = 206;
                        exchange.getResponseHeaders().set("Content-Range",
                                "bytes " + from + "-" + to + "/" + data.length);
                    } catch (NumberFormatException e) {
                        from = 0;
                        to = data.length - 1;
                    }
                }
            }
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                exchange.getResponseHeaders().set(entry.getKey(), entry.getValue());
            }
            if (contentType != null) exchange.getResponseHeaders().set("Content-Type", contentType);
            int length = to - from + 1;
            boolean head = request != null && request.method.equals("HEAD");
            if (head || length == 0) {
                if (head) exchange.getResponseHeaders().set("Content-Length", String.valueOf(length));
                exchange.sendResponseHeaders(code, -1);
                return;
            }
            exchange.sendResponseHeaders(code, length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data, from, length);
            }
        }
    }
}
