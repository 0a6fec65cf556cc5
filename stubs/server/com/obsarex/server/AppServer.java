package com.obsarex.server;

import com.google.gson.Gson;
import com.obsarex.baselib.signing.Signer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stands in for the app's own server, which can't be had: an in-process HTTP server (OkHttp's
 * MockWebServer) that answers every path of the Retrofit interfaces in coinclub/api from the
 * in-memory {@link State}, checks the request signature and token the app's interceptors add, serves
 * uploaded files and the update APK, and runs the websocket at /ws that pushes price ticks, order
 * updates and vote splits.
 * <p>
 * In-process: {@code String url = AppServer.start();} (also points the app at it through the
 * system property coinclub.server). On its own: {@code main(port)}.
 */
public class AppServer {
    public static final String PROPERTY = "coinclub.server";
    static final String ACCESS_KEY = "YOUR_ACCESS_KEY_ID";
    static final String SECRET = "YOUR_SIGN_SECRET";
    static final Gson GSON = new Gson();
    static final Charset UTF8 = Charset.forName("UTF-8");

    /** The request as a handler sees it: parameters, uploaded file, the caller and the host. */
    static class Req {
        String method, base, token;
        Map<String, String> p = new HashMap<>();
        byte[] file;
        String fileName;
        State.User me;

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }

        int i(String key, int def) {
            try {
                return (int) Double.parseDouble(p.get(key));
            } catch (Exception e) {
                return def;
            }
        }

        double d(String key) {
            try {
                return Double.parseDouble(p.get(key));
            } catch (Exception e) {
                throw new Fail(1003, "Invalid number: " + key);
            }
        }

        /** The caller, who must be logged in (else 1005) and be the user the request names. */
        State.User user() {
            if (me == null) throw new Fail(1005, "Please log in again");
            String id = p.get("userId");
            if (id == null) id = p.get("fromUserId");
            if (id != null && !id.isEmpty() && !id.equals(me.userId)) throw new Fail(1005, "Please log in again");
            return me;
        }

