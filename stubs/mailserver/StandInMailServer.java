// Stand-in for the app's mail server, for tests and the start command: JSON-RPC over HTTP on 127.0.0.1, state in memory.
package mailserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the app's mail server (tests and the start command). It speaks the app's wire
 * protocol on 127.0.0.1: {@code GET <base>} answers 200, {@code POST <base>json} takes the
 * JSON-RPC envelope {@code {id, jsonRpc, method, params}}, {@code POST <base>saf/sso-mobile} the
 * SSO call, {@code POST <base>bin} {@code resource.download}, {@code POST <base>bin?r=resource.upload}
 * a multipart upload, {@code GET <base>bin?r=resource.download{json}} a file URL. A login reply names
 * the session header ({@value #SESSION_HEADER}); each authenticated call carries it and
 * {@value #CSRF_HEADER}. Auth errors have code {@value #AUTH_ERROR_CODE} and
 * {@code data.type} AUTHENTICATION_REQUIRED or AUTHENTICATION_FAILURE.
 *
 * <pre>
 * StandInMailServer server = new StandInMailServer();
 * server.addUser("alice", "secret");                 // alice@stand-in.test, folders INBOX Drafts Sent Spam Trash
 * server.deliver("alice", "INBOX", "bob@x.test", "Hi", "Hello Alice"); // seeds a message, returns its UID
 * server.start(0);                                   // 0 = a free port
 * String url = server.baseUrl();                     // http://127.0.0.1:PORT/ (the app's server URL)
 * List&lt;JsonObject&gt; inbox = server.messages("alice", "INBOX"); // keys as mail.message.get replies
 * server.stop();
 * </pre>
 * Other seeds and views: {@link #loadSeed}, {@link #setMinAppVersion}, {@link #addSsoToken},
 * {@link #addPhishingHost}, {@link #setQuota}, {@link #attach}, {@link #addContact}, {@link #folders}, {@link #devices},
 * {@link #sentTo}, {@link #cloudFileNames}, {@link #logs}, {@link #sessionCount}. Calendars: one "personal"
 * calendar a user; calendar.import reads an iCalendar file (an upload or a mail attachment).
 * Run alone:
 * {@code java mailserver.StandInMailServer PORT [seed.json]}.
 */
public class StandInMailServer {
    public static final String SESSION_HEADER = "X-Dradavel-Session";
    public static final String CSRF_HEADER = "X-Dradavel-CSRF-Token";
    public static final int AUTH_ERROR_CODE = 2600200;
    /** Code of every other application error; data.code / data.message.key name it. */
    public static final int APP_ERROR_CODE = 2600100;
    public static final int METHOD_NOT_FOUND = -32601;
    static final String DOMAIN = "stand-in.test";
    static final String CLOUD_ROOT = "root";

    final Gson gson = new Gson();
    final Map<String, MailState.User> users = new ConcurrentHashMap<>();
    final Map<String, String[]> sessions = new ConcurrentHashMap<>(); // id -> {user, csrf, token}
    final Map<String, String> tokens = new ConcurrentHashMap<>(); // login token -> user
    final Map<String, String> ssoTokens = new ConcurrentHashMap<>(); // SSO access token -> user
    final Map<String, MailState.Blob> uploads = new ConcurrentHashMap<>();
    final List<String> phishingHosts = new ArrayList<>();
    final List<String> logs = new ArrayList<>();
    final List<MailState.Msg> outbox = new ArrayList<>();
    final AtomicLong ids = new AtomicLong(1);
    volatile String minAppVersion;
    volatile long configToken = 1;
    private final MailRpc rpc = new MailRpc(this);
    private HttpServer http;

    /** Starts listening on 127.0.0.1 at the port (0 = a free one). */
    public synchronized void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-mail-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The server URL the app's setting takes: ends with '/', paths are appended to it. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Adds a user (or resets its password); returns its mail address. */
    public synchronized String addUser(String username, String password) {
        MailState.User u = users.computeIfAbsent(username, n -> new MailState.User(n, password));
        u.password = password;
        return u.email;
    }

    /** Puts a message from {@code from} to the user into its folder (made if missing); returns the new UID. */
    public synchronized long deliver(String username, String folderPath, String from, String subject, String body) {
        MailState.User u = user(username);
        MailState.Msg m = new MailState.Msg();
        m.from = MailRpc.address(from);
        m.to.add(MailRpc.address(u.email));
        m.subject = subject;
        m.body = body;
        m.messageId = "<" + UUID.randomUUID() + "@" + DOMAIN + ">";
        m.sentDate = m.receivedDate = System.currentTimeMillis();
        for (int i = folderPath.indexOf('/'); i > 0; i = folderPath.indexOf('/', i + 1)) {
            u.mailbox.folders.computeIfAbsent(folderPath.substring(0, i), MailState.Folder::new);
        }
        return u.mailbox.folders.computeIfAbsent(folderPath, MailState.Folder::new).add(m).uid;
    }

    /** Deletes a message from the user's folder, as the user's webmail does (mail.message.delete). */
    public synchronized void delete(String username, String folderPath, long uid) {
        user(username).mailbox.folder(folderPath).msgs.remove(uid);
    }

    /** An address-book contact of the user (contacts.suggest finds it). */
    public synchronized void addContact(String username, String displayName, String email) {
        JsonObject c = new JsonObject();
        c.addProperty("@type", "Contact");
        c.addProperty("id", "k" + ids.getAndIncrement());
        c.addProperty("displayName", displayName);
        c.addProperty("email", email);
        c.add("fields", new JsonArray());
        user(username).contacts.add(c);
    }

    /** Every message sent (mail.message.send) with this address among its recipients, local or not. */
    public synchronized List<JsonObject> sentTo(String address) {
        List<JsonObject> out = new ArrayList<>();
        MailState.Folder sent = new MailState.Folder(MailState.SENT);
        for (MailState.Msg m : outbox) {
            List<JsonObject> all = new ArrayList<>(m.to);
            all.addAll(m.cc);
            all.addAll(m.bcc);
            if (all.stream().anyMatch(a -> address.equalsIgnoreCase(MailState.str(a, "address")))) {
                out.add(rpc.message(null, sent, m, "plaintext"));
            }
        }
        return out;
    }

    /** The folder's messages, oldest first, each as a {@code mail.message.get} reply. */
    public synchronized List<JsonObject> messages(String username, String folderPath) {
        List<JsonObject> out = new ArrayList<>();
        MailState.Folder f = user(username).mailbox.folder(folderPath);
        if (f != null) {
            for (MailState.Msg m : f.msgs.values()) {
                out.add(rpc.message(user(username), f, m, "plaintext"));
            }
        }
        return out;
    }

    public synchronized List<String> folders(String username) {
        return new ArrayList<>(user(username).mailbox.folders.keySet());
    }

    public synchronized List<JsonObject> devices(String username) {
        return new ArrayList<>(user(username).devices.values());
    }

    public synchronized List<String> cloudFileNames(String username) {
        List<String> out = new ArrayList<>();
        user(username).cloudFiles.values().forEach(f -> out.add(f.name));
        return out;
    }

    /** Messages the app wrote with {@code log.log}, as "level: message". */
    public synchronized List<String> logs() {
        return new ArrayList<>(logs);
    }

    public int sessionCount() {
        return sessions.size();
    }

    /** The minimum build the app must have (clientconfig.readBootstrap config.minAppVersion); null = none. */
    public synchronized void setMinAppVersion(String version) {
        minAppVersion = version;
        configToken++;
    }

    /** An SSO access token that {@code ssomobile.sso} accepts for the user. */
    public void addSsoToken(String accessToken, String username) {
        ssoTokens.put(accessToken, username);
    }

    /** URLs on this host (or its subdomains) are reported as phishing. */
    public synchronized void addPhishingHost(String host) {
        phishingHosts.add(host.toLowerCase());
    }

    public synchronized void setQuota(String username, long bytes) {
        user(username).quotaBytes = bytes;
    }

    /** Attaches a file to a message of the user's folder (its part number is its place, from 1). */
    public synchronized void attach(String username, String folderPath, long uid, String filename, String contentType, byte[] data) {
        user(username).mailbox.folder(folderPath).msgs.get(uid).attachments.add(
                new MailState.Blob("a" + ids.getAndIncrement(), filename, contentType, data));
    }

    /** Sets or removes a tag on a message of the user's folder, as another client of the account would. */
    public synchronized void tag(String username, String folderPath, long uid, String tagId, boolean set) {
        MailState.Msg m = user(username).mailbox.folder(folderPath).msgs.get(uid);
        if (set) {
            m.tagIds.add(tagId);
        } else {
            m.tagIds.remove(tagId);
        }
    }

    /**
     * Seeds from JSON (example: stubs/mailserver/seed.json): {@code {"minAppVersion":"…", "users":[{"username","password",
     * "messages":[{"folder","from","subject","body"}]}]}}.
     */
    public synchronized void loadSeed(Reader reader) {
        JsonObject seed = JsonParser.parseReader(reader).getAsJsonObject();
        if (seed.has("minAppVersion") && !seed.get("minAppVersion").isJsonNull()) {
            setMinAppVersion(seed.get("minAppVersion").getAsString());
        }
        for (JsonObject u : MailState.objects(seed, "users")) {
            String name = MailState.str(u, "username");
            addUser(name, MailState.str(u, "password"));
            for (JsonObject m : MailState.objects(u, "messages")) {
                String folder = MailState.str(m, "folder");
                deliver(name, folder == null ? MailState.INBOX : folder, MailState.str(m, "from"),
                        MailState.str(m, "subject"), MailState.str(m, "body"));
            }
        }
    }

    MailState.User user(String username) {
        MailState.User u = users.get(username);
        if (u == null) {
            throw new IllegalArgumentException("No such user: " + username);
        }
        return u;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            String query = ex.getRequestURI().getRawQuery();
            String r = query == null ? null : queryParam(query, "r");
            if ("GET".equals(method) && "/".equals(path)) {
                send(ex, 200, "text/plain", "stand-in mail server\n".getBytes(StandardCharsets.UTF_8));
            } else if ("POST".equals(method) && "/json".equals(path)) {
                rpcCall(ex, false);
            } else if ("POST".equals(method) && "/saf/sso-mobile".equals(path)) {
                rpcCall(ex, true);
            } else if ("POST".equals(method) && "/bin".equals(path) && "resource.upload".equals(r)) {
                upload(ex);
            } else if ("/bin".equals(path) && ("POST".equals(method) || r != null && r.startsWith("resource.download"))) {
                download(ex, "POST".equals(method) ? null : r.substring("resource.download".length()));
            } else if ("GET".equals(method) && path.startsWith(HUGE_MAIL_PATH)) {
                hugeMailFile(ex, path.substring(HUGE_MAIL_PATH.length()));
            } else {
                send(ex, 404, "text/plain", "not found\n".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void rpcCall(HttpExchange ex, boolean sso) throws IOException {
        JsonObject reply = new JsonObject();
        JsonObject req;
        try {
            req = JsonParser.parseString(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            reply.add("error", error(-32700, "Parse error", "rpc.parseError", null));
            sendJson(ex, 200, reply);
            return;
        }
        reply.add("id", req.get("id"));
        reply.addProperty("jsonRpc", "2.0");
        String method = MailState.str(req, "method");
        JsonObject params = MailState.obj(req, "params");
        try {
            JsonElement result;
            if (sso != "ssomobile.sso".equals(method)) {
                throw new RpcException(METHOD_NOT_FOUND, "rpc.methodNotFound", "Method not found: " + method);
            } else if (MailRpc.PUBLIC.contains(method)) {
                result = rpc.callPublic(method, params == null ? new JsonObject() : params, ex);
            } else {
                MailState.User u = sessionUser(ex);
                synchronized (this) {
                    result = rpc.call(u, method, params == null ? new JsonObject() : params, ex);
                }
            }
            reply.add("result", result == null ? new JsonObject() : result);
        } catch (RpcException e) {
            reply.add("error", e.toJson());
        }
        sendJson(ex, 200, reply);
    }

    /** The session's user, or AUTHENTICATION_REQUIRED when the session header or CSRF token is wrong. */
    MailState.User sessionUser(HttpExchange ex) {
        String id = ex.getRequestHeaders().getFirst(SESSION_HEADER);
        String[] s = id == null ? null : sessions.get(id);
        if (s == null || !s[1].equals(ex.getRequestHeaders().getFirst(CSRF_HEADER))) {
            throw new RpcException(AUTH_ERROR_CODE, "AUTHENTICATION_REQUIRED", "auth.required", "Authentication required");
        }
        return user(s[0]);
    }

    private void upload(HttpExchange ex) throws IOException {
        try {
            sessionUser(ex);
        } catch (RpcException e) {
            JsonObject err = new JsonObject();
            err.add("error", e.toJson().get("data"));
            sendJson(ex, 401, err);
            return;
        }
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        List<MailState.Blob> parts = Multipart.parse(ct, readAll(ex.getRequestBody()), () -> "u" + ids.getAndIncrement());
        JsonArray files = new JsonArray();
        for (MailState.Blob b : parts) {
            uploads.put(b.id, b);
            JsonObject f = new JsonObject();
            f.addProperty("id", b.id);
            f.addProperty("filename", b.filename);
            f.addProperty("contentType", b.contentType);
            f.addProperty("size", b.data.length);
            files.add(f);
        }
        JsonObject reply = new JsonObject();
        if (files.size() == 0) {
            reply.add("error", new RpcException(APP_ERROR_CODE, "resource.upload.noFile", "No file part").toJson().get("data"));
            sendJson(ex, 400, reply);
            return;
        }
        reply.addProperty("success", true);
        JsonObject response = new JsonObject();
        response.add("files", files);
        reply.add("response", response);
        sendJson(ex, 200, reply);
    }

    private void download(HttpExchange ex, String urlJson) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("jsonRpc", "2.0");
        try {
            MailState.User u = sessionUser(ex);
            JsonObject params;
            if (urlJson == null) {
                JsonObject req = JsonParser.parseString(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)).getAsJsonObject();
                reply.add("id", req.get("id"));
                params = MailState.obj(req, "params");
            } else {
                params = JsonParser.parseString(urlJson).getAsJsonObject();
            }
            JsonObject d = MailState.obj(params, "descriptor");
            MailState.Blob b;
            synchronized (this) {
                b = rpc.resolve(u, d != null ? d : MailState.obj(params, "resource"));
            }
            String type = b.contentType.startsWith("application/json") ? "application/octet-stream" : b.contentType;
            ex.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"" + b.filename + "\"");
            send(ex, 200, type, b.data);
        } catch (RpcException e) {
            reply.add("error", e.toJson());
            sendJson(ex, 200, reply);
        } catch (RuntimeException e) {
            reply.add("error", error(-32602, "Invalid params", "rpc.invalidParams", null));
            sendJson(ex, 200, reply);
        }
    }

    JsonObject error(int code, String message, String key, String type) {
        JsonObject msg = new JsonObject();
        msg.addProperty("key", key);
        msg.add("parameters", new JsonObject());
        JsonObject data = new JsonObject();
        data.add("message", msg);
        data.addProperty("code", key);
        if (type != null) {
            data.addProperty("type", type);
        }
        data.add("data", new JsonObject());
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        e.add("data", data);
        return e;
    }

    /** An error reply in the app's error shape. */
    final class RpcException extends RuntimeException {
        final int code;
        final String key;
        final String type;

        RpcException(int code, String key, String message) {
            this(code, null, key, message);
        }

        RpcException(int code, String type, String key, String message) {
            super(message);
            this.code = code;
            this.type = type;
            this.key = key;
        }

        JsonObject toJson() {
            return error(code, getMessage(), key, type);
        }
    }

    RpcException fail(String key, String message) {
        return new RpcException(APP_ERROR_CODE, key, message);
    }

    private static String queryParam(String rawQuery, String name) {
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private void sendJson(HttpExchange ex, int status, JsonObject body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The attachments' bytes of every message sent (mail.message.send) to this address, in order. */
    public synchronized List<byte[]> sentAttachments(String address) {
        List<byte[]> out = new ArrayList<>();
        for (MailState.Msg m : outbox) {
            List<JsonObject> all = new ArrayList<>(m.to);
            all.addAll(m.cc);
            all.addAll(m.bcc);
            if (all.stream().anyMatch(a -> address.equalsIgnoreCase(MailState.str(a, "address")))) {
                m.attachments.forEach(b -> out.add(b.data));
            }
        }
        return out;
    }

    /** External mailboxes' own servers: "username@host" -> the password that mailbox takes now. */
    final Map<String, String> remotePasswords = new ConcurrentHashMap<>();

    /** The remote mailbox's password changed (the user changed it at that provider). */
    public void setRemoteMailboxPassword(String host, String username, String password) {
        remotePasswords.put(username + "@" + host, password);
    }

    /** {@code java mailserver.StandInMailServer PORT [seed.json]}: runs until killed. */
    public static void main(String[] args) throws IOException, InterruptedException {
        StandInMailServer server = new StandInMailServer();
        if (args.length > 1) {
            try (Reader r = Files.newBufferedReader(Paths.get(args[1]))) {
                server.loadSeed(r);
            }
        }
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in mail server at " + server.baseUrl());
        Thread.currentThread().join();
    }

    /** As deliver, with these addresses in the message's Cc as well. */
    public synchronized long deliver(String username, String folderPath, String from, String subject, String body, String... cc) {
        long uid = deliver(username, folderPath, from, subject, body);
        for (String address : cc) {
            user(username).mailbox.folder(folderPath).msgs.get(uid).cc.add(MailRpc.address(address));
        }
        return uid;
    }

    /** The names of the user's cloud folders (the root left out). */
    public synchronized List<String> cloudFolderNames(String username) {
        List<String> out = new ArrayList<>();
        user(username).cloudFolders.forEach((id, f) -> {
            if (!CLOUD_ROOT.equals(id)) {
                out.add(f[0]);
            }
        });
        return out;
    }

    /** The bytes of the user's cloud file of that name; null when there is none. */
    public synchronized byte[] cloudFileBytes(String username, String name) {
        return user(username).cloudFiles.values().stream().filter(f -> f.name.equals(name)).map(f -> f.blob.data)
                .findFirst().orElse(null);
    }

    /** Huge mail: a cloud file sent as a link is fetched by its recipients at this path plus its id, without a session. */
    static final String HUGE_MAIL_PATH = "/hugemail/";

    private void hugeMailFile(HttpExchange ex, String fileId) throws IOException {
        MailState.CloudFile file;
        synchronized (this) {
            file = users.values().stream().map(u -> u.cloudFiles.get(fileId)).filter(f -> f != null).findFirst().orElse(null);
        }
        if (file == null) {
            send(ex, 404, "text/plain", "not found\n".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"" + file.name + "\"");
        send(ex, 200, file.blob.contentType, file.blob.data);
    }

    /** As deliver, a reply to the folder's message uid: "Re: " its subject, in its thread (In-Reply-To, References), received after it. */
    public synchronized long deliverReply(String username, String folderPath, long uid, String from, String body) {
        MailState.Msg original = user(username).mailbox.folder(folderPath).msgs.get(uid);
        MailState.Msg reply = user(username).mailbox.folder(folderPath).msgs.get(deliver(username, folderPath, from, "Re: " + original.subject, body));
        reply.inReplyTo = reply.references = original.messageId;
        reply.sentDate = reply.receivedDate = Math.max(reply.receivedDate, original.receivedDate + 1);
        return reply.uid;
    }

    /** As deliver, with an HTML body. */
    public synchronized long deliverHtml(String username, String folderPath, String from, String subject, String html) {
        long uid = deliver(username, folderPath, from, subject, html);
        user(username).mailbox.folder(folderPath).msgs.get(uid).bodyType = "text/html";
        return uid;
    }
}
