/*
 * Reads and writes MessageSelectionResponseUidPair as a JSON object with two Long keys, destUid
 * and srcUid. Both fields share one Long adapter from Gson, looked up on first use and kept in a
 * volatile field. write always emits both keys, so a pair with destUid 42 and no srcUid becomes
 * {"destUid":42,"srcUid":null}. read accepts the keys in any order, skips null values and unknown
 * keys, and finishes with MessageSelectionResponseUidPair.Builder.build.
 */
package com.minonia.dradavel.model;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_MessageSelectionResponseUidPair extends $AutoValue_MessageSelectionResponseUidPair {

  AutoValue_MessageSelectionResponseUidPair(final Long destUid,
                                            final Long srcUid) {
    super(destUid, srcUid);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MessageSelectionResponseUidPair> {
    private final com.google.gson.Gson gson;
    /**
     * Shared by destUid and srcUid, so whichever is handled first fills it. It is volatile so a
     * store from one thread is seen by others.
     */
    private volatile TypeAdapter<Long> long__adapter;

    GsonTypeAdapter(final com.google.gson.Gson gson) {
      this.gson = gson;
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "MessageSelectionResponseUidPair" + ")";
    }

    @Override
    public void write(final JsonWriter jsonWriter, final MessageSelectionResponseUidPair object)
            throws IOException {
      // A null pair is written as the JSON literal null, which read turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
      }
      else {
        jsonWriter.beginObject();
        jsonWriter.name("destUid");
        if (object.getDestUid() == null) {
            jsonWriter.nullValue();
        }
        else {
          TypeAdapter<Long> longTypeAdapter = this.long__adapter;
          if (longTypeAdapter == null) {
            longTypeAdapter = this.gson.getAdapter(Long.class);
            this.long__adapter = longTypeAdapter;
          }
          longTypeAdapter.write(jsonWriter, object.getDestUid());
        }
        // srcUid reuses the adapter cached while writing destUid. The null check here only
        // triggers a lookup when destUid was null and so never fetched it.
        jsonWriter.name("srcUid");
        if (object.getSrcUid() == null) {
            jsonWriter.nullValue();
        }
        else {
          TypeAdapter<Long> longTypeAdapter = this.long__adapter;
          if (longTypeAdapter == null) {
            longTypeAdapter = this.gson.getAdapter(Long.class);
            this.long__adapter = longTypeAdapter;
          }
          longTypeAdapter.write(jsonWriter, object.getSrcUid());
        }
        jsonWriter.endObject();
      }
    }

    @Override
    public MessageSelectionResponseUidPair read(final JsonReader jsonReader) throws IOException {
      // A top-level null is consumed and returned as null, matching write.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      final MessageSelectionResponseUidPair.Builder builtValue = MessageSelectionResponseUidPair
              .builder();
      while (jsonReader.hasNext()) {
        final String name = jsonReader.nextName();
        // A null UID is consumed without calling its setter, so {"destUid":null,"srcUid":7} sets
        // only srcUid.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (name) {
          case "destUid":
            TypeAdapter<Long> longTypeAdapter = this.long__adapter;
            if (longTypeAdapter == null) {
              longTypeAdapter = this.gson.getAdapter(Long.class);
              this.long__adapter = longTypeAdapter;
            }
            builtValue.destUid(longTypeAdapter.read(jsonReader));
            continue;
          case "srcUid":
            // This is the same cache as in the destUid case. If destUid came first in the input,
            // the adapter is already here.
            TypeAdapter<Long> longTypeAdapter2 = this.long__adapter;
            if (longTypeAdapter2 == null) {
              longTypeAdapter2 = this.gson.getAdapter(Long.class);
              this.long__adapter = longTypeAdapter2;
            }
            builtValue.srcUid(longTypeAdapter2.read(jsonReader));
            continue;
          default:
            // An unknown key has its whole value skipped, so only destUid and srcUid reach the
            // builder.
            jsonReader.skipValue();
        }
      }
      // The closing brace is consumed before build, so the pair is built only after the full
      // object has been read.
      jsonReader.endObject();
      return builtValue.build();
    }
  }
}
