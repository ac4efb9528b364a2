/*
 * Converts tag-creation parameters holding one MailTag to and from a JSON object through Gson.
 * write emits a single tag key whose value comes from gson's MailTag adapter. read passes that
 * nested value to setTag on the builder from TagService.CreateParams.newBuilder() before calling
 * build(). The MailTag adapter is fetched from gson on first use and cached in a volatile field
 * for both directions.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.model.MailTag;
import java.io.IOException;

final class AutoValue_TagService_CreateParams extends TagCreateParams {
    static final class GsonTypeAdapter extends TypeAdapter<TagService.CreateParams> {
        private final Gson gson;
        /**
         * Null until first needed. Concurrent first uses may each fetch one, and the volatile
         * write publishes the last one stored.
         */
        private volatile TypeAdapter<MailTag> mailTag_adapter;

        GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter jsonWriter, TagService.CreateParams object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // The tag is nested under a tag key rather than merged into this object, so
            // {"tag":{...}} is the shape both directions use.
            jsonWriter.name("tag");
            if (object.getTag() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<MailTag> args0TypeAdapter =
                        this.mailTag_adapter;
                if (args0TypeAdapter == null) {
                    args0TypeAdapter = this.gson.getAdapter(MailTag.class);
                    this.mailTag_adapter = args0TypeAdapter;
                }
                args0TypeAdapter.write(jsonWriter, object.getTag());
            }
            jsonWriter.endObject();
        }

        @Override
        public TagService.CreateParams read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            TagService.CreateParams.CreateParamsBuilder builder__ =
                    TagService.CreateParams.newBuilder();
            while (jsonReader.hasNext()) {
                String name__ = jsonReader.nextName();
                // A null tag is consumed and setTag is not called, so {"tag":null} and {} read
                // alike.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (name__) {
                case "tag":
                    TypeAdapter<MailTag> args0TypeAdapter =
                            this.mailTag_adapter;
                    if (args0TypeAdapter == null) {
                        args0TypeAdapter = this.gson.getAdapter(MailTag.class);
                        this.mailTag_adapter = args0TypeAdapter;
                    }
                    builder__.setTag(
                            args0TypeAdapter.read(jsonReader));
                    continue;
                default:
                    // Keys other than tag are skipped together with their values.
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return builder__.build();
        }

        @Override
        public String toString() {
            return ("TypeAdapter("  + "TagService.CreateParams)");
        }
    }
    /**
     * Hands the tag to the superclass unchanged, with no null check here.
     */
    AutoValue_TagService_CreateParams(MailTag tag) {
        super(tag);
    }

}
