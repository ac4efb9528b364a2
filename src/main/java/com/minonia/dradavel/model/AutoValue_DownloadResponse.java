/*
 * Holds a download's content type, content encoding and input stream, and converts them to and
 * from a JSON object with those three keys. Writing emits all three keys in a fixed order. Reading
 * accepts them in any order, skips unknown keys, and builds the value after the object closes.
 * Each member, including the stream, is handled by the adapter that the shared Gson resolves for
 * its declared type.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.io.InputStream;

/**
 * Concrete DownloadResponse and its Gson adapter, keyed by the JSON names of the value body.
 */
final class AutoValue_DownloadResponse extends $AutoValue_DownloadResponse {

  AutoValue_DownloadResponse(String contentType, String contentEncoding, InputStream inputStream) {
    super(contentType, contentEncoding, inputStream);
  }

  static final class GsonTypeAdapter extends TypeAdapter<DownloadResponse> {
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, DownloadResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("contentType");
      gson.getAdapter(new TypeToken<String>() {}).write(jsonWriter, object.getContentType());
      jsonWriter.name("contentEncoding");
      gson.getAdapter(new TypeToken<String>() {}).write(jsonWriter, object.getContentEncoding());
      jsonWriter.name("inputStream");
      // The stream is passed to whatever adapter this Gson resolves for InputStream. Nothing in
      // this method reads from the stream or closes it.
      gson.getAdapter(new TypeToken<InputStream>() {}).write(jsonWriter, object.getInputStream());
      jsonWriter.endObject();
    }

    @Override
    public DownloadResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      String contentType = null;
      String contentEncoding = null;
      InputStream inputStream = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null member is consumed and skipped, so that field keeps its initial null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "contentType":
            contentType = gson.getAdapter(new TypeToken<String>() {}).read(jsonReader);
            break;
          case "contentEncoding":
            contentEncoding = gson.getAdapter(new TypeToken<String>() {}).read(jsonReader);
            break;
          case "inputStream":
            // The stream is rebuilt from JSON through the same Gson lookup. It is null whenever
            // the key is missing or explicitly null.
            inputStream = gson.getAdapter(new TypeToken<InputStream>() {}).read(jsonReader);
            break;
          // Any other key has its whole value skipped, which keeps the reader aligned for the next
          // name.
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return new AutoValue_DownloadResponse(contentType, contentEncoding, inputStream);
    }
  }
}
