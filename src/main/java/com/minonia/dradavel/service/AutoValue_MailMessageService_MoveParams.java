/*
 * Converts MailMessageService.MoveParams to and from a JSON object through Gson, and holds the
 * concrete subclass that passes a source account and folder, a MessageSelection and a destination
 * folder path to AbstractMoveParams. Reading sends each known key to a builder setter and ends
 * with builder.build(). Writing emits all four keys in a fixed order, with JSON null for absent
 * values. The String and MessageSelection adapters are fetched from the Gson instance on first
 * need and cached in fields that both directions share.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.model.MessageSelection;
import com.minonia.dradavel.service.MailMessageService.MoveParams;
import java.io.IOException;

/**
 * Concrete MoveParams type. folderPath and destFolderPath are both Strings passed by position, so
 * the constructor's argument order is what keeps source and destination apart.
 */
final class AutoValue_MailMessageService_MoveParams extends AbstractMoveParams {

  AutoValue_MailMessageService_MoveParams(
      String accountId,
      String folderPath,
      MessageSelection selection,
      String destFolderPath) {
    super(accountId, folderPath, selection, destFolderPath);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MoveParams> {

    private final Gson gson;
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * Cached on first use; volatile so another thread sees a stored adapter, and a first-use race
     * only repeats the lookup.
     */
    private volatile TypeAdapter<MessageSelection> messageSelectionAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Accepts JSON null, giving null, or an object. Example:
     * {"folderPath":"INBOX","destFolderPath":"Archive","selection":null} sets both paths and
     * leaves selection unset, since null values are skipped before dispatch.
     */
    @Override
    public MoveParams read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      MoveParams.Builder builder = MoveParams.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "accountId":
            {
              TypeAdapter<String> stringAdapter =
                  this.stringAdapter == null
                      ? (this.stringAdapter = gson.getAdapter(String.class))
                      : this.stringAdapter;

              builder.accountId(stringAdapter.read(jsonReader));
              break;
            }
          case "folderPath":
            {
              TypeAdapter<String> stringAdapter =
                  this.stringAdapter == null
                      ? (this.stringAdapter = gson.getAdapter(String.class))
                      : this.stringAdapter;

              builder.folderPath(stringAdapter.read(jsonReader));
              break;
            }
          case "selection":
            {
              // How a selection is decoded is up to the adapter Gson returns for MessageSelection.
              TypeAdapter<MessageSelection> messageSelectionAdapter =
                  this.messageSelectionAdapter == null
                      ? (this.messageSelectionAdapter = gson.getAdapter(MessageSelection.class))
                      : this.messageSelectionAdapter;

              builder.selection(messageSelectionAdapter.read(jsonReader));
              break;
            }
          case "destFolderPath":
            {
              // destFolderPath reuses the String adapter; only the key name separates it from
              // folderPath.
              TypeAdapter<String> stringAdapter =
                  this.stringAdapter == null
                      ? (this.stringAdapter = gson.getAdapter(String.class))
                      : this.stringAdapter;

              builder.destFolderPath(stringAdapter.read(jsonReader));
              break;
            }
          default:
            // Unknown keys are skipped with any nested value.
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // Checks on required values, such as whether a destination is present, are up to build(),
      // not this adapter.
      return builder.build();
    }

    /**
     * Writes all four keys in a fixed order, using nullValue for absent values; whether those
     * pairs appear depends on the writer's serializeNulls setting.
     */
    @Override
    public void write(JsonWriter jsonWriter, MoveParams object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("accountId");
      if (object.accountId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter =
            this.stringAdapter == null
                ? (this.stringAdapter = gson.getAdapter(String.class))
                : this.stringAdapter;

        stringAdapter.write(jsonWriter, object.accountId());
      }
      jsonWriter.name("folderPath");
      if (object.folderPath() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter =
            this.stringAdapter == null
                ? (this.stringAdapter = gson.getAdapter(String.class))
                : this.stringAdapter;

        stringAdapter.write(jsonWriter, object.folderPath());
      }
      jsonWriter.name("selection");
      if (object.selection() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<MessageSelection> messageSelectionAdapter =
            this.messageSelectionAdapter == null
                ? (this.messageSelectionAdapter = gson.getAdapter(MessageSelection.class))
                : this.messageSelectionAdapter;

        messageSelectionAdapter.write(jsonWriter, object.selection());
      }
      jsonWriter.name("destFolderPath");
      if (object.destFolderPath() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter =
            this.stringAdapter == null
                ? (this.stringAdapter = gson.getAdapter(String.class))
                : this.stringAdapter;

        stringAdapter.write(jsonWriter, object.destFolderPath());
      }

      jsonWriter.endObject();
    }

    @Override
    public String toString() {
      // Printed form of the adapter, naming the handled type.
      return "TypeAdapter(" + "MailMessageService.MoveParams" + ")";
    }
  }
}
