/*
 * Converts the resource upload request to and from a JSON object with the keys contentInputStream,
 * fileName and fileType. On read, those members go to the builder's setStream, setFileName and
 * setContentType; on write, they come from getStream, getFileName and getContentType. Delegate
 * adapters come from the given Gson: one for InputStream, and one String adapter shared by
 * fileName and fileType, both filled lazily in volatile fields. Null members are dropped on read,
 * and write always emits all three keys.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.InputStream;

final class AutoValue_ResourceService_UploadParams extends AbstractResourceUploadParams {

    AutoValue_ResourceService_UploadParams(InputStream contentInputStream, String fileName, String fileType) {
        super(contentInputStream, fileName, fileType);
    }

    static final class GsonTypeAdapter extends TypeAdapter<ResourceService.ResourceUploadParams> {
        private final Gson gson;
        /**
         * Whatever the given Gson returns for InputStream is used unchanged for contentInputStream
         * in both directions; this class adds no stream conversion of its own.
         */
        private volatile TypeAdapter<InputStream> streamAdapter;
        /**
         * Shared by fileName and fileType and filled by whichever is handled first in read or
         * write; a first-call race only repeats the lookup.
         */
        private volatile TypeAdapter<String> stringAdapter;

        GsonTypeAdapter(final Gson gson) {
            this.gson = gson;
        }

        @Override
        public ResourceService.ResourceUploadParams read( final com.google.gson.stream.JsonReader jsonReader ) throws IOException {

            // Evaluates the type of the next token without consuming it.
            if (jsonReader.peek() == JsonToken.NULL) {
                // A top-level JSON null returns null instead of an empty params object.
                jsonReader.nextNull();
                return null;
            }

            jsonReader.beginObject();

            ResourceService.ResourceUploadParams.ResourceUploadParamsBuilder builder = ResourceService.ResourceUploadParams.newBuilder();
            while (jsonReader.hasNext()) {

                String propertyName = jsonReader.nextName();
                // A null value is consumed without calling the builder, so the matching setter is
                // simply not called.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }

                switch (propertyName) {
                    // These cases have no braces, so each local adapter variable is in scope for
                    // the whole switch; each case needs its own distinct name.
                    case "contentInputStream" :
                        TypeAdapter<InputStream> contentTypeAdapter = this.streamAdapter;
                        if (contentTypeAdapter == null) {
                            this.streamAdapter = contentTypeAdapter = this.gson.getAdapter(InputStream.class);
                        }
                        // The stream value is whatever the InputStream adapter produces from the
                        // JSON value; the adapter consumes the whole value before the loop
                        // continues.
                        builder.setStream(contentTypeAdapter.read(jsonReader));
                        continue;
                    case "fileName" :
                        TypeAdapter<String> fileNameTypeAdapter = this.stringAdapter;
                        if (fileNameTypeAdapter == null) {
                            this.stringAdapter = fileNameTypeAdapter = this.gson.getAdapter(String.class);
                        }
                        builder.setFileName(fileNameTypeAdapter.read(jsonReader));
                        continue;
                    // The fileType member is passed to setContentType, and write takes it back from
                    // getContentType, so the value round-trips under the same key.
                    case "fileType" :
                        TypeAdapter<String> folderIdTypeAdapter = this.stringAdapter;
                        if (folderIdTypeAdapter == null) {
                            this.stringAdapter = folderIdTypeAdapter = this.gson.getAdapter(String.class);
                        }
                        builder.setContentType(folderIdTypeAdapter.read(jsonReader));
                        continue;

                    default:
                        // Other keys are skipped with their full value, nested content included.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return builder.build();
        }

        @Override
        public void write( final com.google.gson.stream.JsonWriter jsonWriter, final ResourceService.ResourceUploadParams value ) throws IOException {
            if (value == null) {
                jsonWriter.nullValue();
                return;
            }

            jsonWriter.beginObject();

            // Keys are written in the fixed order contentInputStream, fileName, fileType, with
            // null for any missing value.
            jsonWriter.name("contentInputStream");

            if (value.getStream() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<InputStream> contentTypeAdapter = this.streamAdapter;
                if (contentTypeAdapter == null) {
                    this.streamAdapter = contentTypeAdapter = gson.getAdapter(InputStream.class);
                }
                // The stream object itself is handed to the delegate; whether its bytes are read,
                // and how many, is up to that adapter.
                contentTypeAdapter.write( jsonWriter, value.getStream() );
            }

            jsonWriter.name("fileName");
            if ( null == value.getFileName() ) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> fileNameTypeAdapter = this.stringAdapter;
                if (fileNameTypeAdapter == null) {
                    this.stringAdapter = fileNameTypeAdapter = gson.getAdapter(String.class);
                }
                fileNameTypeAdapter.write(jsonWriter, value.getFileName());
            }

            jsonWriter.name("fileType");
            if ( null == value.getContentType() ) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> folderIdTypeAdapter = this.stringAdapter;
                if (folderIdTypeAdapter == null) {
                    this.stringAdapter = folderIdTypeAdapter = gson.getAdapter(String.class);
                }
                folderIdTypeAdapter.write(jsonWriter, value.getContentType());
            }
            jsonWriter.endObject();
        }

        @Override
        public String toString() {
            return "TypeAdapter(" + "ResourceService.ResourceUploadParams" + ")";
        }
    }
}
