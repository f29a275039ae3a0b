/**
 * Stand-in for the GTArcade account (sign-in) server of the account SDK: in-process on 127.0.0.1,
 * it keeps accounts and sessions in memory and answers each endpoint of H that the SDK calls from
 * the request. Status 1 is success; any other status comes with its text in "desc".
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.imageio.ImageIO;

public class AccountServer {
    private final HttpServer server;
    /* 账号, by name */
    private final Map<String, Account> accounts = new HashMap<String, Account>();
    /* 会话, by sessionId */
    private final Map<String, Session> sessions = new HashMap<String, Session>();

    private static class Account {
        final String uuid = random();
        String username;
        String password;
        /* "guest", "gtarcade", or the OAuth provider that made it */
        String kind;
        /* OAuth provider → its user id */
        final Map<String, String> links = new LinkedHashMap<String, String>();
    }

    private static class Session {
        final String sessionId = random();
        final String sessionKey = random();
        int sequence;
        String token = random();
        Account account;
    }

    private AccountServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public static AccountServer start() {
        try {
            return new AccountServer();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Base URL of the endpoints, ending in '/'. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Whether a session of this server holds the token for the account of this uuid: what the
     * login parameter of the channel plug-in carries as "token" and "account".
     */
    public synchronized boolean hasSession(String uuid, String token) {
        for (Session session : sessions.values()) {
            if (session.account.uuid.equals(uuid) && session.token.equals(token)) {
                return true;
            }
        }
        return false;
    }

    private synchronized void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> p = parse(exchange.getRequestURI().getRawQuery());
        p.putAll(parse(new String(read(exchange.getRequestBody()), "UTF-8")));
        byte[] body;
        String type = "application/json";
        try {
            if (path.equals("showCaptcha") || path.equals("refreshCaptcha")) {
                String key = path.equals("showCaptcha") ? random() : p.get("captcha_key");
                exchange.getResponseHeaders().add("captcha_key", key);
                body = captcha(key);
                type = "image/png";
            } else {
                body = endpoint(path, p).toString().getBytes("UTF-8");
            }
        } catch (JSONException e) {
            throw new IOException(e);
        } catch (IllegalArgumentException e) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private JSONObject endpoint(String path, Map<String, String> p) throws JSONException {
        Session session = sessions.get(p.get("sessionId"));
        if (session != null && !sign(p, session.sessionKey).equals(p.get("sign"))) {
            return status(5, "Bad sign");
        }
        Account account = accounts.get(p.get("username"));
        if (path.equals("config")) {
            JSONArray config = new JSONArray();
            config.put(entry("otherShowStatus", "{\"facebook\":1,\"google\":1,\"twitter\":1}"));
            config.put(entry("contractUrl", url() + "contract"));
            config.put(entry("forgotpwdUrl", url() + "forgotPassword"));
            config.put(entry("supportUrl", url() + "support"));
            return status(1, "").put("config", config);
        } else if (path.equals("register")) {
            Account created = new Account();
            if ("6".equals(p.get("type"))) {
                created.username = "guest_" + created.uuid.substring(0, 12);
                created.password = md5(random());
                created.kind = "guest";
            } else if (account != null) {
                return status(2, "Account already exists");
            } else if (empty(p.get("username")) || empty(p.get("password"))) {
                return status(3, "Account and password are required");
            } else {
                created.username = p.get("username");
                created.password = p.get("password");
                created.kind = "gtarcade";
            }
            accounts.put(created.username, created);
            return status(1, "").put("user", new JSONObject().put("username", created.username)
                    .put("password", "guest".equals(created.kind) ? created.password : null));
        } else if (path.equals("checkAccount")) {
            return status(1, "").put("accountStatus", new JSONObject().put("exist", account != null));
        } else if (path.equals("login")) {
            if (account == null || !"gtarcade".equals(account.kind)) {
                return status(2, "Account does not exist");
            }
            return account.password.equals(p.get("password")) ? login(account) : status(3, "Wrong password");
        } else if (path.equals("tLogin")) {
            if (account == null || !"guest".equals(account.kind)) {
                return status(201, "Not a guest account");
            }
            return account.password.equals(p.get("password")) ? login(account) : status(3, "Wrong password");
        } else if (path.equals("otherAuth")) {
            Account linked = linked(p.get("open_name"), p.get("open_id"));
            if (linked == null) {
                linked = new Account();
                linked.username = p.get("open_name") + "_" + p.get("open_id");
                linked.kind = p.get("open_name");
                linked.links.put(p.get("open_name"), p.get("open_id"));
                accounts.put(linked.username, linked);
            }
            return login(linked);
        } else if (path.equals("setNewPassword")) {
            account = accounts.get(p.get("mobile"));
            if (account == null || !"gtarcade".equals(account.kind)) {
                return status(2, "Account does not exist");
            } else if (empty(p.get("mobile_code_key")) || empty(p.get("password"))) {
                return status(3, "Code key and password are required");
            }
            account.password = p.get("password");
            return status(1, "");
        }
        if (path.equals("logout")) {
            if (session != null) {
                sessions.remove(session.sessionId);
            }
            return status(1, "");
        }
        // What follows needs a session.
        if (session == null) {
            return status(4, "Session expired");
        } else if (path.equals("verify")) {
            int sequence = Integer.parseInt(p.get("sequence"));
            if (sequence <= session.sequence) {
                return status(6, "Bad sequence");
            }
            session.sequence = sequence;
            session.token = random();
            return status(1, "").put("session", session(session));
        } else if (path.equals("getAllUserType")) {
            JSONArray types = new JSONArray().put(session.account.kind);
            for (String provider : session.account.links.keySet()) {
                if (!provider.equals(session.account.kind)) {
                    types.put(provider);
                }
            }
            return status(1, "").put("userType", types);
        } else if (path.equals("changeAccount")) {
            if (!"guest".equals(session.account.kind)) {
                return status(7, "Not a guest account");
            } else if (account != null) {
                return status(2, "Account already exists");
            } else if (empty(p.get("username")) || empty(p.get("password"))) {
                return status(3, "Account and password are required");
            }
            accounts.remove(session.account.username);
            session.account.username = p.get("username");
            session.account.password = p.get("password");
            session.account.kind = "gtarcade";
            accounts.put(session.account.username, session.account);
            return status(1, "").put("session", session(session));
        } else if (path.equals("otherAccountUpgrade")) {
            Account linked = linked(p.get("open_name"), p.get("open_id"));
            if (linked != null && linked != session.account) {
                return status(8, "Already linked to another account");
            }
            session.account.links.put(p.get("open_name"), p.get("open_id"));
            return status(1, "").put("session", session(session));
        }
        throw new IllegalArgumentException(path);
    }

    private JSONObject login(Account account) throws JSONException {
        Session session = new Session();
        session.account = account;
        sessions.put(session.sessionId, session);
        return status(1, "").put("session", session(session));
    }

    private Account linked(String provider, String openId) {
        for (Account account : accounts.values()) {
            if (openId != null && openId.equals(account.links.get(provider))) {
                return account;
            }
        }
        return null;
    }

    private static JSONObject session(Session session) throws JSONException {
        return new JSONObject().put("sessionId", session.sessionId).put("sessionKey", session.sessionKey)
                .put("sequence", session.sequence).put("token", session.token).put("uuid", session.account.uuid);
    }

    private static JSONObject status(int status, String desc) throws JSONException {
        return new JSONObject().put("status", status).put("desc", desc);
    }

    private static JSONObject entry(String key, String value) throws JSONException {
        return new JSONObject().put("key", key).put("value", value).put("menu", false);
    }

    /** A small PNG whose colour follows the key. */
    private static byte[] captcha(String key) throws IOException {
        BufferedImage image = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, String.valueOf(key).hashCode() | 0x808080);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Same sign as the SDK: MD5 of the sorted name=value& of every field but "sign", then the key. */
    private static String sign(Map<String, String> p, String key) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> field : new TreeMap<String, String>(p).entrySet()) {
            if (!field.getKey().equals("sign")) {
                text.append(field.getKey()).append('=').append(field.getValue()).append('&');
            }
        }
        return md5(text + key);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String random() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static boolean empty(String text) {
        return text == null || text.length() == 0;
    }

    static Map<String, String> parse(String form) throws IOException {
        Map<String, String> fields = new HashMap<String, String>();
        if (form != null && form.length() > 0) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0;) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
