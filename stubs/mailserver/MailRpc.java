// Stand-in for the app's mail server, for tests and the start command: the JSON-RPC methods, worked on the in-memory state.
package mailserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static mailserver.MailState.bool;
import static mailserver.MailState.num;
import static mailserver.MailState.obj;
import static mailserver.MailState.objects;
import static mailserver.MailState.str;
import static mailserver.MailState.strings;

/** The remote methods the app calls, each computed from and on the server's state. */
final class MailRpc {
    /** Methods that need no session. */
    static final Set<String> PUBLIC = Set.of("auth.nc.cookieless.login", "auth.nc.cookieless.loginByToken",
            "bootstrap.getConfig", "clientconfig.readBootstrap", "ssomobile.sso");
    private static final Set<String> SYSTEM_FLAGS = Set.of("seen", "flagged", "answered", "forwarded", "draft",
            "junk", "notJunk", "allowImage");
    private static final Pattern ADDRESS = Pattern.compile("\\s*(?:\"?([^\"<]*?)\"?\\s*<([^>]+)>|([^,<>\\s]+))\\s*");

    private final StandInMailServer s;
    private final Calendar calendar;

    MailRpc(StandInMailServer server) {
        this.s = server;
        this.calendar = new Calendar(server, this);
    }

    // ---------------------------------------------------------------- methods without a session

    JsonElement callPublic(String method, JsonObject p, HttpExchange ex) {
        switch (method) {
            case "auth.nc.cookieless.login": {
                String login = String.valueOf(str(p, "username"));
                MailState.User u = s.users.get(login);
                if (u == null) {
                    u = s.users.values().stream().filter(x -> x.email.equalsIgnoreCase(login)).findFirst().orElse(null);
                }
                if (u == null || !u.password.equals(str(p, "password"))) {
                    throw s.new RpcException(StandInMailServer.AUTH_ERROR_CODE, "AUTHENTICATION_FAILURE",
                            "auth.failure", "Wrong user name or password");
                }
                String token = UUID.randomUUID().toString();
                s.tokens.put(token, u.username);
                return newSession(u, token, str(p, "authenticatorId"));
            }
            case "auth.nc.cookieless.loginByToken": {
                String user = s.tokens.get(String.valueOf(str(p, "token")));
                if (user == null) {
                    throw s.new RpcException(StandInMailServer.AUTH_ERROR_CODE, "AUTHENTICATION_FAILURE",
                            "auth.invalidToken", "Unknown token");
                }
                return newSession(s.user(user), str(p, "token"), str(p, "authenticatorId"));
            }
            case "ssomobile.sso": {
                JsonObject r = new JsonObject();
                String user = s.ssoTokens.get(String.valueOf(str(p, "accessToken")));
                if (user == null) {
                    r.addProperty("error", true);
                    r.addProperty("errorMsg", "Access token not accepted");
                    return r;
                }
                String token = UUID.randomUUID().toString();
                s.tokens.put(token, user);
                r.addProperty("error", false);
                r.addProperty("authToken", token);
                r.addProperty("userId", user);
                return r;
            }
            case "bootstrap.getConfig": {
                JsonObject common = new JsonObject();
                common.addProperty("bannedDisplayNames", "admin,administrator,postmaster,support");
                JsonObject ext = new JsonObject();
                ext.addProperty("name", "externalmailbox");
                JsonObject attrs = new JsonObject();
                attrs.addProperty("pop", "true");
                attrs.addProperty("imap", "true");
                attrs.addProperty("accountLimit", "5");
                ext.add("attrs", attrs);
                ext.add("children", new JsonArray());
                JsonObject mail = new JsonObject();
                mail.add("externalmailbox", ext);
                mail.addProperty("maxuploadbytes", 25L * 1024 * 1024);
                JsonObject r = new JsonObject();
                r.add("common", common);
                r.add("mail", mail);
                return r;
            }
            case "clientconfig.readBootstrap": {
                JsonObject r = new JsonObject();
                r.addProperty("id", str(p, "clientId"));
                r.addProperty("token", s.configToken);
                JsonObject config = new JsonObject();
                if (s.minAppVersion != null) {
                    config.addProperty("minAppVersion", s.minAppVersion);
                }
                r.add("config", config);
                return r;
            }
            default:
                throw new IllegalStateException(method);
        }
    }

    private JsonObject newSession(MailState.User u, String token, String authenticatorId) {
        String session = UUID.randomUUID().toString();
        String csrf = UUID.randomUUID().toString();
        s.sessions.put(session, new String[] {u.username, csrf, token});
        JsonObject r = new JsonObject();
        r.addProperty("sessionId", session);
        r.addProperty("sessionIdHeader", StandInMailServer.SESSION_HEADER);
        r.addProperty("csrfToken", csrf);
        r.addProperty("token", token);
        r.addProperty("authenticatorId", authenticatorId == null ? "stand-in" : authenticatorId);
        r.addProperty("softTimeoutMillis", 30 * 60_000L);
        r.addProperty("hardTimeoutMillis", 12 * 3600_000L);
        return r;
    }

    // ---------------------------------------------------------------- methods with a session

