/*
 * Converts WtEvent values to and from JSON objects with Gson, and supplies the concrete event
 * class whose state is held by $AutoValue_WtEvent. The constructor hands all twenty-five
 * properties straight to that superclass. GsonTypeAdapter.write emits one key per property in a
 * fixed order. GsonTypeAdapter.read accepts those keys in any order, feeds each recognised
 * non-null value into a WtEvent.Builder and calls build() once the object ends. Both methods share
 * lazily fetched delegate adapters kept in volatile fields, so the Gson lookup for a property type
 * is normally done once and then reused by reading and writing alike.
 */
package com.minonia.dradavel.model;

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
 * Adds only a constructor; every property value lives in the superclass $AutoValue_WtEvent.
 */
final class AutoValue_WtEvent extends $AutoValue_WtEvent {

  /**
   * Parameter order must match the superclass constructor exactly. Ten parameters are String, four
   * are Long and two are Boolean, so swapping two of the same type still compiles but silently
   * moves values between properties. This constructor does no checks of its own, so any null
   * handling belongs to the superclass.
   */
  AutoValue_WtEvent(
      java.lang.String type,
      java.lang.String summary,
      java.lang.String recurrenceOf,
      java.lang.Long startMillis,
      ImmutableList<DradavelResourceDescriptor> attachments,
      WtEventBusyStatus busyStatus,
      Method method,
      ImmutableList<WtAttendee> attendees,
      java.lang.String description,
      ImmutableMap<java.lang.String, java.lang.String> xproperties,
      java.lang.String url,
      java.lang.Long endMillis,
      WtRecurrence recurrence,
      java.lang.String uid,
      java.lang.Boolean allDay,
      java.lang.String calendarId,
      WtCalAddress organizer,
      java.lang.Boolean floating,
      java.lang.Long notificationEmailTimeDiff,
      WtAlarm alarm,
      java.lang.Long notificationMobileTimeDiff,
      java.lang.String etag,
      java.lang.String location,
      java.lang.String categories,
      WtComponentClazz clazz) {
    super(
        type,
        summary,
        recurrenceOf,
        startMillis,
        attachments,
        busyStatus,
        method,
        attendees,
        description,
        xproperties,
        url,
        endMillis,
        recurrence,
        uid,
        allDay,
        calendarId,
        organizer,
        floating,
        notificationEmailTimeDiff,
        alarm,
        notificationMobileTimeDiff,
        etag,
        location,
        categories,
        clazz);
  }

  static final class GsonTypeAdapter extends TypeAdapter<WtEvent> {

    /**
     * Source of every delegate adapter; set once at construction and never replaced.
     */
    private final Gson gson;
    /**
     * Delegate adapters are cached one per distinct property type and filled on first use by
     * either write or read. They are volatile so a stored adapter becomes visible to other
     * threads. If two threads race, both fetch from the same Gson for the same type, the later
     * store stays, and either adapter serves that type. This Boolean adapter is shared by allDay
     * and floating.
     */
    private volatile TypeAdapter<java.lang.Boolean> boolean__adapter;
    private volatile TypeAdapter<java.lang.String> string_adapter;
    /**
     * Used only for attachments. It is fetched through a parameterized TypeToken so Gson resolves
     * the adapter for the full element type rather than for a raw ImmutableList.
     */
    private volatile TypeAdapter<ImmutableList<DradavelResourceDescriptor>>
        immutableList__dradavelResourceDescriptor_adapter;
    private volatile TypeAdapter<WtEventBusyStatus> wtEventBusyStatus_adapter;
    private volatile TypeAdapter<Method> method_adapter;
    /**
     * Used only for attendees, resolved the same way as the attachments list.
     */
    private volatile TypeAdapter<ImmutableList<WtAttendee>> immutableList__wtAttendee_adapter;
    /**
     * Used only for xproperties, resolved for a map with String keys and String values.
     */
    private volatile TypeAdapter<ImmutableMap<java.lang.String, java.lang.String>>
        immutableMap__string_string_adapter;
    /**
     * Shared by startMillis, endMillis, notificationEmailTimeDiff and notificationMobileTimeDiff.
     */
    private volatile TypeAdapter<java.lang.Long> long__adapter;
    private volatile TypeAdapter<WtRecurrence> wtRecurrence_adapter;
    private volatile TypeAdapter<WtCalAddress> wtCalAddress_adapter;
    private volatile TypeAdapter<WtAlarm> wtAlarm_adapter;
    private volatile TypeAdapter<WtComponentClazz> wtComponentClazz_adapter;

