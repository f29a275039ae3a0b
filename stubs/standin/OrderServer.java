/*
 * Stand-in for the game's order and login-verify server (the game's server is not rebuilt). It
 * runs in-process on 127.0.0.1 and answers the channel framework's form posts with JSON computed
 * from each request: /order/create hands out order ids, /order/report accepts the report of an
 * order it handed out, and /login/verify accepts a login parameter only when its token is one of
 * the sessions that AccountServer issued. "status" 1 is success.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderServer {
    private final HttpServer server;
    private final AccountServer accounts;
    private final AtomicLong lastOrder = new AtomicLong(100000);
    private final Map<String, String> orders = new ConcurrentHashMap<>();

    private OrderServer(AccountServer accounts) throws IOException {
        this.accounts = accounts;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        route("/order/create", this::createOrder);
        route("/order/report", this::reportOrder);
        route("/login/verify", this::verify);
        server.start();
    }

    public static OrderServer start(AccountServer accounts) {
        try {
            return new OrderServer(accounts);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private JSONObject createOrder(Map<String, String> form) throws JSONException {
        String product = form.getOrDefault("product_id", "");
        if (product.isEmpty()) {
            return result(0, "no product_id");
        }
        String orderId = "" + lastOrder.incrementAndGet();
        orders.put(orderId, product);
        return result(1, "ok").put("order_id", orderId);
    }

    private JSONObject reportOrder(Map<String, String> form) throws JSONException {
        String product = orders.get(form.getOrDefault("order_id", ""));
        if (product == null || !product.equals(form.get("product_id"))) {
            return result(0, "unknown order");
        }
        return result(1, "ok");
    }

    private JSONObject verify(Map<String, String> form) throws JSONException {
        JSONObject login;
        try {
            login = new JSONObject(new String(Base64.getDecoder().decode(form.getOrDefault("login_param", "")), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException | JSONException e) {
            return result(0, "bad login_param");
        }
        String account = login.optString("account");
        if (!accounts.hasSession(account, login.optString("token"))) {
            return result(0, "invalid token");
        }
        JSONObject data = new JSONObject().put("account", account).put("isguest", login.optBoolean("isguest"));
        return result(1, "ok").put("data", data);
    }

    private static JSONObject result(int status, String msg) throws JSONException {
        return new JSONObject().put("status", status).put("msg", msg);
    }

    private interface Route {
        JSONObject answer(Map<String, String> form) throws JSONException;
    }

    private void route(String path, Route route) {
        server.createContext(path, exchange -> {
            try {
                answer(exchange, route.answer(form(exchange)));
            } catch (JSONException e) {
                throw new IOException(e);
            }
        });
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        return AccountServer.parse(new String(AccountServer.read(exchange.getRequestBody()), "UTF-8"));
    }

    private static void answer(HttpExchange exchange, JSONObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
