/*
 * Converts the tag unset request parameters to and from a JSON object with the keys tagId,
 * messages and virtualFolderId, with the value class only forwarding its three fields to its
 * superclass. The nested adapter fills a builder from MailMessageTagService.UnsetParams.newBuilder
 * while reading and uses the instance getters while writing. One lazily filled String adapter
 * serves both tagId and virtualFolderId, and a second field holds the list adapter for messages;
 * both are shared by read and write. Null members are dropped on read, and write always emits all
 * three keys.
 */
package com.minonia.dradavel.service;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.model.SuperUid;

import java.io.IOException;

final class AutoValue_MailMessageTagService_UnsetParams extends MailMessageTagUnsetParamsValue {
    AutoValue_MailMessageTagService_UnsetParams(String tagId, ImmutableList<SuperUid> messages, String virtualFolderId) {
        super(tagId, messages, virtualFolderId);
    }
    /**
     * The Gson given to the constructor supplies every member adapter, so String and
     * ImmutableList<SuperUid> values are handled however that Gson handles them.
     */
    static final class GsonTypeAdapter extends TypeAdapter<MailMessageTagService.UnsetParams> {
        private final Gson gson;
        /**
         * Filled on first use by whichever of tagId or virtualFolderId is processed first, then
         * reused by both. Being volatile makes the stored reference visible across threads; a race
         * on the first call just means two lookups and the later assignment is kept.
         */
        private volatile TypeAdapter<String> stringAdapter;
        private volatile TypeAdapter<ImmutableList<SuperUid>> messagesAdapter;

        GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }
        @Override public MailMessageTagService.UnsetParams read(JsonReader reader) throws IOException {
            // A JSON null in place of the object gives a null result, not an empty params object;
            // nextNull consumes it so the stream stays in step.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            reader.beginObject();
            MailMessageTagService.UnsetParams.UnsetParamsBuilder builder = MailMessageTagService.UnsetParams.newBuilder();
            while (reader.hasNext()) {
                String name = reader.nextName();
                // A null value is consumed without touching the builder, so a key set to null has
                // the same effect as a missing key.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    continue;
                }
                // Matching is exact and case-sensitive; a repeated key calls its builder method
                // again with the later value.
                switch (name) {
                    case "tagId": {
                        TypeAdapter<String> adapter_tagId = this.stringAdapter;
                        if (adapter_tagId == null) {
                            this.stringAdapter = adapter_tagId = this.gson.getAdapter(String.class);
                        }
                        builder.setTagId(adapter_tagId.read(reader));
                        continue;
                    }
                    case "messages": {
                        TypeAdapter<ImmutableList<SuperUid>> adapter_messages = this.messagesAdapter;
                        if (adapter_messages == null) {
                            // Passing the parameterized TypeToken for ImmutableList<SuperUid>
                            // requests an adapter for that exact generic type; getAdapter returns
                            // a wildcard-typed adapter, hence the unchecked cast.
                            this.messagesAdapter = adapter_messages = (TypeAdapter<ImmutableList<SuperUid>>) this.gson.getAdapter(
                                    TypeToken.getParameterized(ImmutableList.class, SuperUid.class));
                        }
                        builder.messages(adapter_messages.read(reader));
                        continue;
                    }
                    case "virtualFolderId": {
                        TypeAdapter<String> adapter_virtualFolderId = this.stringAdapter;
                        if (adapter_virtualFolderId == null) {
                            this.stringAdapter = adapter_virtualFolderId = this.gson.getAdapter(String.class);
                        }
                        builder.virtualFolderId(adapter_virtualFolderId.read(reader));
                        continue;
                    }
                    // Unrecognized keys have their value skipped whole, nested structures
                    // included, so additional input fields are tolerated.
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
            // build is reached even if no known key was present, for example with input {}.
            return builder.build();
        }

        @Override public void write(JsonWriter writer, MailMessageTagService.UnsetParams instance) throws IOException {
            if (instance == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            // All three keys are emitted on every call, in the order tagId, messages,
            // virtualFolderId, with JSON null standing in for a null getter result.
            writer.name("tagId");
            if (instance.getTagId() == null) {
                writer.nullValue();
            } else {
                TypeAdapter<String> adapter_tagId = this.stringAdapter;
                if (adapter_tagId == null) {
                    this.stringAdapter = adapter_tagId = this.gson.getAdapter(String.class);
                }
                adapter_tagId.write(writer, instance.getTagId());
            }
            writer.name("messages");
            if (instance.getMessages() == null) {
                writer.nullValue();
            } else {
                TypeAdapter<ImmutableList<SuperUid>> adapter_messages = this.messagesAdapter;
                if (adapter_messages == null) {
                    this.messagesAdapter = adapter_messages = (TypeAdapter<ImmutableList<SuperUid>>) this.gson.getAdapter(
                            TypeToken.getParameterized(ImmutableList.class, SuperUid.class));
                }
                adapter_messages.write(writer, instance.getMessages());
            }
            writer.name("virtualFolderId");
            if (instance.getVirtualFolderId() == null) {
                writer.nullValue();
            } else {
                TypeAdapter<String> adapter_virtualFolderId = this.stringAdapter;
                if (adapter_virtualFolderId == null) {
                    this.stringAdapter = adapter_virtualFolderId = this.gson.getAdapter(String.class);
                }
                adapter_virtualFolderId.write(writer, instance.getVirtualFolderId());
            }
            writer.endObject();
        }

        @Override
        public String toString() {
            return "TypeAdapter(" + "MailMessageTagService.UnsetParams" + ")";
        }
    }
}
