/*
 * Converts Fields values to and from JSON objects under the lowercase keys foldername, foldertype,
 * uid, subject, from, firstline, unreadinfolder and unreadtotal. The adapter keeps a Gson instance
 * and asks it for each property type's adapter at every read and write, so how strings, numbers
 * and the folder type are encoded follows that instance. Writing uses the public getters, so any
 * Fields implementation can be written; reading fills a builder from Fields.builder().
 */
package com.minonia.messaging.whitelabelmail.push.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import com.minonia.messaging.whitelabelmail.entity.Folder;

/**
 * The value class of Fields with its Gson adapter: each property is read and written under its
 * @SerializedName key, a JSON null or a missing key leaves it null, and unknown keys are skipped.
 */
final class AutoValue_Fields extends $AutoValue_Fields {
  /**
   * Only forwards to the parent constructor, which stores the eight properties unchecked.
   */
  AutoValue_Fields(String folderName, Folder.Type folderType, Integer uid, String subject, String from, String firstLine, Integer unreadInFolder, Integer unreadTotal) {
    super(folderName, folderType, uid, subject, from, firstLine, unreadInFolder, unreadTotal);
  }

  static final class GsonTypeAdapter extends TypeAdapter<Fields> {
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter out, Fields value) throws IOException {
      // A null Fields is written as a JSON null instead of an object.
      if (value == null) {
        out.nullValue();
        return;
      }
      // Keys are written in a fixed order; a null property goes to out.nullValue() under its key
      // instead of through its type's adapter.
      out.beginObject();
      out.name("foldername");
      if (value.getFolderName() == null) {
        out.nullValue();
      } else {
        gson.getAdapter(String.class).write(out, value.getFolderName());
      }
      out.name("foldertype");
      if (value.getFolderType() == null) {
        out.nullValue();
      } else {
        gson.getAdapter(Folder.Type.class).write(out, value.getFolderType());
      }
      out.name("uid");
      if (value.getUid() == null) {
        out.nullValue();
      } else {
        gson.getAdapter(Integer.class).write(out, value.getUid());
      }
      out.name("subject");
      if (value.getSubject() == null) {
        out.nullValue();
      } else {
        gson.getAdapter(String.class).write(out, value.getSubject());
      }
      out.name("from");
      if (value.getFrom() == null) {
        out.nullValue();
      } else {
        gson.getAdapter(String.class).write(out, value.getFrom());
      }
      out.name("firstline");
      if (value.getFirstLine() == null) {
        out.nullValue();
      } else {
        gson.getAdapter(String.class).write(out, value.getFirstLine());
      }
      out.name("unreadinfolder");
      if (value.getUnreadInFolder() == null) {
        out.nullValue();
      } else {
        gson.getAdapter(Integer.class).write(out, value.getUnreadInFolder());
      }
      out.name("unreadtotal");
      if (value.getUnreadTotal() == null) {
        out.nullValue();
      } else {
        gson.getAdapter(Integer.class).write(out, value.getUnreadTotal());
      }
      out.endObject();
    }

    @Override
    public Fields read(JsonReader in) throws IOException {
      // A JSON null where the object should be reads back as a null Fields, matching how write
      // treats null.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      Fields.Builder builder = Fields.builder();
      in.beginObject();
      while (in.hasNext()) {
        String name = in.nextName();
        // A property given as JSON null is consumed and the builder is left untouched, so it stays
        // null unless the same key appeared earlier with a value; when a key repeats, the last
        // non-null value wins.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (name) {
          case "foldername":
            builder.folderName(gson.getAdapter(String.class).read(in));
            break;
          case "foldertype":
            builder.folderType(gson.getAdapter(Folder.Type.class).read(in));
            break;
          case "uid":
            builder.uid(gson.getAdapter(Integer.class).read(in));
            break;
          case "subject":
            builder.subject(gson.getAdapter(String.class).read(in));
            break;
          case "from":
            builder.from(gson.getAdapter(String.class).read(in));
            break;
          case "firstline":
            builder.firstLine(gson.getAdapter(String.class).read(in));
            break;
          case "unreadinfolder":
            builder.unreadInFolder(gson.getAdapter(Integer.class).read(in));
            break;
          case "unreadtotal":
            builder.unreadTotal(gson.getAdapter(Integer.class).read(in));
            break;
          // An unknown key has its whole value skipped, nested objects included, so extra keys do
          // not stop parsing.
          default:
            in.skipValue();
        }
      }
      in.endObject();
      // Keys never seen leave their properties null, since build() requires none.
      return builder.build();
    }
  }
}