    /**
     * Performs no lookups: every delegate field starts null and is fetched lazily, so building
     * this adapter does not touch any nested adapter.
     */
    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void write(JsonWriter jsonWriter, WtEvent object) throws IOException {
      // A null event is written as a bare JSON null rather than an object, and read turns that
      // back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The type property is written under "@type", not "type". Read recognises only that
      // spelling, so the two names must change together.
      jsonWriter.name("@type");
      if (object.getType() == null) {
        jsonWriter.nullValue();
      } else {
        // Reading the volatile field once into a local means the null check and the write use the
        // same adapter, even if another thread stores into the field in between.
        TypeAdapter<java.lang.String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.string_adapter = gson.getAdapter(java.lang.String.class);
        }
        string_adapter.write(jsonWriter, object.getType());
      }
      jsonWriter.name("summary");
      if (object.getSummary() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.string_adapter = gson.getAdapter(java.lang.String.class);
        }
        string_adapter.write(jsonWriter, object.getSummary());
      }
      jsonWriter.name("recurrenceOf");
      if (object.getRecurrenceOf() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.string_adapter = gson.getAdapter(java.lang.String.class);
        }
        string_adapter.write(jsonWriter, object.getRecurrenceOf());
      }
      jsonWriter.name("startMillis");
      if (object.getStartMillis() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          long__adapter = this.long__adapter = gson.getAdapter(java.lang.Long.class);
        }
        long__adapter.write(jsonWriter, object.getStartMillis());
      }
      jsonWriter.name("attachments");
      if (object.getAttachments() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<DradavelResourceDescriptor>>
            immutableList__dradavelResourceDescriptor_adapter =
                this.immutableList__dradavelResourceDescriptor_adapter;
        if (immutableList__dradavelResourceDescriptor_adapter == null) {
          // getAdapter with a parameterized TypeToken returns TypeAdapter<?>. The raw cast is what
          // lets it be stored as an adapter of ImmutableList<DradavelResourceDescriptor>, and it is
          // why unchecked and rawtypes warnings are suppressed on this method.
          immutableList__dradavelResourceDescriptor_adapter =
              this.immutableList__dradavelResourceDescriptor_adapter =
                  (TypeAdapter)
                      gson.getAdapter(
                          TypeToken.getParameterized(
                              ImmutableList.class, DradavelResourceDescriptor.class));
        }
        // The whole list is passed to the list adapter and written as one JSON value. An empty
        // list is not null, so it takes this path rather than nullValue.
        immutableList__dradavelResourceDescriptor_adapter.write(jsonWriter, object.getAttachments());
      }
      jsonWriter.name("busyStatus");
      if (object.getBusyStatus() == null) {
        jsonWriter.nullValue();
      } else {
        // busyStatus, method, recurrence, organizer, alarm and clazz each get their own adapter
        // field because each has a distinct type.
        TypeAdapter<WtEventBusyStatus> wtEventBusyStatus_adapter = this.wtEventBusyStatus_adapter;
        if (wtEventBusyStatus_adapter == null) {
          wtEventBusyStatus_adapter =
              this.wtEventBusyStatus_adapter = gson.getAdapter(WtEventBusyStatus.class);
        }
        wtEventBusyStatus_adapter.write(jsonWriter, object.getBusyStatus());
      }
      jsonWriter.name("method");
      if (object.getMethod() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Method> method_adapter = this.method_adapter;
        if (method_adapter == null) {
          method_adapter = this.method_adapter = gson.getAdapter(Method.class);
        }
        method_adapter.write(jsonWriter, object.getMethod());
      }
      jsonWriter.name("attendees");
      if (object.getAttendees() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<WtAttendee>> immutableList__wtAttendee_adapter =
            this.immutableList__wtAttendee_adapter;
        // Same raw cast as for attachments, here applied to the attendee list.
        if (immutableList__wtAttendee_adapter == null) {
          immutableList__wtAttendee_adapter =
              this.immutableList__wtAttendee_adapter =
                  (TypeAdapter)
                      gson.getAdapter(
                          TypeToken.getParameterized(ImmutableList.class, WtAttendee.class));
        }
        immutableList__wtAttendee_adapter.write(jsonWriter, object.getAttendees());
      }
      jsonWriter.name("description");
      if (object.getDescription() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.string_adapter = gson.getAdapter(java.lang.String.class);
        }
        string_adapter.write(jsonWriter, object.getDescription());
      }
      jsonWriter.name("xproperties");
      if (object.getXproperties() == null) {
        jsonWriter.nullValue();
      } else {
        // Keys and values of xproperties are encoded by the map adapter, not by this method.
        TypeAdapter<ImmutableMap<java.lang.String, java.lang.String>>
            immutableMap__string_string_adapter = this.immutableMap__string_string_adapter;
        if (immutableMap__string_string_adapter == null) {
          immutableMap__string_string_adapter =
              this.immutableMap__string_string_adapter =
                  (TypeAdapter)
                      gson.getAdapter(
                          TypeToken.getParameterized(
                              ImmutableMap.class, java.lang.String.class, java.lang.String.class));
        }
        immutableMap__string_string_adapter.write(jsonWriter, object.getXproperties());
      }
      jsonWriter.name("url");
      if (object.getUrl() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.string_adapter = gson.getAdapter(java.lang.String.class);
        }
        string_adapter.write(jsonWriter, object.getUrl());
      }
      jsonWriter.name("endMillis");
      if (object.getEndMillis() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          long__adapter = this.long__adapter = gson.getAdapter(java.lang.Long.class);
        }
        long__adapter.write(jsonWriter, object.getEndMillis());
      }
      jsonWriter.name("recurrence");
      if (object.getRecurrence() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<WtRecurrence> wtRecurrence_adapter = this.wtRecurrence_adapter;
        if (wtRecurrence_adapter == null) {
          wtRecurrence_adapter = this.wtRecurrence_adapter = gson.getAdapter(WtRecurrence.class);
        }
        wtRecurrence_adapter.write(jsonWriter, object.getRecurrence());
      }
      jsonWriter.name("uid");
      if (object.getUid() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.string_adapter = gson.getAdapter(java.lang.String.class);
        }
        string_adapter.write(jsonWriter, object.getUid());
      }
      // A null Boolean is written as JSON null, never as false.
      jsonWriter.name("allDay");
      if (object.getAllDay() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.Boolean> boolean__adapter = this.boolean__adapter;
        if (boolean__adapter == null) {
          boolean__adapter = this.boolean__adapter = gson.getAdapter(java.lang.Boolean.class);
        }
        boolean__adapter.write(jsonWriter, object.getAllDay());
      }
      jsonWriter.name("calendarId");
      if (object.getCalendarId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.string_adapter = gson.getAdapter(java.lang.String.class);
        }
        string_adapter.write(jsonWriter, object.getCalendarId());
      }
      // The organizer is written by the WtCalAddress adapter as one nested value under its key,
      // not merged into this object.
      jsonWriter.name("organizer");
      if (object.getOrganizer() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<WtCalAddress> wtCalAddress_adapter = this.wtCalAddress_adapter;
        if (wtCalAddress_adapter == null) {
          wtCalAddress_adapter = this.wtCalAddress_adapter = gson.getAdapter(WtCalAddress.class);
        }
        wtCalAddress_adapter.write(jsonWriter, object.getOrganizer());
      }
      jsonWriter.name("floating");
      if (object.getFloating() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.Boolean> boolean__adapter = this.boolean__adapter;
        if (boolean__adapter == null) {
          boolean__adapter = this.boolean__adapter = gson.getAdapter(java.lang.Boolean.class);
        }
        boolean__adapter.write(jsonWriter, object.getFloating());
      }
      // The two notification time differences are written independently through the shared Long
      // adapter; nothing here relates them to startMillis or to each other.
      jsonWriter.name("notificationEmailTimeDiff");
      if (object.getNotificationEmailTimeDiff() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          long__adapter = this.long__adapter = gson.getAdapter(java.lang.Long.class);
        }
        long__adapter.write(jsonWriter, object.getNotificationEmailTimeDiff());
      }
      jsonWriter.name("alarm");
      if (object.getAlarm() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<WtAlarm> wtAlarm_adapter = this.wtAlarm_adapter;
        if (wtAlarm_adapter == null) {
          wtAlarm_adapter = this.wtAlarm_adapter = gson.getAdapter(WtAlarm.class);
        }
        wtAlarm_adapter.write(jsonWriter, object.getAlarm());
      }
      jsonWriter.name("notificationMobileTimeDiff");
      if (object.getNotificationMobileTimeDiff() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          long__adapter = this.long__adapter = gson.getAdapter(java.lang.Long.class);
        }
        long__adapter.write(jsonWriter, object.getNotificationMobileTimeDiff());
      }
      jsonWriter.name("etag");
      if (object.getEtag() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.string_adapter = gson.getAdapter(java.lang.String.class);
        }
        string_adapter.write(jsonWriter, object.getEtag());
      }
      jsonWriter.name("location");
      if (object.getLocation() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.string_adapter = gson.getAdapter(java.lang.String.class);
        }
        string_adapter.write(jsonWriter, object.getLocation());
      }
      jsonWriter.name("categories");
      if (object.getCategories() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.string_adapter = gson.getAdapter(java.lang.String.class);
        }
        string_adapter.write(jsonWriter, object.getCategories());
      }
      jsonWriter.name("clazz");
      if (object.getClazz() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<WtComponentClazz> wtComponentClazz_adapter = this.wtComponentClazz_adapter;
        if (wtComponentClazz_adapter == null) {
          wtComponentClazz_adapter = this.wtComponentClazz_adapter =
              gson.getAdapter(WtComponentClazz.class);
        }
        wtComponentClazz_adapter.write(jsonWriter, object.getClazz());
      }
      // Closes the object opened at the start. Every block above writes exactly one name and one
      // value, which keeps the object well formed.
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public WtEvent read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed and returned as null, mirroring write. Without nextNull
      // the reader would be left sitting before that token.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // Anything other than an object at this point, such as an array or a string, makes
      // beginObject throw instead of being skipped.
      jsonReader.beginObject();
      // A fresh builder is made per call, so nothing carries over between reads. Properties that
      // are never set stay at whatever the builder starts with.
      WtEvent.Builder builder = WtEvent.builder();
      while (jsonReader.hasNext()) {
        // Key matching is exact and case sensitive, so "type" or "Summary" fall through to the
        // default branch.
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped before the switch, so no setter is ever called with
        // null from here. A key present as null therefore ends up the same as an absent key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // If a key appears twice, its setter runs twice and the later value is the one passed
        // last.
        switch (_name) {
          case "@type":
            {
              TypeAdapter<java.lang.String> string_adapter = this.string_adapter;
              if (string_adapter == null) {
                string_adapter = this.string_adapter = gson.getAdapter(java.lang.String.class);
              }
              builder.type(string_adapter.read(jsonReader));
              break;
            }
          case "summary":
            {
              TypeAdapter<java.lang.String> string_adapter = this.string_adapter;
              if (string_adapter == null) {
                string_adapter = this.string_adapter = gson.getAdapter(java.lang.String.class);
              }
              builder.summary(string_adapter.read(jsonReader));
              break;
            }
          case "recurrenceOf":
            {
              TypeAdapter<java.lang.String> string_adapter = this.string_adapter;
              if (string_adapter == null) {
                string_adapter = this.string_adapter = gson.getAdapter(java.lang.String.class);
              }
              builder.recurrenceOf(string_adapter.read(jsonReader));
              break;
            }
          case "startMillis":
            {
              TypeAdapter<java.lang.Long> long__adapter = this.long__adapter;
              if (long__adapter == null) {
                long__adapter = this.long__adapter = gson.getAdapter(java.lang.Long.class);
              }
              builder.startMillis(long__adapter.read(jsonReader));
              break;
            }
          case "attachments":
            {
              TypeAdapter<ImmutableList<DradavelResourceDescriptor>>
                  immutableList__dradavelResourceDescriptor_adapter =
                      this.immutableList__dradavelResourceDescriptor_adapter;
              if (immutableList__dradavelResourceDescriptor_adapter == null) {
                immutableList__dradavelResourceDescriptor_adapter =
                    this.immutableList__dradavelResourceDescriptor_adapter =
                        (TypeAdapter)
                            gson.getAdapter(
                                TypeToken.getParameterized(
                                    ImmutableList.class, DradavelResourceDescriptor.class));
              }
              // The list adapter consumes the entire array value, leaving the reader positioned at
              // the next key.
              builder.attachments(immutableList__dradavelResourceDescriptor_adapter.read(jsonReader));
              break;
            }
          case "busyStatus":
            {
              TypeAdapter<WtEventBusyStatus> wtEventBusyStatus_adapter =
                  this.wtEventBusyStatus_adapter;
              if (wtEventBusyStatus_adapter == null) {
                wtEventBusyStatus_adapter =
                    this.wtEventBusyStatus_adapter = gson.getAdapter(WtEventBusyStatus.class);
              }
              builder.busyStatus(wtEventBusyStatus_adapter.read(jsonReader));
              break;
            }
          case "method":
            {
              TypeAdapter<Method> method_adapter = this.method_adapter;
              if (method_adapter == null) {
                method_adapter = this.method_adapter = gson.getAdapter(Method.class);
              }
              builder.method(method_adapter.read(jsonReader));
              break;
            }
          case "attendees":
            {
              TypeAdapter<ImmutableList<WtAttendee>> immutableList__wtAttendee_adapter =
                  this.immutableList__wtAttendee_adapter;
              if (immutableList__wtAttendee_adapter == null) {
                immutableList__wtAttendee_adapter =
                    this.immutableList__wtAttendee_adapter =
                        (TypeAdapter)
                            gson.getAdapter(
                                TypeToken.getParameterized(ImmutableList.class, WtAttendee.class));
              }
              builder.attendees(immutableList__wtAttendee_adapter.read(jsonReader));
              break;
            }
          case "description":
            {
              TypeAdapter<java.lang.String> string_adapter = this.string_adapter;
              if (string_adapter == null) {
                string_adapter = this.string_adapter = gson.getAdapter(java.lang.String.class);
              }
              builder.description(string_adapter.read(jsonReader));
              break;
            }
          case "xproperties":
            {
              TypeAdapter<ImmutableMap<java.lang.String, java.lang.String>>
                  immutableMap__string_string_adapter = this.immutableMap__string_string_adapter;
              if (immutableMap__string_string_adapter == null) {
                immutableMap__string_string_adapter =
                    this.immutableMap__string_string_adapter =
                        (TypeAdapter)
                            gson.getAdapter(
                                TypeToken.getParameterized(
                                    ImmutableMap.class,
                                    java.lang.String.class,
                                    java.lang.String.class));
              }
              // The whole map value is read in one call and handed to the builder as a single
              // ImmutableMap.
              builder.xproperties(immutableMap__string_string_adapter.read(jsonReader));
              break;
            }
          case "url":
            {
              TypeAdapter<java.lang.String> string_adapter = this.string_adapter;
              if (string_adapter == null) {
                string_adapter = this.string_adapter = gson.getAdapter(java.lang.String.class);
              }
              builder.url(string_adapter.read(jsonReader));
              break;
            }
          case "endMillis":
            {
              TypeAdapter<java.lang.Long> long__adapter = this.long__adapter;
              if (long__adapter == null) {
                long__adapter = this.long__adapter = gson.getAdapter(java.lang.Long.class);
              }
              builder.endMillis(long__adapter.read(jsonReader));
              break;
            }
          case "recurrence":
            {
              TypeAdapter<WtRecurrence> wtRecurrence_adapter = this.wtRecurrence_adapter;
              if (wtRecurrence_adapter == null) {
                wtRecurrence_adapter = this.wtRecurrence_adapter =
                    gson.getAdapter(WtRecurrence.class);
              }
              builder.recurrence(wtRecurrence_adapter.read(jsonReader));
              break;
            }
          case "uid":
            {
              TypeAdapter<java.lang.String> string_adapter = this.string_adapter;
              if (string_adapter == null) {
                string_adapter = this.string_adapter = gson.getAdapter(java.lang.String.class);
              }
              builder.uid(string_adapter.read(jsonReader));
              break;
            }
          case "allDay":
            {
              TypeAdapter<java.lang.Boolean> boolean__adapter = this.boolean__adapter;
              if (boolean__adapter == null) {
                boolean__adapter = this.boolean__adapter = gson.getAdapter(java.lang.Boolean.class);
              }
              // A missing or null allDay leaves the builder untouched rather than setting false.
              builder.allDay(boolean__adapter.read(jsonReader));
              break;
            }
          case "calendarId":
            {
              TypeAdapter<java.lang.String> string_adapter = this.string_adapter;
              if (string_adapter == null) {
                string_adapter = this.string_adapter = gson.getAdapter(java.lang.String.class);
              }
              builder.calendarId(string_adapter.read(jsonReader));
              break;
            }
          case "organizer":
            {
              TypeAdapter<WtCalAddress> wtCalAddress_adapter = this.wtCalAddress_adapter;
              if (wtCalAddress_adapter == null) {
                wtCalAddress_adapter = this.wtCalAddress_adapter =
                    gson.getAdapter(WtCalAddress.class);
              }
              builder.organizer(wtCalAddress_adapter.read(jsonReader));
              break;
            }
          case "floating":
            {
              TypeAdapter<java.lang.Boolean> boolean__adapter = this.boolean__adapter;
              if (boolean__adapter == null) {
                boolean__adapter = this.boolean__adapter = gson.getAdapter(java.lang.Boolean.class);
              }
              builder.floating(boolean__adapter.read(jsonReader));
              break;
            }
          case "notificationEmailTimeDiff":
            {
              TypeAdapter<java.lang.Long> long__adapter = this.long__adapter;
              if (long__adapter == null) {
                long__adapter = this.long__adapter = gson.getAdapter(java.lang.Long.class);
              }
              builder.notificationEmailTimeDiff(long__adapter.read(jsonReader));
              break;
            }
          case "alarm":
            {
              TypeAdapter<WtAlarm> wtAlarm_adapter = this.wtAlarm_adapter;
              if (wtAlarm_adapter == null) {
                wtAlarm_adapter = this.wtAlarm_adapter = gson.getAdapter(WtAlarm.class);
              }
              builder.alarm(wtAlarm_adapter.read(jsonReader));
              break;
            }
          case "notificationMobileTimeDiff":
            {
              TypeAdapter<java.lang.Long> long__adapter = this.long__adapter;
              if (long__adapter == null) {
                long__adapter = this.long__adapter = gson.getAdapter(java.lang.Long.class);
              }
              builder.notificationMobileTimeDiff(long__adapter.read(jsonReader));
              break;
            }
          case "etag":
            {
              TypeAdapter<java.lang.String> string_adapter = this.string_adapter;
              if (string_adapter == null) {
                string_adapter = this.string_adapter = gson.getAdapter(java.lang.String.class);
              }
              builder.etag(string_adapter.read(jsonReader));
              break;
            }
          case "location":
            {
              TypeAdapter<java.lang.String> string_adapter = this.string_adapter;
              if (string_adapter == null) {
                string_adapter = this.string_adapter = gson.getAdapter(java.lang.String.class);
              }
              builder.location(string_adapter.read(jsonReader));
              break;
            }
          case "categories":
            {
              TypeAdapter<java.lang.String> string_adapter = this.string_adapter;
              if (string_adapter == null) {
                string_adapter = this.string_adapter = gson.getAdapter(java.lang.String.class);
              }
              builder.categories(string_adapter.read(jsonReader));
              break;
            }
          case "clazz":
            {
              TypeAdapter<WtComponentClazz> wtComponentClazz_adapter =
                  this.wtComponentClazz_adapter;
              if (wtComponentClazz_adapter == null) {
                wtComponentClazz_adapter = this.wtComponentClazz_adapter =
                    gson.getAdapter(WtComponentClazz.class);
              }
              // Any key without a case here, including one that write emits, is silently dropped
              // by the default branch, so read and write stay symmetric only while both list the
              // same keys.
              builder.clazz(wtComponentClazz_adapter.read(jsonReader));
              break;
            }
          default:
            {
              // skipValue consumes the whole value, nested objects and arrays included, so an
              // unknown key never leaves the reader out of step.
              jsonReader.skipValue();
            }
        }
      }
      // Consumes the closing brace; the loop above stops only when the object has no more names.
      jsonReader.endObject();
      // build() receives only the values collected above. Any checks it makes on missing
      // properties happen here, after the whole object has been consumed.
      return builder.build();
    }

    /**
     * Returns the fixed text TypeAdapter(WtEvent); it reflects neither the Gson instance nor any
     * cached adapter.
     */
    @Override
    public String toString() {
      return "TypeAdapter(" + "WtEvent" + ")";
    }
  }
}
