package server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the company's courier server, which can't be had: a small HTTP server on this machine's loopback
 * that answers the app's endpoints (http.UrlConstants: BASE_URL + "api/&lt;name in lower case&gt;") from state
 * kept in memory ({@link State}, seeded at start). Every request but sign-in carries the token that sign-in gave,
 * in the "token" header; without a valid one the answer is HTTP status 401. Uploaded pictures (and insurance
 * payment pages) are served back under /files/.
 * <p>
 * Alone: {@link #main} (port 8089, or the one in the system property courier.server). In a test:
 * {@link #start(int)} (0 picks a free port; point the system property courier.server at it) and {@link #stop()}.
 */
public final class CourierServer {
    public static final int DEFAULT_PORT = 8089;

    /** Each area registers its endpoints; a new area adds its line here, in alphabetical order. */
    private static final Area[] AREAS = {
            new AccountArea(),
            new GroupArea(),
            new InsurancePolicyArea(),
            new InsureArea(),
            new LogArea(),
            new MainScreenArea(),
            new OrderActionArea(),
            new OrderDetailArea(),
            new OrderListArea(),
            new OrderSideArea(),
            new PayArea(),
            new RealNameArea(),
            new SettingsArea(),
            new UploadArea(),
            new WarningArea(),
    };

    private static CourierServer running;

    private final State state = new State();
    private final Map<String, Area.Handler> routes = new HashMap<>();
    private final HttpServer http;

    private CourierServer(int port) throws IOException {
        Map<String, Area.Handler> named = new HashMap<>();
        for (Area area : AREAS) area.register(named);
        named.forEach((name, handler) -> routes.put(name.toLowerCase(Locale.ROOT), handler));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/", this::answer);
        http.createContext("/files/", this::sendFile);
        http.start();
    }

    /** Starts a fresh, newly seeded server (stopping one already running) and returns its port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        running = new CourierServer(port);
        return running.http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /** The running server's state (null when none runs); lock it while reading from another thread. */
    public static synchronized State state() {
        return running == null ? null : running.state;
    }

    /** Listens on the port of the setting the app reads (system property courier.server), else 8089. */
    public static void main(String[] args) throws Exception {
        String address = System.getProperty("courier.server", "http://127.0.0.1:" + DEFAULT_PORT + "/");
        int port = start(URI.create(address).getPort());
        System.out.println("Courier server stand-in on http://127.0.0.1:" + port + "/ ; courier "
                + State.COURIER_PHONE + " / " + State.COURIER_PASSWORD);
        Thread.currentThread().join();
    }

    private void answer(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject reply;
        try {
            String name = exchange.getRequestURI().getPath().substring("/api/".length()).toLowerCase(Locale.ROOT);
            Area.Handler handler = routes.get(name);
            synchronized (state) {
                Request request = new Request(state, exchange);
                request.courier = state.sessions.get(exchange.getRequestHeaders().getFirst("token"));
                if (handler == null) {
                    status = 404;
                    reply = Reply.of(404, "接口未实现：" + name, null);
                } else if (request.courier == null && !name.equals("login")) {
                    status = 401;
                    reply = Reply.of(401, "登录已失效，请重新登录", null);
                } else {
                    reply = handler.handle(request);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = Reply.of(500, "服务器错误：" + e, null);
        }
        send(exchange, status, "application/json;charset=utf-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private void sendFile(HttpExchange exchange) throws IOException {
        byte[] file;
        synchronized (state) {
            file = state.files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
        }
        if (file == null) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, exchange.getRequestURI().getPath().endsWith(".html") ? "text/html; charset=utf-8" : "image/jpeg", file);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
