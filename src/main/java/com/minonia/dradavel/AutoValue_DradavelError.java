/*
 * Backs DradavelError with a concrete class and a Gson adapter. Its read loop fills a
 * DradavelError.Builder from the JSON members, and its write emits the same three members in a
 * fixed order. The nested data member is handed to whatever adapter Gson holds for
 * DradavelErrorData. Inner adapters come from the shared Gson on first use and are cached in
 * volatile fields that both directions use.
 */
package com.minonia.dradavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Concrete DradavelError. The adapter below maps it to a JSON object with code, message and data.
 */
final class AutoValue_DradavelError extends $AutoValue_DradavelError {

  /**
   * The code is a boxed Integer, so an error can exist without a code; in that case the adapter
   * writes code as a null member.
   */
  AutoValue_DradavelError(
      Integer code,
      String message,
      DradavelErrorData data) {
    super(code, message, data);
  }

  static final class GsonTypeAdapter extends TypeAdapter<DradavelError> {

    private final Gson gson;
    /**
     * Cached on first use. A concurrent first call can make gson be asked twice, and the volatile
     * write makes the stored adapter visible to other threads.
     */
    private volatile TypeAdapter<Integer> codeAdapter;
    private volatile TypeAdapter<String> messageAdapter;
    private volatile TypeAdapter<DradavelErrorData> dataAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public DradavelError read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null gives back a null DradavelError instead of an error with empty
      // fields.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      DradavelError.Builder builder = DradavelError.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null-valued members are consumed and skipped, so "code": null leaves the builder's code
        // untouched rather than setting it to null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "code": {
            TypeAdapter<Integer> codeAdapter = this.codeAdapter;
            if (codeAdapter == null) {
              this.codeAdapter = codeAdapter = gson.getAdapter(Integer.class);
            }
            // Gson's Integer adapter reads the token as an int. "code": 404 becomes 404, while a
            // fraction such as 4.5 fails with a syntax exception instead of being truncated.
            builder.code(codeAdapter.read(jsonReader));
            break;
          }
          case "message": {
            TypeAdapter<String> messageAdapter = this.messageAdapter;
            if (messageAdapter == null) {
              this.messageAdapter = messageAdapter = gson.getAdapter(String.class);
            }
            builder.message(messageAdapter.read(jsonReader));
            break;
          }
          case "data": {
            TypeAdapter<DradavelErrorData> dataAdapter = this.dataAdapter;
            if (dataAdapter == null) {
              this.dataAdapter = dataAdapter = gson.getAdapter(DradavelErrorData.class);
            }
            builder.data(dataAdapter.read(jsonReader));
            break;
          }
          // Unknown members are skipped whole, so extra fields sent alongside an error do not
          // break parsing.
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // The builder is built only after endObject, once every member has been applied.
      return builder.build();
    }

    @Override
    public void write(JsonWriter jsonWriter, DradavelError object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Output always has the order code, message, data, no matter what order the members were
      // read in.
      jsonWriter.beginObject();
      jsonWriter.name("code");
      if (object.getCode() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Integer> codeAdapter = this.codeAdapter;
        if (codeAdapter == null) {
          this.codeAdapter = codeAdapter = gson.getAdapter(Integer.class);
        }
        codeAdapter.write(jsonWriter, object.getCode());
      }
      jsonWriter.name("message");
      if (object.getMessage() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> messageAdapter = this.messageAdapter;
        if (messageAdapter == null) {
          this.messageAdapter = messageAdapter = gson.getAdapter(String.class);
        }
        messageAdapter.write(jsonWriter, object.getMessage());
      }
      jsonWriter.name("data");
      if (object.getData() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DradavelErrorData> dataAdapter = this.dataAdapter;
        if (dataAdapter == null) {
          this.dataAdapter = dataAdapter = gson.getAdapter(DradavelErrorData.class);
        }
        dataAdapter.write(jsonWriter, object.getData());
      }
      jsonWriter.endObject();
    }

    @Override
    public String toString() {
      // Yields the text TypeAdapter(DradavelError), used only to describe the adapter.
      return new StringBuilder(29).append("TypeAdapter(").append("DradavelError").append(")").toString();
    }
  }
}