    JsonElement call(MailState.User u, String method, JsonObject p, HttpExchange ex) {
        switch (method) {
            case "auth.nc.cookieless.activateToken":
                if (!u.username.equals(s.tokens.get(String.valueOf(str(p, "token"))))) {
                    throw s.fail("auth.invalidToken", "Unknown token");
                }
                return new JsonObject();
            case "auth.nc.cookieless.logout": {
                String session = ex.getRequestHeaders().getFirst(StandInMailServer.SESSION_HEADER);
                String[] sess = s.sessions.remove(session);
                if (str(p, "token") != null) {
                    s.tokens.remove(str(p, "token"));
                }
                if (sess != null) {
                    s.tokens.remove(sess[2]);
                }
                return new JsonObject();
            }
            case "user.getCurrentUserInfo":
                return userInfo(u);
            case "prefs.get": {
                JsonObject r = new JsonObject();
                r.addProperty("realName", u.displayName);
                r.addProperty("from", u.email);
                u.prefs.forEach(r::addProperty);
                return r;
            }
            case "user.profile.load":
                return profile(u);
            case "user.profile.save": {
                JsonObject profile = obj(p, "profile");
                if (profile == null) {
                    throw s.fail("user.profile.invalid", "No profile");
                }
                u.profile = profile.deepCopy();
                // The user's display name follows the profile's names; without names, its display name.
                String first = str(profile, "firstName");
                String last = str(profile, "lastName");
                String named = ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim();
                if (!named.isEmpty()) {
                    u.displayName = named;
                } else if (str(profile, "displayName") != null) {
                    u.displayName = str(profile, "displayName");
                }
                return new JsonObject();
            }
            case "mail.folder.list":
                return folderList(u, p);
            case "mail.folder.create":
                return folderCreate(u, p);
            case "mail.folder.rename":
                return folderRename(u, p);
            case "mail.folder.move":
                return folderMove(u, p);
            case "mail.folder.delete": {
                MailState.Mailbox box = u.mailbox(str(p, "accountId"));
                for (String path : strings(p, "folderPaths")) {
                    folderOrFail(box, path);
                    if (MailState.SPECIAL.contains(path)) {
                        throw s.fail("mail.folder.notAllowed", "Special folders cannot be deleted");
                    }
                    box.folders.keySet().removeIf(k -> k.equals(path) || k.startsWith(path + "/"));
                }
                return new JsonObject();
            }
            case "mail.folder.empty":
                folderOrFail(u.mailbox(str(p, "accountId")), str(p, "folderPath")).msgs.clear();
                return new JsonObject();
            case "mail.folder.emptyTrash":
                u.mailbox(str(p, "accountId")).folder(MailState.TRASH).msgs.clear();
                return new JsonObject();
            case "mail.message.list":
                return messageList(u, p);
            case "mail.message.check":
                return messageCheck(u, p);
            case "mail.message.get":
                return messageGet(u, p);
            case "mail.message.getSummary": {
                MailState.Folder f = folderOrFail(u.mailbox(str(p, "accountId")), str(p, "folderPath"));
                JsonArray r = new JsonArray();
                for (JsonElement uid : p.has("messageUids") ? p.getAsJsonArray("messageUids") : new JsonArray()) {
                    MailState.Msg m = f.msgs.get(uid.getAsLong());
                    if (m != null) {
                        r.add(summary(f, m, bool(p, "messagePreview", false), -1));
                    }
                }
                return r;
            }
            case "mail.message.search":
                return search(u, p, null);
            case "mail.message.tag.filter":
                return search(u, p, str(p, "tagId"));
            case "mail.message.searchList":
                return searchList(u, p);
            case "mail.message.multiFlag":
                return multiFlag(u, p);
            case "mail.message.move":
                return move(u, p, null);
            case "mail.message.report":
                return move(u, p, "junk".equals(str(p, "type")) ? "junk" : "notJunk");
            case "mail.message.delete": {
                MailState.Folder f = folderOrFail(u.mailbox(str(p, "accountId")), str(p, "folderPath"));
                List<MailState.Msg> sel = select(f, obj(p, "selection"));
                sel.forEach(m -> f.msgs.remove(m.uid));
                return statistics(f.path, sel, null);
            }
            case "mail.message.send":
                return send(u, p);
            case "mail.message.saveDraft":
                return saveDraft(u, p);
            case "mail.message.tag.set":
            case "mail.message.tag.unset":
                return tagMessages(u, p, method.endsWith(".set"));
            case "tag.list": {
                JsonObject r = new JsonObject();
                JsonArray results = new JsonArray();
                u.tags.values().forEach(results::add);
                r.add("results", results);
                r.addProperty("totalCount", u.tags.size());
                return r;
            }
            case "tag.create":
            case "tag.update":
                return tagSave(u, obj(p, "tag"), method.equals("tag.create"));
            case "tag.delete":
                for (String id : strings(p, "ids")) {
                    if (u.tags.remove(id) == null) {
                        throw s.fail("mail.tag.notExists", "No such tag: " + id);
                    }
                    allMessages(u).forEach(m -> m.tagIds.remove(id));
                }
                return new JsonObject();
            case "mail.filter.load":
                return filter(u);
            case "mail.filter.save": {
                JsonObject o = obj(p, "object");
                u.filterRules = o != null && o.has("rules") ? o.getAsJsonArray("rules").deepCopy() : new JsonArray();
                return filter(u);
            }
            case "mail.alias.list": {
                JsonArray r = new JsonArray();
                u.aliases.values().forEach(r::add);
                return r;
            }
            case "mail.alias.create":
            case "mail.alias.update":
                return aliasSave(u, obj(p, "object"), method.endsWith("create"));
            case "mail.alias.delete":
                for (String id : strings(p, "ids")) {
                    if (u.aliases.remove(id) == null) {
                        throw s.fail("mail.alias.notExists", "No such alias: " + id);
                    }
                }
                return new JsonObject();
            case "mail.allowedSender.load":
                return senders("allowed", u.allowedEnabled, u.allowedSenders);
            case "mail.blockedSender.load":
                return senders("blocked", u.blockedEnabled, u.blockedSenders);
            case "mail.allowedSender.modify":
            case "mail.blockedSender.modify": {
                List<String> list = method.contains("allowed") ? u.allowedSenders : u.blockedSenders;
                list.removeAll(lower(strings(p, "remove")));
                for (String a : lower(strings(p, "add"))) {
                    if (!list.contains(a)) {
                        list.add(a);
                    }
                }
                return new JsonObject();
            }
            case "mail.vacationMessage.load":
                return u.vacation == null ? vacationDefault() : u.vacation;
            case "mail.vacationMessage.save": {
                JsonObject v = obj(p, "object");
                u.vacation = v == null ? vacationDefault() : v.deepCopy();
                u.vacation.addProperty("id", "vacation");
                return u.vacation;
            }
            case "mail.collectedAddress.collect": {
                JsonArray r = new JsonArray();
                for (String a : strings(p, "addresses")) {
                    JsonObject addr = address(a);
                    String key = str(addr, "address").toLowerCase(Locale.ROOT);
                    u.collected.computeIfAbsent(key, k -> "c" + s.ids.getAndIncrement());
                    JsonObject c = new JsonObject();
                    c.addProperty("id", u.collected.get(key));
                    c.addProperty("address", str(addr, "address"));
                    r.add(c);
                }
                return r;
            }
            case "contacts.suggest":
                return suggest(u, p);
            case "device.list": {
                JsonArray r = new JsonArray();
                u.devices.values().forEach(r::add);
                return r;
            }
            case "device.create":
            case "device.update": {
                JsonObject d = obj(p, "object");
                if (d == null) {
                    throw s.fail("device.invalid", "No device");
                }
                d = d.deepCopy();
                String id = method.endsWith("create") ? "d" + s.ids.getAndIncrement() : str(d, "id");
                if (!method.endsWith("create") && !u.devices.containsKey(id)) {
                    throw s.fail("device.notFound", "No such device: " + id);
                }
                d.addProperty("id", id);
                u.devices.put(id, d);
                return d;
            }
            case "device.delete":
                strings(p, "ids").forEach(u.devices::remove);
                return new JsonObject();
            case "mail.externalAccount.list": {
                JsonArray r = new JsonArray();
                u.externalAccounts.values().forEach(a -> r.add(withoutPasswords(a)));
                return r;
            }
            case "mail.externalAccount.test":
                testAccount(obj(p, "account"));
                return new JsonObject();
            case "mail.externalAccount.create":
            case "mail.externalAccount.update":
                return externalSave(u, obj(p, "object"), method.endsWith("create"));
            case "mail.externalAccount.delete":
                for (String id : strings(p, "ids")) {
                    u.externalAccounts.remove(id);
                    u.externalMailboxes.remove(id);
                }
                return new JsonObject();
            case "mail.externalAccount.popImport": {
                String id = str(p, "accountId");
                if (!u.externalAccounts.containsKey(id)) {
                    throw s.fail("mail.externalAccount.notFound", "No such account: " + id);
                }
                // Imports the external account's inbox into the user's own inbox; answers the count.
                MailState.Folder from = u.externalMailboxes.get(id).folder(MailState.INBOX);
                long n = from.msgs.size();
                from.msgs.values().forEach(m -> u.mailbox.folder(MailState.INBOX).add(m.copy()));
                from.msgs.clear();
                return new JsonPrimitive(n);
            }
            case "storage.account.list": {
                JsonObject a = new JsonObject();
                a.addProperty("id", u.username);
                a.addProperty("name", u.email);
                a.addProperty("type", "personalcloud");
                a.add("properties", new JsonObject());
                JsonArray r = new JsonArray();
                r.add(a);
                JsonObject huge = a.deepCopy();
                huge.addProperty("type", "HugeMail");
                r.add(huge);
                return r;
            }
            case "storage.account.getQuota": {
                JsonObject q = new JsonObject();
                q.addProperty("total", u.cloudUsed());
                q.addProperty("allowed", u.quotaBytes);
                return q;
            }
            case "storage.folder.list":
                return cloudList(u, p);
            case "storage.folder.create": {
                String parent = cloudFolderOrFail(u, str(p, "parentId"));
                String name = str(p, "name");
                if (name == null || name.trim().isEmpty()) {
                    throw s.fail("storage.invalidName", "A folder needs a name");
                }
                // A folder's id is its path, as the app reads it: a cloud list's title is its id's last segment
                // (CloudListViewModel.getFileName) and an upload folder is a path (quickSaveToCloud's ensureLeadingSlash).
                String id = (StandInMailServer.CLOUD_ROOT.equals(parent) ? "" : parent) + "/" + name.trim();
                u.cloudFolders.put(id, new String[] {name.trim(), parent});
                return cloudFolder(id, name.trim());
            }
            case "storage.file.create": {
                String parent = cloudFolderOrFail(u, str(p, "parentId"));
                MailState.Blob b = resolve(u, obj(p, "resource"));
                if (u.cloudUsed() + b.data.length > u.quotaBytes) {
                    throw s.fail("storage.quotaExceeded", "Storage quota exceeded");
                }
                String id = "s" + s.ids.getAndIncrement();
                u.cloudFiles.put(id, new MailState.CloudFile(new MailState.Blob(id, b.filename, b.contentType, b.data), parent, b.filename));
                return cloudFile(u, id);
            }
            case "verification.phishing.verifyUrls":
                return phishing(strings(p, "urls"));
            case "ai.chat.tcs.accept":
                u.aiTermsAccepted = true;
                return new JsonPrimitive(true);
            case "ai.chat.summarize":
                return new JsonPrimitive(Ai.summarize(String.valueOf(str(p, "text"))));
            case "ai.chat.smartReply":
                return new JsonPrimitive(Ai.smartReply(String.valueOf(str(p, "text")), str(obj(p, "options"), "action"), u.displayName));
            case "log.log":
                s.logs.add(str(p, "level") + ": " + str(p, "message"));
                return new JsonObject();
            default:
                if (method.startsWith("calendar.")) {
                    return calendar.call(u, method, p);
                }
                throw s.new RpcException(StandInMailServer.METHOD_NOT_FOUND, "rpc.methodNotFound", "Method not found: " + method);
        }
    }

