/*
 * Holds the options attached to a draft: a success-DSN request, save-in-sent, an MDN request, and
 * the answered and forwarded references. Converts them to and from a JSON object keyed by those
 * member names. Writing emits all five keys in a fixed order. Reading accepts any order, ignores
 * unknown keys, and builds the value after the closing brace. The two SuperUid members go through
 * Gson's adapter for that type, so their nested JSON form is defined by that adapter.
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
 * Concrete DraftProperties and its Gson adapter, keyed by the JSON names of the value body.
 */
final class AutoValue_DraftProperties extends $AutoValue_DraftProperties {

  AutoValue_DraftProperties(Boolean requestSuccessDsn, Boolean saveInSent, SuperUid flagAnswered, Boolean requestMdn, SuperUid flagForwarded) {
    super(requestSuccessDsn, saveInSent, flagAnswered, requestMdn, flagForwarded);
  }

  static final class GsonTypeAdapter extends TypeAdapter<DraftProperties> {
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, DraftProperties object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("requestSuccessDsn");
      gson.getAdapter(new TypeToken<Boolean>() {}).write(jsonWriter, object.getRequestSuccessDsn());
      jsonWriter.name("saveInSent");
      gson.getAdapter(new TypeToken<Boolean>() {}).write(jsonWriter, object.getSaveInSent());
      jsonWriter.name("flagAnswered");
      // flagAnswered and flagForwarded are SuperUid values, each serialized by the adapter Gson
      // resolves for SuperUid.
      gson.getAdapter(new TypeToken<SuperUid>() {}).write(jsonWriter, object.getFlagAnswered());
      jsonWriter.name("requestMdn");
      gson.getAdapter(new TypeToken<Boolean>() {}).write(jsonWriter, object.getRequestMdn());
      jsonWriter.name("flagForwarded");
      gson.getAdapter(new TypeToken<SuperUid>() {}).write(jsonWriter, object.getFlagForwarded());
      jsonWriter.endObject();
    }

    @Override
    public DraftProperties read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // All five locals start as null, so a key missing from the input leaves its field null. For
      // example, {"saveInSent":true} yields saveInSent true and the other four null.
      Boolean requestSuccessDsn = null;
      Boolean saveInSent = null;
      SuperUid flagAnswered = null;
      Boolean requestMdn = null;
      SuperUid flagForwarded = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A member set to null is consumed and skipped, which gives the same result as omitting
        // it.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "requestSuccessDsn":
            requestSuccessDsn = gson.getAdapter(new TypeToken<Boolean>() {}).read(jsonReader);
            break;
          case "saveInSent":
            saveInSent = gson.getAdapter(new TypeToken<Boolean>() {}).read(jsonReader);
            break;
          case "flagAnswered":
            flagAnswered = gson.getAdapter(new TypeToken<SuperUid>() {}).read(jsonReader);
            break;
          case "requestMdn":
            requestMdn = gson.getAdapter(new TypeToken<Boolean>() {}).read(jsonReader);
            break;
          case "flagForwarded":
            flagForwarded = gson.getAdapter(new TypeToken<SuperUid>() {}).read(jsonReader);
            break;
          // Unknown keys are skipped with their whole value, so extra fields are tolerated.
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // The arguments must follow the constructor's positional order. Three of them are Boolean
      // and two are SuperUid, so swapping two values of the same type would still compile and
      // silently mix up the options.
      return new AutoValue_DraftProperties(requestSuccessDsn, saveInSent, flagAnswered, requestMdn, flagForwarded);
    }
  }
}
