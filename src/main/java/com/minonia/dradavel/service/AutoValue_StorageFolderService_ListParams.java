/*
 * Converts folder-listing parameters to and from a JSON object through Gson: two string ids, a
 * type filter, a Pagination value and an immutable list of Sort entries. write emits accountId,
 * id, filter, page and sort in that fixed order from the getters. read takes the same keys in any
 * order into the builder from StorageFolderService.StorageFolderListParams.newBuilder(), then
 * calls build(). Each distinct field type has its own volatile adapter cache, filled from gson on
 * first use and shared by write and read, with the String cache serving both ids. Whatever
 * adapters gson supplies for the nested filter, page and sort types encode those values entirely.
 */
package com.minonia.dradavel.service;

import com.google.gson.reflect.TypeToken;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.model.Pagination;
import com.minonia.dradavel.model.Sort;
import com.minonia.dradavel.model.StorageServiceStorageTypeFilter;
import java.io.IOException;

final class AutoValue_StorageFolderService_ListParams extends StorageFolderListParams {
    static final class GsonTypeAdapter extends TypeAdapter<StorageFolderService.StorageFolderListParams> {
        private final Gson gson;
        /**
         * Shared by accountId and id, and null only until the first non-null string field is
         * processed.
         */
        private volatile TypeAdapter<String> string_adapter;
        private volatile TypeAdapter<StorageServiceStorageTypeFilter> storageServiceStorageTypeFilter_adapter;
        private volatile TypeAdapter<Pagination> pagination_adapter;
        /**
         * Fetched by the full parameterized type ImmutableList<Sort> rather than the raw list
         * class, so gson sees the element type Sort when it picks the adapter.
         */
        private volatile TypeAdapter<ImmutableList<Sort>> immutableList__sort_adapter;

        GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter jsonWriter, StorageFolderService.StorageFolderListParams object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // Every key is named before its null check, so null fields appear as explicit JSON
            // nulls when the writer serializes nulls and are dropped otherwise.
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
            jsonWriter.name("id");
            if (object.getId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> args1TypeAdapter =
                        this.string_adapter;
                if (args1TypeAdapter == null) {
                    args1TypeAdapter = this.gson.getAdapter(String.class);
                    this.string_adapter = args1TypeAdapter;
                }
                args1TypeAdapter.write(jsonWriter, object.getId());
            }
            // The filter is written as a nested value by gson's adapter for
            // StorageServiceStorageTypeFilter, and this class adds nothing around it.
            jsonWriter.name("filter");
            if (object.getFilter() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<StorageServiceStorageTypeFilter> args2TypeAdapter =
                        this.storageServiceStorageTypeFilter_adapter;
                if (args2TypeAdapter == null) {
                    args2TypeAdapter = this.gson.getAdapter(StorageServiceStorageTypeFilter.class);
                    this.storageServiceStorageTypeFilter_adapter = args2TypeAdapter;
                }
                args2TypeAdapter.write(jsonWriter, object.getFilter());
            }
            jsonWriter.name("page");
            if (object.getPage() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Pagination> args3TypeAdapter =
                        this.pagination_adapter;
                if (args3TypeAdapter == null) {
                    args3TypeAdapter = this.gson.getAdapter(Pagination.class);
                    this.pagination_adapter = args3TypeAdapter;
                }
                args3TypeAdapter.write(jsonWriter, object.getPage());
            }
            // An empty sort list is not null, so it still goes through the list adapter rather
            // than being written as null.
            jsonWriter.name("sort");
            if (object.getSort() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<ImmutableList<Sort>> args4TypeAdapter =
                        this.immutableList__sort_adapter;
                if (args4TypeAdapter == null) {
                    // getParameterized yields an untyped token, so the adapter comes back as
                    // TypeAdapter<?> and is cast to the list type it was requested for.
                    args4TypeAdapter = (TypeAdapter<ImmutableList<Sort>>) this.gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, Sort.class));
                    this.immutableList__sort_adapter = args4TypeAdapter;
                }
                args4TypeAdapter.write(jsonWriter, object.getSort());
            }
            // With accountId "a" and every other field null, the output is {"accountId":"a"}
            // without serializeNulls, or all five keys with four nulls when nulls are kept.
            jsonWriter.endObject();
        }

        @Override
        public String toString() {
            // Returns a fixed label naming the handled type and carries no field values.
            return ("TypeAdapter("  + "StorageFolderService.StorageFolderListParams)");
        }

        @Override
        public StorageFolderService.StorageFolderListParams read(JsonReader jsonReader) throws IOException {
            // A top-level null returns null without touching the builder, matching what write
            // produces for a null value.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            StorageFolderService.StorageFolderListParams.StorageFolderListParamsBuilder builder__ =
                    StorageFolderService.StorageFolderListParams.newBuilder();
            while (jsonReader.hasNext()) {
                String name__ = jsonReader.nextName();
                // JSON nulls are consumed before the switch, so "page": null, for example, leaves
                // the page unset on the builder instead of passing null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Keys may come in any order, so {"sort":[...],"accountId":"a"} calls setSort
                // before accountId. A repeated key calls its setter again with the later value.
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
                case "id":
                    TypeAdapter<String> args1TypeAdapter =
                            this.string_adapter;
                    if (args1TypeAdapter == null) {
                        args1TypeAdapter = this.gson.getAdapter(String.class);
                        this.string_adapter = args1TypeAdapter;
                    }
                    builder__.id(
                            args1TypeAdapter.read(jsonReader));
                    continue;
                // The filter is read by gson's adapter for the filter type, which must consume the
                // whole nested value so that the loop resumes at the next key.
                case "filter":
                    TypeAdapter<StorageServiceStorageTypeFilter> args2TypeAdapter =
                            this.storageServiceStorageTypeFilter_adapter;
                    if (args2TypeAdapter == null) {
                        args2TypeAdapter = this.gson.getAdapter(StorageServiceStorageTypeFilter.class);
                        this.storageServiceStorageTypeFilter_adapter = args2TypeAdapter;
                    }
                    builder__.setFilter(
                            args2TypeAdapter.read(jsonReader));
                    continue;
                case "page":
                    TypeAdapter<Pagination> args3TypeAdapter =
                            this.pagination_adapter;
                    if (args3TypeAdapter == null) {
                        args3TypeAdapter = this.gson.getAdapter(Pagination.class);
                        this.pagination_adapter = args3TypeAdapter;
                    }
                    builder__.setPage(
                            args3TypeAdapter.read(jsonReader));
                    continue;
                // The list adapter is cached on first use in either direction, so a read after a
                // write reuses the same instance.
                case "sort":
                    TypeAdapter<ImmutableList<Sort>> args4TypeAdapter =
                            this.immutableList__sort_adapter;
                    if (args4TypeAdapter == null) {
                        args4TypeAdapter = (TypeAdapter<ImmutableList<Sort>>) this.gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, Sort.class));
                        this.immutableList__sort_adapter = args4TypeAdapter;
                    }
                    builder__.setSort(
                            args4TypeAdapter.read(jsonReader));
                    continue;
                // Unknown keys are skipped together with their whole value.
                default:
                    jsonReader.skipValue();
                }
            }
            // Consumes the closing brace before build(), leaving the reader just past this object.
            jsonReader.endObject();
            return builder__.build();
        }
    }
    /**
     * Arguments follow the JSON key order: accountId, id, filter, page, sort.
     */
    AutoValue_StorageFolderService_ListParams(String accountId, String id, StorageServiceStorageTypeFilter filter, Pagination page, ImmutableList<Sort> sort) {
        super(accountId, id, filter, page, sort);
    }

}