    // ---------------------------------------------------------------- folders

    MailState.Folder folderOrFail(MailState.Mailbox box, String path) {
        MailState.Folder f = box.folder(path);
        if (f == null) {
            throw s.fail("mail.folder.notFound", "No such folder: " + path);
        }
        return f;
    }

    private JsonObject folderJson(MailState.Mailbox box, MailState.Folder f, String path, long depth) {
        JsonObject o = new JsonObject();
        o.addProperty("name", path.substring(path.lastIndexOf('/') + 1));
        o.addProperty("path", path);
        JsonArray types = new JsonArray();
        if (f != null && f.type() != null) {
            o.addProperty("type", f.type());
            types.add(f.type());
        }
        o.add("types", types);
        boolean special = f != null && f.type() != null;
        o.addProperty("canHoldFolders", true);
        o.addProperty("canHoldMessages", f != null);
        o.addProperty("draggable", f != null && !special);
        o.addProperty("folderDropTarget", true);
        o.addProperty("messageDropTarget", f != null);
        if (f != null) {
            o.add("status", folderStatus(f));
        }
        JsonArray subs = new JsonArray();
        if (depth != 0) {
            for (MailState.Folder c : box.folders.values()) {
                String parent = c.path.contains("/") ? c.path.substring(0, c.path.lastIndexOf('/')) : "";
                if (parent.equals(path) && !c.path.equals(path)) {
                    subs.add(folderJson(box, c, c.path, depth - 1));
                }
            }
        }
        o.add("subfolders", subs);
        return o;
    }

    private JsonObject folderStatus(MailState.Folder f) {
        JsonObject st = new JsonObject();
        st.addProperty("messageCount", f.msgs.size());
        st.addProperty("entryCount", f.msgs.size());
        st.addProperty("unreadMessageCount", f.unread());
        st.addProperty("uidnext", f.uidNext);
        return st;
    }

    private JsonObject folderList(MailState.User u, JsonObject p) {
        if (u.externalAccounts.containsKey(str(p, "accountId"))) {
            testAccount(u.externalAccounts.get(str(p, "accountId"))); // the mailbox's server is reached with its stored login
        }
        MailState.Mailbox box = u.mailbox(str(p, "accountId"));
        String path = str(p, "folderPath") == null ? "" : str(p, "folderPath");
        Long depth = num(p, "depth");
        if (!path.isEmpty()) {
            folderOrFail(box, path);
        }
        return folderJson(box, box.folder(path), path, depth == null ? -1 : depth);
    }

    private JsonObject folderCreate(MailState.User u, JsonObject p) {
        MailState.Mailbox box = u.mailbox(str(p, "accountId"));
        String name = str(p, "name");
        String parent = str(p, "parentPath") == null ? "" : str(p, "parentPath");
        if (name == null || name.trim().isEmpty() || name.contains("/")) {
            throw s.fail("mail.folder.invalidName", "Invalid folder name");
        }
        if (!parent.isEmpty()) {
            folderOrFail(box, parent);
        }
        String path = parent.isEmpty() ? name.trim() : parent + "/" + name.trim();
        if (box.folders.containsKey(path)) {
            throw s.fail("mail.folder.alreadyExists", "Folder exists: " + path);
        }
        MailState.Folder f = new MailState.Folder(path);
        box.folders.put(path, f);
        return folderJson(box, f, path, 0);
    }

    private JsonObject folderRename(MailState.User u, JsonObject p) {
        MailState.Mailbox box = u.mailbox(str(p, "accountId"));
        String path = str(p, "folderPath");
        folderOrFail(box, path);
        String newName = str(p, "newName");
        if (newName == null || newName.trim().isEmpty() || newName.contains("/")) {
            throw s.fail("mail.folder.invalidName", "Invalid folder name");
        }
        String newPath = (path.contains("/") ? path.substring(0, path.lastIndexOf('/') + 1) : "") + newName.trim();
        repath(box, path, newPath);
        return new JsonObject();
    }

    private JsonArray folderMove(MailState.User u, JsonObject p) {
        MailState.Mailbox box = u.mailbox(str(p, "accountId"));
        String parent = str(p, "newParentPath") == null ? "" : str(p, "newParentPath");
        if (!parent.isEmpty()) {
            folderOrFail(box, parent);
        }
        JsonArray r = new JsonArray();
        for (String path : strings(p, "folderPaths")) {
            folderOrFail(box, path);
            if (parent.equals(path) || parent.startsWith(path + "/")) {
                throw s.fail("mail.folder.notAllowed", "A folder cannot move into itself");
            }
            String newPath = (parent.isEmpty() ? "" : parent + "/") + path.substring(path.lastIndexOf('/') + 1);
            repath(box, path, newPath);
            r.add(folderJson(box, box.folder(newPath), newPath, -1));
        }
        return r;
    }

    private void repath(MailState.Mailbox box, String path, String newPath) {
        if (MailState.SPECIAL.contains(path)) {
            throw s.fail("mail.folder.notAllowed", "Special folders cannot be renamed or moved");
        }
        if (!newPath.equals(path) && box.folders.containsKey(newPath)) {
            throw s.fail("mail.folder.alreadyExists", "Folder exists: " + newPath);
        }
        Map<String, MailState.Folder> copy = new LinkedHashMap<>();
        for (MailState.Folder f : box.folders.values()) {
            if (f.path.equals(path) || f.path.startsWith(path + "/")) {
                f.path = newPath + f.path.substring(path.length());
            }
            copy.put(f.path, f);
        }
        box.folders.clear();
        box.folders.putAll(copy);
    }

    // ---------------------------------------------------------------- messages

    static JsonObject address(String text) {
        JsonObject a = new JsonObject();
        Matcher m = ADDRESS.matcher(text == null ? "" : text);
        if (m.matches() && m.group(2) != null) {
            if (!m.group(1).trim().isEmpty()) {
                a.addProperty("name", m.group(1).trim());
            }
            a.addProperty("address", m.group(2).trim());
        } else {
            a.addProperty("address", text == null ? "" : text.trim());
        }
        return a;
    }

    private static List<JsonObject> addresses(JsonObject recipients, String listKey, String text) {
        List<JsonObject> out = new ArrayList<>();
        if (recipients != null && recipients.has(listKey)) {
            out.addAll(objects(recipients, listKey));
        } else if (text != null) {
            for (String part : text.split("[,;]")) {
                if (!part.trim().isEmpty()) {
                    out.add(address(part));
                }
            }
        }
        return out;
    }

    private JsonArray addrArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private JsonObject recipients(MailState.Msg m) {
        JsonObject r = new JsonObject();
        r.add("to", addrArray(m.to));
        r.add("cc", addrArray(m.cc));
        r.add("bcc", addrArray(m.bcc));
        return r;
    }

    private JsonObject flags(MailState.Msg m) {
        JsonObject f = new JsonObject();
        JsonArray user = new JsonArray();
        for (String flag : SYSTEM_FLAGS) {
            f.addProperty(flag, m.flags.contains(flag));
        }
        m.flags.stream().filter(x -> !SYSTEM_FLAGS.contains(x)).forEach(user::add);
        f.add("userFlags", user);
        return f;
    }

