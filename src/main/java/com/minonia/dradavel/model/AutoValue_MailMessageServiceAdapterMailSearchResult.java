/*
 * Converts a mail search result to and from JSON with Gson, and holds the concrete value class
 * whose constructor passes its seven properties to the superclass. The nested adapter writes the
 * result as one JSON object and reads one back through the model's builder. Delegate adapters for
 * Long, String and the two list types come from the Gson instance on first use and are cached in
 * fields that write and read share. Null properties are written as explicit JSON nulls. On read,
 * null values and unknown member names are consumed without touching the builder.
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

final class AutoValue_MailMessageServiceAdapterMailSearchResult extends $AutoValue_MailMessageServiceAdapterMailSearchResult {

  /**
   * Arguments go to the superclass unchanged and in the same order; this constructor checks
   * nothing itself.
   */
  AutoValue_MailMessageServiceAdapterMailSearchResult(
      final Long messageCount,
      final Long unreadCount,
      final String virtualFolderId,
      final Long offset,
      final ImmutableList<EmailSummary> messages,
      final ImmutableList<String> tagIds,
      final ImmutableList<String> folderPaths) {
    super(messageCount, unreadCount, virtualFolderId, offset, messages, tagIds, folderPaths);
  }

  /**
   * One instance is bound to one Gson. That Gson is used only to look up delegate adapters, so
   * Long, String and list encoding follow its configuration.
   */
  static final class GsonTypeAdapter extends TypeAdapter<MailMessageServiceAdapterMailSearchResult> {
    private final Gson gson;
    /**
     * This one cache serves messageCount, offset and unreadCount. It is volatile so an adapter
     * stored by one thread is visible to others; concurrent first calls may each look one up and
     * store it.
     */
    private volatile TypeAdapter<Long> long__adapter;
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<ImmutableList<EmailSummary>> immutableList__emailSummary_adapter;
    /**
     * Shared by tagIds and folderPaths because both hold lists of String.
     */
    private volatile TypeAdapter<ImmutableList<String>> immutableList__string_adapter;

    GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void write(final JsonWriter jsonWriter, final MailMessageServiceAdapterMailSearchResult object) throws IOException {
      // A null result is written as a bare JSON null rather than as an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Members are written in a fixed order that differs from the constructor's: messageCount,
      // offset, virtualFolderId, unreadCount, then messages, tagIds and folderPaths. Consumers
      // should match by name, not by position.
      jsonWriter.name("messageCount");
      // A null property still emits its name followed by null, so every written object carries all
      // seven keys.
      if (object.getMessageCount() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is copied into a local once, so the null check and the write use the
        // same adapter.
        TypeAdapter<Long> long_adapter = this.long__adapter;
        if (long_adapter == null) {
          this.long__adapter = long_adapter = this.gson.getAdapter(Long.class);
        }
        long_adapter.write(jsonWriter, object.getMessageCount());
      }
      jsonWriter.name("offset");
      if (object.getOffset() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> long_adapter1 = this.long__adapter;
        if (long_adapter1 == null) {
          this.long__adapter = long_adapter1 = this.gson.getAdapter(Long.class);
        }
        long_adapter1.write(jsonWriter, object.getOffset());
      }
      jsonWriter.name("virtualFolderId");
      if (object.getVirtualFolderId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getVirtualFolderId());
      }
      jsonWriter.name("unreadCount");
      if (object.getUnreadCount() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> long_adapter2 = this.long__adapter;
        if (long_adapter2 == null) {
          this.long__adapter = long_adapter2 = this.gson.getAdapter(Long.class);
        }
        long_adapter2.write(jsonWriter, object.getUnreadCount());
      }
      jsonWriter.name("messages");
      if (object.getMessages() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<EmailSummary>> immutableList__emailSummary_adapter = this.immutableList__emailSummary_adapter;
        if (immutableList__emailSummary_adapter == null) {
          // TypeToken.getParameterized returns a wildcard-typed token, so the adapter is cast
          // through the raw TypeAdapter type. That cast is what the rawtypes and unchecked
          // suppressions cover.
          this.immutableList__emailSummary_adapter = immutableList__emailSummary_adapter = (TypeAdapter)this.gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, EmailSummary.class));
        }
        immutableList__emailSummary_adapter.write(jsonWriter, object.getMessages());
      }
      jsonWriter.name("tagIds");
      if (object.getTagIds() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<String>> immutableList__string_adapter = this.immutableList__string_adapter;
        if (immutableList__string_adapter == null) {
          this.immutableList__string_adapter = immutableList__string_adapter = (TypeAdapter)this.gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
        }
        immutableList__string_adapter.write(jsonWriter, object.getTagIds());
      }
      jsonWriter.name("folderPaths");
      if (object.getFolderPaths() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<String>> immutableList__string_adapter1 = this.immutableList__string_adapter;
        if (immutableList__string_adapter1 == null) {
          this.immutableList__string_adapter = immutableList__string_adapter1 = (TypeAdapter)this.gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
        }
        immutableList__string_adapter1.write(jsonWriter, object.getFolderPaths());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public MailMessageServiceAdapterMailSearchResult read(final JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null result instead of a built object with no properties
      // set.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      final MailMessageServiceAdapterMailSearchResult.Builder builder = MailMessageServiceAdapterMailSearchResult.builder();
      while (jsonReader.hasNext()) {
        final String nextName = jsonReader.nextName();
        // A member whose value is null is consumed and otherwise ignored. For example,
        // {"offset":null} never calls builder.offset, so the builder keeps whatever it held for
        // offset.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
        }
        else {
          // Input member order does not matter. A name that appears twice calls the matching
          // builder setter once per occurrence.
          switch (nextName) {
            case "messageCount": {
              TypeAdapter<Long> long_adapter = this.long__adapter;
              if (long_adapter == null) {
                this.long__adapter = long_adapter = this.gson.getAdapter(Long.class);
              }
              builder.messageCount(long_adapter.read(jsonReader));
              continue;
            }
            case "offset": {
              TypeAdapter<Long> long_adapter1 = this.long__adapter;
              if (long_adapter1 == null) {
                this.long__adapter = long_adapter1 = this.gson.getAdapter(Long.class);
              }
              builder.offset(long_adapter1.read(jsonReader));
              continue;
            }
            case "virtualFolderId": {
              TypeAdapter<String> string_adapter = this.string_adapter;
              if (string_adapter == null) {
                this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
              }
              builder.virtualFolderId(string_adapter.read(jsonReader));
              continue;
            }
            case "unreadCount": {
              TypeAdapter<Long> long_adapter2 = this.long__adapter;
              if (long_adapter2 == null) {
                this.long__adapter = long_adapter2 = this.gson.getAdapter(Long.class);
              }
              builder.unreadCount(long_adapter2.read(jsonReader));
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
            case "tagIds": {
              TypeAdapter<ImmutableList<String>> immutableList__string_adapter = this.immutableList__string_adapter;
              if (immutableList__string_adapter == null) {
                this.immutableList__string_adapter = immutableList__string_adapter = (TypeAdapter)this.gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
              }
              builder.tagIds(immutableList__string_adapter.read(jsonReader));
              continue;
            }
            case "folderPaths": {
              TypeAdapter<ImmutableList<String>> immutableList__string_adapter1 = this.immutableList__string_adapter;
              if (immutableList__string_adapter1 == null) {
                this.immutableList__string_adapter = immutableList__string_adapter1 = (TypeAdapter)this.gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
              }
              builder.folderPaths(immutableList__string_adapter1.read(jsonReader));
              continue;
            }
            default: {
              // An unrecognized name is skipped together with its whole value, including any
              // nested arrays or objects. For example, "extra":[1,{"a":2}] is passed over and
              // parsing resumes at the next member.
              jsonReader.skipValue();
              continue;
            }
          }
        }
      }
      jsonReader.endObject();
      // Properties that never appeared, or appeared as null, were never given to the builder, so
      // build() alone decides how to treat them.
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "MailMessageServiceAdapterMailSearchResult" + ")";
    }
  }
}
