/*
 * Converts WtRecurrence values to and from JSON with Gson. The outer class only forwards its seven
 * values to the $AutoValue_WtRecurrence constructor. The nested GsonTypeAdapter writes every field
 * under a fixed key and reads keys it recognises into WtRecurrence.builder(), then calls build().
 * Its delegate adapters for Long, the two ImmutableList types and WtRecurrenceFrequency are taken
 * from the shared Gson on first use. They are then cached in volatile fields, so a delegate stored
 * by one thread is visible to the others.
 */
package com.minonia.dradavel.model;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;

final class AutoValue_WtRecurrence extends $AutoValue_WtRecurrence {

  /**
   * Arguments keep the superclass constructor's order, so adding or reordering a field means
   * changing both signatures together.
   */
  AutoValue_WtRecurrence(
      Long setPos,
      Long count,
      ImmutableList<WtRecurrenceDay> dayList,
      ImmutableList<Long> monthDayList,
      Long interval,
      Long until,
      WtRecurrenceFrequency frequency) {
    super(setPos, count, dayList, monthDayList, interval, until, frequency);
  }

  /**
   * One instance serves both directions. The four Long fields setPos, count, interval and until
   * share a single cached Long delegate, so only four lookups ever reach Gson.
   */
  static final class GsonTypeAdapter extends TypeAdapter<WtRecurrence> {

