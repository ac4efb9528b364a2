/*
 * Maps Response to a JSON object whose single member, "files", holds a list of File values, and
 * maps such objects back. The list adapter is looked up once from the Gson instance for the
 * parameterized type ImmutableList<File> and then cached. Element conversion therefore depends on
 * whatever adapters that Gson holds for ImmutableList and File. read passes the list to
 * Response.Builder and ignores any other member.
 */
package com.minonia.dradavel.model;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_Response extends $AutoValue_Response {
  AutoValue_Response(ImmutableList<File> files) {
    super(files);
  }

  static final class GsonTypeAdapter extends TypeAdapter<Response> {
    private final Gson gson;
    /**
     * Declared with its full generic type because the lookup uses a runtime TypeToken rather than
     * a class literal.
     */
    private volatile TypeAdapter<ImmutableList<File>> immutableListFileAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Covers the cast applied to the adapter that Gson returns for a TypeToken.
     */
    @SuppressWarnings("unchecked")
    @Override public void write(JsonWriter jsonWriter, Response object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("files");
      if (object.getFiles() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<File>> tmpAdapter = this.immutableListFileAdapter;
        if (tmpAdapter == null) {
          // getParameterized builds the type ImmutableList<File> at run time, since
          // ImmutableList.class alone cannot carry the element type. The cast narrows Gson's
          // wildcard result to that type.
          this.immutableListFileAdapter = tmpAdapter = (TypeAdapter<ImmutableList<File>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, File.class));
        }
        tmpAdapter.write(jsonWriter, object.getFiles());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override public Response read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Response.Builder builder0 = Response.builder();
      while (jsonReader.hasNext()) {
        String nextName = jsonReader.nextName();
        // An explicit "files": null leaves files unset; it does not set an empty list.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (nextName) {
          case "files": {
            TypeAdapter<ImmutableList<File>> tmpAdapter = this.immutableListFileAdapter;
            if (tmpAdapter == null) {
              this.immutableListFileAdapter = tmpAdapter = (TypeAdapter<ImmutableList<File>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, File.class));
            }
            // Whatever the list adapter throws on a malformed array propagates out of read.
            builder0.files(tmpAdapter.read(jsonReader));
            break;
          }
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return builder0.build();
    }

    @Override
    public String toString() {
      // Returns "TypeAdapter(Response)", which identifies this adapter in logs and debugger views.
      return new StringBuilder().append("TypeAdapter(").append("Response").append(")").toString();
    }
  }
}
