/*
 * Serializes ImapFolderMapping to a JSON object with the keys sent, trash, drafts and junk, and
 * parses it back. The subclass forwards serverName, folderType, id and name to
 * AbstractImapFolderMapping. GsonTypeAdapter moves each key through its same-named getter and
 * builder setter. All four fields share a single String adapter from Gson, fetched on first use.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Holds nothing itself; the four strings go to the superclass constructor in the listed order.
 */
final class AutoValue_ImapFolderMapping extends AbstractImapFolderMapping {

  AutoValue_ImapFolderMapping(
      String serverName,
      String folderType,
      String id,
      String name) {
    super(serverName, folderType, id, name);
  }

  static final class GsonTypeAdapter extends TypeAdapter<ImapFolderMapping> {
    private final Gson gson;
    /**
     * One adapter serves all four keys. It is stored the first time any non-null field is written
     * or read.
     */
    private volatile TypeAdapter<String> stringAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter out, ImapFolderMapping value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      // The four keys are always emitted in this order: sent, trash, drafts, junk. A null value
      // still writes its name, followed by nullValue().
      out.name("sent");
      if (value.getSent() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(out, value.getSent());
      }
      out.name("trash");
      if (value.getTrash() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter2 = this.stringAdapter;
        if (stringAdapter2 == null) {
          stringAdapter2 = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter2;
        }
        stringAdapter2.write(out, value.getTrash());
      }
      out.name("drafts");
      if (value.getDrafts() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter3 = this.stringAdapter;
        if (stringAdapter3 == null) {
          stringAdapter3 = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter3;
        }
        stringAdapter3.write(out, value.getDrafts());
      }
      out.name("junk");
      if (value.getJunk() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter4 = this.stringAdapter;
        if (stringAdapter4 == null) {
          stringAdapter4 = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter4;
        }
        stringAdapter4.write(out, value.getJunk());
      }
      out.endObject();
    }

    @Override
    public ImapFolderMapping read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // Each read starts from a fresh ImapFolderMapping.builder(), so no value carries over
      // between calls.
      ImapFolderMapping.ImapFolderMappingBuilder t = ImapFolderMapping.builder();
      while (in.hasNext()) {
        String n = in.nextName();
        // Consuming the null here keeps the reader in step. The matching builder setter is never
        // called, so that folder stays at the builder's default.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (n) {
          case "sent":
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            t.sent((stringAdapter.read(in)));
            continue;
          case "trash":
            TypeAdapter<String> stringAdapter2 = this.stringAdapter;
            if (stringAdapter2 == null) {
              stringAdapter2 = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter2;
            }
            t.trash((stringAdapter2.read(in)));
            continue;
          case "drafts":
            TypeAdapter<String> stringAdapter3 = this.stringAdapter;
            if (stringAdapter3 == null) {
              stringAdapter3 = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter3;
            }
            t.drafts((stringAdapter3.read(in)));
            continue;
          case "junk":
            TypeAdapter<String> stringAdapter4 = this.stringAdapter;
            if (stringAdapter4 == null) {
              stringAdapter4 = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter4;
            }
            t.junk((stringAdapter4.read(in)));
            continue;
          default:
            // An unrecognised key has its value skipped whole. For
            // {"sent":"Sent","archive":{"x":1}} only sent("Sent") is called.
            in.skipValue();
        }
      }
      in.endObject();
      // build runs after endObject, so the reader is left past this object for whatever encloses
      // it.
      return t.build();
    }

    @Override
    public String toString() {
      // Yields "TypeAdapter(ImapFolderMapping)", which identifies this adapter when it is printed.
      return "TypeAdapter(" + "ImapFolderMapping" + ")";
    }
  }
}
