// Stand-in for the app's mail server, for tests and the start command: calendars and events (iCalendar import, RSVP).
package mailserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import static mailserver.MailState.obj;
import static mailserver.MailState.str;

/** The calendar.* methods: a personal calendar per user, events imported from iCalendar attachments. */
final class Calendar {
    static final String PERSONAL = "personal";
    private final StandInMailServer s;
    private final MailRpc rpc;

    Calendar(StandInMailServer server, MailRpc rpc) {
        this.s = server;
        this.rpc = rpc;
    }

    JsonElement call(MailState.User u, String method, JsonObject p) {
        switch (method) {
            case "calendar.list": {
                JsonObject c = new JsonObject();
                c.addProperty("id", PERSONAL);
                c.addProperty("name", "Personal");
                c.addProperty("color", "#3366cc");
                c.addProperty("personal", true);
                c.addProperty("primary", true);
                c.addProperty("readOnly", false);
                c.addProperty("visible", true);
                JsonArray r = new JsonArray();
                r.add(c);
                return r;
            }
            case "calendar.import": {
                String calendarId = calendar(str(p, "id"));
                byte[] ics = rpc.resolve(u, obj(p, "resource")).data;
                List<JsonObject> events = parse(new String(ics, StandardCharsets.UTF_8), calendarId);
                if (events.isEmpty()) {
                    throw s.fail("calendar.import.noEvent", "No event in the calendar file");
                }
                for (JsonObject e : events) {
                    u.events.put(calendarId + "\u0000" + str(e, "uid"), e);
                    if (str(p, "status") != null) {
                        rsvp(u, e, str(p, "status"));
                    }
                }
                return new JsonObject();
            }
            case "calendar.event.read":
                return event(u, str(p, "calendarId"), str(p, "eventId")).deepCopy();
            case "calendar.event.delete":
                event(u, str(p, "calendarId"), str(p, "eventId"));
                u.events.remove(calendar(str(p, "calendarId")) + "\u0000" + str(p, "eventId"));
                return new JsonObject();
            case "calendar.event.updateRsvp":
                rsvp(u, event(u, str(p, "calendarId"), str(p, "eventUid")), str(p, "status"));
                return new JsonObject();
            case "calendar.event.updateRsvpByMail":
                rsvp(u, event(u, str(p, "calendarId"), str(p, "eventId")), str(p, "status"));
                return new JsonObject();
            default:
                throw s.new RpcException(StandInMailServer.METHOD_NOT_FOUND, "rpc.methodNotFound", "Method not found: " + method);
        }
    }

    private String calendar(String id) {
        if (id != null && !id.isEmpty() && !PERSONAL.equals(id)) {
            throw s.fail("calendar.notFound", "No such calendar: " + id);
        }
        return PERSONAL;
    }

    private JsonObject event(MailState.User u, String calendarId, String uid) {
        JsonObject e = u.events.get(calendar(calendarId) + "\u0000" + uid);
        if (e == null) {
            throw s.fail("calendar.event.notFound", "No such event: " + uid);
        }
        return e;
    }

    /** Sets the user's attendee status and, when the organizer is a local user, mails the answer. */
    private void rsvp(MailState.User u, JsonObject event, String status) {
        boolean found = false;
        for (JsonElement a : event.has("attendees") ? event.getAsJsonArray("attendees") : new JsonArray()) {
            if (u.owns(String.valueOf(str(a.getAsJsonObject(), "address")))) {
                a.getAsJsonObject().addProperty("status", status);
                found = true;
            }
        }
        if (!found) {
            JsonObject me = new JsonObject();
            me.addProperty("address", u.email);
            me.addProperty("commonName", u.displayName);
            me.addProperty("status", status);
            me.addProperty("type", "internal");
            if (!event.has("attendees")) {
                event.add("attendees", new JsonArray());
            }
            event.getAsJsonArray("attendees").add(me);
        }
        String organizer = str(obj(event, "organizer"), "address");
        for (MailState.User o : s.users.values()) {
            if (organizer != null && o != u && o.owns(organizer)) {
                MailState.Msg m = new MailState.Msg();
                m.from = MailRpc.address(u.displayName + " <" + u.email + ">");
                m.to.add(MailRpc.address(organizer));
                m.subject = status + ": " + str(event, "summary");
                m.body = u.displayName + " answered " + status + " to \"" + str(event, "summary") + "\".";
                m.messageId = "<" + UUID.randomUUID() + "@" + StandInMailServer.DOMAIN + ">";
                m.sentDate = m.receivedDate = System.currentTimeMillis();
                o.mailbox.folder(MailState.INBOX).add(m);
            }
        }
    }

