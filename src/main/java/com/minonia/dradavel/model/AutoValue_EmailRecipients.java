/*
 * Holds the cc, bcc and to recipient lists of an email, and converts them to and from a JSON
 * object with those three keys. Writing emits cc, bcc and to in that order. Reading accepts any
 * order, ignores unknown keys, and builds the value after the closing brace. Each list goes
 * through the adapter that the shared Gson resolves for an ImmutableList of EmailAddress, and each
 * element is handled by the EmailAddress adapter Gson provides.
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

/**
 * Concrete EmailRecipients and its Gson adapter, keyed by the JSON names of the value body.
 */
final class AutoValue_EmailRecipients extends $AutoValue_EmailRecipients {

  AutoValue_EmailRecipients(ImmutableList<EmailAddress> cc, ImmutableList<EmailAddress> bcc, ImmutableList<EmailAddress> to) {
    super(cc, bcc, to);
  }

  static final class GsonTypeAdapter extends TypeAdapter<EmailRecipients> {
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, EmailRecipients object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("cc");
      // All three lists share one declared type and are written by the same adapter; only the key
      // separates them.
      gson.getAdapter(new TypeToken<ImmutableList<EmailAddress>>() {}).write(jsonWriter, object.getCc());
      jsonWriter.name("bcc");
      gson.getAdapter(new TypeToken<ImmutableList<EmailAddress>>() {}).write(jsonWriter, object.getBcc());
      jsonWriter.name("to");
      gson.getAdapter(new TypeToken<ImmutableList<EmailAddress>>() {}).write(jsonWriter, object.getTo());
      jsonWriter.endObject();
    }

    @Override
    public EmailRecipients read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      ImmutableList<EmailAddress> cc = null;
      ImmutableList<EmailAddress> bcc = null;
      ImmutableList<EmailAddress> to = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A list set to JSON null is consumed and skipped, so it stays null. It does not become an
        // empty list.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "cc":
            cc = gson.getAdapter(new TypeToken<ImmutableList<EmailAddress>>() {}).read(jsonReader);
            break;
          case "bcc":
            bcc = gson.getAdapter(new TypeToken<ImmutableList<EmailAddress>>() {}).read(jsonReader);
            break;
          case "to":
            to = gson.getAdapter(new TypeToken<ImmutableList<EmailAddress>>() {}).read(jsonReader);
            break;
          default:
            // Keys other than cc, bcc and to are skipped whole.
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // All three arguments have the same type, so a wrong order would still compile and move
      // recipients between cc, bcc and to. The constructor takes cc, then bcc, then to.
      return new AutoValue_EmailRecipients(cc, bcc, to);
    }
  }
}
