/*
 * Converts AiSmartReplyActions values to and from a JSON object with a single "action" key. The
 * nested GsonTypeAdapter reads by passing that key's value to a builder and writes by always
 * emitting the key. It fetches the String adapter from the supplied Gson on first use and caches
 * it for both directions.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_AiSmartReplyActions extends $AutoValue_AiSmartReplyActions {

  /**
   * Hands the single action value straight to the superclass constructor; nothing is checked here.
   */
  AutoValue_AiSmartReplyActions(
      String action) {
    super(
        action);
  }

  static final class GsonTypeAdapter extends TypeAdapter<AiSmartReplyActions> {
    private final Gson gson;
    /**
     * Cached on the first read or write that needs it. The field is volatile so a reference stored
     * by one thread is seen by others, and a race between threads only repeats the gson.getAdapter
     * call.
     */
    private volatile TypeAdapter<String> stringAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public AiSmartReplyActions read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      AiSmartReplyActions.Builder builder = AiSmartReplyActions.builder();
      while (in.hasNext()) {
        String _name = in.nextName();
        // A JSON null value is consumed and skipped, so {"action": null} leaves the builder's
        // action unset, the same as an absent key.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          case "action":
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.action(stringAdapter.read(in));
            break;
          default:
            in.skipValue();
        }
      }
      in.endObject();
      return builder.build();
    }

    @Override
    public void write(JsonWriter out, AiSmartReplyActions object) throws IOException {
      if (object == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("action");
      if (object.getAction() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, object.getAction());
      }
      out.endObject();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "AiSmartReplyActions" + ")";
    }
  }
}
