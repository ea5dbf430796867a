package com.zenvivel.stub.push;

/*
 * Stands in for the push server (AppConfig.getHpnsUrl(), reached by push/RegisterService and
 * push/PushService). On 127.0.0.1:
 *  - HTTP, port from system property venus.push.port (default 18082): GET device/register,
 *    device/navigate, device/subscribe, device/unsubscribe, answering
 *    {"meta":{"code":200|400|401},"response":{...}} from the devices it has registered;
 *  - a WebSocket server, port venus.push.wsport (default 18083), path /device?DeviceID&DeviceToken
 *    where DeviceToken is hex(DES/ECB/PKCS5(device token, key = the device's EncryptKey)).
 * deliver(appId, alert, param) sends {"AppID","Payload"} to each connected device subscribed to
 * the app, as a text frame or DES-encrypted in a binary frame; the payload is shaped as the app
 * reads it (see deliver). Text frames from the device are its heartbeat counter (heartbeats()).
 */

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class PushServer {

    static final class Device {
        final String id;
        final String token;
        final String key;
        final Set<String> apps = new HashSet<String>();

        Device(String id, String token, String key) {
            this.id = id;
            this.token = token;
            this.key = key;
        }
    }

    private static final String SERVER_PROPERTY = "venus.push.servers";
    private static HttpServer http;
    private static ServerSocket ws;
    private static final Map<String, Device> devices = new HashMap<String, Device>();
    private static final Map<String, Socket> sockets = new HashMap<String, Socket>();
    private static final List<String> heartbeats = new ArrayList<String>();
    private static final SecureRandom random = new SecureRandom();

    private PushServer() {
    }

    public static int port() {
        return Integer.getInteger("venus.push.port", 18082);
    }

    public static int wsPort() {
        return Integer.getInteger("venus.push.wsport", 18083);
    }

    /**
     * Starts the servers once; later calls do nothing. The running ones are also kept in the JVM-wide
     * system properties: a copy of this class in another class loader (another Robolectric sandbox)
     * stops them and takes the ports over (as Backend does).
     */
    public static synchronized void start() {
        Object[] owner = (Object[]) System.getProperties().get(SERVER_PROPERTY);
        if (http != null && owner != null && owner[0] == http) {
            return;
        }
        if (owner != null) {
            ((HttpServer) owner[0]).stop(0);
            try {
                ((ServerSocket) owner[1]).close();
            } catch (IOException ignored) {
            }
        }
        try {
            InetAddress local = InetAddress.getByName("127.0.0.1");
            http = HttpServer.create(new InetSocketAddress(local, port()), 0);
            http.createContext("/device/", new HttpHandler() {
                @Override
                public void handle(HttpExchange ex) throws IOException {
                    serve(ex);
                }
            });
            http.start();
            ws = new ServerSocket();
            ws.setReuseAddress(true);
            ws.bind(new InetSocketAddress(local, wsPort()), 50);
            System.getProperties().put(SERVER_PROPERTY, new Object[] {http, ws});
        } catch (IOException e) {
            throw new IllegalStateException("push stand-in cannot listen", e);
        }
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                accept(ws);
            }
        }, "push-stand-in");
        t.setDaemon(true);
        t.start();
    }

    public static synchronized void stop() {
        Object[] owner = (Object[]) System.getProperties().get(SERVER_PROPERTY);
        if (owner != null && owner[0] == http) {
            System.getProperties().remove(SERVER_PROPERTY);
        }
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (ws != null) {
            try {
                ws.close();
            } catch (IOException ignored) {
            }
            ws = null;
        }
        for (Socket s : sockets.values()) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        sockets.clear();
    }

    /** Forgets the devices and closes their connections. */
    public static synchronized void reset() {
        devices.clear();
        heartbeats.clear();
        for (Socket s : sockets.values()) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        sockets.clear();
    }

    public static synchronized boolean isConnected(String deviceId) {
        return sockets.containsKey(deviceId);
    }

    public static synchronized List<String> heartbeats() {
        return new ArrayList<String>(heartbeats);
    }

    /**
     * Sends a notice (its alert text and param {type, timestamp, id, a{rid, t, ...}}) to every
     * connected device subscribed to appId; returns how many got it. The payload carries it as the
     * app reads it: {"message": {"alert", "param"}} for BaseLoginActivity.handlePushMessage, and for
     * push/PushReceiver the alert under the key "" and, in param under "", the sender (a.rid) under "".
     */
    public static int deliver(String appId, String alert, JsonObject param, boolean encrypted) {
        JsonObject sender = new JsonObject();
        JsonObject a = param.has("a") ? param.getAsJsonObject("a") : new JsonObject();
        sender.add("", a.get("rid"));
        JsonObject shaped = new JsonObject();
        for (Map.Entry<String, JsonElement> e : param.entrySet()) {
            if (!e.getKey().equals("a")) {
                shaped.add(e.getKey(), e.getValue());
            }
        }
        shaped.add("", sender);
        shaped.add("a", a);
        JsonObject notice = new JsonObject();
        notice.addProperty("alert", alert);
        notice.add("param", shaped);
        JsonObject shown = new JsonObject();
        shown.addProperty("alert", alert);
        JsonObject payload = new JsonObject();
        payload.add("", shown);
        payload.add("message", notice);

        JsonObject message = new JsonObject();
        message.addProperty("AppID", appId);
        message.addProperty("Payload", payload.toString());
        byte[] text = message.toString().getBytes(StandardCharsets.UTF_8);
        List<Object[]> targets = new ArrayList<Object[]>();
        synchronized (PushServer.class) {
            for (Device d : devices.values()) {
                Socket s = sockets.get(d.id);
                if (s != null && d.apps.contains(appId)) {
                    targets.add(new Object[] {s, d});
                }
            }
        }
        int count = 0;
        for (Object[] t : targets) {
            try {
                Device d = (Device) t[1];
                if (encrypted) {
                    writeFrame((Socket) t[0], 0x2, des(Cipher.ENCRYPT_MODE, text, d.key));
                } else {
                    writeFrame((Socket) t[0], 0x1, text);
                }
                count++;
            } catch (Exception e) {
                // that device is gone
            }
        }
        return count;
    }

    private static void serve(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String action = ex.getRequestURI().getPath().substring("/device/".length());
        JsonObject meta = new JsonObject();
        JsonObject response = new JsonObject();
        int code = 200;
        synchronized (PushServer.class) {
            String id = q.get("DeviceID");
            Device d = id == null ? null : devices.get(id);
            if (id == null || id.length() == 0) {
                code = 400;
            } else if (action.equals("register")) {
                if (d == null) {
                    d = new Device(id, hex(16), hex(8));
                    devices.put(id, d);
                }
                response.addProperty("DeviceToken", d.token);
                response.addProperty("EncryptKey", d.key);
            } else if (d == null || !d.token.equals(q.get("DeviceToken"))) {
                code = 401;
            } else if (action.equals("navigate")) {
                response.addProperty("URL", "127.0.0.1:" + wsPort());
            } else if (action.equals("subscribe") && q.get("AppID") != null) {
                d.apps.add(q.get("AppID"));
                response.addProperty("DevicePushToken", pushToken(d, q.get("AppID")));
            } else if (action.equals("unsubscribe") && q.get("AppID") != null) {
                d.apps.remove(q.get("AppID"));
            } else {
                code = 400;
            }
        }
        meta.addProperty("code", code);
        JsonObject body = new JsonObject();
        body.add("meta", meta);
        if (code == 200) {
            body.add("response", response);
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    /** The token the app hands to its backend (users/setdevicetoken): device and app together. */
    public static String pushToken(Device d, String appId) {
        return appId + ":" + d.id;
    }

    private static void accept(ServerSocket server) {
        while (!server.isClosed()) {
            try {
                final Socket s = server.accept();
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        session(s);
                    }
                }, "push-stand-in-ws");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void session(Socket s) {
        String deviceId = null;
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            String request = line(in);
            String key = null;
            String h;
            while ((h = line(in)).length() > 0) {
                int c = h.indexOf(':');
                if (c > 0 && h.substring(0, c).trim().equalsIgnoreCase("Sec-WebSocket-Key")) {
                    key = h.substring(c + 1).trim();
                }
            }
            String[] parts = request.split(" ");
            URI uri = new URI(parts.length > 1 ? parts[1] : "/");
            Map<String, String> q = query(uri.getRawQuery());
            Device d;
            synchronized (PushServer.class) {
                d = devices.get(q.get("DeviceID"));
            }
            boolean ok = key != null && "/device".equals(uri.getPath()) && d != null
                    && q.get("DeviceToken") != null
                    && d.token.equals(new String(des(Cipher.DECRYPT_MODE, unhex(q.get("DeviceToken")), d.key),
                            StandardCharsets.UTF_8));
            OutputStream out = s.getOutputStream();
            if (!ok) {
                out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.US_ASCII)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            deviceId = d.id;
            synchronized (PushServer.class) {
                sockets.put(deviceId, s);
            }
            while (true) {
                int b0 = in.readUnsignedByte();
                int b1 = in.readUnsignedByte();
                long len = b1 & 0x7f;
                if (len == 126) {
                    len = in.readUnsignedShort();
                } else if (len == 127) {
                    len = in.readLong();
                }
                byte[] mask = new byte[4];
                if ((b1 & 0x80) != 0) {
                    in.readFully(mask);
                }
                byte[] data = new byte[(int) len];
                in.readFully(data);
                for (int i = 0; i < data.length; i++) {
                    data[i] ^= mask[i % 4];
                }
                int opcode = b0 & 0x0f;
                if (opcode == 0x8) {
                    break;
                } else if (opcode == 0x1) {
                    synchronized (PushServer.class) {
                        heartbeats.add(new String(data, StandardCharsets.UTF_8));
                    }
                } else if (opcode == 0x9) {
                    writeFrame(s, 0xA, data);
                }
            }
        } catch (Exception e) {
            // connection ended
        } finally {
            synchronized (PushServer.class) {
                if (deviceId != null && sockets.get(deviceId) == s) {
                    sockets.remove(deviceId);
                }
            }
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void writeFrame(Socket s, int opcode, byte[] data) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(0x80 | opcode);
        if (data.length < 126) {
            frame.write(data.length);
        } else {
            frame.write(126);
            frame.write(data.length >> 8);
            frame.write(data.length & 0xff);
        }
        frame.write(data);
        synchronized (s) {
            OutputStream out = s.getOutputStream();
            out.write(frame.toByteArray());
            out.flush();
        }
    }

    static byte[] des(int mode, byte[] input, String key) throws Exception {
        Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
        c.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
        return c.doFinal(input);
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    private static byte[] unhex(String s) {
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    private static String line(DataInputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                sb.append((char) c);
            }
        }
        if (c == -1 && sb.length() == 0) {
            throw new IOException("closed");
        }
        return sb.toString();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return q;
    }
}