    /** The VEVENTs of an iCalendar text, as WtEvent JSON. */
    static List<JsonObject> parse(String ics, String calendarId) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject e = null;
        for (String line : ics.replace("\r\n", "\n").replaceAll("\n[ \t]", "").split("\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String head = line.substring(0, colon);
            String name = head.split(";")[0].toUpperCase(Locale.ROOT);
            String value = line.substring(colon + 1).replace("\\n", "\n").replace("\\,", ",").replace("\\;", ";");
            if (name.equals("BEGIN") && value.equalsIgnoreCase("VEVENT")) {
                e = new JsonObject();
                e.addProperty("@type", "Event");
                e.addProperty("calendarId", calendarId);
                e.add("attendees", new JsonArray());
            } else if (name.equals("END") && value.equalsIgnoreCase("VEVENT") && e != null) {
                if (!e.has("uid")) {
                    e.addProperty("uid", UUID.randomUUID().toString());
                }
                out.add(e);
                e = null;
            } else if (e != null) {
                switch (name) {
                    case "UID":
                        e.addProperty("uid", value);
                        break;
                    case "SUMMARY":
                        e.addProperty("summary", value);
                        break;
                    case "DESCRIPTION":
                        e.addProperty("description", value);
                        break;
                    case "LOCATION":
                        e.addProperty("location", value);
                        break;
                    case "DTSTART":
                    case "DTEND":
                        e.addProperty(name.equals("DTSTART") ? "startMillis" : "endMillis", millis(value, param(head, "TZID")));
                        if (value.length() == 8) {
                            e.addProperty("allDay", true);
                        }
                        break;
                    case "ORGANIZER": {
                        JsonObject o = new JsonObject();
                        o.addProperty("address", value.replaceFirst("(?i)^mailto:", ""));
                        o.addProperty("commonName", param(head, "CN"));
                        e.add("organizer", o);
                        break;
                    }
                    case "ATTENDEE": {
                        JsonObject a = new JsonObject();
                        a.addProperty("address", value.replaceFirst("(?i)^mailto:", ""));
                        a.addProperty("commonName", param(head, "CN"));
                        String st = param(head, "PARTSTAT");
                        a.addProperty("status", st == null ? "needsAction" : st.equalsIgnoreCase("NEEDS-ACTION") ? "needsAction" : st.toLowerCase(Locale.ROOT));
                        a.addProperty("type", "external");
                        e.getAsJsonArray("attendees").add(a);
                        break;
                    }
                    default:
                }
            }
        }
        return out;
    }

    private static String param(String head, String name) {
        for (String part : head.split(";")) {
            if (part.toUpperCase(Locale.ROOT).startsWith(name + "=")) {
                return part.substring(name.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static long millis(String value, String tzid) {
        String v = value.trim();
        String pattern = v.length() == 8 ? "yyyyMMdd" : "yyyyMMdd'T'HHmmss";
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone(v.endsWith("Z") || tzid == null ? "UTC" : tzid));
        try {
            return f.parse(v.replace("Z", "")).getTime();
        } catch (ParseException ex) {
            return 0;
        }
    }
}
