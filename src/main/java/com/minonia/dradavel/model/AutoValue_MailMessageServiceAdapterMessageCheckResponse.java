/*
 * Converts a mail message check response to and from JSON with Gson, and holds the concrete value
 * class that forwards its three properties to the superclass. The nested adapter writes
 * otherFolders, folderStatus and messages as one JSON object, and reads such an object back by
 * feeding each recognized member to the model's builder. Delegate adapters for the folder list,
 * the folder status and the message list are fetched from Gson on first use and cached in volatile
 * fields that both directions share.
 */
package com.minonia.dradavel.model;

import com.google.gson.reflect.TypeToken;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_MailMessageServiceAdapterMessageCheckResponse extends $AutoValue_MailMessageServiceAdapterMessageCheckResponse {

  /**
   * Arguments go to the superclass as given and in the same order.
   */
  AutoValue_MailMessageServiceAdapterMessageCheckResponse(
      final ImmutableList<MailFolder> otherFolders,
      final MailFolderStatus folderStatus,
      final ImmutableList<EmailSummary> messages) {
    super(otherFolders, folderStatus, messages);
  }

  /**
   * The stored Gson is used only to obtain delegate adapters, so how MailFolder, MailFolderStatus
   * and EmailSummary are encoded depends on that Gson's registered adapters.
   */
  static final class GsonTypeAdapter extends TypeAdapter<MailMessageServiceAdapterMessageCheckResponse> {
    private final Gson gson;
    private volatile TypeAdapter<ImmutableList<MailFolder>> immutableList__mailFolder_adapter;
    /**
     * Volatile so a cached adapter is visible across threads; two first calls racing may each
     * fetch one and store it.
     */
    private volatile TypeAdapter<MailFolderStatus> mailFolderStatus_adapter;
    private volatile TypeAdapter<ImmutableList<EmailSummary>> immutableList__emailSummary_adapter;

    GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void write(final JsonWriter jsonWriter, final MailMessageServiceAdapterMessageCheckResponse object) throws IOException {
      // A null response is written as a JSON null, not as an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("otherFolders");
      // A null property is still written under its name as null, so output always has all three
      // keys, in the order otherFolders, folderStatus, messages.
      if (object.getOtherFolders() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<MailFolder>> immutableList__mailFolder_adapter = this.immutableList__mailFolder_adapter;
        if (immutableList__mailFolder_adapter == null) {
          // The parameterized token is wildcard-typed, so the result is cast through the raw
          // TypeAdapter type. This is why the method suppresses rawtypes and unchecked warnings.
          this.immutableList__mailFolder_adapter = immutableList__mailFolder_adapter = (TypeAdapter)this.gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, MailFolder.class));
        }
        immutableList__mailFolder_adapter.write(jsonWriter, object.getOtherFolders());
      }
      jsonWriter.name("folderStatus");
      if (object.getFolderStatus() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<MailFolderStatus> mailFolderStatus_adapter = this.mailFolderStatus_adapter;
        if (mailFolderStatus_adapter == null) {
          this.mailFolderStatus_adapter = mailFolderStatus_adapter = this.gson.getAdapter(MailFolderStatus.class);
        }
        mailFolderStatus_adapter.write(jsonWriter, object.getFolderStatus());
      }
      jsonWriter.name("messages");
      if (object.getMessages() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<EmailSummary>> immutableList__emailSummary_adapter = this.immutableList__emailSummary_adapter;
        if (immutableList__emailSummary_adapter == null) {
          this.immutableList__emailSummary_adapter = immutableList__emailSummary_adapter = (TypeAdapter)this.gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, EmailSummary.class));
        }
        immutableList__emailSummary_adapter.write(jsonWriter, object.getMessages());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public MailMessageServiceAdapterMessageCheckResponse read(final JsonReader jsonReader) throws IOException {
      // A top-level JSON null is returned as a null response without creating a builder.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      final MailMessageServiceAdapterMessageCheckResponse.Builder builder = MailMessageServiceAdapterMessageCheckResponse.builder();
      while (jsonReader.hasNext()) {
        final String nextName = jsonReader.nextName();
        // A null member value is consumed and skipped, so the builder setter for that name is not
        // called.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
        }
        else {
          // Names are matched regardless of their position in the input, so members may arrive in
          // any order.
          switch (nextName) {
            case "otherFolders": {
              TypeAdapter<ImmutableList<MailFolder>> immutableList__mailFolder_adapter = this.immutableList__mailFolder_adapter;
              if (immutableList__mailFolder_adapter == null) {
                this.immutableList__mailFolder_adapter = immutableList__mailFolder_adapter = (TypeAdapter)this.gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, MailFolder.class));
              }
              builder.otherFolders(immutableList__mailFolder_adapter.read(jsonReader));
              continue;
            }
            case "folderStatus": {
              TypeAdapter<MailFolderStatus> mailFolderStatus_adapter = this.mailFolderStatus_adapter;
              if (mailFolderStatus_adapter == null) {
                this.mailFolderStatus_adapter = mailFolderStatus_adapter = this.gson.getAdapter(MailFolderStatus.class);
              }
              builder.folderStatus(mailFolderStatus_adapter.read(jsonReader));
              continue;
            }
            case "messages": {
              TypeAdapter<ImmutableList<EmailSummary>> immutableList__emailSummary_adapter = this.immutableList__emailSummary_adapter;
              if (immutableList__emailSummary_adapter == null) {
                this.immutableList__emailSummary_adapter = immutableList__emailSummary_adapter = (TypeAdapter)this.gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, EmailSummary.class));
              }
              builder.messages(immutableList__emailSummary_adapter.read(jsonReader));
              continue;
            }
            default: {
              // Unknown members are consumed whole, nested structures included, so new fields from
              // a sender do not break parsing. For example, {"messages":[],"extra":{"a":1}} sets
              // only messages.
              jsonReader.skipValue();
              continue;
            }
          }
        }
      }
      jsonReader.endObject();
      // Absent and null members were never set on the builder, so build() decides what they
      // become.
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "MailMessageServiceAdapterMessageCheckResponse" + ")";
    }
  }
}
