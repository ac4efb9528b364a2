/*
 * Defines the concrete UidRange value, two Long bounds each paired with a Boolean flag, and a Gson
 * adapter that converts it to and from a four-key JSON object. Writing handles last,
 * firstInclusive, first and lastInclusive in that fixed order. Reading accepts the keys in any
 * order and passes each non-null value to the matching UidRange.builder() setter. Both bounds
 * share one Long adapter and both flags share one Boolean adapter; each is fetched from the Gson
 * once and cached in a volatile field.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_UidRange extends $AutoValue_UidRange {

  /**
   * The parameter order is last, firstInclusive, first, lastInclusive, so last comes before first;
   * because both bounds are Long, a swapped call compiles and reverses the range.
   */
  AutoValue_UidRange(
      Long last,
      Boolean firstInclusive,
      Long first,
      Boolean lastInclusive) {
    super(last, firstInclusive, first, lastInclusive);
  }

  static final class GsonTypeAdapter extends TypeAdapter<UidRange> {
    private final Gson gson;
    /**
     * These caches are shared: whichever bound is handled first fills longAdapter and the other
     * bound reuses it, and the two flags share booleanAdapter in the same way.
     */
    private volatile TypeAdapter<Long> longAdapter;
    private volatile TypeAdapter<Boolean> booleanAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, UidRange object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("last");
      // Null bounds or flags go through nullValue(); when the writer's serializeNulls setting is
      // off, JsonWriter drops the key instead of writing null.
      if (object.getLast() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          longAdapter = gson.getAdapter(Long.class);
          this.longAdapter = longAdapter;
        }
        longAdapter.write(jsonWriter, object.getLast());
      }
      jsonWriter.name("firstInclusive");
      if (object.getFirstInclusive() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          booleanAdapter = gson.getAdapter(Boolean.class);
          this.booleanAdapter = booleanAdapter;
        }
        booleanAdapter.write(jsonWriter, object.getFirstInclusive());
      }
      jsonWriter.name("first");
      if (object.getFirst() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          longAdapter = gson.getAdapter(Long.class);
          this.longAdapter = longAdapter;
        }
        longAdapter.write(jsonWriter, object.getFirst());
      }
      jsonWriter.name("lastInclusive");
      if (object.getLastInclusive() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          booleanAdapter = gson.getAdapter(Boolean.class);
          this.booleanAdapter = booleanAdapter;
        }
        booleanAdapter.write(jsonWriter, object.getLastInclusive());
      }
      jsonWriter.endObject();
    }

    @Override
    public UidRange read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Builder fields change only when a key with a non-null value arrives; for example,
      // {"first":5,"last":9,"firstInclusive":true} sets three fields and leaves lastInclusive
      // unset.
      UidRange.Builder builder = UidRange.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed with nextNull() so the reader advances past it; without this,
        // the next nextName() call would find a value instead of a name and fail.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "last": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              longAdapter = gson.getAdapter(Long.class);
              this.longAdapter = longAdapter;
            }
            builder.last(longAdapter.read(jsonReader));
            break;
          }
          case "firstInclusive": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = gson.getAdapter(Boolean.class);
              this.booleanAdapter = booleanAdapter;
            }
            builder.firstInclusive(booleanAdapter.read(jsonReader));
            break;
          }
          case "first": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              longAdapter = gson.getAdapter(Long.class);
              this.longAdapter = longAdapter;
            }
            builder.first(longAdapter.read(jsonReader));
            break;
          }
          case "lastInclusive": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = gson.getAdapter(Boolean.class);
              this.booleanAdapter = booleanAdapter;
            }
            builder.lastInclusive(booleanAdapter.read(jsonReader));
            break;
          }
          // Unrecognised keys are skipped whole, so input with extra properties still produces a
          // UidRange.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "UidRange" + ")";
    }
  }
}
