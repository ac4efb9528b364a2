/*
 * Supplies the concrete UploadError value and its Gson adapter, which nests a DradavelErrorData
 * under a single key. write and read mirror each other: both get the DradavelErrorData adapter
 * from the stored Gson on first use, cache it in a volatile field, and hand the nested value to
 * it. read collects the result through UploadError.builder().
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.DradavelErrorData;
import java.io.IOException;

/**
 * Value type wrapping a single DradavelErrorData, plus its Gson adapter.
 */
final class AutoValue_UploadError extends $AutoValue_UploadError {

  AutoValue_UploadError(
      DradavelErrorData error) {
    super(error);
  }

  /**
   * Output is always an object with one "error" key. The nested content is written by whatever
   * adapter the Gson instance has for DradavelErrorData.
   */
  static final class GsonTypeAdapter extends TypeAdapter<UploadError> {
    private final Gson gson;
    /**
     * Stays null until the first write or read that reaches a non-null error; both methods then
     * fill and reuse this one field.
     */
    private volatile TypeAdapter<DradavelErrorData> dradavelErrorDataAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, UploadError object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("error");
      // A null error goes through nullValue(); whether the "error" key then appears depends on the
      // writer's serializeNulls setting.
      if (object.getError() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DradavelErrorData> dradavelErrorDataAdapter = this.dradavelErrorDataAdapter;
        if (dradavelErrorDataAdapter == null) {
          dradavelErrorDataAdapter = gson.getAdapter(DradavelErrorData.class);
          this.dradavelErrorDataAdapter = dradavelErrorDataAdapter;
        }
        dradavelErrorDataAdapter.write(jsonWriter, object.getError());
      }
      jsonWriter.endObject();
    }

    @Override
    public UploadError read(JsonReader jsonReader) throws IOException {
      // A top-level null returns null instead of an UploadError with no error.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      UploadError.Builder builder = UploadError.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // {"error":null} is consumed and ignored, so the builder's error stays unset, exactly as
        // it would for {}.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "error": {
            TypeAdapter<DradavelErrorData> dradavelErrorDataAdapter = this.dradavelErrorDataAdapter;
            if (dradavelErrorDataAdapter == null) {
              dradavelErrorDataAdapter = gson.getAdapter(DradavelErrorData.class);
              this.dradavelErrorDataAdapter = dradavelErrorDataAdapter;
            }
            builder.error(dradavelErrorDataAdapter.read(jsonReader));
            break;
          }
          // Keys other than "error" are skipped along with their values, so extra fields in the
          // input are tolerated.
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
      return "TypeAdapter(" + "UploadError" + ")";
    }
  }
}
