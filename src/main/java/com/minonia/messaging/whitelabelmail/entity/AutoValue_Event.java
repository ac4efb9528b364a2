/*
 * Converts Event values to and from JSON objects through Gson's streaming API. write emits all 25
 * properties in a fixed order, one JSON key per property. read accepts the keys in any order,
 * passes each recognised non-null value to an Event builder and returns build(). Both directions
 * fetch delegate adapters from the shared Gson instance on first use and cache them in volatile
 * fields of GsonTypeAdapter, so one adapter instance can serve several threads. Several JSON keys
 * differ from the accessor whose value they carry, so write and read must keep the same
 * key-to-property pairing.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Concrete, final Event type that declares no fields of its own; it adds only this constructor and
 * the nested Gson adapter, and hands every value to the $AutoValue_Event constructor.
 */
final class AutoValue_Event extends $AutoValue_Event {

  /**
   * Takes the 25 property values by position and forwards them unchanged. The order must match the
   * super constructor exactly. Ten parameters are String, four Long and two Boolean, so swapping
   * two of the same type still compiles and silently stores each value under the other's property.
   */
  AutoValue_Event(
      String type,
      String summary,
      String recurrenceOf,
      Long startMillis,
      ImmutableList<Attachment> attachments,
      EventBusyStatus busyStatus,
      CalendarProperty organizer,
      ImmutableList<Attendee> attendees,
      String description,
      ImmutableMap<String, String> xproperties,
      String url,
      Long endMillis,
      Recurrence recurrence,
      String uid,
      Boolean allDay,
      String calendarId,
      Address owner,
      Boolean floating,
      Long notificationEmailTimeDiff,
      Alarm alarm,
      Long notificationMobileTimeDiff,
      String etag,
      String location,
      String categories,
      ComponentClazz component) {
    // No null checks happen here; every argument, null or not, goes to the super constructor in
    // declaration order.
    super(
        type,
        summary,
        recurrenceOf,
        startMillis,
        attachments,
        busyStatus,
        organizer,
        attendees,
        description,
        xproperties,
        url,
        endMillis,
        recurrence,
        uid,
        allDay,
        calendarId,
        owner,
        floating,
        notificationEmailTimeDiff,
        alarm,
        notificationMobileTimeDiff,
        etag,
        location,
        categories,
        component);
  }

  /**
   * Gson adapter for Event. It is built around a Gson instance and resolves the adapter for each
   * property type lazily, the first time a property of that type is written or read, rather than
   * in the constructor.
   */
  static final class GsonTypeAdapter extends TypeAdapter<Event> {
    /**
     * Source of every delegate adapter; in this class it is used only to look up adapters for
     * property types, never to serialise Event itself.
     */
    private final Gson gson;
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * Shared by startMillis, endMillis, notificationEmailTimeDiff and notificationMobileTimeDiff.
     */
    private volatile TypeAdapter<Long> longAdapter;
    /**
     * The element type of this list cannot be expressed with a plain Class literal, so its adapter
     * is looked up through a parameterised TypeToken built at lookup time.
     */
    private volatile TypeAdapter<ImmutableList<Attachment>> immutableList__attachmentAdapter;
    private volatile TypeAdapter<EventBusyStatus> eventBusyStatusAdapter;
    private volatile TypeAdapter<CalendarProperty> calendarPropertyAdapter;
    private volatile TypeAdapter<ImmutableList<Attendee>> immutableList__attendeeAdapter;
    private volatile TypeAdapter<ImmutableMap<String, String>> immutableMap__String_StringAdapter;
    private volatile TypeAdapter<Recurrence> recurrenceAdapter;
    /**
     * Shared by allDay and floating.
     */
    private volatile TypeAdapter<Boolean> boolean__adapter;
    private volatile TypeAdapter<Address> addressAdapter;
    private volatile TypeAdapter<Alarm> alarmAdapter;
    private volatile TypeAdapter<ComponentClazz> componentClazzAdapter;

