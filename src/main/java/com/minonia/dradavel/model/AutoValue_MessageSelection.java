/*
 * Maps MessageSelection to and from a JSON object holding ranges (a list of UidRange), uids (a
 * list of Long), uidnext and sort. Each field type has its own cached adapter, fetched from the
 * Gson instance the first time a non-null value of that field is written or read. The list
 * adapters are requested with parameterized TypeTokens so that Gson knows the element type. write
 * emits all four keys in a fixed order, with null for missing values. read passes only present,
 * non-null keys to MessageSelection.Builder before build.
 */
package com.minonia.dradavel.model;

import com.google.common.collect.ImmutableList;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_MessageSelection extends $AutoValue_MessageSelection {

  AutoValue_MessageSelection(final ImmutableList<UidRange> ranges, final ImmutableList<Long> uids,
                             final Long uidnext, final Sort sort) {
    super(ranges, uids, uidnext, sort);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MessageSelection> {
    private final com.google.gson.Gson gson;
    /**
     * Keyed by ImmutableList of UidRange. It is separate from the Long list adapter because Gson
     * resolves each parameterized type on its own.
     */
    private volatile TypeAdapter<ImmutableList<UidRange>> immutableList__uidRange_adapter;
    private volatile TypeAdapter<ImmutableList<Long>> immutableList__long_adapter;
    private volatile TypeAdapter<Long> long__adapter;
    /**
     * Obtained from Gson, so how a Sort value is encoded depends on the adapter that Gson supplies
     * for that type.
     */
    private volatile TypeAdapter<Sort> sort_adapter;

    GsonTypeAdapter(final com.google.gson.Gson gson) {
      this.gson = gson;
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "MessageSelection" + ")";
    }

    @Override
    public void write(final JsonWriter jsonWriter, final MessageSelection object) throws IOException {
      // A null selection becomes the JSON literal null instead of an object.
      if (object == null) {
        jsonWriter.nullValue();
      }
      else {
        jsonWriter.beginObject();
        jsonWriter.name("ranges");
        if (object.getRanges() == null) {
            jsonWriter.nullValue();
        }
        else {
          TypeAdapter<ImmutableList<UidRange>> immutableListTypeAdapter = this.immutableList__uidRange_adapter;
          if (immutableListTypeAdapter == null) {
            // getParameterized returns TypeToken<?>, so the adapter needs this unchecked cast. The
            // token carries UidRange as the element type, so Gson can pick an element adapter for
            // it.
            immutableListTypeAdapter = (TypeAdapter<ImmutableList<UidRange>>) this.gson.getAdapter(
                TypeToken.getParameterized(ImmutableList.class, UidRange.class));
            this.immutableList__uidRange_adapter = immutableListTypeAdapter;
          }
          immutableListTypeAdapter.write(jsonWriter, object.getRanges());
        }
        jsonWriter.name("uids");
        if (object.getUids() == null) {
            jsonWriter.nullValue();
        }
        else {
          TypeAdapter<ImmutableList<Long>> immutableListTypeAdapter = this.immutableList__long_adapter;
          if (immutableListTypeAdapter == null) {
            // The same pattern applies with Long as the element type. The result is cached in its
            // own field, because a list of Long and a list of UidRange are different types to
            // Gson.
            immutableListTypeAdapter = (TypeAdapter<ImmutableList<Long>>) this.gson.getAdapter(
                TypeToken.getParameterized(ImmutableList.class, Long.class));
            this.immutableList__long_adapter = immutableListTypeAdapter;
          }
          immutableListTypeAdapter.write(jsonWriter, object.getUids());
        }
        // uidnext is a single Long, distinct from the uids list, and it is handled by the plain
        // Long adapter.
        jsonWriter.name("uidnext");
        if (object.getUidnext() == null) {
            jsonWriter.nullValue();
        }
        else {
          TypeAdapter<Long> longTypeAdapter = this.long__adapter;
          if (longTypeAdapter == null) {
            longTypeAdapter = this.gson.getAdapter(Long.class);
            this.long__adapter = longTypeAdapter;
          }
          longTypeAdapter.write(jsonWriter, object.getUidnext());
        }
        jsonWriter.name("sort");
        if (object.getSort() == null) {
            jsonWriter.nullValue();
        }
        else {
          TypeAdapter<Sort> sortTypeAdapter = this.sort_adapter;
          if (sortTypeAdapter == null) {
            sortTypeAdapter = this.gson.getAdapter(Sort.class);
            this.sort_adapter = sortTypeAdapter;
          }
          sortTypeAdapter.write(jsonWriter, object.getSort());
        }
        jsonWriter.endObject();
      }
    }

    @Override
    public MessageSelection read(final JsonReader jsonReader) throws IOException {
      // A top-level null is consumed and returned as null, which mirrors write.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      final MessageSelection.Builder builtValue = MessageSelection.builder();
      while (jsonReader.hasNext()) {
        final String name = jsonReader.nextName();
        // A null value is consumed and no setter is called, so for example {"uidnext":null} leaves
        // uidnext unset just as if the key were absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (name) {
          case "ranges":
            // Each case does its own lazy lookup because any key may come first. For
            // {"sort":...,"ranges":[...]}, the sort adapter is filled before the ranges adapter.
            TypeAdapter<ImmutableList<UidRange>> immutableListTypeAdapter = this.immutableList__uidRange_adapter;
            if (immutableListTypeAdapter == null) {
              immutableListTypeAdapter = (TypeAdapter<ImmutableList<UidRange>>) this.gson.getAdapter(
                  TypeToken.getParameterized(ImmutableList.class, UidRange.class));
              this.immutableList__uidRange_adapter = immutableListTypeAdapter;
            }
            builtValue.ranges(immutableListTypeAdapter.read(jsonReader));
            continue;
          case "uids":
            TypeAdapter<ImmutableList<Long>> immutableListTypeAdapter2 = this.immutableList__long_adapter;
            if (immutableListTypeAdapter2 == null) {
              immutableListTypeAdapter2 = (TypeAdapter<ImmutableList<Long>>) this.gson.getAdapter(
                  TypeToken.getParameterized(ImmutableList.class, Long.class));
              this.immutableList__long_adapter = immutableListTypeAdapter2;
            }
            builtValue.uids(immutableListTypeAdapter2.read(jsonReader));
            continue;
          case "uidnext":
            TypeAdapter<Long> longTypeAdapter = this.long__adapter;
            if (longTypeAdapter == null) {
              longTypeAdapter = this.gson.getAdapter(Long.class);
              this.long__adapter = longTypeAdapter;
            }
            builtValue.uidnext(longTypeAdapter.read(jsonReader));
            continue;
          case "sort":
            TypeAdapter<Sort> sortTypeAdapter = this.sort_adapter;
            if (sortTypeAdapter == null) {
              sortTypeAdapter = this.gson.getAdapter(Sort.class);
              this.sort_adapter = sortTypeAdapter;
            }
            builtValue.sort(sortTypeAdapter.read(jsonReader));
            continue;
          default:
            // An unrecognised key has its entire value skipped, nested arrays and objects
            // included.
            jsonReader.skipValue();
        }
      }
      // Consumes the closing brace before building. A value is only returned once the whole object
      // has been read.
      jsonReader.endObject();
      return builtValue.build();
    }
  }
}