    /**
     * Used only to look up delegate adapters, never to serialize directly.
     */
    private final Gson gson;
    private volatile TypeAdapter<Long> long__adapter;
    /**
     * The list delegates are looked up through parameterized TypeTokens so the element type
     * survives, for example dayList entries come back as WtRecurrenceDay constants rather than
     * plain strings.
     */
    private volatile TypeAdapter<ImmutableList<WtRecurrenceDay>> immutableList__wtRecurrenceDay_adapter;
    private volatile TypeAdapter<ImmutableList<Long>> immutableList__long_adapter;
    private volatile TypeAdapter<WtRecurrenceFrequency> wtRecurrenceFrequency_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public void write(JsonWriter jsonWriter, WtRecurrence object) throws IOException {
      // A null recurrence becomes a bare JSON null, with no object braces.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Keys are written in a fixed order: setPos, count, dayList, monthDayList, interval, until,
      // frequency. A null field is written as its name followed by nullValue(), and whether that
      // pair stays in the output depends on the writer's serializeNulls setting.
      jsonWriter.beginObject();
      jsonWriter.name("setPos");
      if (object.getSetPos() == null) {
        jsonWriter.nullValue();
      } else {
        // Copying the volatile field into a local means it is read once, and the write below uses
        // the non-null value even if another thread is filling the cache at the same time.
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          // If two threads get here together, both fetch an adapter and the later assignment wins;
          // either one works for writing.
          this.long__adapter = long__adapter = gson.getAdapter(Long.class);
        }
        long__adapter.write(jsonWriter, object.getSetPos());
      }
      jsonWriter.name("count");
      if (object.getCount() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          this.long__adapter = long__adapter = gson.getAdapter(Long.class);
        }
        long__adapter.write(jsonWriter, object.getCount());
      }
      jsonWriter.name("dayList");
      if (object.getDayList() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<WtRecurrenceDay>> immutableList__wtRecurrenceDay_adapter = this.immutableList__wtRecurrenceDay_adapter;
        if (immutableList__wtRecurrenceDay_adapter == null) {
          // getParameterized returns an untyped TypeToken, so the cast is unchecked, which the
          // method's SuppressWarnings covers.
          this.immutableList__wtRecurrenceDay_adapter = immutableList__wtRecurrenceDay_adapter = (TypeAdapter<ImmutableList<WtRecurrenceDay>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, WtRecurrenceDay.class));
        }
        immutableList__wtRecurrenceDay_adapter.write(jsonWriter, object.getDayList());
      }
      jsonWriter.name("monthDayList");
      if (object.getMonthDayList() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<Long>> immutableList__long_adapter = this.immutableList__long_adapter;
        if (immutableList__long_adapter == null) {
          this.immutableList__long_adapter = immutableList__long_adapter = (TypeAdapter<ImmutableList<Long>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, Long.class));
        }
        immutableList__long_adapter.write(jsonWriter, object.getMonthDayList());
      }
      jsonWriter.name("interval");
      if (object.getInterval() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          this.long__adapter = long__adapter = gson.getAdapter(Long.class);
        }
        long__adapter.write(jsonWriter, object.getInterval());
      }
      jsonWriter.name("until");
      if (object.getUntil() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          this.long__adapter = long__adapter = gson.getAdapter(Long.class);
        }
        long__adapter.write(jsonWriter, object.getUntil());
      }
      jsonWriter.name("frequency");
      if (object.getFrequency() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<WtRecurrenceFrequency> wtRecurrenceFrequency_adapter = this.wtRecurrenceFrequency_adapter;
        if (wtRecurrenceFrequency_adapter == null) {
          this.wtRecurrenceFrequency_adapter = wtRecurrenceFrequency_adapter = gson.getAdapter(WtRecurrenceFrequency.class);
        }
        wtRecurrenceFrequency_adapter.write(jsonWriter, object.getFrequency());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public WtRecurrence read(JsonReader jsonReader) throws IOException {
      // JSON null reads as a null WtRecurrence and consumes the token, so the caller's reader
      // stays in step.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Values collect in the builder while keys arrive in any order, and nothing is built until
      // the closing brace.
      WtRecurrence.Builder builder = WtRecurrence.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null for any key is consumed and skipped, so {"count":null} leaves the
        // builder exactly as a missing count key would.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Key matching is exact and case-sensitive. A repeated key calls the same builder setter
        // again with the later value.
        switch (_name) {
          case "setPos": {
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
              this.long__adapter = long__adapter = gson.getAdapter(Long.class);
            }
            builder.setPos(long__adapter.read(jsonReader));
            break;
          }
          case "count": {
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
              this.long__adapter = long__adapter = gson.getAdapter(Long.class);
            }
            builder.count(long__adapter.read(jsonReader));
            break;
          }
          case "dayList": {
            TypeAdapter<ImmutableList<WtRecurrenceDay>> immutableList__wtRecurrenceDay_adapter = this.immutableList__wtRecurrenceDay_adapter;
            if (immutableList__wtRecurrenceDay_adapter == null) {
              this.immutableList__wtRecurrenceDay_adapter = immutableList__wtRecurrenceDay_adapter = (TypeAdapter<ImmutableList<WtRecurrenceDay>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, WtRecurrenceDay.class));
            }
            builder.dayList(immutableList__wtRecurrenceDay_adapter.read(jsonReader));
            break;
          }
          case "monthDayList": {
            TypeAdapter<ImmutableList<Long>> immutableList__long_adapter = this.immutableList__long_adapter;
            if (immutableList__long_adapter == null) {
              this.immutableList__long_adapter = immutableList__long_adapter = (TypeAdapter<ImmutableList<Long>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, Long.class));
            }
            builder.monthDayList(immutableList__long_adapter.read(jsonReader));
            break;
          }
          case "interval": {
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
              this.long__adapter = long__adapter = gson.getAdapter(Long.class);
            }
            builder.interval(long__adapter.read(jsonReader));
            break;
          }
          case "until": {
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
              this.long__adapter = long__adapter = gson.getAdapter(Long.class);
            }
            builder.until(long__adapter.read(jsonReader));
            break;
          }
          case "frequency": {
            TypeAdapter<WtRecurrenceFrequency> wtRecurrenceFrequency_adapter = this.wtRecurrenceFrequency_adapter;
            if (wtRecurrenceFrequency_adapter == null) {
              this.wtRecurrenceFrequency_adapter = wtRecurrenceFrequency_adapter = gson.getAdapter(WtRecurrenceFrequency.class);
            }
            builder.frequency(wtRecurrenceFrequency_adapter.read(jsonReader));
            break;
          }
          default: {
            // Unknown keys have their whole value skipped, nested content included, so
            // {"x":[1,2],"count":3} still reads count as 3.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Keys that were absent or null never reach the builder, so those fields keep whatever the
      // builder holds by default.
      return builder.build();
    }

    @Override
    public String toString() {
      // Produces "TypeAdapter(WtRecurrence)", which identifies this adapter in logs and error
      // messages.
      return new StringBuilder("TypeAdapter(").append("WtRecurrence").append(")").toString();
    }
  }
}
