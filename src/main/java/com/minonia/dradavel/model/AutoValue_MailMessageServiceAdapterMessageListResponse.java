/*
 * Converts a mail message list response to and from JSON with Gson, and holds the concrete value
 * class that forwards offset, folderStatus and messages to the superclass. The nested adapter
 * writes those three properties as one JSON object, and reads one back by dispatching each member
 * name to the matching setter on the model's builder. Delegate adapters for Long, MailFolderStatus
 * and the EmailSummary list are fetched from the Gson instance on first use and cached in volatile
 * fields that write and read share.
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

final class AutoValue_MailMessageServiceAdapterMessageListResponse extends $AutoValue_MailMessageServiceAdapterMessageListResponse {

  /**
   * Arguments reach the superclass untouched and in the same order.
   */
  AutoValue_MailMessageServiceAdapterMessageListResponse(
      final Long offset,
      final MailFolderStatus folderStatus,
      final ImmutableList<EmailSummary> messages) {
    super(offset, folderStatus, messages);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MailMessageServiceAdapterMessageListResponse> {
    private final Gson gson;
    /**
     * Only offset uses this Long adapter here. Being volatile, a cached value is visible to other
     * threads; racing first calls may each look one up and store it.
     */
    private volatile TypeAdapter<Long> long__adapter;
    private volatile TypeAdapter<MailFolderStatus> mailFolderStatus_adapter;
    private volatile TypeAdapter<ImmutableList<EmailSummary>> immutableList__emailSummary_adapter;

    GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void write(final JsonWriter jsonWriter, final MailMessageServiceAdapterMessageListResponse object) throws IOException {
      // A null response is written as a JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Keys are written in the order offset, folderStatus, messages.
      jsonWriter.name("offset");
      // A null property is written as a named null, so all three keys always appear in the output.
      if (object.getOffset() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local, so the check and the write use the same
        // adapter.
        TypeAdapter<Long> long_adapter = this.long__adapter;
        if (long_adapter == null) {
          this.long__adapter = long_adapter = this.gson.getAdapter(Long.class);
        }
        long_adapter.write(jsonWriter, object.getOffset());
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
          // The parameterized TypeToken is wildcard-typed, so the adapter is cast through the raw
          // type; the method's warning suppressions exist for this cast.
          this.immutableList__emailSummary_adapter = immutableList__emailSummary_adapter = (TypeAdapter)this.gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, EmailSummary.class));
        }
        immutableList__emailSummary_adapter.write(jsonWriter, object.getMessages());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public MailMessageServiceAdapterMessageListResponse read(final JsonReader jsonReader) throws IOException {
      // A top-level JSON null returns null without creating a builder.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      final MailMessageServiceAdapterMessageListResponse.Builder builder = MailMessageServiceAdapterMessageListResponse.builder();
      while (jsonReader.hasNext()) {
        final String nextName = jsonReader.nextName();
        // A null member value is consumed without calling any builder setter. For example,
        // {"offset":null,"messages":[]} sets only messages.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
        }
        else {
          switch (nextName) {
            case "offset": {
              TypeAdapter<Long> long_adapter = this.long__adapter;
              if (long_adapter == null) {
                this.long__adapter = long_adapter = this.gson.getAdapter(Long.class);
              }
              builder.offset(long_adapter.read(jsonReader));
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
              // Any other member is skipped along with its full value, so extra fields in the
              // input are tolerated.
              jsonReader.skipValue();
              continue;
            }
          }
        }
      }
      jsonReader.endObject();
      // Members that were missing or null were never passed to the builder, so build() governs
      // their final values.
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "MailMessageServiceAdapterMessageListResponse" + ")";
    }
  }
}
