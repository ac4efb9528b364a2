/*
 * Reads and writes MessageSelectionResponseUidRangePair as a JSON object with keys destUidRange
 * and srcUidRange, each holding a UidRange. Both keys use one UidRange adapter taken from Gson on
 * first need and cached in a volatile field, so how a UidRange is encoded is left to that adapter.
 * write always emits both keys, in that order, with null for a missing range. read accepts the
 * keys in any order, ignores nulls and unknown keys, and builds through
 * MessageSelectionResponseUidRangePair.Builder.
 */
package com.minonia.dradavel.model;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_MessageSelectionResponseUidRangePair extends $AutoValue_MessageSelectionResponseUidRangePair {

  AutoValue_MessageSelectionResponseUidRangePair(final UidRange destUidRange,
                                                 final UidRange srcUidRange) {
    super(destUidRange, srcUidRange);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MessageSelectionResponseUidRangePair> {
    private final com.google.gson.Gson gson;
    /**
     * Serves both destUidRange and srcUidRange, so the first non-null range handled in either
     * direction fills it for the other.
     */
    private volatile TypeAdapter<UidRange> uidRange_adapter;

    GsonTypeAdapter(final com.google.gson.Gson gson) {
      this.gson = gson;
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "MessageSelectionResponseUidRangePair" + ")";
    }

    @Override
    public void write(final JsonWriter jsonWriter, final MessageSelectionResponseUidRangePair object)
            throws IOException {
      // A null pair becomes the JSON literal null instead of an object with two null keys.
      if (object == null) {
        jsonWriter.nullValue();
      }
      else {
        jsonWriter.beginObject();
        jsonWriter.name("destUidRange");
        if (object.getDestUidRange() == null) {
            jsonWriter.nullValue();
        }
        else {
          TypeAdapter<UidRange> uidRangeTypeAdapter = this.uidRange_adapter;
          if (uidRangeTypeAdapter == null) {
            uidRangeTypeAdapter = this.gson.getAdapter(UidRange.class);
            this.uidRange_adapter = uidRangeTypeAdapter;
          }
          uidRangeTypeAdapter.write(jsonWriter, object.getDestUidRange());
        }
        // srcUidRange usually finds the adapter already cached by destUidRange. It looks it up
        // itself only when destUidRange was null.
        jsonWriter.name("srcUidRange");
        if (object.getSrcUidRange() == null) {
            jsonWriter.nullValue();
        }
        else {
          TypeAdapter<UidRange> uidRangeTypeAdapter = this.uidRange_adapter;
          if (uidRangeTypeAdapter == null) {
            uidRangeTypeAdapter = this.gson.getAdapter(UidRange.class);
            this.uidRange_adapter = uidRangeTypeAdapter;
          }
          uidRangeTypeAdapter.write(jsonWriter, object.getSrcUidRange());
        }
        jsonWriter.endObject();
      }
    }

    @Override
    public MessageSelectionResponseUidRangePair read(final JsonReader jsonReader)
            throws IOException {
      // A top-level null is consumed and gives a null result, mirroring write.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      final MessageSelectionResponseUidRangePair.Builder builtValue = MessageSelectionResponseUidRangePair
              .builder();
      while (jsonReader.hasNext()) {
        final String name = jsonReader.nextName();
        // A null range is consumed without a setter call, so {"destUidRange":null} leaves
        // destUidRange unset, the same as leaving the key out.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (name) {
          case "destUidRange":
            // Each case repeats the lazy lookup because srcUidRange may arrive before
            // destUidRange, and the first case reached fills the shared cache.
            TypeAdapter<UidRange> uidRangeTypeAdapter = this.uidRange_adapter;
            if (uidRangeTypeAdapter == null) {
              uidRangeTypeAdapter = this.gson.getAdapter(UidRange.class);
              this.uidRange_adapter = uidRangeTypeAdapter;
            }
            builtValue.destUidRange(uidRangeTypeAdapter.read(jsonReader));
            continue;
          case "srcUidRange":
            TypeAdapter<UidRange> uidRangeTypeAdapter2 = this.uidRange_adapter;
            if (uidRangeTypeAdapter2 == null) {
              uidRangeTypeAdapter2 = this.gson.getAdapter(UidRange.class);
              this.uidRange_adapter = uidRangeTypeAdapter2;
            }
            builtValue.srcUidRange(uidRangeTypeAdapter2.read(jsonReader));
            continue;
          default:
            // Keys other than the two range names are skipped together with their full nested
            // value.
            jsonReader.skipValue();
        }
      }
      // Consumes the closing brace before building, so the pair reflects the whole object that was
      // read.
      jsonReader.endObject();
      return builtValue.build();
    }
  }
}
