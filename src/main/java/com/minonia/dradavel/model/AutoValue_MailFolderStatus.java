/*
 * Converts MailFolderStatus values to and from JSON with a Gson TypeAdapter nested in a subclass
 * whose constructor only forwards four Long counts to the superclass. write always emits the four
 * keys in a fixed order. read accepts them in any order, ignores other keys and nulls, and fills a
 * MailFolderStatus builder. A single lazily fetched Long delegate serves all four properties in
 * both directions.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_MailFolderStatus extends $AutoValue_MailFolderStatus {

  /**
   * Arguments are forwarded to the superclass in declaration order; changing a property means
   * changing both constructors together.
   */
  AutoValue_MailFolderStatus(final Long messageCount, final Long entryCount,
      final Long unreadMessageCount, final Long uidnext) {
    super(messageCount, entryCount, unreadMessageCount, uidnext);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MailFolderStatus> {
    private final Gson gson;
    /**
     * Shared by all four counts and by both write and read; fetched from Gson on first need and
     * reused afterwards.
     */
    private volatile TypeAdapter<Long> longAdapter;

    GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
    }

    /**
     * A null status is written as JSON null. Otherwise the output is one object with messageCount,
     * entryCount, unreadMessageCount and uidnext in that order. A null count is written as key
     * plus null, which Gson drops unless nulls are serialized.
     */
    @Override
    public void write(final JsonWriter jsonWriter, final MailFolderStatus object)
        throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("messageCount");
      if (object.getMessageCount() == null) {
        jsonWriter.nullValue();
      } else {
        // The local copy keeps the checked adapter for this call; concurrent first calls may each
        // fetch from Gson, and either fetched adapter is stored.
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = this.gson.getAdapter(Long.class);
        }
        longAdapter.write(jsonWriter, object.getMessageCount());
      }
      jsonWriter.name("entryCount");
      if (object.getEntryCount() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = this.gson.getAdapter(Long.class);
        }
        longAdapter.write(jsonWriter, object.getEntryCount());
      }
      jsonWriter.name("unreadMessageCount");
      if (object.getUnreadMessageCount() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = this.gson.getAdapter(Long.class);
        }
        longAdapter.write(jsonWriter, object.getUnreadMessageCount());
      }
      jsonWriter.name("uidnext");
      if (object.getUidnext() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = this.gson.getAdapter(Long.class);
        }
        longAdapter.write(jsonWriter, object.getUidnext());
      }
      jsonWriter.endObject();
    }

    /**
     * For example {"uidnext":42,"messageCount":7,"entryCount":null} sets uidnext to 42 and
     * messageCount to 7. entryCount and unreadMessageCount stay unset on the builder.
     */
    @Override
    public MailFolderStatus read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      final MailFolderStatus.Builder builder = MailFolderStatus.builder();
      while (jsonReader.hasNext()) {
        final String name = jsonReader.nextName();
        // Null values are consumed without calling a setter, so they behave like absent keys.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (name) {
          case "messageCount":
            final TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = gson.getAdapter(Long.class);
            }
            builder.messageCount(this.longAdapter.read(jsonReader));
            break;
          case "entryCount":
            final TypeAdapter<Long> longAdapter1 = this.longAdapter;
            if (longAdapter1 == null) {
              this.longAdapter = gson.getAdapter(Long.class);
            }
            builder.entryCount(this.longAdapter.read(jsonReader));
            break;
          case "unreadMessageCount":
            final TypeAdapter<Long> longAdapter2 = this.longAdapter;
            if (longAdapter2 == null) {
              this.longAdapter = gson.getAdapter(Long.class);
            }
            builder.unreadMessageCount(this.longAdapter.read(jsonReader));
            break;
          case "uidnext":
            final TypeAdapter<Long> longAdapter3 = this.longAdapter;
            if (longAdapter3 == null) {
              this.longAdapter = gson.getAdapter(Long.class);
            }
            builder.uidnext(this.longAdapter.read(jsonReader));
            break;
          // Unknown keys have their entire value skipped, keeping the reader positioned at the
          // next name.
          default:
            jsonReader.skipValue();
            break;
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    /**
     * Fixed label that names the handled type, so the adapter is recognizable when printed.
     */
    @Override
    public String toString() {
      return "TypeAdapter(" + "MailFolderStatus" + ")";
    }
  }
}
