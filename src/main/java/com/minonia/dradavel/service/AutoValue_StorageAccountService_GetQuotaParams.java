/*
 * Converts quota-lookup parameters, a single string account id, to and from a JSON object through
 * Gson. write emits one accountId key from getAccountId(). read feeds that key into the builder
 * from StorageAccountService.StorageAccountGetQuotaParams.newBuilder() and then calls build(). The
 * String adapter is fetched from gson on first use and cached in a volatile field that both
 * directions share.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_StorageAccountService_GetQuotaParams extends GetQuotaParams {
    static final class GsonTypeAdapter extends TypeAdapter<StorageAccountService.StorageAccountGetQuotaParams> {
        private final Gson gson;
        /**
         * Null until the first non-null accountId is written or read. A concurrent first use may
         * fetch twice, and the volatile write publishes whichever adapter is stored last.
         */
        private volatile TypeAdapter<String> string_adapter;

        GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter jsonWriter, StorageAccountService.StorageAccountGetQuotaParams object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // The key is always named, so a null account id is written as "accountId": null rather
            // than left out, subject to the writer's serializeNulls setting.
            jsonWriter.name("accountId");
            if (object.getAccountId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> args0TypeAdapter =
                        this.string_adapter;
                if (args0TypeAdapter == null) {
                    args0TypeAdapter = this.gson.getAdapter(String.class);
                    this.string_adapter = args0TypeAdapter;
                }
                args0TypeAdapter.write(jsonWriter, object.getAccountId());
            }
            jsonWriter.endObject();
        }

        @Override
        public StorageAccountService.StorageAccountGetQuotaParams read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            StorageAccountService.StorageAccountGetQuotaParams.StorageAccountGetQuotaParamsBuilder builder__ =
                    StorageAccountService.StorageAccountGetQuotaParams.newBuilder();
            while (jsonReader.hasNext()) {
                String name__ = jsonReader.nextName();
                // A null value is consumed without calling the builder, so {"accountId":null}
                // reads the same as {}.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (name__) {
                case "accountId":
                    TypeAdapter<String> args0TypeAdapter =
                            this.string_adapter;
                    if (args0TypeAdapter == null) {
                        args0TypeAdapter = this.gson.getAdapter(String.class);
                        this.string_adapter = args0TypeAdapter;
                    }
                    builder__.accountId(
                            args0TypeAdapter.read(jsonReader));
                    continue;
                default:
                    // Any key other than accountId is skipped together with its value, so
                    // {"accountId":"a","limit":5} yields a value whose accountId is "a".
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return builder__.build();
        }

        @Override
        public String toString() {
            return ("TypeAdapter("  + "StorageAccountService.StorageAccountGetQuotaParams)");
        }
    }
    /**
     * Passes the account id straight to the superclass with no check here, so a null reaches it
     * unchanged.
     */
    AutoValue_StorageAccountService_GetQuotaParams(String accountId) {
        super(accountId);
    }

}
