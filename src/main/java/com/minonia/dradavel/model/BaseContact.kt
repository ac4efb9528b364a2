/*
 * Lets Gson read and write BaseContact values polymorphically by choosing a concrete subtype from
 * a type label.
 */
package com.minonia.dradavel.model

import com.google.gson.typeadapters.RuntimeTypeAdapterFactory

abstract class BaseContact : SmartObject() {

    companion object {

        @JvmStatic
        fun getBaseContactTypeAdapterFactory(): RuntimeTypeAdapterFactory<BaseContact> {
            // @formatter:off
            return RuntimeTypeAdapterFactory
                    .of(BaseContact::class.java, "@type", true)
                    .registerSubtype(AutoValue_Contact::class.java, "Contact")
                    .registerSubtype(AutoValue_ContactGroup::class.java, "Group")
            // @formatter:on
        }
    }
}
