/*
 * Polymorphic base for JSON objects tagged by an @type field, where a Gson
 * RuntimeTypeAdapterFactory picks the concrete class from that tag.
 */
package com.minonia.dradavel.model

import com.google.gson.annotations.SerializedName
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory

abstract class SmartObject protected constructor() {
    @SerializedName("@type")
    abstract fun getType(): String?

    companion object {
        // Each access builds a new factory that maps Contact, Event and Group to their AutoValue
        // classes. The true flag keeps @type in the JSON so getType can still read it.
        @JvmStatic
        val smartObjectTypeAdapterFactory: RuntimeTypeAdapterFactory<SmartObject>
            get() = RuntimeTypeAdapterFactory.of(
                SmartObject::class.java,
                TYPE,
                true
            )
                .registerSubtype(AutoValue_Contact::class.java, CONTACT)
                .registerSubtype(AutoValue_WtEvent::class.java, EVENT)
                .registerSubtype(AutoValue_ContactGroup::class.java, GROUP)

        const val TYPE: String = "@type"
        const val CONTACT: String = "Contact"
        const val EVENT: String = "Event"
        const val GROUP: String = "Group"
    }
}
