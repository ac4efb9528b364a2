/*
 * Holds the state flags of an email (answered, flagged, not-junk, draft, junk, seen, forwarded,
 * allow-image) along with a list of user-defined flag strings. Converts them to and from a JSON
 * object keyed by the member names. Writing emits all nine keys in a fixed order. Reading accepts
 * any order, skips unknown keys, and builds the value after the object closes. Each flag is a
 * boxed Boolean, so "not present" (null) stays distinct from false.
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
 * Concrete EmailFlags and its Gson adapter, keyed by the JSON names of the value body.
 */
final class AutoValue_EmailFlags extends $AutoValue_EmailFlags {

  AutoValue_EmailFlags(Boolean answered, Boolean flagged, ImmutableList<String> userFlags, Boolean notJunk, Boolean draft, Boolean junk, Boolean seen, Boolean forwarded, Boolean allowImage) {
    super(answered, flagged, userFlags, notJunk, draft, junk, seen, forwarded, allowImage);
  }

  static final class GsonTypeAdapter extends TypeAdapter<EmailFlags> {
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, EmailFlags object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("answered");
      gson.getAdapter(new TypeToken<Boolean>() {}).write(jsonWriter, object.getAnswered());
      jsonWriter.name("flagged");
      gson.getAdapter(new TypeToken<Boolean>() {}).write(jsonWriter, object.getFlagged());
      jsonWriter.name("userFlags");
      // The user flag list goes through whichever adapter this Gson resolves for an ImmutableList
      // of String, so list handling depends on that Gson's configuration.
      gson.getAdapter(new TypeToken<ImmutableList<String>>() {}).write(jsonWriter, object.getUserFlags());
      jsonWriter.name("notJunk");
      gson.getAdapter(new TypeToken<Boolean>() {}).write(jsonWriter, object.getNotJunk());
      jsonWriter.name("draft");
      gson.getAdapter(new TypeToken<Boolean>() {}).write(jsonWriter, object.getDraft());
      jsonWriter.name("junk");
      gson.getAdapter(new TypeToken<Boolean>() {}).write(jsonWriter, object.getJunk());
      jsonWriter.name("seen");
      gson.getAdapter(new TypeToken<Boolean>() {}).write(jsonWriter, object.getSeen());
      jsonWriter.name("forwarded");
      gson.getAdapter(new TypeToken<Boolean>() {}).write(jsonWriter, object.getForwarded());
      jsonWriter.name("allowImage");
      gson.getAdapter(new TypeToken<Boolean>() {}).write(jsonWriter, object.getAllowImage());
      jsonWriter.endObject();
    }

    @Override
    public EmailFlags read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // All nine locals start as null, so any flag missing from the input stays null rather than
      // false. For example, {"seen":true} gives seen true and the other eight null.
      Boolean answered = null;
      Boolean flagged = null;
      ImmutableList<String> userFlags = null;
      Boolean notJunk = null;
      Boolean draft = null;
      Boolean junk = null;
      Boolean seen = null;
      Boolean forwarded = null;
      Boolean allowImage = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A flag set to JSON null is consumed and skipped, which leaves it null, the same as
        // omitting it.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "answered":
            answered = gson.getAdapter(new TypeToken<Boolean>() {}).read(jsonReader);
            break;
          case "flagged":
            flagged = gson.getAdapter(new TypeToken<Boolean>() {}).read(jsonReader);
            break;
          case "userFlags":
            // userFlags is the only member that is not a Boolean, and it is read through the list
            // adapter.
            userFlags = gson.getAdapter(new TypeToken<ImmutableList<String>>() {}).read(jsonReader);
            break;
          case "notJunk":
            notJunk = gson.getAdapter(new TypeToken<Boolean>() {}).read(jsonReader);
            break;
          case "draft":
            draft = gson.getAdapter(new TypeToken<Boolean>() {}).read(jsonReader);
            break;
          case "junk":
            junk = gson.getAdapter(new TypeToken<Boolean>() {}).read(jsonReader);
            break;
          case "seen":
            seen = gson.getAdapter(new TypeToken<Boolean>() {}).read(jsonReader);
            break;
          case "forwarded":
            forwarded = gson.getAdapter(new TypeToken<Boolean>() {}).read(jsonReader);
            break;
          case "allowImage":
            allowImage = gson.getAdapter(new TypeToken<Boolean>() {}).read(jsonReader);
            break;
          // Unknown keys are skipped with their full value. A repeated known key keeps its last
          // value.
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // Eight of the nine arguments are Boolean and are matched to the constructor by position
      // alone. Reordering them would compile and silently swap flags.
      return new AutoValue_EmailFlags(answered, flagged, userFlags, notJunk, draft, junk, seen, forwarded, allowImage);
    }
  }
}
