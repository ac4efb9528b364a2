/*
 * Maps WtAlarm values to and from JSON objects with eight named properties: summary,
 * lastTriggered, offsetMinutes, address, relativeTo, action, description and xproperties. The
 * outer class only hands the constructor arguments to $AutoValue_WtAlarm in that order. The nested
 * adapter writes every name in that fixed order. On reading, it accepts names in any order, sends
 * each non-null known value to the matching WtAlarm.Builder setter and skips everything else.
 * Element adapters are fetched from the shared Gson instance the first time they are needed and
 * then cached per property type.
 */
package com.minonia.dradavel.model;

import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_WtAlarm extends $AutoValue_WtAlarm {

  /**
   * Argument order must match the $AutoValue_WtAlarm constructor, because the values are passed on
   * by position.
   */
  AutoValue_WtAlarm(
      final String summary,
      final Long lastTriggered,
      final Long offsetMinutes,
      final String address,
      final WtAlarmRelativeTo relativeTo,
      final WtAlarmAction action,
      final String description,
      final ImmutableMap<String, String> xproperties) {
    super(
        summary,
        lastTriggered,
        offsetMinutes,
        address,
        relativeTo,
        action,
        description,
        xproperties);
  }

  /**
   * Caches one adapter per distinct property type rather than per property, so properties of the
   * same type share one lookup.
   */
  static final class GsonTypeAdapter extends TypeAdapter<WtAlarm> {
    private final Gson gson;
    /**
     * Shared by summary, address and description, so whichever of them is handled first triggers
     * the lookup.
     */
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * Shared by lastTriggered and offsetMinutes, which both hold Long values.
     */
    private volatile TypeAdapter<Long> longAdapter;
    private volatile TypeAdapter<WtAlarmRelativeTo> wtAlarmRelativeToAdapter;
    private volatile TypeAdapter<WtAlarmAction> wtAlarmActionAdapter;
    private volatile TypeAdapter<ImmutableMap<String, String>> immutableMapStringStringAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, WtAlarm object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Every name is written even when its value is null. For example, an alarm with only an
      // action set still produces all eight names, and seven of them get null.
      jsonWriter.name("summary");
      if (object.getSummary() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getSummary());
      }
      jsonWriter.name("lastTriggered");
      if (object.getLastTriggered() == null) {
        jsonWriter.nullValue();
      } else {
        // Copies the volatile field to a local once, so the null check and the write use the same
        // reference; a race between threads only costs an extra getAdapter call.
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = gson.getAdapter(Long.class);
        }
        longAdapter.write(jsonWriter, object.getLastTriggered());
      }
      jsonWriter.name("offsetMinutes");
      if (object.getOffsetMinutes() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = gson.getAdapter(Long.class);
        }
        longAdapter.write(jsonWriter, object.getOffsetMinutes());
      }
      jsonWriter.name("address");
      if (object.getAddress() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getAddress());
      }
      jsonWriter.name("relativeTo");
      if (object.getRelativeTo() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<WtAlarmRelativeTo> wtAlarmRelativeToAdapter = this.wtAlarmRelativeToAdapter;
        if (wtAlarmRelativeToAdapter == null) {
          this.wtAlarmRelativeToAdapter = wtAlarmRelativeToAdapter = gson.getAdapter(WtAlarmRelativeTo.class);
        }
        wtAlarmRelativeToAdapter.write(jsonWriter, object.getRelativeTo());
      }
      jsonWriter.name("action");
      if (object.getAction() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<WtAlarmAction> wtAlarmActionAdapter = this.wtAlarmActionAdapter;
        if (wtAlarmActionAdapter == null) {
          this.wtAlarmActionAdapter = wtAlarmActionAdapter = gson.getAdapter(WtAlarmAction.class);
        }
        wtAlarmActionAdapter.write(jsonWriter, object.getAction());
      }
      jsonWriter.name("description");
      if (object.getDescription() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getDescription());
      }
      jsonWriter.name("xproperties");
      if (object.getXproperties() == null) {
        jsonWriter.nullValue();
      } else {
        // A TypeToken subclass carries the full ImmutableMap<String, String> type to Gson, which a
        // plain class literal would lose to erasure.
        TypeAdapter<ImmutableMap<String, String>> immutableMapStringStringAdapter = this.immutableMapStringStringAdapter;
        if (immutableMapStringStringAdapter == null) {
          this.immutableMapStringStringAdapter = immutableMapStringStringAdapter = gson.getAdapter(new TypeToken<ImmutableMap<String, String>>() {});
        }
        immutableMapStringStringAdapter.write(jsonWriter, object.getXproperties());
      }
      jsonWriter.endObject();
    }

    @Override
    public WtAlarm read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null becomes a null WtAlarm, without creating a builder.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      WtAlarm.Builder builder = WtAlarm.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and ignored, so the matching builder property stays at whatever
        // the builder starts with rather than being set to null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Matches names without regard to their order in the input; a name that appears twice
        // calls its setter twice.
        switch (_name) {
          case "summary": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.summary(stringAdapter.read(jsonReader));
            break;
          }
          case "lastTriggered": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = gson.getAdapter(Long.class);
            }
            builder.lastTriggered(longAdapter.read(jsonReader));
            break;
          }
          case "offsetMinutes": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = gson.getAdapter(Long.class);
            }
            builder.offsetMinutes(longAdapter.read(jsonReader));
            break;
          }
          case "address": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.address(stringAdapter.read(jsonReader));
            break;
          }
          case "relativeTo": {
            TypeAdapter<WtAlarmRelativeTo> wtAlarmRelativeToAdapter = this.wtAlarmRelativeToAdapter;
            if (wtAlarmRelativeToAdapter == null) {
              this.wtAlarmRelativeToAdapter = wtAlarmRelativeToAdapter = gson.getAdapter(WtAlarmRelativeTo.class);
            }
            builder.relativeTo(wtAlarmRelativeToAdapter.read(jsonReader));
            break;
          }
          case "action": {
            TypeAdapter<WtAlarmAction> wtAlarmActionAdapter = this.wtAlarmActionAdapter;
            if (wtAlarmActionAdapter == null) {
              this.wtAlarmActionAdapter = wtAlarmActionAdapter = gson.getAdapter(WtAlarmAction.class);
            }
            builder.action(wtAlarmActionAdapter.read(jsonReader));
            break;
          }
          case "description": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.description(stringAdapter.read(jsonReader));
            break;
          }
          case "xproperties": {
            TypeAdapter<ImmutableMap<String, String>> immutableMapStringStringAdapter = this.immutableMapStringStringAdapter;
            if (immutableMapStringStringAdapter == null) {
              this.immutableMapStringStringAdapter = immutableMapStringStringAdapter = gson.getAdapter(new TypeToken<ImmutableMap<String, String>>() {});
            }
            builder.xproperties(immutableMapStringStringAdapter.read(jsonReader));
            break;
          }
          // Unknown names have their entire value skipped, so the reader stays positioned at the
          // next name.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The result holds only the properties that were present and non-null in the input.
      return builder.build();
    }

    @Override
    public String toString() {
      // The label only identifies the adapter in logs or debugging output; 30 is just the
      // builder's starting capacity.
      return new StringBuilder(30)
          .append("TypeAdapter(").append("WtAlarm").append(")")
          .toString();
    }
  }
}
