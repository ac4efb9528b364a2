// Stand-in for the app's mail server, for tests and the start command: the in-memory state (users, mailboxes, folders, messages, files).
package mailserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/** The stand-in server's state; every reply is computed from it. */
final class MailState {
    static final String INBOX = "INBOX", DRAFTS = "Drafts", SENT = "Sent", SPAM = "Spam", TRASH = "Trash";
    static final List<String> SPECIAL = Arrays.asList(INBOX, DRAFTS, SENT, SPAM, TRASH);
    static final Map<String, String> SPECIAL_TYPES = Map.of(INBOX, "inbox", DRAFTS, "draft", SENT, "sent", SPAM, "junk", TRASH, "trash");

    private MailState() {
    }

    /** A stored file: an upload, a mail attachment or a cloud file. */
    static final class Blob {
        final String id;
        final String filename;
        final String contentType;
        final byte[] data;

        Blob(String id, String filename, String contentType, byte[] data) {
            this.id = id;
            this.filename = filename;
            this.contentType = contentType == null ? "application/octet-stream" : contentType;
            this.data = data;
        }
    }

    /** One mail message in one folder. */
    static final class Msg {
        long uid;
        String messageId, subject = "", body = "", bodyType = "text/plain", inReplyTo, references;
        JsonObject from, replyTo, draftProperties;
        List<JsonObject> to = new ArrayList<>(), cc = new ArrayList<>(), bcc = new ArrayList<>();
        long sentDate, receivedDate;
        Long priority;
        final Set<String> flags = new LinkedHashSet<>();
        final Set<String> tagIds = new LinkedHashSet<>();
        List<Blob> attachments = new ArrayList<>();
        boolean autoReply;

        Msg copy() {
            Msg m = new Msg();
            m.messageId = messageId;
            m.subject = subject;
            m.body = body;
            m.bodyType = bodyType;
            m.inReplyTo = inReplyTo;
            m.references = references;
            m.from = from;
            m.replyTo = replyTo;
            m.draftProperties = draftProperties;
            m.to = new ArrayList<>(to);
            m.cc = new ArrayList<>(cc);
            m.bcc = new ArrayList<>(bcc);
            m.sentDate = sentDate;
            m.receivedDate = receivedDate;
            m.priority = priority;
            m.flags.addAll(flags);
            m.tagIds.addAll(tagIds);
            m.attachments = new ArrayList<>(attachments);
            m.autoReply = autoReply;
            return m;
        }

        boolean seen() {
            return flags.contains("seen");
        }

        long size() {
            long n = body.length() + subject.length();
            for (Blob b : attachments) {
                n += b.data.length;
            }
            return n;
        }

        String fromAddress() {
            return from == null || !from.has("address") ? "" : from.get("address").getAsString();
        }
    }

    /** A mail folder: its path (parts joined by '/') and its messages by UID. */
    static final class Folder {
        String path;
        long uidNext = 1;
        final TreeMap<Long, Msg> msgs = new TreeMap<>();

        Folder(String path) {
            this.path = path;
        }

        Msg add(Msg m) {
            m.uid = uidNext++;
            msgs.put(m.uid, m);
            return m;
        }

        long unread() {
            return msgs.values().stream().filter(m -> !m.seen()).count();
        }

        String type() {
            return SPECIAL_TYPES.get(path);
        }
    }

    /** The folders of one mail account (the user's own one or an external one). */
    static final class Mailbox {
        final Map<String, Folder> folders = new LinkedHashMap<>();

        Mailbox() {
            for (String p : SPECIAL) {
                folders.put(p, new Folder(p));
            }
        }

        Folder folder(String path) {
            return path == null ? null : folders.get(path);
        }
    }

    /** A user with a password and everything the server keeps for it. */
    static final class User {
        final String username;
        String password;
        String email;
        String displayName;
        final Mailbox mailbox = new Mailbox();
        final Map<String, JsonObject> externalAccounts = new LinkedHashMap<>();
        final Map<String, Mailbox> externalMailboxes = new LinkedHashMap<>();
        final Map<String, JsonObject> tags = new LinkedHashMap<>();
        JsonArray filterRules = new JsonArray();
        final Map<String, JsonObject> aliases = new LinkedHashMap<>();
        boolean allowedEnabled = true, blockedEnabled = true;
        final List<String> allowedSenders = new ArrayList<>();
        final List<String> blockedSenders = new ArrayList<>();
        JsonObject vacation;
        final List<JsonObject> contacts = new ArrayList<>();
        final Map<String, String> collected = new LinkedHashMap<>();
        JsonObject profile;
        final Map<String, String> prefs = new LinkedHashMap<>();
        final Map<String, JsonObject> devices = new LinkedHashMap<>();
        boolean aiTermsAccepted;
        final Map<String, Map<String, String>> virtualFolders = new LinkedHashMap<>();
        /** Cloud storage: folder id to name and parent, file id to file. */
        /** Calendar events by calendar id, a NUL char and the event UID. */
        final Map<String, JsonObject> events = new LinkedHashMap<>();
        final Map<String, String[]> cloudFolders = new LinkedHashMap<>();
        final Map<String, CloudFile> cloudFiles = new LinkedHashMap<>();
        long quotaBytes = 10L * 1024 * 1024;

        User(String username, String password) {
            this.username = username;
            this.password = password;
            this.email = username.contains("@") ? username : username + "@" + StandInMailServer.DOMAIN;
            this.displayName = username.contains("@") ? username.substring(0, username.indexOf('@')) : username;
            cloudFolders.put(StandInMailServer.CLOUD_ROOT, new String[] {"", null});
        }

        Mailbox mailbox(String accountId) {
            if (accountId != null && externalMailboxes.containsKey(accountId)) {
                return externalMailboxes.get(accountId);
            }
            return mailbox;
        }

        boolean owns(String address) {
            String a = address.toLowerCase(Locale.ROOT);
            if (a.equals(email.toLowerCase(Locale.ROOT))) {
                return true;
            }
            for (JsonObject alias : aliases.values()) {
                String name = alias.has("name") ? alias.get("name").getAsString().toLowerCase(Locale.ROOT) : "";
                if (a.equals(name) || a.equals(name + "@" + StandInMailServer.DOMAIN)) {
                    return true;
                }
            }
            return false;
        }

        long cloudUsed() {
            return cloudFiles.values().stream().mapToLong(f -> f.blob.data.length).sum();
        }
    }

    /** A file in cloud storage. */
    static final class CloudFile {
        final Blob blob;
        String parentId;
        String name;
        /** When a shared link to it stops working (the app reads it for huge-mail files). */
        final java.time.Instant expires = java.time.Instant.now().plus(java.time.Duration.ofDays(30));

        CloudFile(Blob blob, String parentId, String name) {
            this.blob = blob;
            this.parentId = parentId;
            this.name = name;
        }
    }

    static String str(JsonObject o, String key) {
        if (o == null) {
            return null;
        }
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Long num(JsonObject o, String key) {
        if (o == null) {
            return null;
        }
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsLong();
    }

    static boolean bool(JsonObject o, String key, boolean dflt) {
        if (o == null) {
            return dflt;
        }
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? dflt : e.getAsBoolean();
    }

    static JsonObject obj(JsonObject o, String key) {
        if (o == null) {
            return null;
        }
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (!x.isJsonNull()) {
                    out.add(x.getAsString());
                }
            }
        }
        return out;
    }

    static List<JsonObject> objects(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonObject()) {
                    out.add(x.getAsJsonObject());
                }
            }
        }
        return out;
    }
}
