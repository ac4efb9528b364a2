/*
 * Converts LogService.LogParams to and from a JSON object with two members: "message", a string,
 * and "level", a LogLevel. The outer class passes both values to LogParamsValue. The nested
 * adapter reads the members in any order into a LogParams builder and calls build() after the
 * closing brace. Write always emits "message" first, then "level". Each member's adapter is looked
 * up lazily from the supplied Gson and cached in its own volatile field.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.model.LogLevel;
import java.io.IOException;

@SuppressWarnings({"rawtypes", "unchecked"})
final class AutoValue_LogService_LogParams extends LogParamsValue {

  AutoValue_LogService_LogParams(String message, LogLevel level) {
    super(message, level);
  }

  /**
   * Json deserializer/serializer for {@link LogService.LogParams LogParams}.
   */
  static final class GsonTypeAdapter extends TypeAdapter<LogService.LogParams> {
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    private volatile TypeAdapter<String> messageAdapter;

    private volatile TypeAdapter<LogLevel> levelAdapter;

    @Override
    public LogService.LogParams read(JsonReader in) throws IOException {
      // A top-level JSON null yields a null LogParams; the null token is consumed first.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      LogService.LogParams.LogParamsBuilder builder = LogService.LogParams.newBuilder();
      while (in.hasNext()) {
        String name = in.nextName();
        // A member whose value is null is consumed and ignored, so {"message":null,"level":"X"}
        // sets only the level and leaves the builder's default for message.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (name) {
          case "message": {
              // Copying the volatile field to a local keeps check and use on one adapter; two
              // threads racing here only repeat the lookup.
              TypeAdapter<String> adapter = messageAdapter;
              if (adapter == null) {
                this.messageAdapter = adapter = gson.getAdapter(String.class);
              }
              builder.message(adapter.read(in));
              break;
          }
          case "level": {
              TypeAdapter<LogLevel> adapter = levelAdapter;
              if (adapter == null) {
                // LogLevel uses whatever adapter the supplied Gson gives for that type, so the
                // JSON form of a level depends on how that Gson is configured.
                this.levelAdapter = adapter = gson.getAdapter(LogLevel.class);
              }
              builder.setLevel(adapter.read(in));
              break;
          }
          default:
              // Names other than "message" and "level" are skipped whole, nested structures
              // included.
              in.skipValue();
            break;
        }
      }
      in.endObject();
      return builder.build();
    }

    @Override
    public void write(JsonWriter out, LogService.LogParams instance)
        throws IOException {
      if (instance == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("message");
      // Both keys are always written; a null message or level is emitted as an explicit JSON null.
      if (instance.getMessage() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> adapter = messageAdapter;
        if (adapter == null) {
          this.messageAdapter = adapter = gson.getAdapter(String.class);
        }
        adapter.write(out, instance.getMessage());
      }
      out.name("level");
      if (instance.getLevel() == null) {
        out.nullValue();
      } else {
        TypeAdapter<LogLevel> adapter = levelAdapter;
        if (adapter == null) {
          this.levelAdapter = adapter = gson.getAdapter(LogLevel.class);
        }
        adapter.write(out, instance.getLevel());
      }
      out.endObject();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "LogService.LogParams" + ")";
    }

  }

}