        String viewer() {
            return me == null ? "" : me.userId;
        }
    }

    /** An error answer: errcode, errmsg and optional data. */
    static class Fail extends RuntimeException {
        final int code;
        final Object data;

        Fail(int code, String msg) {
            this(code, msg, null);
        }

        Fail(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final Map<String, Handler> ROUTES = new HashMap<>();

    static void on(String path, Handler h) {
        ROUTES.put(path, h);
    }

    static {
        Accounts.register();
        Posts.register();
        Market.register();
        Money.register();
    }

    private static AppServer running;

    volatile State state = new State();
    final MockWebServer server = new MockWebServer();
    final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    final ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "app-server-ticker");
        t.setDaemon(true);
        return t;
    });

    /**
     * Starts the server once per class loader (later calls return the same one) and points the app
     * at it. Returns the base URL, e.g. "http://127.0.0.1:40123".
     */
    public static synchronized String start() {
        if (running == null) running = new AppServer(0);
        String url = running.url();
        System.setProperty(PROPERTY, url);
        try {
            // If the app's config was loaded before the property was set, set its fields too.
            Class<?> config = Class.forName("com.obsarex.coinclub.config.AppConfig");
            config.getField("baseUrl").set(null, url);
            config.getField("wsUrl").set(null, url.replaceFirst("^http", "ws") + "/ws");
        } catch (Throwable ignored) {
            // Not on the class path, or no Android runtime: the property alone has to do.
        }
        return url;
    }

    /** Puts the running server back to its seeded state. */
    public static synchronized void reset() {
        if (running != null) running.state = new State();
    }

    /** The running server's state, e.g. to read a verification code sent to a phone. */
    public static synchronized State state() {
        if (running == null) start();
        return running.state;
    }

    public static synchronized void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        AppServer s = running = new AppServer(port);
        System.out.println("App server at " + s.url() + " (websocket " + s.url().replaceFirst("^http", "ws") + "/ws)");
    }

    AppServer(int port) {
        java.util.logging.Logger.getLogger(MockWebServer.class.getName()).setLevel(java.util.logging.Level.WARNING);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return AppServer.this.dispatch(request);
            }
        });
        try {
            server.start(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ticker.scheduleAtFixedRate(this::tick, 1, 1, TimeUnit.SECONDS);
    }

    String url() {
        return "http://" + server.getHostName() + ":" + server.getPort();
    }

    MockResponse dispatch(RecordedRequest rq) {
        String path = rq.getRequestUrl().encodedPath();
        if (path.equals("/ws")) return new MockResponse().withWebSocketUpgrade(new Socket());
        State state = this.state;
        synchronized (state) {
            if (path.startsWith("/files/")) {
                String name = path.substring(7);
                byte[] data = state.files.get(name);
                if (data == null && name.endsWith(".png")) data = placeholder(name);
                if (data == null) return new MockResponse().setResponseCode(404);
                return new MockResponse().setHeader("Content-Type", name.endsWith(".png") ? "image/png" : "image/jpeg")
                        .setBody(new Buffer().write(data));
            }
            if (path.startsWith("/page/")) {
                State.Post p = state.posts.get(path.substring(6));
                String title = p == null ? path.substring(6) : p.title, text = p == null ? rq.getPath() : p.content;
                return new MockResponse().setHeader("Content-Type", "text/html;charset=UTF-8").setBody("<html><head><title>"
                        + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>");
            }
            if (path.equals(State.APK_PATH)) {
                return new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                        .setBody(new Buffer().write(apk()));
            }
            Handler h = ROUTES.get(path.startsWith("/") ? path.substring(1) : path);
            if (h == null) return new MockResponse().setResponseCode(404).setBody("Not found");
            Map<String, Object> out = new LinkedHashMap<>();
            try {
                Req r = parse(rq, state);
                state.settle(System.currentTimeMillis());
                Object data = h.handle(r);
                out.put("errcode", 1000);
                out.put("errmsg", "success");
                out.put("data", data);
            } catch (Fail f) {
                out.put("errcode", f.code);
                out.put("errmsg", f.getMessage());
                if (f.data != null) out.put("data", f.data);
            } catch (Exception e) {
                out.put("errcode", 1099);
                out.put("errmsg", "Server error: " + e);
            }
            return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(GSON.toJson(out));
        }
    }

    /** Reads the parameters, checks the signature and finds the caller by token. */
    Req parse(RecordedRequest rq, State state) throws IOException {
        Req r = new Req();
        r.method = rq.getMethod();
        r.base = "http://" + rq.getHeader("Host");
        String type = rq.getHeader("Content-Type");
        Map<String, String> signed;
        if (type != null && type.startsWith("multipart/")) {
            multipart(rq.getBody().readByteArray(), type.substring(type.indexOf("boundary=") + 9), r);
            signed = new HashMap<>();
            for (String k : Arrays.asList("accessKeyId", "version", "timestamp", "nonce", "token")) {
                signed.put(k, r.p.get(k));
            }
            check(r.method, signed, rq.getHeader("Authentication"));
        } else {
            boolean get = "GET".equals(r.method);
            String raw = get ? rq.getRequestUrl().encodedQuery() : rq.getBody().readUtf8();
            List<String> pairs = new ArrayList<>();
            if (raw != null && !raw.isEmpty()) pairs.addAll(Arrays.asList(raw.split("&")));
            for (String pair : pairs) {
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                if (!r.p.containsKey(k)) r.p.put(k, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
            // The signing interceptor appends its six fixed parameters after the request's own. It
            // signs those decoded, and the request's own as it splits them: a query as sent, a form
            // body decoded, only "k=v" pairs.
            int own = Math.max(0, pairs.size() - 6);
            signed = new HashMap<>();
            for (String pair : pairs.subList(own, pairs.size())) {
                String[] kv = pair.split("=", 2);
                signed.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : null);
            }
            String head = String.join("&", pairs.subList(0, own));
            splitInto(get ? head : URLDecoder.decode(head, "UTF-8"), signed);
            check(r.method, signed, rq.getHeader("Authentication"));
        }
        String token = rq.getHeader("token");
        if (token == null || token.isEmpty()) token = r.p.get("token");
        if (token != null && !token.isEmpty() && !"null".equals(token)) {
            r.token = token;
            r.me = state.byToken(token);
        }
        return r;
    }

    private static void splitInto(String text, Map<String, String> args) {
        if (text.isEmpty()) return;
        for (String s : text.split("&")) {
            String[] kv = s.split("=");
            if (kv.length == 2) args.put(kv[0], kv[1]);
        }
    }

    /** Signs the parameters as the app's interceptor did; a missing or other signature is 1001. */
    private static void check(String method, Map<String, String> args, String auth) {
        boolean ok;
        try {
            ok = ACCESS_KEY.equals(args.get("accessKeyId")) && Signer.sign(method, args, SECRET).equals(auth);
        } catch (Exception e) {
            ok = false;
        }
        if (!ok) throw new Fail(1001, "Signature error");
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** Splits a multipart body into text parameters (JSON strings unquoted) and one file. */
    private static void multipart(byte[] body, String boundary, Req r) {
        if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
        String text = new String(body, Charset.forName("ISO-8859-1"));
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                r.fileName = file.group(1);
                r.file = value.getBytes(Charset.forName("ISO-8859-1"));
            } else if (name.find()) {
                String v = new String(value.getBytes(Charset.forName("ISO-8859-1")), UTF8);
                if (v.startsWith("\"")) v = GSON.fromJson(v, String.class);
                r.p.put(name.group(1), v);
            }
        }
    }

    /** The server's own pictures (banners, events, splash): one solid colour each, by name. */
    private static byte[] placeholder(String name) {
        try {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 32, java.awt.image.BufferedImage.TYPE_INT_RGB);
            int color = 0x404040 | (name.hashCode() & 0x7F7F7F);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 32; y++) image.setRGB(x, y, color);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", bytes);
            return bytes.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /** The update package: a small archive with a manifest entry naming the served version. */
    private byte[] apk() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bytes);
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"com.obsarex.coinclub\" versionName=\"" + State.VERSION_NAME
                    + "\" versionCode=\"" + State.VERSION_CODE + "\"/>").getBytes(UTF8));
            zip.closeEntry();
            zip.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Once a second: settles due orders and pushes price ticks, order updates and vote splits. */
    void tick() {
        List<String> out = new ArrayList<>();
        State state = this.state;
        synchronized (state) {
            long now = System.currentTimeMillis();
            state.settle(now);
            for (State.Order o : state.pushQueue) out.add(GSON.toJson(Money.orderEvent(o)));
            state.pushQueue.clear();
            for (State.Coin c : state.gameCoins()) {
                out.add(GSON.toJson(Market.tick(state, c, now)));
                out.add(GSON.toJson(Money.gameInfo(state, c, now, "3")));
            }
        }
        for (WebSocket ws : sockets) {
            for (String text : out) ws.send(text);
        }
    }

    private class Socket extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            sockets.add(webSocket);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            Map<?, ?> msg;
            try {
                msg = GSON.fromJson(text, Map.class);
            } catch (Exception e) {
                return;
            }
            if (msg != null && "1000".equals(String.valueOf(msg.get("eventType")))) {
                webSocket.send("{\"eventType\":\"1000\",\"timestamp\":" + System.currentTimeMillis() + "}");
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            sockets.remove(webSocket);
            webSocket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            sockets.remove(webSocket);
        }
    }

    /** Builds a JSON object from key, value pairs in order. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** One page of a list: pageNum counts from 1 (0 also means the first page). */
    static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        if (pageSize <= 0) pageSize = 20;
        int from = (Math.max(pageNum, 1) - 1) * pageSize;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    static <T> List<T> page(List<T> all, Req r) {
        return page(all, r.i("pageNum", 1), r.i("pageSize", 20));
    }
}
