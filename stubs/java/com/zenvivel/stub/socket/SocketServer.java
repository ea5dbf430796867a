package com.zenvivel.stub.socket;

/*
 * Stands in for the app's real-time socket server (the host/port of the login reply's rts[0],
 * reached by socket/NetService). A plain TCP server on 127.0.0.1, port from system property
 * venus.socket.port (default 18081), speaking the app's framing: int32 big-endian body length,
 * byte type, byte format (1 = gzip), CR LF, UTF-8 JSON body.
 *  - type 6 auth: {"packetid","version","authtype","authpayload":"{\"accountid\",\"cookie\"}"};
 *    the cookie must be the backend stand-in's session of that account. Reply type 6
 *    {"packetid","code","msg"} (code 0 or -1).
 *  - type 4 ping: answered with type 4 {"packetid","timestamp"} carrying the ping's timestamp.
 *  - type 8 from the client: the ack of a notice, {"packetid","code","msg"}; kept in acks().
 *  - notice(accountId, fields) sends type 8 {"packetid", fields...} to the account's connections,
 *    kickOff(accountId) sends type 5.
 */

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvivel.stub.backend.Backend;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

public final class SocketServer {

    private static final String SERVER_PROPERTY = "venus.socket.server";
    private static ServerSocket server;
    private static final List<Connection> connections = new ArrayList<Connection>();
    private static final List<JsonObject> acks = new ArrayList<JsonObject>();
    private static int pings;
    private static int serial = 1000;

    private SocketServer() {
    }

    public static int port() {
        return Integer.getInteger("venus.socket.port", 18081);
    }

    /**
     * Starts the server once; later calls do nothing. The running server is also kept in the JVM-wide
     * system properties: a copy of this class in another class loader (another Robolectric sandbox)
     * closes it and takes the port over (as Backend does).
     */
    public static synchronized void start() {
        Object owner = System.getProperties().get(SERVER_PROPERTY);
        if (server != null && owner == server) {
            return;
        }
        if (owner instanceof ServerSocket) {
            try {
                ((ServerSocket) owner).close();
            } catch (IOException ignored) {
            }
        }
        try {
            server = new ServerSocket();
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port()), 50);
            System.getProperties().put(SERVER_PROPERTY, server);
        } catch (IOException e) {
            throw new IllegalStateException("socket stand-in cannot listen on " + port(), e);
        }
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                accept();
            }
        }, "socket-stand-in");
        t.setDaemon(true);
        t.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            try {
                server.close();
            } catch (IOException ignored) {
            }
            System.getProperties().remove(SERVER_PROPERTY, server);
            server = null;
        }
        for (Connection c : new ArrayList<Connection>(connections)) {
            c.close();
        }
    }

    /** Clears what was counted and drops the connections of earlier runs (their clients log in again). */
    public static synchronized void reset() {
        acks.clear();
        pings = 0;
        for (Connection c : new ArrayList<Connection>(connections)) {
            c.close();
        }
    }

    /** Accounts whose connection passed auth. */
    public static synchronized List<Integer> authedAccounts() {
        List<Integer> ids = new ArrayList<Integer>();
        for (Connection c : connections) {
            if (c.accountId != 0) {
                ids.add(c.accountId);
            }
        }
        return ids;
    }

    public static synchronized int pings() {
        return pings;
    }

    public static synchronized List<JsonObject> acks() {
        return new ArrayList<JsonObject>(acks);
    }

    /** Sends a notice to every authed connection of the account; returns its packetid, or -1. */
    public static int notice(int accountId, JsonObject fields) {
        JsonObject body = fields.deepCopy();
        int id;
        synchronized (SocketServer.class) {
            id = serial++;
        }
        body.addProperty("packetid", id);
        return sendTo(accountId, 8, body.toString()) ? id : -1;
    }

    public static boolean kickOff(int accountId) {
        return sendTo(accountId, 5, "{}");
    }

    private static boolean sendTo(int accountId, int type, String body) {
        boolean sent = false;
        List<Connection> targets;
        synchronized (SocketServer.class) {
            targets = new ArrayList<Connection>(connections);
        }
        for (Connection c : targets) {
            if (c.accountId == accountId && c.write(type, body)) {
                sent = true;
            }
        }
        return sent;
    }

    private static void accept() {
        ServerSocket s;
        synchronized (SocketServer.class) {
            s = server;
        }
        while (s != null && !s.isClosed()) {
            try {
                final Connection c = new Connection(s.accept());
                synchronized (SocketServer.class) {
                    connections.add(c);
                }
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        c.serve();
                    }
                }, "socket-stand-in-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static final class Connection {
        final Socket socket;
        volatile int accountId;

        Connection(Socket socket) {
            this.socket = socket;
        }

        void serve() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    int length = in.readInt();
                    int type = in.readByte();
                    int format = in.readByte();
                    in.readByte();
                    in.readByte();
                    if (length < 0 || length > 1024 * 1024) {
                        break;
                    }
                    byte[] raw = new byte[length];
                    in.readFully(raw);
                    String body = format == 1 ? gunzip(raw) : new String(raw, StandardCharsets.UTF_8);
                    handle(type, JsonParser.parseString(body).getAsJsonObject());
                }
            } catch (IOException e) {
                // closed by the client
            } finally {
                close();
            }
        }

        private void handle(int type, JsonObject packet) {
            switch (type) {
                case 6: {
                    JsonObject payload = JsonParser.parseString(packet.get("authpayload").getAsString())
                            .getAsJsonObject();
                    int account = payload.get("accountid").getAsInt();
                    String cookie = payload.has("cookie") ? payload.get("cookie").getAsString() : "";
                    boolean ok = account != 0 && Backend.accountOfSession(cookie) == account;
                    if (ok) {
                        accountId = account;
                    }
                    JsonObject reply = new JsonObject();
                    reply.addProperty("packetid", packet.get("packetid").getAsInt());
                    reply.addProperty("code", ok ? 0 : -1);
                    reply.addProperty("msg", ok ? "Success" : "auth failed");
                    write(6, reply.toString());
                    break;
                }
                case 4: {
                    synchronized (SocketServer.class) {
                        pings++;
                    }
                    JsonObject reply = new JsonObject();
                    reply.addProperty("packetid", packet.get("packetid").getAsInt());
                    reply.add("timestamp", packet.get("timestamp"));
                    write(4, reply.toString());
                    break;
                }
                case 8:
                    synchronized (SocketServer.class) {
                        acks.add(packet);
                    }
                    break;
                default:
                    break;
            }
        }

        synchronized boolean write(int type, String body) {
            try {
                byte[] data = body.getBytes(StandardCharsets.UTF_8);
                ByteBuffer header = ByteBuffer.allocate(8);
                header.putInt(data.length).put((byte) type).put((byte) 0).put((byte) 13).put((byte) 10);
                OutputStream out = socket.getOutputStream();
                out.write(header.array());
                out.write(data);
                out.flush();
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        void close() {
            synchronized (SocketServer.class) {
                connections.remove(this);
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        private static String gunzip(byte[] raw) throws IOException {
            InputStream in = new GZIPInputStream(new ByteArrayInputStream(raw));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
