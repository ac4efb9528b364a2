/*
 * Immutable storage account with a string id, type and name and an immutable string-to-string
 * property map. It is built through AbstractStorageAccount.AbstractStorageAccountBuilder and
 * converted to and from JSON with a Gson type adapter.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableMap
import com.google.gson.Gson
import com.google.gson.TypeAdapter

@AutoValue
abstract class StorageAccount2 internal constructor() {
    abstract val id: String

    abstract val type: String

    abstract val name: String

    /**
     * Non-null ImmutableMap, so an account with no properties holds an empty map; keys and values
     * are plain strings with no schema enforced here.
     */
    abstract val properties: ImmutableMap<String, String>

    @AutoValue.Builder
    interface StorageAccountBuilder {
        fun id(id: String): StorageAccountBuilder
        fun type(type: String): StorageAccountBuilder
        fun name(name: String): StorageAccountBuilder
        fun properties(properties: ImmutableMap<String, String>): StorageAccountBuilder
        fun build(): StorageAccount2
    }

    companion object {
        @JvmStatic
        fun builder(): StorageAccountBuilder = AbstractStorageAccount.AbstractStorageAccountBuilder()

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<StorageAccount2> = AutoValue_StorageAccount.GsonTypeAdapter(gson)
    }
}
