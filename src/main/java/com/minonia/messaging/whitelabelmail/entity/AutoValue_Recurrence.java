/*
 * Serialises Recurrence values to JSON objects with seven keys and parses them back, through a
 * Gson TypeAdapter nested in a value class that passes its constructor arguments straight to
 * AbstractRecurrence. Reading feeds each known key into a Recurrence builder and skips the rest.
 * Writing emits setPos, count, dayList, monthDayList, interval, until and frequency in that order.
 * Four Long fields share one cached Long adapter, while the two list fields each cache an adapter
 * for their own parameterised ImmutableList type, all fetched from Gson lazily on first use.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_Recurrence extends AbstractRecurrence {
  AutoValue_Recurrence(
      Long setPos,
      Long count,
      ImmutableList<RecurrenceDay> dayList,
      ImmutableList<Long> monthDayList,
      Long interval,
      Long until,
      RecurrenceFrequency frequency) {
    super(
        setPos,
        count,
        dayList,
        monthDayList,
        interval,
        until,
        frequency);
  }
  /**
   * Instances may be used from several threads; the volatile cache fields mean a racing thread at
   * worst fetches an adapter from Gson again and overwrites the field with it.
   */
  static final class GsonTypeAdapter extends TypeAdapter<Recurrence> {
    private final Gson gson;
    /**
     * Shared by setPos, count, interval and until, so whichever of those keys is met first fills
     * the cache for the other three.
     */
    private volatile TypeAdapter<Long> longAdapter;
    private volatile TypeAdapter<ImmutableList<RecurrenceDay>> dayListAdapter;
    private volatile TypeAdapter<ImmutableList<Long>> monthDayListAdapter;
    private volatile TypeAdapter<RecurrenceFrequency> frequencyAdapter;
    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }
    @Override
    @SuppressWarnings("unchecked")
    public Recurrence read(JsonReader jsonReader) throws IOException {
      // A bare JSON null returns null instead of a built Recurrence, with nextNull consuming the
      // token.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Recurrence.RecurrenceBuilder recurrenceBuilder = Recurrence.builder();
      while (jsonReader.hasNext()) {
        String name = jsonReader.nextName();
        // Null member values are consumed without calling the builder, so
        // {"count":null,"interval":2} sets only interval.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (name) {
          case "setPos":
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              longAdapter = gson.getAdapter(Long.class);
              this.longAdapter = longAdapter;
            }
            recurrenceBuilder.setPos(longAdapter.read(jsonReader));
            break;
          case "count":
            TypeAdapter<Long> longAdapter1 = this.longAdapter;
            if (longAdapter1 == null) {
              longAdapter1 = gson.getAdapter(Long.class);
              this.longAdapter = longAdapter1;
            }
            recurrenceBuilder.count(longAdapter1.read(jsonReader));
            break;
          case "dayList":
            TypeAdapter<ImmutableList<RecurrenceDay>> dayListAdapter = this.dayListAdapter;
            if (dayListAdapter == null) {
              // getParameterized builds the runtime type ImmutableList<RecurrenceDay>; getAdapter
              // for such a token returns a wildcard adapter, hence the unchecked cast suppressed
              // on the method. Each array element is read by whatever Gson supplies for
              // RecurrenceDay.
              dayListAdapter = (TypeAdapter<ImmutableList<RecurrenceDay>>) gson.getAdapter(TypeToken.getParameterized(
                  com.google.common.collect.ImmutableList.class, 
                  RecurrenceDay.class));
              this.dayListAdapter = dayListAdapter;
            }
            recurrenceBuilder.dayList(dayListAdapter.read(jsonReader));
            break;
          case "monthDayList":
            TypeAdapter<ImmutableList<Long>> monthDayListAdapter = this.monthDayListAdapter;
            if (monthDayListAdapter == null) {
              // Same pattern with Long elements; the cache is separate from dayList because the
              // element types differ.
              monthDayListAdapter = (TypeAdapter<ImmutableList<Long>>) gson.getAdapter(TypeToken.getParameterized(
                  com.google.common.collect.ImmutableList.class, 
                  Long.class));
              this.monthDayListAdapter = monthDayListAdapter;
            }
            recurrenceBuilder.monthDayList(monthDayListAdapter.read(jsonReader));
            break;
          case "interval":
            TypeAdapter<Long> longAdapter2 = this.longAdapter;
            if (longAdapter2 == null) {
              longAdapter2 = gson.getAdapter(Long.class);
              this.longAdapter = longAdapter2;
            }
            recurrenceBuilder.interval(longAdapter2.read(jsonReader));
            break;
          case "until":
            TypeAdapter<Long> longAdapter3 = this.longAdapter;
            if (longAdapter3 == null) {
              longAdapter3 = gson.getAdapter(Long.class);
              this.longAdapter = longAdapter3;
            }
            recurrenceBuilder.until(longAdapter3.read(jsonReader));
            break;
          case "frequency":
            TypeAdapter<RecurrenceFrequency> frequencyAdapter = this.frequencyAdapter;
            if (frequencyAdapter == null) {
              // The JSON form of the frequency value is decided by the adapter Gson supplies for
              // RecurrenceFrequency, not by this class.
              frequencyAdapter = gson.getAdapter(RecurrenceFrequency.class);
              this.frequencyAdapter = frequencyAdapter;
            }
            recurrenceBuilder.frequency(frequencyAdapter.read(jsonReader));
            break;
          default:
            // Unknown keys, including nested structures, are consumed whole so the loop stays
            // aligned on the next name.
            jsonReader.skipValue();
        }
      }
      // endObject after the loop leaves the reader just past the closing brace for the caller.
      jsonReader.endObject();
      return recurrenceBuilder.build();
    }
    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, Recurrence object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("setPos");
      // Each null field still gets its key followed by nullValue, so a Recurrence with only
      // frequency set hands the writer six null members and one value; the writer's serializeNulls
      // setting decides whether those nulls are emitted.
      if (object.getSetPos() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          longAdapter = gson.getAdapter(Long.class);
          this.longAdapter = longAdapter;
        }
        longAdapter.write(jsonWriter, object.getSetPos());
      }
      jsonWriter.name("count");
      if (object.getCount() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter1 = this.longAdapter;
        if (longAdapter1 == null) {
          longAdapter1 = gson.getAdapter(Long.class);
          this.longAdapter = longAdapter1;
        }
        longAdapter1.write(jsonWriter, object.getCount());
      }
      jsonWriter.name("dayList");
      if (object.getDayList() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<RecurrenceDay>> dayListAdapter = this.dayListAdapter;
        if (dayListAdapter == null) {
          // Same lookup as on the read side; whichever of read or write runs first fills the
          // shared field for both.
          dayListAdapter = (TypeAdapter<ImmutableList<RecurrenceDay>>) gson.getAdapter(TypeToken.getParameterized(
              com.google.common.collect.ImmutableList.class, 
              RecurrenceDay.class));
          this.dayListAdapter = dayListAdapter;
        }
        dayListAdapter.write(jsonWriter, object.getDayList());
      }
      jsonWriter.name("monthDayList");
      if (object.getMonthDayList() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<Long>> monthDayListAdapter = this.monthDayListAdapter;
        if (monthDayListAdapter == null) {
          monthDayListAdapter = (TypeAdapter<ImmutableList<Long>>) gson.getAdapter(TypeToken.getParameterized(
              com.google.common.collect.ImmutableList.class, 
              Long.class));
          this.monthDayListAdapter = monthDayListAdapter;
        }
        monthDayListAdapter.write(jsonWriter, object.getMonthDayList());
      }
      jsonWriter.name("interval");
      if (object.getInterval() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter2 = this.longAdapter;
        if (longAdapter2 == null) {
          longAdapter2 = gson.getAdapter(Long.class);
          this.longAdapter = longAdapter2;
        }
        longAdapter2.write(jsonWriter, object.getInterval());
      }
      jsonWriter.name("until");
      if (object.getUntil() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter3 = this.longAdapter;
        if (longAdapter3 == null) {
          longAdapter3 = gson.getAdapter(Long.class);
          this.longAdapter = longAdapter3;
        }
        longAdapter3.write(jsonWriter, object.getUntil());
      }
      jsonWriter.name("frequency");
      if (object.getFrequency() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<RecurrenceFrequency> frequencyAdapter = this.frequencyAdapter;
        if (frequencyAdapter == null) {
          frequencyAdapter = gson.getAdapter(RecurrenceFrequency.class);
          this.frequencyAdapter = frequencyAdapter;
        }
        frequencyAdapter.write(jsonWriter, object.getFrequency());
      }
      // Closing only after all seven keys keeps the key order fixed no matter which fields are
      // null.
      jsonWriter.endObject();
    }
    @Override
    public String toString() {
      return new StringBuilder("TypeAdapter(").append("Recurrence").append(")").toString();
    }
  }
}
