/*
 * Holds an email body: its content, its current and original MessageFormat, image display
 * settings, and mangled, truncated and blocked-image flags. Converts these to and from a JSON
 * object keyed by the member names. Writing emits all seven keys in a fixed order. Reading fills
 * locals from keys in any order and builds the value after the closing brace. Members of enum-like
 * or custom types go through the adapter that the shared Gson resolves for each type, so their
 * JSON spelling is set there.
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
 * Concrete EmailBody and its Gson adapter, keyed by the JSON names of the value body.
 */
final class AutoValue_EmailBody extends $AutoValue_EmailBody {

  AutoValue_EmailBody(Boolean mangled, MessageFormat format, Boolean truncated, MessageFormat originalFormat, ImageDisplayOption imageDisplayOption, Boolean blockedImages, String content) {
    super(mangled, format, truncated, originalFormat, imageDisplayOption, blockedImages, content);
  }

  static final class GsonTypeAdapter extends TypeAdapter<EmailBody> {
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, EmailBody object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("mangled");
      gson.getAdapter(new TypeToken<Boolean>() {}).write(jsonWriter, object.getMangled());
      jsonWriter.name("format");
      // format and originalFormat share the MessageFormat type and are written by the same
      // adapter; only their keys tell them apart.
      gson.getAdapter(new TypeToken<MessageFormat>() {}).write(jsonWriter, object.getFormat());
      jsonWriter.name("truncated");
      gson.getAdapter(new TypeToken<Boolean>() {}).write(jsonWriter, object.getTruncated());
      jsonWriter.name("originalFormat");
      gson.getAdapter(new TypeToken<MessageFormat>() {}).write(jsonWriter, object.getOriginalFormat());
      jsonWriter.name("imageDisplayOption");
      gson.getAdapter(new TypeToken<ImageDisplayOption>() {}).write(jsonWriter, object.getImageDisplayOption());
      jsonWriter.name("blockedImages");
      gson.getAdapter(new TypeToken<Boolean>() {}).write(jsonWriter, object.getBlockedImages());
      jsonWriter.name("content");
      gson.getAdapter(new TypeToken<String>() {}).write(jsonWriter, object.getContent());
      jsonWriter.endObject();
    }

    @Override
    public EmailBody read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // All seven locals start as null, so any key that is absent stays null. For example,
      // {"content":"hi"} yields content "hi" with both formats and all flags null.
      Boolean mangled = null;
      MessageFormat format = null;
      Boolean truncated = null;
      MessageFormat originalFormat = null;
      ImageDisplayOption imageDisplayOption = null;
      Boolean blockedImages = null;
      String content = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null is consumed and skipped, so that field keeps its initial null instead
        // of reaching the typed adapters.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "mangled":
            mangled = gson.getAdapter(new TypeToken<Boolean>() {}).read(jsonReader);
            break;
          case "format":
            format = gson.getAdapter(new TypeToken<MessageFormat>() {}).read(jsonReader);
            break;
          case "truncated":
            truncated = gson.getAdapter(new TypeToken<Boolean>() {}).read(jsonReader);
            break;
          case "originalFormat":
            originalFormat = gson.getAdapter(new TypeToken<MessageFormat>() {}).read(jsonReader);
            break;
          case "imageDisplayOption":
            // imageDisplayOption is read by the adapter Gson resolves for ImageDisplayOption.
            imageDisplayOption = gson.getAdapter(new TypeToken<ImageDisplayOption>() {}).read(jsonReader);
            break;
          case "blockedImages":
            blockedImages = gson.getAdapter(new TypeToken<Boolean>() {}).read(jsonReader);
            break;
          case "content":
            content = gson.getAdapter(new TypeToken<String>() {}).read(jsonReader);
            break;
          // An unrecognised key has its whole value skipped, so fields this class does not list
          // are ignored.
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // The arguments are positional: three are Boolean and two are MessageFormat. Keep this order
      // in line with the constructor, because swapping values of the same type would compile
      // without error.
      return new AutoValue_EmailBody(mangled, format, truncated, originalFormat, imageDisplayOption, blockedImages, content);
    }
  }
}
