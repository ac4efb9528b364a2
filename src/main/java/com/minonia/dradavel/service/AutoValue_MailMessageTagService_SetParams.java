/*
 * Converts the tag set request parameters to and from a JSON object with the keys tagId, messages
 * and virtualFolderId, while the value class itself only passes its three fields to its
 * superclass. The nested adapter reads each known member into a builder from
 * MailMessageTagService.SetParams.newBuilder and writes each member from the instance getters.
 * Read and write share two lazily filled adapter fields per adapter instance: one String adapter
 * used for both tagId and virtualFolderId, and one list adapter for messages. A JSON null member
 * leaves the builder field unset, and write emits every key, using JSON null for a null getter.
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

final class AutoValue_MailMessageTagService_SetParams extends MailMessageTagSetParamsValue {
    AutoValue_MailMessageTagService_SetParams(String tagId, ImmutableList<SuperUid> messages, String virtualFolderId) {
        super(tagId, messages, virtualFolderId);
    }
    /**
     * Member adapters come from the Gson passed to the constructor, so the String and
     * ImmutableList<SuperUid> handling is whatever that Gson instance provides.
     */
    static final class GsonTypeAdapter extends TypeAdapter<MailMessageTagService.SetParams> {
        private final Gson gson;
        /**
         * Shared by tagId and virtualFolderId and filled by whichever of them is handled first, in
         * read or in write. It is volatile so a stored adapter is visible to other threads; if two
         * threads race on the first call, both fetch an adapter and the later store wins, which
         * only repeats the lookup.
         */
        private volatile TypeAdapter<String> stringAdapter;
        private volatile TypeAdapter<ImmutableList<SuperUid>> messagesAdapter;

        GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }
        @Override public MailMessageTagService.SetParams read(JsonReader reader) throws IOException {
            // A top-level JSON null yields a null result rather than an empty params object, and
            // nextNull consumes the token so the reader is left after it.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            reader.beginObject();
            MailMessageTagService.SetParams.SetParamsBuilder builder = MailMessageTagService.SetParams.newBuilder();
            while (reader.hasNext()) {
                String name = reader.nextName();
                // A member whose value is null is consumed without calling the builder, so
                // {"tagId": null} reads the same as input with no tagId key.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    continue;
                }
                // Keys match exactly and case-sensitively; if a key appears twice, its builder
                // method is called twice with the later value last.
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
                            // The TypeToken carries the full generic type ImmutableList<SuperUid>,
                            // so Gson is asked for an adapter for that type instead of a raw list;
                            // the cast restores the static type that getAdapter loses.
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
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // extra keys in the input do not fail the read.
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
            // build runs even when no known key was seen; input {} reaches it with nothing set on
            // the builder.
            return builder.build();
        }

        @Override public void write(JsonWriter writer, MailMessageTagService.SetParams instance) throws IOException {
            if (instance == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            // Keys are written in the fixed order tagId, messages, virtualFolderId on each call,
            // whether or not their values are null.
            writer.name("tagId");
            // An explicit null only appears in the output if the JsonWriter serializes nulls;
            // reading such output back leaves the field unset, as in read.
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
            return "TypeAdapter(" + "MailMessageTagService.SetParams" + ")";
        }
    }
}
