/*
 * Backs DradavelErrorData with a concrete class holding a message, code, type and data map, plus a
 * Gson adapter. The adapter reads those members from a JSON object into DradavelErrorData.Builder
 * and writes them back. Three of the members go through adapters fetched from Gson on first use
 * and cached. Type is the exception: it is read and written directly on the stream. The data map's
 * values are typed Object, so their Java types are whatever Gson resolves for Object.
 */
package com.minonia.dradavel;

import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Concrete DradavelErrorData. It nests a DradavelErrorMessage next to a code string and a free-form
 * data map.
 */
final class AutoValue_DradavelErrorData extends $AutoValue_DradavelErrorData {

  /**
   * The constructor takes four values, but only three have cached adapters below, because type
   * bypasses them.
   */
  AutoValue_DradavelErrorData(
      DradavelErrorMessage message,
      String code,
      String type,
      ImmutableMap<String, Object> data) {
    super(message, code, type, data);
  }

  static final class GsonTypeAdapter extends TypeAdapter<DradavelErrorData> {

    private final Gson gson;
    private volatile TypeAdapter<DradavelErrorMessage> messageAdapter;
    private volatile TypeAdapter<String> codeAdapter;
    /**
     * Map adapter for ImmutableMap<String, Object>, shared by read and write and filled by
     * whichever of them runs first.
     */
    private volatile TypeAdapter<ImmutableMap<String, Object>> dataAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public DradavelErrorData read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      DradavelErrorData.Builder builder = DradavelErrorData.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is swallowed before the switch, which is why the type case never sees a
        // null token.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "message": {
            TypeAdapter<DradavelErrorMessage> messageAdapter = this.messageAdapter;
            if (messageAdapter == null) {
              // The nested message is read by whatever adapter this Gson has for
              // DradavelErrorMessage.
              this.messageAdapter = messageAdapter = gson.getAdapter(DradavelErrorMessage.class);
            }
            builder.message(messageAdapter.read(jsonReader));
            break;
          }
          case "code": {
            TypeAdapter<String> codeAdapter = this.codeAdapter;
            if (codeAdapter == null) {
              this.codeAdapter = codeAdapter = gson.getAdapter(String.class);
            }
            builder.code(codeAdapter.read(jsonReader));
            break;
          }
          case "type": {
            // nextString reads the raw token with no adapter. A JSON string or number is accepted,
            // so "type": 7 becomes "7", while an object, array or boolean makes it throw
            // IllegalStateException.
            builder.type(jsonReader.nextString());
            break;
          }
          case "data": {
            TypeAdapter<ImmutableMap<String, Object>> dataAdapter = this.dataAdapter;
            if (dataAdapter == null) {
              // The raw cast bridges the wildcard TypeToken from getParameterized to the declared
              // field type.
              this.dataAdapter = dataAdapter = (TypeAdapter) gson.getAdapter(
                  TypeToken.getParameterized(ImmutableMap.class, String.class, Object.class));
            }
            builder.data(dataAdapter.read(jsonReader));
            break;
          }
          default:
            // Unrecognised members are skipped whole, nested values included, so extra fields do
            // not stop the read.
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // build runs only after endObject, once every member present has been applied to the
      // builder.
      return builder.build();
    }

    @Override
    public void write(JsonWriter jsonWriter, DradavelErrorData object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Members are always written in the order message, code, type, data, whatever order they were read
      // in. Null fields go through nullValue.
      jsonWriter.name("message");
      if (object.getMessage() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DradavelErrorMessage> messageAdapter = this.messageAdapter;
        if (messageAdapter == null) {
          this.messageAdapter = messageAdapter = gson.getAdapter(DradavelErrorMessage.class);
        }
        messageAdapter.write(jsonWriter, object.getMessage());
      }
      jsonWriter.name("code");
      if (object.getCode() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> codeAdapter = this.codeAdapter;
        if (codeAdapter == null) {
          this.codeAdapter = codeAdapter = gson.getAdapter(String.class);
        }
        codeAdapter.write(jsonWriter, object.getCode());
      }
      jsonWriter.name("type");
      // value(String) writes a JSON null when getType() returns null, so type needs no separate
      // null branch like the other members.
      jsonWriter.value(object.getType());
      jsonWriter.name("data");
      if (object.getData() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableMap<String, Object>> dataAdapter = this.dataAdapter;
        if (dataAdapter == null) {
          this.dataAdapter = dataAdapter = (TypeAdapter) gson.getAdapter(
              TypeToken.getParameterized(ImmutableMap.class, String.class, Object.class));
        }
        dataAdapter.write(jsonWriter, object.getData());
      }
      jsonWriter.endObject();
    }

    @Override
    public String toString() {
      // Yields the text TypeAdapter(DradavelErrorData); the capacity argument only presizes the
      // buffer.
      return new StringBuilder(33).append("TypeAdapter(").append("DradavelErrorData").append(")").toString();
    }
  }
}
