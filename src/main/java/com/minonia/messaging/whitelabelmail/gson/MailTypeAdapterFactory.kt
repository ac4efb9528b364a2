/*
 * Picks a Gson TypeAdapter for a requested type by testing its raw class against a fixed series of
 * entity, push-model and UI classes. The adapter comes from the first class that matches. Gson
 * calls create() for each type it needs; a null return tells Gson this factory does not handle the
 * type, so Gson moves on to its other factories and built-in adapters. The companion create()
 * gives Java code a static way to get a new factory.
 */
package com.minonia.messaging.whitelabelmail.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.minonia.messaging.whitelabelmail.entity.*
import com.minonia.messaging.whitelabelmail.push.model.Fields
import com.minonia.messaging.whitelabelmail.push.model.Notification

/**
 * One Gson factory for every entity value class that declares typeAdapter(gson): each type is
 * read and written by its own generated adapter.
 */
class MailTypeAdapterFactory : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Generic arguments are dropped here, so a request for List<Address> yields List, which
        // matches no branch; only the requested class itself is tested.
        val rawType = type.rawType
        // isAssignableFrom also matches subclasses, so a class extending Address gets
        // Address.typeAdapter(gson). Branches are tried top to bottom and the first match wins,
        // which decides the result when a class extends or implements two listed types.
        val adapter: TypeAdapter<*>? = when {
            Address::class.java.isAssignableFrom(rawType) -> Address.typeAdapter(gson)
            AiFeatures2::class.java.isAssignableFrom(rawType) -> AiFeatures2.typeAdapter(gson)
            AiRequestOptions2::class.java.isAssignableFrom(rawType) -> AiRequestOptions2.typeAdapter(gson)
            Alarm::class.java.isAssignableFrom(rawType) -> Alarm.typeAdapter(gson)
            AliasSettings::class.java.isAssignableFrom(rawType) -> AliasSettings.typeAdapter(gson)
            Attachment::class.java.isAssignableFrom(rawType) -> Attachment.typeAdapter(gson)
            Attendee::class.java.isAssignableFrom(rawType) -> Attendee.typeAdapter(gson)
            Calendar2::class.java.isAssignableFrom(rawType) -> Calendar2.typeAdapter(gson)
            CalendarProperty::class.java.isAssignableFrom(rawType) -> CalendarProperty.typeAdapter(gson)
            CommonData::class.java.isAssignableFrom(rawType) -> CommonData.typeAdapter(gson)
            Contact::class.java.isAssignableFrom(rawType) -> Contact.typeAdapter(gson)
            ContactField2::class.java.isAssignableFrom(rawType) -> ContactField2.typeAdapter(gson)
            ContactGroup::class.java.isAssignableFrom(rawType) -> ContactGroup.typeAdapter(gson)
            Event::class.java.isAssignableFrom(rawType) -> Event.typeAdapter(gson)
            ExternalMail::class.java.isAssignableFrom(rawType) -> ExternalMail.typeAdapter(gson)
            ExternalMailService::class.java.isAssignableFrom(rawType) -> ExternalMailService.typeAdapter(gson)
            ExternalMailServiceProtocol::class.java.isAssignableFrom(rawType) -> ExternalMailServiceProtocol.typeAdapter(gson)
            FilterSettings::class.java.isAssignableFrom(rawType) -> FilterSettings.typeAdapter(gson)
            GmailOauth2::class.java.isAssignableFrom(rawType) -> GmailOauth2.typeAdapter(gson)
            HugeMailSettings::class.java.isAssignableFrom(rawType) -> HugeMailSettings.typeAdapter(gson)
            ImapFolderMapping::class.java.isAssignableFrom(rawType) -> ImapFolderMapping.typeAdapter(gson)
            ParameterList2::class.java.isAssignableFrom(rawType) -> ParameterList2.typeAdapter(gson)
            Recurrence::class.java.isAssignableFrom(rawType) -> Recurrence.typeAdapter(gson)
            SsoLogin::class.java.isAssignableFrom(rawType) -> SsoLogin.typeAdapter(gson)
            StorageAccount2::class.java.isAssignableFrom(rawType) -> StorageAccount2.typeAdapter(gson)
            StorageFile::class.java.isAssignableFrom(rawType) -> StorageFile.typeAdapter(gson)
            StorageFolder::class.java.isAssignableFrom(rawType) -> StorageFolder.typeAdapter(gson)
            StorageItemThumbnail::class.java.isAssignableFrom(rawType) -> StorageItemThumbnail.typeAdapter(gson)
            StorageQuota2::class.java.isAssignableFrom(rawType) -> StorageQuota2.typeAdapter(gson)
            TagsSettings::class.java.isAssignableFrom(rawType) -> TagsSettings.typeAdapter(gson)
            Verification2::class.java.isAssignableFrom(rawType) -> Verification2.typeAdapter(gson)
            Fields::class.java.isAssignableFrom(rawType) -> Fields.typeAdapter(gson)
            Notification::class.java.isAssignableFrom(rawType) -> Notification.typeAdapter(gson)
            // Classes from other packages are written fully qualified instead of imported; the
            // test and the adapter call on each branch must name the same class.
            com.minonia.messaging.whitelabelmail.ui.common.config.ConfigContainer::class.java.isAssignableFrom(rawType) ->
                com.minonia.messaging.whitelabelmail.ui.common.config.ConfigContainer.typeAdapter(gson)
            com.minonia.messaging.whitelabelmail.ui.login.LoginError::class.java.isAssignableFrom(rawType) ->
                com.minonia.messaging.whitelabelmail.ui.login.LoginError.typeAdapter(gson)
            com.minonia.messaging.whitelabelmail.ui.guidedtour.GuidedTourItem::class.java.isAssignableFrom(rawType) ->
                com.minonia.messaging.whitelabelmail.ui.guidedtour.GuidedTourItem.typeAdapter(gson)
            com.minonia.messaging.whitelabelmail.ui.settings.links.SettingsLink::class.java.isAssignableFrom(rawType) ->
                com.minonia.messaging.whitelabelmail.ui.settings.links.SettingsLink.typeAdapter(gson)
            com.minonia.messaging.whitelabelmail.ui.message.viewholder.model.PhishingResult::class.java.isAssignableFrom(rawType) ->
                com.minonia.messaging.whitelabelmail.ui.message.viewholder.model.PhishingResult.typeAdapter(gson)
            else -> null
        }
        // The cast is unchecked and nothing verifies T at runtime. It holds only while each branch
        // returns the adapter of the class it tested; a mismatched pair would surface later as a
        // ClassCastException where the values are used.
        return adapter as TypeAdapter<T>?
    }

    companion object {
        @JvmStatic
        fun create(): TypeAdapterFactory = MailTypeAdapterFactory()
    }
}
