/*
 * Converts the resource download request to and from JSON, with the constructor passing the
 * descriptor to the superclass. The nested adapter reads the descriptor member into a builder from
 * ResourceService.ResourceDownloadParams.newBuilder and writes it back from getDescriptor,
 * delegating the descriptor's own fields to the adapter that the given Gson returns for
 * DradavelResourceDescriptor. That delegate is cached in a volatile field on first use by either
 * direction. Null members are dropped when reading, while writing always emits the key.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.model.DradavelResourceDescriptor;

import java.io.IOException;

/**
 * Wraps one DradavelResourceDescriptor under the JSON key descriptor.
 */
final class AutoValue_ResourceService_DownloadParams extends AbstractResourceDownloadParams {
    AutoValue_ResourceService_DownloadParams(DradavelResourceDescriptor descriptor) {
        super(descriptor);
    }
    static final class GsonTypeAdapter extends TypeAdapter<ResourceService.ResourceDownloadParams> {
        private final Gson gson;
        /**
         * Null until the first descriptor is read or written; later calls reuse it, and a
         * first-call race between threads only repeats the lookup.
         */
        private volatile TypeAdapter<DradavelResourceDescriptor> descriptorAdapter;

        GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }
        @Override public ResourceService.ResourceDownloadParams read(JsonReader reader) throws IOException {
            // A JSON null where the object should be gives a null result instead of params with no
            // descriptor.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            reader.beginObject();
            ResourceService.ResourceDownloadParams.ResourceDownloadParamsBuilder builder = ResourceService.ResourceDownloadParams.newBuilder();
            while (reader.hasNext()) {
                String name = reader.nextName();
                // A null descriptor value is consumed without calling setDescriptor, matching
                // input that omits the key.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    continue;
                }
                switch (name) {
                    case "descriptor": {
                        TypeAdapter<DradavelResourceDescriptor> adapter_descriptor = this.descriptorAdapter;
                        if (adapter_descriptor == null) {
                            this.descriptorAdapter = adapter_descriptor = this.gson.getAdapter(DradavelResourceDescriptor.class);
                        }
                        // The delegate must consume the whole nested descriptor value so the loop
                        // resumes at the next name.
                        builder.setDescriptor(adapter_descriptor.read(reader));
                        continue;
                    }
                    default:
                        // Any other key is skipped along with its full value.
                        reader.skipValue();
                }
            }
            reader.endObject();
            return builder.build();
        }

        @Override public void write(JsonWriter writer, ResourceService.ResourceDownloadParams instance) throws IOException {
            if (instance == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            writer.name("descriptor");
            // The descriptor key is always written, followed by JSON null when the descriptor is
            // null.
            if (instance.getDescriptor() == null) {
                writer.nullValue();
            } else {
                TypeAdapter<DradavelResourceDescriptor> adapter_descriptor = this.descriptorAdapter;
                if (adapter_descriptor == null) {
                    this.descriptorAdapter = adapter_descriptor = this.gson.getAdapter(DradavelResourceDescriptor.class);
                }
                adapter_descriptor.write(writer, instance.getDescriptor());
            }
            writer.endObject();
        }

        @Override
        public String toString() {
            // The label is constant and names the adapted type, not any particular value.
            return "TypeAdapter(" + "ResourceService.ResourceDownloadParams" + ")";
        }
    }
}
