package com.zenvivel.stub.backend;

/*
 * Stands in for the app's backend HTTP API (the server behind AppConfig's API base URL, and its
 * web/ pages). A small com.sun.net.httpserver server on 127.0.0.1: "/<module>/<action>" goes to
 * class <Module>Api in this package (users -> UsersApi), which answers from what it is given and
 * from what earlier calls stored. Replies are {"code":0,"message":OK,"data":...}, the envelope
 * the app's ApiAsyncTask reads (screens show the message of a success as it is; a module that
 * has its own success text throws ApiError(0, text)). The session is a cookie whose name ends in "hd" (the app's
 * AppSession.getHdCookie reads it back for the socket login).
 */

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Backend {

    /** Name of the session cookie; it ends in "hd" as AppSession.getHdCookie expects. */
    public static final String SESSION_COOKIE = "venus_hd";

    /** The message of every success reply. */
    public static final String OK = "操作成功";

    public interface Module {
        Object handle(Call call) throws ApiError;
    }

    /** An error reply: {"code":code,"message":message[,"data":data]}. */
    public static class ApiError extends Exception {
        public final int code;
        public final Object data;

        public ApiError(int code, String message) {
            this(code, message, null);
        }

        public ApiError(int code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /** A reply that is sent as it is instead of the JSON envelope (for web/ pages). */
    public static class Raw {
        public final String contentType;
        public final byte[] body;

        public Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }

        public static Raw html(String html) {
            return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One request as a module sees it. */
    public static class Call {
        public final String module;
        public final String action;
        /** The whole path, e.g. "/web/help". */
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<String, String>();
        public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
        /** File name sent with each file part. */
        public final Map<String, String> fileNames = new HashMap<String, String>();
        private final Map<String, String> cookies = new HashMap<String, String>();
        private final List<String> setCookies = new ArrayList<String>();
        private final HttpExchange exchange;

        Call(String module, String action, String path, HttpExchange exchange) {
            this.module = module;
            this.action = action;
            this.path = path;
            this.exchange = exchange;
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int def) {
            String v = params.get(name);
            if (v == null || v.trim().length() == 0) {
                return def;
            }
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public String header(String name) {
            return exchange == null ? null : exchange.getRequestHeaders().getFirst(name);
        }

        public String cookie(String name) {
            return cookies.get(name);
        }

        /** Sets a cookie on the reply; a null value removes it. */
        public void setCookie(String name, String value) {
            if (value == null) {
                cookies.remove(name);
                setCookies.add(name + "=; Path=/; Max-Age=0");
            } else {
                cookies.put(name, value);
                setCookies.add(name + "=" + value + "; Path=/");
            }
        }

        /** The signed-in account of this call's session cookie, 0 if none. */
        public int accountId() {
            return accountOfSession(cookie(SESSION_COOKIE));
        }

        public int requireLogin() throws ApiError {
            int id = accountId();
            if (id == 0) {
                throw new ApiError(-3, "not logged in");
            }
            return id;
        }

        /** Starts a session for the account and sends its cookie; returns the session id. */
        public String login(int accountId) {
            String sid = newSession(accountId);
            setCookie(SESSION_COOKIE, sid);
            return sid;
        }

        /** Ends this call's session and removes its cookie. */
        public void logout() {
            String sid = cookie(SESSION_COOKIE);
            if (sid != null) {
                synchronized (Backend.class) {
                    sessions.remove(sid);
                }
            }
            setCookie(SESSION_COOKIE, null);
        }
    }

    private static final String SERVER_PROPERTY = "venus.backend.server";
    private static HttpServer server;
    private static final Map<String, Integer> sessions = new HashMap<String, Integer>();
    private static final Map<String, Module> modules = new HashMap<String, Module>();
    private static final SecureRandom random = new SecureRandom();
    private static final Gson gson = new Gson();

    private Backend() {
    }

    public static int port() {
        return Integer.getInteger("venus.backend.port", 18080);
    }

    /** Base URL the app's API setting points at. */
    public static String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /**
     * Starts the server once; later calls do nothing. The running server is also kept in the
     * JVM-wide system properties: a copy of this class in another class loader (another
     * Robolectric sandbox) stops it and takes the port over.
     */
    public static synchronized void start() {
        Object owner = System.getProperties().get(SERVER_PROPERTY);
        if (server != null && owner == server) {
            return;
        }
        if (owner instanceof HttpServer) {
            ((HttpServer) owner).stop(0);
        }
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port()), 0);
            s.createContext("/", Backend::serve);
            s.start();
            server = s;
            System.getProperties().put(SERVER_PROPERTY, s);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot listen on port " + port(), e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            System.getProperties().remove(SERVER_PROPERTY, server);
            server = null;
        }
    }

    /** Clears sessions and every loaded module's state (its static reset(), if it has one). */
    public static synchronized void reset() {
        sessions.clear();
        SdkTokens.reset();
        // Also the modules a test filled directly (FeedsApi.up, ...) before any call reached them.
        String[] files = new java.io.File(Backend.class.getResource("Backend.class").getPath()).getParentFile().list();
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].matches("[A-Z][a-z]*Api\\.class")) {
                module(files[i].substring(0, files[i].length() - 9).toLowerCase());
            }
        }
        for (Module m : modules.values()) {
            try {
                Method r = m.getClass().getDeclaredMethod("reset");
                r.setAccessible(true);
                r.invoke(null);
            } catch (NoSuchMethodException e) {
                // a module without state
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Creates a session for the account; its id is the session cookie's value. */
    public static synchronized String newSession(int accountId) {
        byte[] b = new byte[12];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        String sid = sb.toString();
        sessions.put(sid, accountId);
        return sid;
    }

    /** The account of a session id (the "hd" cookie value), 0 if unknown. */
    public static synchronized int accountOfSession(String sid) {
        if (sid == null) {
            return 0;
        }
        Integer id = sessions.get(sid);
        return id == null ? 0 : id;
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String[] parts = path.replaceAll("^/+", "").split("/");
            String module = parts.length > 0 ? parts[0] : "";
            String action = parts.length > 1 ? parts[1] : "";
            Call call = new Call(module, action, path, ex);
            parseQuery(ex.getRequestURI().getRawQuery(), call.params);
            parseCookies(ex.getRequestHeaders().get("Cookie"), call);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                parseMultipart(body, type, call);
            } else if (body.length > 0) {
                parseQuery(new String(body, StandardCharsets.UTF_8), call.params);
            }

            Object reply;
            synchronized (Backend.class) {
                reply = dispatch(call);
            }
            for (String c : call.setCookies) {
                ex.getResponseHeaders().add("Set-Cookie", c);
            }
            if (reply instanceof Raw) {
                send(ex, 200, ((Raw) reply).contentType, ((Raw) reply).body);
            } else if (reply == null) {
                send(ex, 404, "text/plain", ("no module " + module).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8",
                        ((String) reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Returns the JSON envelope text, a Raw, or null when there is no such module. */
    private static Object dispatch(Call call) {
        Module m = module(call.module);
        if (m == null) {
            return null;
        }
        JsonObject env = new JsonObject();
        try {
            Object data = m.handle(call);
            if (data instanceof Raw) {
                return data;
            }
            env.addProperty("code", 0);
            env.addProperty("message", OK);
            env.add("data", gson.toJsonTree(data));
        } catch (ApiError e) {
            env.addProperty("code", e.code);
            env.addProperty("message", e.getMessage() == null ? "" : e.getMessage());
            if (e.data != null) {
                env.add("data", gson.toJsonTree(e.data));
            }
        }
        return gson.toJson(env);
    }

    private static Module module(String name) {
        if (name == null || name.length() == 0) {
            return null;
        }
        Module m = modules.get(name);
        if (m == null) {
            String cls = Backend.class.getPackage().getName() + "."
                    + Character.toUpperCase(name.charAt(0)) + name.substring(1) + "Api";
            try {
                m = (Module) Class.forName(cls).getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                return null;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            modules.put(name, m);
        }
        return m;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.length() == 0) {
            return;
        }
        for (String pair : q.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static void parseCookies(List<String> headers, Call call) {
        if (headers == null) {
            return;
        }
        for (String h : headers) {
            for (String c : h.split(";")) {
                int eq = c.indexOf('=');
                if (eq > 0) {
                    call.cookies.put(c.substring(0, eq).trim(), c.substring(eq + 1).trim());
                }
            }
        }
    }

    /** multipart/form-data: parts with a filename go to files, the others to params. */
    private static void parseMultipart(byte[] body, String type, Call call) {
        int bi = type.indexOf("boundary=");
        if (bi < 0) {
            return;
        }
        String boundary = type.substring(bi + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the next boundary
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (name != null) {
                if (fileName != null) {
                    call.files.put(name, data);
                    call.fileNames.put(name, fileName);
                } else {
                    call.params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) {
                continue;
            }
            for (String p : line.split(";")) {
                p = p.trim();
                if (p.startsWith(key + "=")) {
                    return p.substring(key.length() + 1).replace("\"", "");
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
