/*
 * Converts MailMessageService.DeleteParams to and from a JSON object with accountId, folderPath
 * and a nested selection. The two strings share one cached String adapter. selection is handed
 * whole to the adapter the shared Gson provides for MessageSelection, so the shape of that nested
 * value is defined there. For a non-null object, write emits the three names in fixed order, each
 * with null or a value. read accepts any order, ignores JSON nulls and unknown names, and builds
 * through builder().
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.model.MessageSelection;
import java.io.IOException;

/**
 * Three properties: accountId, folderPath and a MessageSelection. The adapter serializes
 * MailMessageService.DeleteParams.
 */
final class AutoValue_MailMessageService_DeleteParams extends DeleteParams {

  AutoValue_MailMessageService_DeleteParams(
      String accountId,
      String folderPath,
      MessageSelection selection) {
    // The constructor forwards its arguments unchanged to DeleteParams, in the same order as the
    // parameters.
    super(accountId, folderPath, selection);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MailMessageService.DeleteParams> {

    private final Gson gson;
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * This adapter is fetched from gson only when a non-null selection is first written or read,
     * so instances that never carry one never look it up.
     */
    private volatile TypeAdapter<MessageSelection> messageSelectionAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, MailMessageService.DeleteParams object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("accountId");
      // Each field is checked for null before its adapter is touched, and the name is written
      // first in every case. With serializeNulls off on the writer, Gson drops the name along with
      // the null.
      if (object.getAccountId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getAccountId());
      }
      jsonWriter.name("folderPath");
      if (object.getFolderPath() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getFolderPath());
      }
      jsonWriter.name("selection");
      if (object.getSelection() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<MessageSelection> messageSelectionAdapter = this.messageSelectionAdapter;
        if (messageSelectionAdapter == null) {
          // Whatever adapter the shared Gson has for MessageSelection.class is used here,
          // including one registered by the application.
          this.messageSelectionAdapter = messageSelectionAdapter = gson.getAdapter(MessageSelection.class);
        }
        messageSelectionAdapter.write(jsonWriter, object.getSelection());
      }
      jsonWriter.endObject();
    }

    @Override
    public MailMessageService.DeleteParams read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }

      jsonReader.beginObject();
      MailMessageService.DeleteParams.Builder builder = MailMessageService.DeleteParams.builder();

      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Example: {"selection":null,"folderPath":"x"} consumes the null and calls only
        // builder.folderPath("x"). The peek must follow nextName so that it tests the value.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Names are matched exactly and case-sensitively. A name given twice calls its setter
        // again in document order.
        switch (_name) {
          case "accountId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.accountId(stringAdapter.read(jsonReader));
            continue;
          }
          case "folderPath": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.folderPath(stringAdapter.read(jsonReader));
            continue;
          }
          case "selection": {
            TypeAdapter<MessageSelection> messageSelectionAdapter = this.messageSelectionAdapter;
            if (messageSelectionAdapter == null) {
              this.messageSelectionAdapter = messageSelectionAdapter = gson.getAdapter(MessageSelection.class);
            }
            // The nested adapter is expected to consume the entire selection value, whether object
            // or array, before the loop asks for the next name.
            builder.selection(messageSelectionAdapter.read(jsonReader));
            continue;
          }
          default: {
            // Unknown fields are skipped with their whole value so that the parse continues.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // endObject consumes the closing brace before build(), so the reader is past this value even
      // if build() throws.
      return builder.build();
    }

    @Override
    public String toString() {
      return new StringBuilder().append("TypeAdapter(").append("MailMessageService.DeleteParams").append(")").toString();
    }
  }
}
