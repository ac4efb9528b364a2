/*
 * Converts MessageSelectionResponse to and from a JSON object with the keys uidRangePairs,
 * uidPairs and empty. The two list fields use adapters that Gson resolves for ImmutableList of
 * MessageSelectionResponseUidRangePair and of MessageSelectionResponseUidPair. empty uses the
 * Boolean adapter. Each adapter is looked up at most once per GsonTypeAdapter instance, unless two
 * threads race on the first lookup, and is then cached in a volatile field. write always emits all
 * three keys, with null where a value is missing. read skips null values and unknown keys and
 * builds the result through MessageSelectionResponse.Builder.
 */
package com.minonia.dradavel.model;

import com.google.common.collect.ImmutableList;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_MessageSelectionResponse extends $AutoValue_MessageSelectionResponse {

  AutoValue_MessageSelectionResponse(final ImmutableList<MessageSelectionResponseUidRangePair> uidRangePairs,
                                     final ImmutableList<MessageSelectionResponseUidPair> uidPairs,
                                     final Boolean empty) {
    super(uidRangePairs, uidPairs, empty);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MessageSelectionResponse> {
    private final com.google.gson.Gson gson;
    /**
     * Keyed by the parameterized list type and null until uidRangePairs is first non-null in a
     * write or read.
     */
    private volatile TypeAdapter<ImmutableList<MessageSelectionResponseUidRangePair>> immutableList__messageSelectionResponseUidRangePair_adapter;
    /**
     * Kept apart from the range-pair list adapter because the two list types differ only in their
     * element type, which Gson treats as separate types.
     */
    private volatile TypeAdapter<ImmutableList<MessageSelectionResponseUidPair>> immutableList__messageSelectionResponseUidPair_adapter;
    /**
     * empty is written and read as its own flag. Nothing here checks it against whether the two
     * lists have entries.
     */
    private volatile TypeAdapter<Boolean> boolean__adapter;

    GsonTypeAdapter(final com.google.gson.Gson gson) {
      this.gson = gson;
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "MessageSelectionResponse" + ")";
    }

    @Override
    public void write(final JsonWriter jsonWriter, final MessageSelectionResponse object) throws IOException {
      // A null response is written as the JSON literal null, and read maps that back to null.
      if (object == null) {
        jsonWriter.nullValue();
      }
      else {
        jsonWriter.beginObject();
        jsonWriter.name("uidRangePairs");
        if (object.getUidRangePairs() == null) {
            jsonWriter.nullValue();
        }
        else {
          TypeAdapter<ImmutableList<MessageSelectionResponseUidRangePair>> immutableListTypeAdapter = this.immutableList__messageSelectionResponseUidRangePair_adapter;
          if (immutableListTypeAdapter == null) {
            // The TypeToken from getParameterized is TypeToken<?>, so the returned adapter needs
            // this unchecked cast to the concrete list type.
            immutableListTypeAdapter = (TypeAdapter<ImmutableList<MessageSelectionResponseUidRangePair>>) this.gson.getAdapter(
                TypeToken.getParameterized(ImmutableList.class, MessageSelectionResponseUidRangePair.class));
            this.immutableList__messageSelectionResponseUidRangePair_adapter = immutableListTypeAdapter;
          }
          immutableListTypeAdapter.write(jsonWriter, object.getUidRangePairs());
        }
        jsonWriter.name("uidPairs");
        if (object.getUidPairs() == null) {
            jsonWriter.nullValue();
        }
        else {
          TypeAdapter<ImmutableList<MessageSelectionResponseUidPair>> immutableListTypeAdapter = this.immutableList__messageSelectionResponseUidPair_adapter;
          if (immutableListTypeAdapter == null) {
            immutableListTypeAdapter = (TypeAdapter<ImmutableList<MessageSelectionResponseUidPair>>) this.gson.getAdapter(
                TypeToken.getParameterized(ImmutableList.class, MessageSelectionResponseUidPair.class));
            this.immutableList__messageSelectionResponseUidPair_adapter = immutableListTypeAdapter;
          }
          immutableListTypeAdapter.write(jsonWriter, object.getUidPairs());
        }
        // empty is written after both lists, completing the fixed key order uidRangePairs,
        // uidPairs, empty.
        jsonWriter.name("empty");
        if (object.getEmpty() == null) {
            jsonWriter.nullValue();
        }
        else {
          TypeAdapter<Boolean> booleanTypeAdapter = this.boolean__adapter;
          if (booleanTypeAdapter == null) {
            booleanTypeAdapter = this.gson.getAdapter(Boolean.class);
            this.boolean__adapter = booleanTypeAdapter;
          }
          booleanTypeAdapter.write(jsonWriter, object.getEmpty());
        }
        jsonWriter.endObject();
      }
    }

    @Override
    public MessageSelectionResponse read(final JsonReader jsonReader) throws IOException {
      // A top-level null is consumed and gives a null result.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      final MessageSelectionResponse.Builder builtValue = MessageSelectionResponse.builder();
      while (jsonReader.hasNext()) {
        final String name = jsonReader.nextName();
        // A null value is consumed without a setter call, so {"empty":null} leaves empty unset on
        // the builder.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (name) {
          case "uidRangePairs":
            // Every case repeats the lazy lookup because keys can arrive in any order, so any of
            // the three may be the first to fill its cache.
            TypeAdapter<ImmutableList<MessageSelectionResponseUidRangePair>> immutableListTypeAdapter = this.immutableList__messageSelectionResponseUidRangePair_adapter;
            if (immutableListTypeAdapter == null) {
              immutableListTypeAdapter = (TypeAdapter<ImmutableList<MessageSelectionResponseUidRangePair>>) this.gson.getAdapter(
                  TypeToken.getParameterized(ImmutableList.class, MessageSelectionResponseUidRangePair.class));
              this.immutableList__messageSelectionResponseUidRangePair_adapter = immutableListTypeAdapter;
            }
            builtValue.uidRangePairs(immutableListTypeAdapter.read(jsonReader));
            continue;
          case "uidPairs":
            TypeAdapter<ImmutableList<MessageSelectionResponseUidPair>> immutableListTypeAdapter2 = this.immutableList__messageSelectionResponseUidPair_adapter;
            if (immutableListTypeAdapter2 == null) {
              immutableListTypeAdapter2 = (TypeAdapter<ImmutableList<MessageSelectionResponseUidPair>>) this.gson.getAdapter(
                  TypeToken.getParameterized(ImmutableList.class, MessageSelectionResponseUidPair.class));
              this.immutableList__messageSelectionResponseUidPair_adapter = immutableListTypeAdapter2;
            }
            builtValue.uidPairs(immutableListTypeAdapter2.read(jsonReader));
            continue;
          case "empty":
            TypeAdapter<Boolean> booleanTypeAdapter = this.boolean__adapter;
            if (booleanTypeAdapter == null) {
              booleanTypeAdapter = this.gson.getAdapter(Boolean.class);
              this.boolean__adapter = booleanTypeAdapter;
            }
            builtValue.empty(booleanTypeAdapter.read(jsonReader));
            continue;
          default:
            // An unknown key is skipped along with its full value, so extra fields do not break
            // the read.
            jsonReader.skipValue();
        }
      }
      // Consumes the closing brace before build, so the builder only sees values from a complete
      // object.
      jsonReader.endObject();
      return builtValue.build();
    }
  }
}
