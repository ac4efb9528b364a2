/*
 * Holds the concrete MailFilterActions value and its Gson TypeAdapter. The value has three string
 * targets (copyToFolder, moveToFolder, forwardToEmail) and three boxed Boolean flags (discard,
 * stop, markAsRead). write emits the six keys in a fixed order; read accepts them in any order,
 * skips nulls and unmatched keys, and builds the value when the object ends. Because the flags are
 * boxed, a flag missing from the JSON stays null instead of turning into false.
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
 * Concrete MailFilterActions and its Gson adapter, keyed by the JSON names of the value body.
 */
final class AutoValue_MailFilterActions extends $AutoValue_MailFilterActions {

  /**
   * String and Boolean parameters alternate, so a swap of two same-typed arguments would still
   * compile; read passes them in exactly this order.
   */
  AutoValue_MailFilterActions(String copyToFolder, Boolean discard, Boolean stop, String moveToFolder, String forwardToEmail, Boolean markAsRead) {
    super(copyToFolder, discard, stop, moveToFolder, forwardToEmail, markAsRead);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MailFilterActions> {
    /**
     * Supplies the String and Boolean adapters for each field, fetched again on every call.
     */
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, MailFilterActions object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("copyToFolder");
      gson.getAdapter(new TypeToken<String>() {}).write(jsonWriter, object.getCopyToFolder());
      jsonWriter.name("discard");
      // Flags are written through the Boolean adapter as true, false or null; a null flag is not
      // replaced by false here.
      gson.getAdapter(new TypeToken<Boolean>() {}).write(jsonWriter, object.getDiscard());
      jsonWriter.name("stop");
      gson.getAdapter(new TypeToken<Boolean>() {}).write(jsonWriter, object.getStop());
      jsonWriter.name("moveToFolder");
      gson.getAdapter(new TypeToken<String>() {}).write(jsonWriter, object.getMoveToFolder());
      jsonWriter.name("forwardToEmail");
      gson.getAdapter(new TypeToken<String>() {}).write(jsonWriter, object.getForwardToEmail());
      jsonWriter.name("markAsRead");
      gson.getAdapter(new TypeToken<Boolean>() {}).write(jsonWriter, object.getMarkAsRead());
      jsonWriter.endObject();
    }

    @Override
    public MailFilterActions read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      String copyToFolder = null;
      Boolean discard = null;
      Boolean stop = null;
      String moveToFolder = null;
      String forwardToEmail = null;
      Boolean markAsRead = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped; e.g. {"markAsRead":null,"markAsRead":true} ends
        // with markAsRead true, because only the non-null value is assigned.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "copyToFolder":
            copyToFolder = gson.getAdapter(new TypeToken<String>() {}).read(jsonReader);
            break;
          case "discard":
            discard = gson.getAdapter(new TypeToken<Boolean>() {}).read(jsonReader);
            break;
          case "stop":
            stop = gson.getAdapter(new TypeToken<Boolean>() {}).read(jsonReader);
            break;
          case "moveToFolder":
            moveToFolder = gson.getAdapter(new TypeToken<String>() {}).read(jsonReader);
            break;
          case "forwardToEmail":
            forwardToEmail = gson.getAdapter(new TypeToken<String>() {}).read(jsonReader);
            break;
          case "markAsRead":
            markAsRead = gson.getAdapter(new TypeToken<Boolean>() {}).read(jsonReader);
            break;
          // Keys outside the six matched names are skipped together with their value.
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return new AutoValue_MailFilterActions(copyToFolder, discard, stop, moveToFolder, forwardToEmail, markAsRead);
    }
  }
}
