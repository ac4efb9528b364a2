package com.minonia.messaging.whitelabelmail.entity

import com.google.gson.typeadapters.RuntimeTypeAdapterFactory
import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable

/**
 * Base of the objects that are told apart by their "@type" field.
 */
abstract class SmartObject : Serializable {
    @get:JsonFieldName("@type")
    abstract val typeName: String?

    companion object {
        /**
         * Runtime type adapter factory for the known subtypes
         */
        @JvmStatic
        fun runtimeTypeAdapterFactory(): RuntimeTypeAdapterFactory<SmartObject> {
            // ContactGroup is registered under the label "Group", not "ContactGroup", so
            // serialised groups must carry that label.
            return RuntimeTypeAdapterFactory
                    .of(SmartObject::class.java, "@type", true)
                    .registerSubtype(AutoValue_Contact::class.java, "Contact")
                    .registerSubtype(AutoValue_Event::class.java, "Event")
                    .registerSubtype(AutoValue_ContactGroup::class.java, "Group")
        }
    }
}