    /**
     * Performs no lookups itself, so construction is cheap and every delegate is resolved against
     * this Gson on demand.
     */
    GsonTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    /**
     * Writes one JSON object for a non-null Event. Each property follows the same steps: emit its
     * key, then either call nullValue for a null value or write the value through the cached
     * delegate. With the writer's serializeNulls on, an Event whose only set property is summary
     * "Lunch" yields all 25 keys, 24 of them null. With serializeNulls off, JsonWriter drops each
     * pending key whose value is null, and the result is just {"summary":"Lunch"}.
     */
    @Override
    public void write(JsonWriter jsonWriter, Event object) throws IOException {
        // A null Event becomes a bare JSON null rather than an empty object, and read turns that
        // back into null.
        if (object == null) {
            jsonWriter.nullValue();
            return;
        }
        // The keys are always written in the same order, but read does not depend on that order.
        jsonWriter.beginObject();
        // The @type key carries getTypeName() and is read back through builder.type().
        jsonWriter.name("@type");
        if (object.getTypeName() == null) {
            jsonWriter.nullValue();
        } else {
            // The volatile field is read once into a local, so the null check and the write use
            // the same reference. If two threads miss at the same time, both call gson.getAdapter
            // and both store a result. Each stored value is a complete String adapter, so the race
            // costs at most a repeated lookup.
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
                // Whatever adapter this Gson resolves for String is used here, so a custom String
                // adapter registered on it applies to every String property of Event.
                stringAdapter = gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
            }
            stringAdapter.write(jsonWriter, object.getTypeName());
        }
        jsonWriter.name("summary");
        if (object.getSummary() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
                stringAdapter = gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
            }
            stringAdapter.write(jsonWriter, object.getSummary());
        }
        jsonWriter.name("recurrenceOf");
        if (object.getRecurrenceOf() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
                stringAdapter = gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
            }
            stringAdapter.write(jsonWriter, object.getRecurrenceOf());
        }
        jsonWriter.name("startMillis");
        if (object.getStartMillis() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
                longAdapter = gson.getAdapter(Long.class);
                this.longAdapter = longAdapter;
            }
            longAdapter.write(jsonWriter, object.getStartMillis());
        }
        jsonWriter.name("attachments");
        if (object.getAttachments() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<ImmutableList<Attachment>> immutableList__attachmentAdapter = this.immutableList__attachmentAdapter;
            if (immutableList__attachmentAdapter == null) {
                // getParameterized returns a wildcard TypeToken, so the resulting adapter is cast
                // through the raw TypeAdapter type to fit the field's generic type. The cast is
                // unchecked, so the element class passed here must match the field's declared
                // element type.
                immutableList__attachmentAdapter = (TypeAdapter) gson.getAdapter(
                    TypeToken.getParameterized(ImmutableList.class, Attachment.class));
                this.immutableList__attachmentAdapter = immutableList__attachmentAdapter;
            }
            immutableList__attachmentAdapter.write(jsonWriter, object.getAttachments());
        }
        jsonWriter.name("busyStatus");
        if (object.getBusyStatus() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<EventBusyStatus> eventBusyStatusAdapter = this.eventBusyStatusAdapter;
            if (eventBusyStatusAdapter == null) {
                eventBusyStatusAdapter = gson.getAdapter(EventBusyStatus.class);
                this.eventBusyStatusAdapter = eventBusyStatusAdapter;
            }
            eventBusyStatusAdapter.write(jsonWriter, object.getBusyStatus());
        }
        // The JSON key here is "method", yet the value written is getOrganizer(), a
        // CalendarProperty. read maps "method" back to setOrganizer, so renaming the key on only
        // one side would stop the property from round-tripping.
        jsonWriter.name("method");
        if (object.getOrganizer() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<CalendarProperty> calendarPropertyAdapter = this.calendarPropertyAdapter;
            if (calendarPropertyAdapter == null) {
                calendarPropertyAdapter = gson.getAdapter(CalendarProperty.class);
                this.calendarPropertyAdapter = calendarPropertyAdapter;
            }
            calendarPropertyAdapter.write(jsonWriter, object.getOrganizer());
        }
        jsonWriter.name("attendees");
        if (object.getAttendees() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<ImmutableList<Attendee>> immutableList__attendeeAdapter = this.immutableList__attendeeAdapter;
            if (immutableList__attendeeAdapter == null) {
                immutableList__attendeeAdapter = (TypeAdapter) gson.getAdapter(
                    TypeToken.getParameterized(ImmutableList.class, Attendee.class));
                this.immutableList__attendeeAdapter = immutableList__attendeeAdapter;
            }
            immutableList__attendeeAdapter.write(jsonWriter, object.getAttendees());
        }
        jsonWriter.name("description");
        if (object.getDescription() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
                stringAdapter = gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
            }
            stringAdapter.write(jsonWriter, object.getDescription());
        }
        jsonWriter.name("xproperties");
        if (object.getXproperties() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<ImmutableMap<String, String>> immutableMap__String_StringAdapter = this.immutableMap__String_StringAdapter;
            if (immutableMap__String_StringAdapter == null) {
                immutableMap__String_StringAdapter = (TypeAdapter) gson.getAdapter(
                    TypeToken.getParameterized(ImmutableMap.class, String.class, String.class));
                this.immutableMap__String_StringAdapter = immutableMap__String_StringAdapter;
            }
            immutableMap__String_StringAdapter.write(jsonWriter, object.getXproperties());
        }
        jsonWriter.name("url");
        if (object.getUrl() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
                stringAdapter = gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
            }
            stringAdapter.write(jsonWriter, object.getUrl());
        }
        jsonWriter.name("endMillis");
        if (object.getEndMillis() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
                longAdapter = gson.getAdapter(Long.class);
                this.longAdapter = longAdapter;
            }
            longAdapter.write(jsonWriter, object.getEndMillis());
        }
        jsonWriter.name("recurrence");
        if (object.getRecurrence() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<Recurrence> recurrenceAdapter = this.recurrenceAdapter;
            if (recurrenceAdapter == null) {
                recurrenceAdapter = gson.getAdapter(Recurrence.class);
                this.recurrenceAdapter = recurrenceAdapter;
            }
            recurrenceAdapter.write(jsonWriter, object.getRecurrence());
        }
        jsonWriter.name("uid");
        if (object.getUid() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
                stringAdapter = gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
            }
            stringAdapter.write(jsonWriter, object.getUid());
        }
        jsonWriter.name("allDay");
        // A Boolean false is still written as a value; only a null Boolean takes the nullValue
        // branch.
        if (object.getAllDay() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
                boolean__adapter = gson.getAdapter(Boolean.class);
                this.boolean__adapter = boolean__adapter;
            }
            boolean__adapter.write(jsonWriter, object.getAllDay());
        }
        jsonWriter.name("calendarId");
        if (object.getCalendarId() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
                stringAdapter = gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
            }
            stringAdapter.write(jsonWriter, object.getCalendarId());
        }
        // The "organizer" key carries getOwner(), an Address, not getOrganizer(); read sends it to
        // setOwner. This key and "method" above must stay paired the same way in both directions.
        jsonWriter.name("organizer");
        if (object.getOwner() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<Address> addressAdapter = this.addressAdapter;
            if (addressAdapter == null) {
                addressAdapter = gson.getAdapter(Address.class);
                this.addressAdapter = addressAdapter;
            }
            addressAdapter.write(jsonWriter, object.getOwner());
        }
        jsonWriter.name("floating");
        if (object.getFloating() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
                boolean__adapter = gson.getAdapter(Boolean.class);
                this.boolean__adapter = boolean__adapter;
            }
            boolean__adapter.write(jsonWriter, object.getFloating());
        }
        jsonWriter.name("notificationEmailTimeDiff");
        if (object.getNotificationEmailTimeDiff() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
                longAdapter = gson.getAdapter(Long.class);
                this.longAdapter = longAdapter;
            }
            longAdapter.write(jsonWriter, object.getNotificationEmailTimeDiff());
        }
        jsonWriter.name("alarm");
        if (object.getAlarm() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<Alarm> alarmAdapter = this.alarmAdapter;
            if (alarmAdapter == null) {
                alarmAdapter = gson.getAdapter(Alarm.class);
                this.alarmAdapter = alarmAdapter;
            }
            alarmAdapter.write(jsonWriter, object.getAlarm());
        }
        jsonWriter.name("notificationMobileTimeDiff");
        // Both notification time differences share the one cached long adapter with the start and
        // end times.
        if (object.getNotificationMobileTimeDiff() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
                longAdapter = gson.getAdapter(Long.class);
                this.longAdapter = longAdapter;
            }
            longAdapter.write(jsonWriter, object.getNotificationMobileTimeDiff());
        }
        jsonWriter.name("etag");
        if (object.getEtag() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
                stringAdapter = gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
            }
            stringAdapter.write(jsonWriter, object.getEtag());
        }
        jsonWriter.name("location");
        if (object.getLocation() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
                stringAdapter = gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
            }
            stringAdapter.write(jsonWriter, object.getLocation());
        }
        jsonWriter.name("categories");
        if (object.getCategories() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
                stringAdapter = gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
            }
            stringAdapter.write(jsonWriter, object.getCategories());
        }
        // The "clazz" key carries getComponent() and is restored through setComponent.
        jsonWriter.name("clazz");
        if (object.getComponent() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<ComponentClazz> componentClazzAdapter = this.componentClazzAdapter;
            if (componentClazzAdapter == null) {
                componentClazzAdapter = gson.getAdapter(ComponentClazz.class);
                this.componentClazzAdapter = componentClazzAdapter;
            }
            componentClazzAdapter.write(jsonWriter, object.getComponent());
        }
        // Every branch above writes exactly one value after its name, which JsonWriter requires
        // before the object can be closed.
        jsonWriter.endObject();
    }

    /**
     * Rebuilds an Event from the next JSON value. A property is set only when its key is present
     * with a non-null value; every other property keeps whatever the fresh builder holds. For
     * {"summary":"Lunch","startMillis":null,"extra":{"a":1}} only summary is set. startMillis is
     * consumed as null and skipped, and extra is discarded by the default branch.
     */
    @Override
    public Event read(JsonReader jsonReader) throws IOException {
        // A top-level JSON null is consumed and returned as a null Event, mirroring write.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        // Anything other than an object at this point makes JsonReader throw, so arrays and
        // primitives are rejected rather than skipped.
        jsonReader.beginObject();
        // A fresh builder is created for each call, so no state carries over between reads.
        Event.EventBuilder builder = Event.builder();
        // Each iteration consumes exactly one name and its value, which keeps the reader aligned
        // on the next key whatever order the keys arrive in.
        while (jsonReader.hasNext()) {
            String _name = jsonReader.nextName();
            // Null values are consumed and ignored instead of being passed to a setter, so an
            // explicit null and an absent key give the same result.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                continue;
            }
            // Key matching is exact and case-sensitive. A key that appears twice reaches its
            // setter twice, and the later value is passed last.
            switch (_name) {
                case "@type": {
                    TypeAdapter<String> stringAdapter = this.stringAdapter;
                    if (stringAdapter == null) {
                        stringAdapter = gson.getAdapter(String.class);
                        this.stringAdapter = stringAdapter;
                    }
                    // Mirrors the @type key that write fills from getTypeName().
                    builder.type(stringAdapter.read(jsonReader));
                    break;
                }
                case "summary": {
                    TypeAdapter<String> stringAdapter = this.stringAdapter;
                    if (stringAdapter == null) {
                        stringAdapter = gson.getAdapter(String.class);
                        this.stringAdapter = stringAdapter;
                    }
                    builder.summary(stringAdapter.read(jsonReader));
                    break;
                }
                case "recurrenceOf": {
                    TypeAdapter<String> stringAdapter = this.stringAdapter;
                    if (stringAdapter == null) {
                        stringAdapter = gson.getAdapter(String.class);
                        this.stringAdapter = stringAdapter;
                    }
                    builder.recurrenceOf(stringAdapter.read(jsonReader));
                    break;
                }
                case "startMillis": {
                    TypeAdapter<Long> longAdapter = this.longAdapter;
                    if (longAdapter == null) {
                        longAdapter = gson.getAdapter(Long.class);
                        this.longAdapter = longAdapter;
                    }
                    builder.startMillis(longAdapter.read(jsonReader));
                    break;
                }
                case "attachments": {
                    TypeAdapter<ImmutableList<Attachment>> immutableList__attachmentAdapter = this.immutableList__attachmentAdapter;
                    if (immutableList__attachmentAdapter == null) {
                        // The same unchecked raw cast as in write; the TypeToken here must
                        // describe the same list type.
                        immutableList__attachmentAdapter = (TypeAdapter) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, Attachment.class));
                        this.immutableList__attachmentAdapter = immutableList__attachmentAdapter;
                    }
                    builder.attachments(immutableList__attachmentAdapter.read(jsonReader));
                    break;
                }
                case "busyStatus": {
                    TypeAdapter<EventBusyStatus> eventBusyStatusAdapter = this.eventBusyStatusAdapter;
                    if (eventBusyStatusAdapter == null) {
                        eventBusyStatusAdapter = gson.getAdapter(EventBusyStatus.class);
                        this.eventBusyStatusAdapter = eventBusyStatusAdapter;
                    }
                    // busyStatus, method, recurrence, organizer, alarm and clazz use set-prefixed
                    // builder methods, while the other properties use bare names.
                    builder.setBusyStatus(eventBusyStatusAdapter.read(jsonReader));
                    break;
                }
                case "method": {
                    TypeAdapter<CalendarProperty> calendarPropertyAdapter = this.calendarPropertyAdapter;
                    if (calendarPropertyAdapter == null) {
                        calendarPropertyAdapter = gson.getAdapter(CalendarProperty.class);
                        this.calendarPropertyAdapter = calendarPropertyAdapter;
                    }
                    // "method" fills the organizer property, matching the pairing in write.
                    builder.setOrganizer(calendarPropertyAdapter.read(jsonReader));
                    break;
                }
                case "attendees": {
                    TypeAdapter<ImmutableList<Attendee>> immutableList__attendeeAdapter = this.immutableList__attendeeAdapter;
                    if (immutableList__attendeeAdapter == null) {
                        immutableList__attendeeAdapter = (TypeAdapter) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, Attendee.class));
                        this.immutableList__attendeeAdapter = immutableList__attendeeAdapter;
                    }
                    builder.attendees(immutableList__attendeeAdapter.read(jsonReader));
                    break;
                }
                case "description": {
                    TypeAdapter<String> stringAdapter = this.stringAdapter;
                    if (stringAdapter == null) {
                        stringAdapter = gson.getAdapter(String.class);
                        this.stringAdapter = stringAdapter;
                    }
                    builder.description(stringAdapter.read(jsonReader));
                    break;
                }
                case "xproperties": {
                    TypeAdapter<ImmutableMap<String, String>> immutableMap__String_StringAdapter = this.immutableMap__String_StringAdapter;
                    if (immutableMap__String_StringAdapter == null) {
                        immutableMap__String_StringAdapter = (TypeAdapter) gson.getAdapter(
                            TypeToken.getParameterized(ImmutableMap.class, String.class, String.class));
                        this.immutableMap__String_StringAdapter = immutableMap__String_StringAdapter;
                    }
                    builder.xproperties(immutableMap__String_StringAdapter.read(jsonReader));
                    break;
                }
                case "url": {
                    TypeAdapter<String> stringAdapter = this.stringAdapter;
                    if (stringAdapter == null) {
                        stringAdapter = gson.getAdapter(String.class);
                        this.stringAdapter = stringAdapter;
                    }
                    builder.url(stringAdapter.read(jsonReader));
                    break;
                }
                case "endMillis": {
                    TypeAdapter<Long> longAdapter = this.longAdapter;
                    if (longAdapter == null) {
                        longAdapter = gson.getAdapter(Long.class);
                        this.longAdapter = longAdapter;
                    }
                    builder.endMillis(longAdapter.read(jsonReader));
                    break;
                }
                case "recurrence": {
                    TypeAdapter<Recurrence> recurrenceAdapter = this.recurrenceAdapter;
                    if (recurrenceAdapter == null) {
                        recurrenceAdapter = gson.getAdapter(Recurrence.class);
                        this.recurrenceAdapter = recurrenceAdapter;
                    }
                    builder.setRecurrence(recurrenceAdapter.read(jsonReader));
                    break;
                }
                case "uid": {
                    TypeAdapter<String> stringAdapter = this.stringAdapter;
                    if (stringAdapter == null) {
                        stringAdapter = gson.getAdapter(String.class);
                        this.stringAdapter = stringAdapter;
                    }
                    builder.uid(stringAdapter.read(jsonReader));
                    break;
                }
                case "allDay": {
                    TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
                    if (boolean__adapter == null) {
                        boolean__adapter = gson.getAdapter(Boolean.class);
                        this.boolean__adapter = boolean__adapter;
                    }
                    builder.allDay(boolean__adapter.read(jsonReader));
                    break;
                }
                case "calendarId": {
                    TypeAdapter<String> stringAdapter = this.stringAdapter;
                    if (stringAdapter == null) {
                        stringAdapter = gson.getAdapter(String.class);
                        this.stringAdapter = stringAdapter;
                    }
                    builder.calendarId(stringAdapter.read(jsonReader));
                    break;
                }
                case "organizer": {
                    TypeAdapter<Address> addressAdapter = this.addressAdapter;
                    if (addressAdapter == null) {
                        addressAdapter = gson.getAdapter(Address.class);
                        this.addressAdapter = addressAdapter;
                    }
                    // "organizer" fills the owner property, not organizer, matching the pairing in
                    // write.
                    builder.setOwner(addressAdapter.read(jsonReader));
                    break;
                }
                case "floating": {
                    TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
                    if (boolean__adapter == null) {
                        boolean__adapter = gson.getAdapter(Boolean.class);
                        this.boolean__adapter = boolean__adapter;
                    }
                    builder.floating(boolean__adapter.read(jsonReader));
                    break;
                }
                case "notificationEmailTimeDiff": {
                    TypeAdapter<Long> longAdapter = this.longAdapter;
                    if (longAdapter == null) {
                        longAdapter = gson.getAdapter(Long.class);
                        this.longAdapter = longAdapter;
                    }
                    builder.notificationEmailTimeDiff(longAdapter.read(jsonReader));
                    break;
                }
                case "alarm": {
                    TypeAdapter<Alarm> alarmAdapter = this.alarmAdapter;
                    if (alarmAdapter == null) {
                        alarmAdapter = gson.getAdapter(Alarm.class);
                        this.alarmAdapter = alarmAdapter;
                    }
                    builder.setAlarm(alarmAdapter.read(jsonReader));
                    break;
                }
                case "notificationMobileTimeDiff": {
                    TypeAdapter<Long> longAdapter = this.longAdapter;
                    if (longAdapter == null) {
                        longAdapter = gson.getAdapter(Long.class);
                        this.longAdapter = longAdapter;
                    }
                    builder.notificationMobileTimeDiff(longAdapter.read(jsonReader));
                    break;
                }
                case "etag": {
                    TypeAdapter<String> stringAdapter = this.stringAdapter;
                    if (stringAdapter == null) {
                        stringAdapter = gson.getAdapter(String.class);
                        this.stringAdapter = stringAdapter;
                    }
                    builder.etag(stringAdapter.read(jsonReader));
                    break;
                }
                case "location": {
                    TypeAdapter<String> stringAdapter = this.stringAdapter;
                    if (stringAdapter == null) {
                        stringAdapter = gson.getAdapter(String.class);
                        this.stringAdapter = stringAdapter;
                    }
                    builder.location(stringAdapter.read(jsonReader));
                    break;
                }
                case "categories": {
                    TypeAdapter<String> stringAdapter = this.stringAdapter;
                    if (stringAdapter == null) {
                        stringAdapter = gson.getAdapter(String.class);
                        this.stringAdapter = stringAdapter;
                    }
                    builder.categories(stringAdapter.read(jsonReader));
                    break;
                }
                case "clazz": {
                    TypeAdapter<ComponentClazz> componentClazzAdapter = this.componentClazzAdapter;
                    if (componentClazzAdapter == null) {
                        componentClazzAdapter = gson.getAdapter(ComponentClazz.class);
                        this.componentClazzAdapter = componentClazzAdapter;
                    }
                    // "clazz" fills the component property.
                    builder.setComponent(componentClazzAdapter.read(jsonReader));
                    break;
                }
                // Unrecognised keys are discarded with skipValue, which consumes a whole nested
                // object or array, so extra fields in the input do not break parsing.
                default: {
                    jsonReader.skipValue();
                }
            }
        }
        // Consumes the closing brace, leaving the reader positioned after this object for the
        // caller.
        jsonReader.endObject();
        // This adapter checks no required properties itself; any such checks are left to build().
        return builder.build();
    }

    /**
     * Used only for diagnostic output; it returns the same text for every instance.
     */
    @Override
    public String toString() {
      return "TypeAdapter(" + "Event" + ")";
    }
  }
}