    private JsonArray attachments(String accountId, MailState.Folder f, MailState.Msg m) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < m.attachments.size(); i++) {
            MailState.Blob b = m.attachments.get(i);
            JsonObject d = new JsonObject();
            d.addProperty("@resolver", "Mail");
            if (accountId != null) {
                d.addProperty("accountId", accountId);
            }
            d.addProperty("folder", f.path);
            d.addProperty("uid", m.uid);
            d.addProperty("part", String.valueOf(i + 1));
            d.addProperty("filename", b.filename);
            d.addProperty("contentType", b.contentType);
            d.addProperty("size", b.data.length);
            d.addProperty("estimatedSize", b.data.length);
            a.add(d);
        }
        return a;
    }

    private static final String[] SUMMARY_LISTS = {"childrenUids", "seenChildrenUids", "draftChildrenUids",
            "answeredChildrenUids", "forwardedChildrenUids", "junkChildrenUids", "notJunkChildrenUids",
            "flaggedChildrenUids", "thread", "bimiLocations"};

    JsonObject summary(MailState.Folder f, MailState.Msg m, boolean preview, long index) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", m.uid);
        if (index >= 0) {
            o.addProperty("index", index);
        }
        o.addProperty("folderPath", f.path);
        o.addProperty("subject", m.subject);
        o.addProperty("messageId", m.messageId);
        o.addProperty("inReplyTo", m.inReplyTo);
        o.addProperty("references", m.references);
        o.add("from", m.from);
        o.add("recipients", recipients(m));
        o.addProperty("size", m.size());
        o.addProperty("binarySize", m.size());
        o.addProperty("sentDate", m.sentDate);
        o.addProperty("receivedDate", m.receivedDate);
        o.addProperty("priority", m.priority == null ? 3 : m.priority);
        o.addProperty("richText", m.bodyType.contains("html"));
        o.add("flags", flags(m));
        o.addProperty("attachmentCount", m.attachments.size());
        o.add("attachments", attachments(null, f, m));
        JsonArray tags = new JsonArray();
        m.tagIds.forEach(tags::add);
        o.add("tagIds", tags);
        for (String k : SUMMARY_LISTS) {
            o.add(k, new JsonArray());
        }
        if (preview) {
            JsonObject pv = new JsonObject();
            String text = plain(m).replaceAll("\\s+", " ").trim();
            pv.addProperty("body", text.length() > 200 ? text.substring(0, 200) : text);
            o.add("messagePreview", pv);
        }
        return o;
    }

    JsonObject message(MailState.User u, MailState.Folder f, MailState.Msg m, String format) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", m.uid);
        o.addProperty("folderPath", f.path);
        o.addProperty("subject", m.subject);
        o.addProperty("messageId", m.messageId);
        o.addProperty("inReplyTo", m.inReplyTo);
        o.addProperty("references", m.references);
        o.add("from", m.from);
        o.add("replyTo", m.replyTo);
        o.add("recipients", recipients(m));
        o.addProperty("sentDate", m.sentDate);
        o.addProperty("receivedDate", m.receivedDate);
        o.addProperty("size", m.size());
        o.add("flags", flags(m));
        o.add("attachments", attachments(null, f, m));
        JsonArray tags = new JsonArray();
        m.tagIds.forEach(tags::add);
        o.add("tagIds", tags);
        o.add("bimiLocations", new JsonArray());
        o.addProperty("promptReturnReceipt", m.draftProperties != null && bool(m.draftProperties, "requestMdn", false)
                && !m.flags.contains("seen"));
        if (m.draftProperties != null) {
            o.add("draftProperties", m.draftProperties);
        }
        boolean html = m.bodyType.contains("html");
        boolean wantPlain = "plaintext".equals(format);
        JsonObject body = new JsonObject();
        body.addProperty("content", wantPlain ? plain(m) : html ? m.body : "<pre>" + escape(m.body) + "</pre>");
        body.addProperty("format", wantPlain ? "plaintext" : format == null ? "html" : format);
        body.addProperty("originalFormat", html ? "html" : "plaintext");
        body.addProperty("truncated", false);
        body.addProperty("mangled", false);
        body.addProperty("blockedImages", false);
        o.add("body", body);
        return o;
    }

    private static String plain(MailState.Msg m) {
        return m.bodyType.contains("html") ? m.body.replaceAll("(?i)<br\\s*/?>|</p>", "\n").replaceAll("<[^>]*>", "")
                .replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&") : m.body;
    }

    private static String escape(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Comparator<MailState.Msg> sort(JsonObject sort) {
        String field = sort == null || str(sort, "field") == null ? "receivedDate" : str(sort, "field");
        Comparator<MailState.Msg> c;
        switch (field) {
            case "subject":
                c = Comparator.comparing(m -> m.subject.toLowerCase(Locale.ROOT));
                break;
            case "from":
                c = Comparator.comparing(m -> m.fromAddress().toLowerCase(Locale.ROOT));
                break;
            case "size":
                c = Comparator.comparingLong(MailState.Msg::size);
                break;
            case "sentDate":
                c = Comparator.comparingLong(m -> m.sentDate);
                break;
            case "uid":
                c = Comparator.comparingLong(m -> m.uid);
                break;
            default:
                c = Comparator.comparingLong(m -> m.receivedDate);
        }
        c = c.thenComparingLong(m -> m.uid);
        return "ascending".equals(str(sort, "direction")) ? c : c.reversed();
    }

    private static <T> List<T> page(List<T> all, JsonObject page) {
        long offset = page == null || num(page, "offset") == null ? 0 : num(page, "offset");
        Long size = page == null ? null : num(page, "size");
        int from = (int) Math.min(Math.max(offset, 0), all.size());
        int to = size == null || size < 0 ? all.size() : (int) Math.min(all.size(), from + size);
        return all.subList(from, to);
    }

    private JsonObject messageList(MailState.User u, JsonObject p) {
        MailState.Folder f = folderOrFail(u.mailbox(str(p, "accountId")), str(p, "folderPath"));
        List<MailState.Msg> all = new ArrayList<>(f.msgs.values());
        all.sort(sort(obj(p, "sort")));
        JsonObject pg = obj(p, "page");
        long offset = pg == null || num(pg, "offset") == null ? 0 : num(pg, "offset");
        JsonArray msgs = new JsonArray();
        long index = offset;
        for (MailState.Msg m : page(all, pg)) {
            msgs.add(summary(f, m, bool(p, "messagePreview", false), index++));
        }
        JsonObject r = new JsonObject();
        r.add("folderStatus", folderStatus(f));
        r.add("messages", msgs);
        r.addProperty("offset", offset);
        return r;
    }

    private JsonObject messageCheck(MailState.User u, JsonObject p) {
        MailState.Mailbox box = u.mailbox(str(p, "accountId"));
        MailState.Folder f = folderOrFail(box, str(p, "folderPath"));
        long uidnext = num(p, "uidnext") == null ? 0 : num(p, "uidnext");
        List<MailState.Msg> fresh = new ArrayList<>(f.msgs.tailMap(uidnext, true).values());
        fresh.sort(sort(obj(p, "sort")));
        Long count = num(p, "count");
        JsonArray msgs = new JsonArray();
        for (MailState.Msg m : count == null ? fresh : fresh.subList(0, (int) Math.min(count, fresh.size()))) {
            msgs.add(summary(f, m, bool(p, "messagePreview", false), -1));
        }
        JsonArray others = new JsonArray();
        for (MailState.Folder o : box.folders.values()) {
            if (o != f) {
                others.add(folderJson(box, o, o.path, 0));
            }
        }
        JsonObject r = new JsonObject();
        r.add("folderStatus", folderStatus(f));
        r.add("messages", msgs);
        r.add("otherFolders", others);
        return r;
    }

    private JsonObject messageGet(MailState.User u, JsonObject p) {
        MailState.Folder f = folderOrFail(u.mailbox(str(p, "accountId")), str(p, "folderPath"));
        Long uid = num(p, "messageUid");
        MailState.Msg m = uid == null ? null : f.msgs.get(uid);
        if (m == null) {
            throw s.fail("mail.message.notFound", "No such message: " + uid);
        }
        if (bool(p, "flagSeen", false)) {
            m.flags.add("seen");
        }
        if (str(p, "partPath") != null) { // an attached message (message/rfc822): the one in that part
            m = attachedMessage(m, str(p, "partPath"));
        }
        JsonObject o = message(u, f, m, str(p, "format"));
        if (str(p, "accountId") != null) {
            o.add("attachments", attachments(str(p, "accountId"), f, m));
        }
        return o;
    }

    /** Parses the message/rfc822 attachment at the part (numbered from 1): its headers and its text body. */
    private MailState.Msg attachedMessage(MailState.Msg outer, String part) {
        int i = Integer.parseInt(part.replaceAll("\\D", "0")) - 1;
        if (i < 0 || i >= outer.attachments.size()) {
            throw s.fail("mail.message.notFound", "No such part: " + part);
        }
        String[] raw = new String(outer.attachments.get(i).data, java.nio.charset.StandardCharsets.UTF_8)
                .replace("\r\n", "\n").split("\n\n", 2);
        MailState.Msg m = new MailState.Msg();
        m.uid = outer.uid;
        m.sentDate = m.receivedDate = outer.receivedDate;
        m.body = raw.length > 1 ? raw[1] : "";
        for (String header : raw[0].replaceAll("\n[ \t]+", " ").split("\n")) {
            int colon = header.indexOf(':');
            String name = colon < 0 ? "" : header.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            String value = colon < 0 ? "" : header.substring(colon + 1).trim();
            if (name.equals("subject")) {
                m.subject = value;
            } else if (name.equals("from")) {
                m.from = address(value);
            } else if (name.equals("to") || name.equals("cc") || name.equals("bcc")) {
                Arrays.stream(value.split(",")).map(MailRpc::address).forEach((name.equals("to") ? m.to : name.equals("cc") ? m.cc : m.bcc)::add);
            } else if (name.equals("message-id")) {
                m.messageId = value;
            } else if (name.equals("content-type")) {
                m.bodyType = value;
            }
        }
        return m;
    }

    /** The selected messages: by UID list and UID ranges. */
    private static List<MailState.Msg> select(MailState.Folder f, JsonObject sel) {
        List<MailState.Msg> out = new ArrayList<>();
        if (sel == null) {
            return out;
        }
        for (MailState.Msg m : f.msgs.values()) {
            boolean in = false;
            for (JsonElement uid : sel.has("uids") && sel.get("uids").isJsonArray() ? sel.getAsJsonArray("uids") : new JsonArray()) {
                in |= uid.getAsLong() == m.uid;
            }
            for (JsonObject r : objects(sel, "ranges")) {
                Long first = num(r, "first");
                Long last = num(r, "last");
                boolean lo = first == null || (bool(r, "firstInclusive", true) ? m.uid >= first : m.uid > first);
                boolean hi = last == null || (bool(r, "lastInclusive", true) ? m.uid <= last : m.uid < last);
                in |= lo && hi;
            }
            if (in) {
                out.add(m);
            }
        }
        return out;
    }

    private static JsonObject statistics(String folderPath, List<MailState.Msg> msgs, JsonArray uidPairs) {
        JsonObject r = new JsonObject();
        r.addProperty("folderPath", folderPath);
        r.addProperty("affectedMessageCount", msgs.size());
        r.addProperty("affectedUnreadCount", msgs.stream().filter(m -> !m.seen()).count());
        JsonObject sr = new JsonObject();
        sr.addProperty("empty", msgs.isEmpty());
        sr.add("uidPairs", uidPairs == null ? new JsonArray() : uidPairs);
        sr.add("uidRangePairs", new JsonArray());
        r.add("messageSelectionResponse", sr);
        return r;
    }

    private JsonObject multiFlag(MailState.User u, JsonObject p) {
        MailState.Folder f = folderOrFail(u.mailbox(str(p, "accountId")), str(p, "folderPath"));
        List<MailState.Msg> sel = select(f, obj(p, "selection"));
        JsonObject r = statistics(f.path, sel, null);
        for (MailState.Msg m : sel) {
            m.flags.addAll(strings(p, "set"));
            m.flags.removeAll(strings(p, "unset"));
        }
        return r;
    }

    private JsonObject move(MailState.User u, JsonObject p, String reportFlag) {
        MailState.Mailbox box = u.mailbox(str(p, "accountId"));
        MailState.Folder f = folderOrFail(box, str(p, "folderPath"));
        MailState.Folder dest = folderOrFail(box, str(p, "destFolderPath"));
        List<MailState.Msg> sel = select(f, obj(p, "selection"));
        JsonArray pairs = new JsonArray();
        for (MailState.Msg m : sel) {
            if (reportFlag != null) {
                m.flags.remove("junk".equals(reportFlag) ? "notJunk" : "junk");
                m.flags.add(reportFlag);
            }
            if (dest == f) {
                continue;
            }
            long src = m.uid;
            f.msgs.remove(src);
            dest.add(m);
            JsonObject pair = new JsonObject();
            pair.addProperty("srcUid", src);
            pair.addProperty("destUid", m.uid);
            pairs.add(pair);
        }
        return statistics(f.path, sel, pairs);
    }

    private static boolean matches(MailState.Msg m, List<String> terms, List<String> fields) {
        for (String t : terms) {
            String term = t.toLowerCase(Locale.ROOT);
            boolean hit = false;
            for (String field : fields) {
                String text;
                switch (field) {
                    case "from":
                        text = m.from == null ? "" : m.from.toString();
                        break;
                    case "subject":
                        text = m.subject;
                        break;
                    case "recipients":
                        text = m.to.toString() + m.cc + m.bcc;
                        break;
                    default:
                        text = plain(m);
                }
                hit |= text.toLowerCase(Locale.ROOT).contains(term);
            }
            if (!hit) {
                return false;
            }
        }
        return true;
    }

    /** mail.message.search, and mail.message.tag.filter when a tag is given; keeps the hits as a virtual folder. */
    private JsonObject search(MailState.User u, JsonObject p, String tagId) {
        MailState.Mailbox box = u.mailbox(str(p, "accountId"));
        if (tagId != null && !u.tags.containsKey(tagId)) {
            throw s.fail("mail.tag.notExists", "No such tag: " + tagId);
        }
        List<String> paths = strings(p, "folderPaths");
        boolean subfolders = bool(p, "subfolders", false);
        String termText = str(p, "terms");
        List<String> terms = termText == null ? List.of() : Arrays.asList(termText.trim().split("\\s+"));
        if (terms.size() == 1 && terms.get(0).isEmpty()) {
            terms = List.of();
        }
        List<String> fields = strings(p, "fields");
        if (fields.isEmpty()) {
            fields = List.of("from", "subject", "recipients", "body");
        }
        List<MailState.Msg> hits = new ArrayList<>();
        Map<MailState.Msg, MailState.Folder> where = new HashMap<>();
        for (MailState.Folder f : box.folders.values()) {
            boolean in = paths.isEmpty();
            for (String path : paths) {
                in |= f.path.equals(path) || path.isEmpty() || subfolders && f.path.startsWith(path + "/");
            }
            if (!in) {
                continue;
            }
            for (MailState.Msg m : f.msgs.values()) {
                if ((tagId == null || m.tagIds.contains(tagId)) && matches(m, terms, fields)) {
                    hits.add(m);
                    where.put(m, f);
                }
            }
        }
        hits.sort(sort(p.get("sort") != null && p.get("sort").isJsonObject() ? obj(p, "sort") : null));
        Map<String, String> found = new LinkedHashMap<>();
        for (MailState.Msg m : hits) {
            found.put(where.get(m).path + "\u0000" + m.uid, where.get(m).path);
        }
        String vf = "vf" + s.ids.getAndIncrement();
        u.virtualFolders.put(vf, found);
        JsonObject r = searchResult(u, box, vf, p);
        JsonArray fp = new JsonArray();
        (paths.isEmpty() ? box.folders.keySet() : paths).forEach(fp::add);
        r.add("folderPaths", fp);
        if (tagId != null) {
            JsonArray t = new JsonArray();
            t.add(tagId);
            r.add("tagIds", t);
        }
        return r;
    }

    private JsonObject searchList(MailState.User u, JsonObject p) {
        String vf = str(p, "virtualFolderId");
        if (!u.virtualFolders.containsKey(vf)) {
            throw s.fail("mail.folder.notFound", "No such search folder: " + vf);
        }
        MailState.Mailbox box = u.mailbox(str(p, "accountId"));
        JsonObject r = searchResult(u, box, vf, p);
        JsonArray fp = new JsonArray();
        u.virtualFolders.get(vf).values().stream().distinct().forEach(fp::add);
        r.add("folderPaths", fp);
        return r;
    }

    private JsonObject searchResult(MailState.User u, MailState.Mailbox box, String vf, JsonObject p) {
        List<MailState.Msg> msgs = new ArrayList<>();
        List<MailState.Folder> folders = new ArrayList<>();
        for (String key : u.virtualFolders.get(vf).keySet()) {
            MailState.Folder f = box.folder(key.substring(0, key.indexOf('\u0000')));
            MailState.Msg m = f == null ? null : f.msgs.get(Long.parseLong(key.substring(key.indexOf('\u0000') + 1)));
            if (m != null) {
                msgs.add(m);
                folders.add(f);
            }
        }
        JsonObject pg = obj(p, "page");
        long offset = pg == null || num(pg, "offset") == null ? 0 : num(pg, "offset");
        JsonArray out = new JsonArray();
        List<MailState.Msg> pageMsgs = page(msgs, pg);
        for (int i = 0; i < pageMsgs.size(); i++) {
            MailState.Folder f = folders.get((int) offset + i);
            if (bool(p, "uidsOnly", false)) {
                JsonObject o = new JsonObject();
                o.addProperty("uid", pageMsgs.get(i).uid);
                o.addProperty("folderPath", f.path);
                out.add(o);
            } else {
                out.add(summary(f, pageMsgs.get(i), bool(p, "messagePreview", false), offset + i));
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("virtualFolderId", vf);
        r.addProperty("messageCount", msgs.size());
        r.addProperty("offset", offset);
        r.add("messages", out);
        if (bool(p, "includeUnreadCount", false)) {
            r.addProperty("unreadCount", msgs.stream().filter(m -> !m.seen()).count());
        }
        return r;
    }

    private List<MailState.Msg> allMessages(MailState.User u) {
        List<MailState.Msg> all = new ArrayList<>();
        u.mailbox.folders.values().forEach(f -> all.addAll(f.msgs.values()));
        u.externalMailboxes.values().forEach(b -> b.folders.values().forEach(f -> all.addAll(f.msgs.values())));
        return all;
    }

    private JsonArray tagMessages(MailState.User u, JsonObject p, boolean set) {
        String tagId = str(p, "tagId");
        if (!u.tags.containsKey(tagId)) {
            throw s.fail("mail.tag.notExists", "No such tag: " + tagId);
        }
        Map<String, List<MailState.Msg>> byFolder = new LinkedHashMap<>();
        for (JsonObject su : objects(p, "messages")) {
            MailState.Folder f = folderOrFail(u.mailbox, str(su, "folderPath"));
            MailState.Msg m = f.msgs.get(num(su, "uid"));
            if (m == null) {
                throw s.fail("mail.message.notFound", "No such message: " + num(su, "uid"));
            }
            if (set) {
                m.tagIds.add(tagId);
            } else {
                m.tagIds.remove(tagId);
            }
            byFolder.computeIfAbsent(f.path, k -> new ArrayList<>()).add(m);
        }
        JsonArray r = new JsonArray();
        byFolder.forEach((path, msgs) -> r.add(statistics(path, msgs, null)));
        return r;
    }

    // ---------------------------------------------------------------- sending

    private MailState.Msg compose(MailState.User u, JsonObject p) {
        MailState.Msg m = new MailState.Msg();
        JsonObject from = obj(p, "from");
        m.from = from != null && str(from, "address") != null ? from.deepCopy() : address(u.displayName + " <" + u.email + ">");
        JsonObject rcpt = obj(p, "recipients");
        m.to = addresses(rcpt, "to", str(p, "to"));
        m.cc = addresses(rcpt, "cc", str(p, "cc"));
        m.bcc = addresses(rcpt, "bcc", str(p, "bcc"));
        m.subject = str(p, "subject") == null ? "" : str(p, "subject");
        m.body = str(p, "body") == null ? "" : str(p, "body");
        m.bodyType = str(p, "bodyType") == null ? "text/plain" : str(p, "bodyType");
        m.inReplyTo = str(p, "inReplyTo");
        m.references = str(p, "references");
        m.priority = num(p, "priority");
        m.messageId = "<" + UUID.randomUUID() + "@" + StandInMailServer.DOMAIN + ">";
        m.sentDate = m.receivedDate = System.currentTimeMillis();
        for (JsonObject d : objects(p, "attachments")) {
            if ("Storage".equals(str(d, "@resolver")) && "link".equals(str(d, "type"))) {
                // Huge mail: the cloud file stays in storage and the body gets its link.
                resolve(u, d);
                m.body += "\n" + str(d, "filename") + ": " + s.baseUrl() + StandInMailServer.HUGE_MAIL_PATH.substring(1) + str(d, "fileId");
                continue;
            }
            m.attachments.add(resolve(u, d));
        }
        return m;
    }

    private void deleteDrafts(MailState.User u, MailState.Mailbox box, JsonObject p) {
        if (p.has("draftUidsToDelete") && p.get("draftUidsToDelete").isJsonArray()) {
            for (JsonElement uid : p.getAsJsonArray("draftUidsToDelete")) {
                box.folder(MailState.DRAFTS).msgs.remove(uid.getAsLong());
            }
        }
    }

    private void flagOriginal(MailState.Mailbox box, JsonObject superUid, String flag) {
        MailState.Folder f = superUid == null ? null : box.folder(str(superUid, "folderPath"));
        MailState.Msg m = f == null ? null : f.msgs.get(num(superUid, "uid"));
        if (m != null) {
            m.flags.add(flag);
        }
    }

    private JsonObject send(MailState.User u, JsonObject p) {
        MailState.Mailbox box = u.mailbox(str(p, "accountId"));
        MailState.Msg m = compose(u, p);
        List<JsonObject> all = new ArrayList<>(m.to);
        all.addAll(m.cc);
        all.addAll(m.bcc);
        if (all.isEmpty()) {
            throw s.fail("mail.message.badAddressUnspecific", "No recipient");
        }
        for (JsonObject a : all) {
            String addr = str(a, "address");
            if (addr == null || !addr.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw s.fail("mail.message.badAddressUnspecific", "Bad address: " + addr);
            }
        }
        Set<MailState.User> local = new java.util.LinkedHashSet<>();
        for (JsonObject a : all) {
            s.users.values().stream().filter(r -> r.owns(str(a, "address"))).forEach(local::add);
        }
        local.forEach(r -> deliverLocal(r, m.copy(), 0));
        s.outbox.add(m.copy());
        deleteDrafts(u, box, p);
        flagOriginal(box, obj(p, "flagAnswered"), "answered");
        flagOriginal(box, obj(p, "flagForwarded"), "forwarded");
        MailState.Folder sent = box.folder(MailState.SENT);
        MailState.Msg copy = m.copy();
        copy.flags.add("seen");
        if (bool(p, "saveInSent", true)) {
            sent.add(copy);
        } else {
            copy.uid = 0;
        }
        return summary(sent, copy, false, -1);
    }

    private JsonObject saveDraft(MailState.User u, JsonObject p) {
        MailState.Mailbox box = u.mailbox(str(p, "accountId"));
        MailState.Msg m = compose(u, p);
        m.flags.add("draft");
        m.flags.add("seen");
        m.draftProperties = obj(p, "draftProperties");
        deleteDrafts(u, box, p);
        MailState.Folder drafts = box.folder(MailState.DRAFTS);
        drafts.add(m);
        return summary(drafts, m, false, -1);
    }

    /** Delivers into a local user's mailbox: blocked senders, rules, vacation reply. */
    private void deliverLocal(MailState.User r, MailState.Msg m, int depth) {
        m.flags.clear();
        m.tagIds.clear();
        m.receivedDate = System.currentTimeMillis();
        String sender = m.fromAddress().toLowerCase(Locale.ROOT);
        String domain = sender.contains("@") ? sender.substring(sender.indexOf('@')) : sender;
        boolean allowed = r.allowedEnabled && (r.allowedSenders.contains(sender) || r.allowedSenders.contains(domain));
        MailState.Folder target = r.mailbox.folder(MailState.INBOX);
        if (!allowed && r.blockedEnabled && (r.blockedSenders.contains(sender) || r.blockedSenders.contains(domain))) {
            target = r.mailbox.folder(MailState.SPAM);
            m.flags.add("junk");
        } else {
            for (JsonElement e : r.filterRules) {
                JsonObject rule = e.getAsJsonObject();
                if (!bool(rule, "enabled", true) || !ruleMatches(rule, m)) {
                    continue;
                }
                JsonObject act = obj(rule, "actions");
                if (bool(act, "discard", false)) {
                    return;
                }
                if (bool(act, "markAsRead", false)) {
                    m.flags.add("seen");
                }
                MailState.Folder copyTo = r.mailbox.folder(str(act, "copyToFolder"));
                if (copyTo != null) {
                    copyTo.add(m.copy());
                }
                MailState.Folder moveTo = r.mailbox.folder(str(act, "moveToFolder"));
                if (moveTo != null) {
                    target = moveTo;
                }
                String fwd = str(act, "forwardToEmail");
                if (fwd != null && depth < 3) {
                    for (MailState.User other : s.users.values()) {
                        if (other != r && other.owns(fwd)) {
                            deliverLocal(other, m.copy(), depth + 1);
                        }
                    }
                }
                if (bool(act, "stop", false)) {
                    break;
                }
            }
        }
        target.add(m);
        vacationReply(r, m, depth);
    }

    private static boolean ruleMatches(JsonObject rule, MailState.Msg m) {
        boolean any = "any".equals(str(rule, "anyOrAll"));
        List<JsonObject> conds = objects(rule, "conditions");
        if (conds.isEmpty()) {
            return true;
        }
        for (JsonObject c : conds) {
            boolean hit = conditionMatches(c, m);
            if (any && hit) {
                return true;
            }
            if (!any && !hit) {
                return false;
            }
        }
        return !any;
    }

    private static boolean conditionMatches(JsonObject c, MailState.Msg m) {
        String header = String.valueOf(str(c, "header")).toLowerCase(Locale.ROOT);
        String text;
        switch (header) {
            case "from":
                text = m.from == null ? "" : (str(m.from, "name") == null ? "" : str(m.from, "name") + " ") + m.fromAddress();
                break;
            case "to":
                text = m.to.toString();
                break;
            case "cc":
                text = m.cc.toString();
                break;
            case "subject":
                text = m.subject;
                break;
            default:
                text = plain(m);
        }
        text = text.toLowerCase(Locale.ROOT);
        List<String> values = strings(c, "values");
        if (values.isEmpty() && str(c, "value") != null) {
            values = List.of(str(c, "value"));
        }
        String op = String.valueOf(str(c, "operation"));
        boolean negate = op.startsWith("!") || op.startsWith("doesNot") || op.equals("isNot");
        String base = op.replace("!", "").replace("doesNotContain", "contains").replace("doesNotMatch", "matches")
                .replace("isNot", "is");
        boolean hit = false;
        for (String v : values) {
            String val = v.toLowerCase(Locale.ROOT);
            switch (base) {
                case "is":
                    hit |= text.equals(val) || header.equals("from") && m.fromAddress().equalsIgnoreCase(val);
                    break;
                case "startsWith":
                    hit |= text.startsWith(val);
                    break;
                case "endsWith":
                    hit |= text.endsWith(val);
                    break;
                case "matches":
                    hit |= Pattern.compile(v.replace("*", ".*").replace("?", "."), Pattern.CASE_INSENSITIVE).matcher(text).find();
                    break;
                default:
                    hit |= text.contains(val);
            }
        }
        return negate != hit;
    }

    private void vacationReply(MailState.User r, MailState.Msg incoming, int depth) {
        JsonObject v = r.vacation;
        if (v == null || !bool(v, "enabled", false) || "none".equals(str(v, "mode")) || incoming.autoReply || depth > 0) {
            return;
        }
        String now = new java.text.SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US) {
            {
                setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            }
        }.format(new java.util.Date());
        if (str(v, "startDate") != null && now.compareTo(str(v, "startDate")) < 0
                || str(v, "endDate") != null && now.compareTo(str(v, "endDate")) > 0) {
            return;
        }
        for (MailState.User sender : s.users.values()) {
            if (sender.owns(incoming.fromAddress())) {
                MailState.Msg reply = new MailState.Msg();
                reply.autoReply = true;
                reply.from = address(r.displayName + " <" + r.email + ">");
                reply.to.add(incoming.from);
                reply.subject = "Re: " + incoming.subject;
                reply.body = str(v, "message") == null ? "" : str(v, "message");
                if ("echo".equals(str(v, "mode"))) {
                    reply.body += "\n\n> " + plain(incoming).replace("\n", "\n> ");
                }
                reply.inReplyTo = incoming.messageId;
                reply.messageId = "<" + UUID.randomUUID() + "@" + StandInMailServer.DOMAIN + ">";
                reply.sentDate = System.currentTimeMillis();
                deliverLocal(sender, reply, depth + 1);
            }
        }
    }

    // ---------------------------------------------------------------- files

    /** The file a resource descriptor names (upload, mail attachment or cloud file). */
    MailState.Blob resolve(MailState.User u, JsonObject d) {
        String resolver = str(d, "@resolver");
        MailState.Blob b = null;
        if ("Mail".equals(resolver)) {
            MailState.Folder f = u.mailbox(str(d, "accountId")).folder(str(d, "folder"));
            MailState.Msg m = f == null ? null : f.msgs.get(num(d, "uid"));
            int part = str(d, "part") == null ? -1 : Integer.parseInt(str(d, "part").replaceAll("\\D", "0")) - 1;
            b = m == null || part < 0 || part >= m.attachments.size() ? null : m.attachments.get(part);
        } else if ("Storage".equals(resolver)) {
            MailState.CloudFile cf = u.cloudFiles.get(str(d, "fileId"));
            b = cf == null ? null : new MailState.Blob(cf.blob.id, cf.name, cf.blob.contentType, cf.blob.data);
        } else if (d != null) {
            b = s.uploads.get(String.valueOf(str(d, "id")));
        }
        if (b == null) {
            throw s.fail("resource.notFound", "No such resource");
        }
        return b;
    }

    private String cloudFolderOrFail(MailState.User u, String id) {
        String key = id == null || id.isEmpty() || "/".equals(id) ? StandInMailServer.CLOUD_ROOT : id;
        if (!u.cloudFolders.containsKey(key)) {
            throw s.fail("storage.folderNotFound", "No such folder: " + id);
        }
        return key;
    }

    private static JsonObject cloudFolder(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("@type", "folder");
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    private JsonObject cloudFile(MailState.User u, String id) {
        MailState.CloudFile f = u.cloudFiles.get(id);
        JsonObject o = new JsonObject();
        o.addProperty("@type", "file");
        o.addProperty("id", id);
        o.addProperty("name", f.name);
        o.addProperty("parentId", f.parentId);
        o.addProperty("contentType", f.blob.contentType);
        o.addProperty("size", f.blob.data.length);
        o.addProperty("expirationDate", f.expires.toString());
        if (f.blob.contentType.startsWith("image/")) {
            JsonObject t = new JsonObject();
            t.addProperty("accountId", u.username);
            t.addProperty("fileId", id);
            t.addProperty("type", "thumbnail");
            o.add("thumbnail", t);
        }
        return o;
    }

    private JsonArray cloudList(MailState.User u, JsonObject p) {
        String parent = cloudFolderOrFail(u, str(p, "id"));
        String filter = str(p, "filter") == null ? "all" : str(p, "filter");
        List<JsonObject> items = new ArrayList<>();
        if (!"file".equals(filter)) {
            u.cloudFolders.forEach((id, f) -> {
                if (parent.equals(f[1])) {
                    items.add(cloudFolder(id, f[0]));
                }
            });
        }
        if (!"folder".equals(filter)) {
            u.cloudFiles.forEach((id, f) -> {
                if (parent.equals(f.parentId)) {
                    items.add(cloudFile(u, id));
                }
            });
        }
        List<JsonObject> sorts = objects(p, "sort");
        if (!sorts.isEmpty()) {
            String field = str(sorts.get(0), "field") == null ? "name" : str(sorts.get(0), "field");
            Comparator<JsonObject> c = Comparator.comparing(o -> o.has(field) ? o.get(field).getAsString().toLowerCase(Locale.ROOT) : "");
            items.sort("descending".equals(str(sorts.get(0), "direction")) ? c.reversed() : c);
        }
        JsonArray r = new JsonArray();
        page(items, obj(p, "page")).forEach(r::add);
        return r;
    }

    // ---------------------------------------------------------------- settings

    private JsonObject userInfo(MailState.User u) {
        JsonObject r = new JsonObject();
        JsonObject user = new JsonObject();
        user.addProperty("id", u.username);
        user.addProperty("username", u.username);
        user.addProperty("email", u.email);
        user.addProperty("displayName", u.displayName);
        r.add("user", user);
        r.add("verification", flag("enabled", true));
        r.add("advertising", flag("enabled", false));
        JsonObject huge = flag("enabled", true);
        huge.addProperty("maxFileSize", u.quotaBytes);
        r.add("hugemail", huge);
        JsonObject alias = flag("enabled", true);
        alias.addProperty("limit", 5);
        r.add("mailAlias", alias);
        JsonObject filter = flag("enabled", true);
        filter.addProperty("filterActions", "move,redirect,deleteimmediately");
        filter.addProperty("filterConditionInputs", "from,to,cc,subject,body");
        filter.addProperty("filterConditionMatches", "is,!is,contains,!contains,startsWith,endsWith,matches,!matches");
        filter.addProperty("filterConditionsMatches", "any,all");
        filter.add("filterConditionOverrides", new JsonObject());
        filter.addProperty("limit", 20);
        filter.addProperty("maxFilterConditions", 5);
        filter.addProperty("maxFilters", 20);
        r.add("mailFilter", filter);
        JsonObject ai = flag("enabled", true);
        ai.addProperty("tcsAccepted", u.aiTermsAccepted);
        JsonObject options = new JsonObject();
        options.add("actions", array(Ai.ACTIONS));
        options.add("lengths", array("short", "medium", "long"));
        options.add("styles", array("formal", "casual"));
        options.add("tones", array("friendly", "neutral"));
        ai.add("requestOptions", options);
        ai.add("features", array("summarize", "translation", "smartreply", "smartcompose"));
        r.add("ai", ai);
        JsonObject tag = flag("enabled", true);
        tag.addProperty("maxTags", 20);
        tag.addProperty("maxTagsPerMessage", 5);
        tag.addProperty("maxTagNameLength", 40);
        r.add("tag", tag);
        return r;
    }

    private static JsonObject flag(String key, boolean value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static JsonArray array(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(v);
        }
        return a;
    }

    private JsonObject profile(MailState.User u) {
        JsonObject p = u.profile != null ? u.profile.deepCopy() : new JsonObject();
        p.addProperty("@type", "Contact");
        if (!p.has("id")) {
            p.addProperty("id", "profile-" + u.username);
        }
        if (!p.has("displayName")) {
            p.addProperty("displayName", u.displayName);
        }
        if (!p.has("email")) {
            p.addProperty("email", u.email);
        }
        if (!p.has("fields")) {
            p.add("fields", new JsonArray());
        }
        return p;
    }

    private JsonObject tagSave(MailState.User u, JsonObject tag, boolean create) {
        if (tag == null || str(tag, "name") == null || str(tag, "name").trim().isEmpty()) {
            throw s.fail("mail.tag.invalidName", "A tag needs a name");
        }
        String name = str(tag, "name").trim();
        String id = create ? "t" + s.ids.getAndIncrement() : str(tag, "id");
        if (!create && !u.tags.containsKey(id)) {
            throw s.fail("mail.tag.notExists", "No such tag: " + id);
        }
        for (JsonObject t : u.tags.values()) {
            if (str(t, "name").equalsIgnoreCase(name) && !str(t, "id").equals(id)) {
                throw s.fail("mail.tag.alreadyExists", "Tag exists: " + name);
            }
        }
        if (create && u.tags.size() >= 20) {
            throw s.fail("mail.tag.tooMany", "Too many tags");
        }
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("name", name);
        t.addProperty("color", str(tag, "color") == null ? "#808080" : str(tag, "color"));
        u.tags.put(id, t);
        return t;
    }

    private JsonObject filter(MailState.User u) {
        JsonObject r = new JsonObject();
        r.add("rules", u.filterRules.deepCopy());
        return r;
    }

    private JsonObject aliasSave(MailState.User u, JsonObject a, boolean create) {
        if (a == null) {
            throw s.fail("mail.alias.notExists", "No alias");
        }
        String id = create ? "a" + s.ids.getAndIncrement() : str(a, "id");
        if (!create && !u.aliases.containsKey(id)) {
            throw s.fail("mail.alias.notExists", "No such alias: " + id);
        }
        String name = str(a, "name") == null ? "" : str(a, "name").trim().toLowerCase(Locale.ROOT);
        if (name.length() > 64) {
            throw s.fail("mail.alias.valueTooLong", "Alias too long");
        }
        if (name.contains("@") && !name.endsWith("@" + StandInMailServer.DOMAIN)) {
            throw s.fail("mail.alias.domainNotAllowed", "Domain not allowed: " + name);
        }
        if (name.isEmpty() || !name.matches("[a-z0-9._+-]+(@.+)?")) {
            throw s.fail("mail.message.badAddressUnspecific", "Bad alias: " + name);
        }
        for (MailState.User other : s.users.values()) {
            JsonObject own = other.aliases.get(id);
            boolean same = other == u && own != null && name.equals(str(own, "name"));
            if (!same && other.owns(name.contains("@") ? name : name + "@" + StandInMailServer.DOMAIN)) {
                throw s.fail(other == u ? "mail.alias.alreadyExists" : "mail.alias.alreadyTaken", "Alias taken: " + name);
            }
        }
        if (create && u.aliases.size() >= 5) {
            throw s.fail("mail.alias.tooMany", "Too many aliases");
        }
        JsonObject stored = a.deepCopy();
        stored.addProperty("id", id);
        stored.addProperty("name", name);
        if (bool(stored, "defaultAlias", false)) {
            u.aliases.values().forEach(o -> o.addProperty("defaultAlias", false));
        }
        u.aliases.put(id, stored);
        return stored;
    }

    private static JsonObject senders(String id, boolean enabled, List<String> list) {
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.addProperty("enabled", enabled);
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        r.add("senders", a);
        return r;
    }

    private static List<String> lower(List<String> in) {
        List<String> out = new ArrayList<>();
        in.forEach(x -> out.add(x.trim().toLowerCase(Locale.ROOT)));
        return out;
    }

    private static JsonObject vacationDefault() {
        JsonObject v = new JsonObject();
        v.addProperty("id", "vacation");
        v.addProperty("enabled", false);
        v.addProperty("mode", "none");
        v.addProperty("message", "");
        return v;
    }

    private JsonObject suggest(MailState.User u, JsonObject p) {
        String filter = str(p, "filter") == null ? "" : str(p, "filter").toLowerCase(Locale.ROOT);
        Long limit = num(p, "limit");
        List<String> types = strings(p, "typeFilter");
        List<JsonObject> hits = new ArrayList<>();
        if (types.isEmpty() || types.contains("contact") || types.contains("any")) {
            for (JsonObject c : u.contacts) {
                String text = (str(c, "displayName") + " " + str(c, "firstName") + " " + str(c, "lastName") + " " + str(c, "email"))
                        .toLowerCase(Locale.ROOT);
                if (text.contains(filter) && (str(p, "requiredField") == null || c.has(str(p, "requiredField")))) {
                    hits.add(c);
                }
            }
            u.collected.forEach((addr, id) -> {
                if (addr.contains(filter) && hits.stream().noneMatch(c -> addr.equalsIgnoreCase(str(c, "email")))) {
                    JsonObject c = new JsonObject();
                    c.addProperty("@type", "Contact");
                    c.addProperty("id", id);
                    c.addProperty("email", addr);
                    c.addProperty("displayName", addr);
                    c.add("fields", new JsonArray());
                    hits.add(c);
                }
            });
        }
        JsonObject r = new JsonObject();
        JsonArray a = new JsonArray();
        hits.stream().limit(limit == null ? Long.MAX_VALUE : limit).forEach(a::add);
        r.addProperty("complete", limit == null || hits.size() <= limit);
        r.add("contacts", a);
        return r;
    }

    private void testAccount(JsonObject a) {
        if (a == null || str(a, "host") == null || str(a, "host").trim().isEmpty()) {
            throw s.fail("mail.externalAccount.connectionFailed", "No host");
        }
        if (str(a, "username") == null || str(a, "password") == null || str(a, "password").isEmpty()) {
            throw s.fail("mail.externalAccount.authFailed", "Missing credentials");
        }
        String remote = s.remotePasswords.get(str(a, "username") + "@" + str(a, "host"));
        if (remote != null && !remote.equals(str(a, "password"))) {
            throw s.fail("mail.externalAccount.authFailed", "The mailbox refused the password");
        }
    }

    private JsonObject externalSave(MailState.User u, JsonObject a, boolean create) {
        String id = create ? "x" + s.ids.getAndIncrement() : str(a, "id");
        if (!create && a != null && str(a, "password") == null && u.externalAccounts.containsKey(id)) {
            // An update without a password keeps the stored one.
            a.addProperty("password", str(u.externalAccounts.get(id), "password"));
        }
        testAccount(a);
        if (!create && !u.externalAccounts.containsKey(id)) {
            throw s.fail("mail.externalAccount.notFound", "No such account: " + id);
        }
        if (create && u.externalAccounts.size() >= 5) {
            throw s.fail("mail.externalAccount.tooMany", "Too many external accounts");
        }
        JsonObject stored = a.deepCopy();
        stored.addProperty("id", id);
        u.externalAccounts.put(id, stored);
        u.externalMailboxes.putIfAbsent(id, new MailState.Mailbox());
        return withoutPasswords(stored);
    }

    private static JsonObject withoutPasswords(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.remove("password");
        o.remove("smtpPassword");
        return o;
    }

    private JsonObject phishing(List<String> urls) {
        JsonObject r = new JsonObject();
        r.addProperty("result", "clean");
        for (String url : urls) {
            String host;
            try {
                host = URI.create(url.trim()).getHost();
            } catch (IllegalArgumentException e) {
                host = null;
            }
            if (host == null) {
                continue;
            }
            String h = host.toLowerCase(Locale.ROOT);
            boolean listed = s.phishingHosts.stream().anyMatch(p -> h.equals(p) || h.endsWith("." + p));
            if (listed || h.startsWith("xn--") || h.contains(".xn--")) {
                r.addProperty("result", "phishing");
                r.addProperty("url", url);
                return r;
            }
        }
        if (!urls.isEmpty()) {
            r.addProperty("url", urls.get(0));
        }
        return r;
    }
}
