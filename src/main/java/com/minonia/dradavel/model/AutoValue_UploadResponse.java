/*
 * Builds UploadResponse values and converts them to and from JSON objects that have the members
 * "response" and "success", using Gson. The adapter writes both members in a fixed order but reads
 * them in any order. It passes each member's value through the adapter Gson supplies for that
 * member's type, then hands the two results to the constructor.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Concrete UploadResponse and its Gson adapter, keyed by the JSON names of the value body.
 */
final class AutoValue_UploadResponse extends $AutoValue_UploadResponse {

  AutoValue_UploadResponse(Response response, Boolean success) {
    super(response, success);
  }

  static final class GsonTypeAdapter extends TypeAdapter<UploadResponse> {
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, UploadResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("response");
      gson.getAdapter(new TypeToken<Response>() {}).write(jsonWriter, object.getResponse());
      jsonWriter.name("success");
      gson.getAdapter(new TypeToken<Boolean>() {}).write(jsonWriter, object.getSuccess());
      jsonWriter.endObject();
    }

    @Override
    public UploadResponse read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the whole object reads back as a null UploadResponse, not as an
      // instance with two null fields.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      Response response = null;
      Boolean success = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A member whose value is null is consumed and left at its null default, so it reads the
        // same as an absent member. If a name appears twice, the last value read wins.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "response":
            response = gson.getAdapter(new TypeToken<Response>() {}).read(jsonReader);
            break;
          case "success":
            success = gson.getAdapter(new TypeToken<Boolean>() {}).read(jsonReader);
            break;
          // Unknown names have their whole value skipped, however deeply nested, so the stream
          // stays positioned at the next member.
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return new AutoValue_UploadResponse(response, success);
    }
  }
}
