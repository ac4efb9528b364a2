/*
 * Immutable holder for one nullable empty flag, created through its builder and converted to and
 * from JSON through a Gson type adapter.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter

@AutoValue
abstract class ParameterList2 internal constructor() {
    /**
     * Boolean?, so null is a third state besides true and false.
     */
    abstract val empty: Boolean?

    @AutoValue.Builder
    interface ParameterListBuilder {
        fun empty(empty: Boolean?): ParameterListBuilder
        fun build(): ParameterList2
    }

    companion object {
        @JvmStatic
        fun builder(): ParameterListBuilder = AbstractParameterList.AbstractParameterListBuilder()

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<ParameterList2> = AutoValue_ParameterList.GsonTypeAdapter(gson)
    }
}
