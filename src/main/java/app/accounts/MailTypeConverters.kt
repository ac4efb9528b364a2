/*
 * Converts entity fields to column values and back for Room. Structured values become JSON text
 * through one shared Gson instance. Enums are stored as their ordinal or their name, and Priority
 * as its numeric value. Each to- and from- pair must stay inverse so that a stored row reads back
 * as it was written. Every converter except jsonToSmartObject checks for null itself and returns
 * null.
 */
package app.accounts

import androidx.room.TypeConverter
import com.dampcake.gson.immutable.ImmutableAdapterFactory
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.minonia.messaging.whitelabelmail.entity.Address
import com.minonia.messaging.whitelabelmail.entity.AiRequestOptions2
import com.minonia.messaging.whitelabelmail.entity.CommonData
import com.minonia.messaging.whitelabelmail.entity.ExternalMail
import com.minonia.messaging.whitelabelmail.entity.Folder
import com.minonia.messaging.whitelabelmail.entity.GmailOauth2
import com.minonia.messaging.whitelabelmail.entity.MessageReference
import com.minonia.messaging.whitelabelmail.entity.Priority
import com.minonia.messaging.whitelabelmail.entity.SendState
import com.minonia.messaging.whitelabelmail.entity.Sender
import com.minonia.messaging.whitelabelmail.entity.SmartObject
import com.minonia.messaging.whitelabelmail.entity.VacationMessageMode
import com.minonia.messaging.whitelabelmail.gson.MailTypeAdapterFactory

class MailTypeConverters {
    /**
     * ImmutableAdapterFactory supplies adapters for Guava's immutable collections, which the list
     * and map readers need to build their results. SmartObject gets its own runtime type adapter
     * factory.
     */
    private val gson: Gson =
        GsonBuilder()
            .registerTypeAdapterFactory(ImmutableAdapterFactory.forGuava())
            .registerTypeAdapterFactory(MailTypeAdapterFactory.create())
            .registerTypeAdapterFactory(SmartObject.runtimeTypeAdapterFactory())
            .create()

    @TypeConverter
    fun fromJsonStringList(s: String?): ImmutableList<String>? {
        // The type token carries ImmutableList<String>, which a plain class literal cannot express
        // because of erasure; the cast is not checked at runtime.
        return if (s == null) null
        else gson.fromJson(s, StringListTypeToken().type) as ImmutableList<String>
    }

    @TypeConverter
    fun fromJsonStringMap(s: String?): ImmutableMap<String, String>? {
        return if (s == null) null
        else gson.fromJson(s, StringMapTypeToken().type) as ImmutableMap<String, String>
    }

    // Unrecognised values fall back to NONE
    @TypeConverter
    fun toVacationMessageMode(s: String?): VacationMessageMode? =
        when (s) {
            null -> null
            // Names are matched exactly and case-sensitively, so "reply" falls through to NONE.
            VacationMessageMode.REPLY.name -> VacationMessageMode.REPLY
            VacationMessageMode.ECHO.name -> VacationMessageMode.ECHO
            VacationMessageMode.VACATION.name -> VacationMessageMode.VACATION
            else -> VacationMessageMode.NONE
        }

    /**
     * Stores the constant's name, which toVacationMessageMode reads back; NONE round-trips through
     * its else branch.
     */
    @TypeConverter fun fromVacationMessageMode(mode: VacationMessageMode?) = mode?.name

    @TypeConverter fun addressToJson(address: Address?): String? = address?.let { gson.toJson(it) }

    @TypeConverter
    fun addressListToJson(list: ImmutableList<Address>?): String? = list?.let { gson.toJson(it) }

    @TypeConverter
    fun aiRequestOptionsToJson(
        aiRequestOptions: AiRequestOptions2?
    ): String? = aiRequestOptions?.let { gson.toJson(it) }

    @TypeConverter
    fun commonDataToJson(commonData: CommonData?): String? = commonData?.let { gson.toJson(it) }

    @TypeConverter fun externalMailToJson(externalMail: ExternalMail?): String? =
        externalMail?.let { gson.toJson(it) }

    /**
     * Because ordinals are stored, reordering or inserting Folder.Type constants changes what
     * existing rows mean; intToFolderType reverses the mapping by array index.
     */
    @TypeConverter fun folderTypeToInt(type: Folder.Type?) = type?.ordinal

    @TypeConverter
    fun gmailOauth2ToJson(gmailOauth2: GmailOauth2?): String? = gmailOauth2?.let { gson.toJson(it) }

    /**
     * A stored value outside the range of constant indexes makes values()[it] throw
     * ArrayIndexOutOfBoundsException; for example, 2 maps to the third constant.
     */
    @TypeConverter fun intToFolderType(value: Int?) = value?.let { Folder.Type.values()[it] }

    @TypeConverter
    fun intToMessageReferenceType(value: Int?) = value?.let { MessageReference.Type.values()[it] }

    @TypeConverter fun intToSendState(value: Int?) = value?.let { SendState.values()[it] }

    @TypeConverter fun intToSenderType(value: Int?) = value?.let { Sender.Type.values()[it] }

    // Values other than LOW and HIGH are treated as NORMAL
    @TypeConverter
    fun longToPriority(priority: Long?): Priority? {
        return when (priority) {
            null -> null
            // Comparing against each constant's value() keeps this in step with priorityToLong for
            // LOW and HIGH, and null stays null instead of becoming NORMAL.
            Priority.LOW.value() -> Priority.LOW
            Priority.HIGH.value() -> Priority.HIGH
            else -> Priority.NORMAL
        }
    }

    /**
     * As with the other enum converters here, reordering MessageReference.Type constants changes
     * how stored rows are read.
     */
    @TypeConverter fun messageReferenceTypeToInt(type: MessageReference.Type?) = type?.ordinal

    @TypeConverter fun priorityToLong(priority: Priority?) = priority?.value()

    @TypeConverter fun sendStateToInt(state: SendState?) = state?.ordinal

    @TypeConverter fun senderTypeToInt(type: Sender.Type?) = type?.ordinal

    @TypeConverter
    fun smartObjectToJson(smartObject: SmartObject?): String? =
        smartObject?.let { gson.toJson(it, SmartObject::class.java) }

    @TypeConverter
    fun stringListToJson(list: ImmutableList<String>?): String? = list?.let { gson.toJson(it) }

    @TypeConverter
    fun stringMapToJson(map: ImmutableMap<String, String>?): String? = map?.let { gson.toJson(it) }

    @TypeConverter
    fun jsonToAddress(s: String?): Address? = s?.let { gson.fromJson(it, Address::class.java) }

    @TypeConverter
    fun jsonToAddressList(s: String?): ImmutableList<Address>? {
        return if (s == null) null
        else gson.fromJson(s, AddressListTypeToken().type) as ImmutableList<Address>
    }

    @TypeConverter
    fun jsonToMailSettings(s: String?): AiRequestOptions2? =
        s?.let { gson.fromJson(it, AiRequestOptions2::class.java) }

    @TypeConverter
    fun jsonToComposeState(s: String?): CommonData? = s?.let { gson.fromJson(it, CommonData::class.java) }

    @TypeConverter
    fun jsonToReadReceipt(s: String?): ExternalMail? = s?.let { gson.fromJson(it, ExternalMail::class.java) }

    @TypeConverter
    fun jsonToMessageFilter(s: String?): GmailOauth2? = s?.let { gson.fromJson(it, GmailOauth2::class.java) }

    @TypeConverter
    fun jsonToSmartObject(s: String?): SmartObject? = gson.fromJson(s, SmartObject::class.java)

    /**
     * A TypeToken subclass captures the full generic type at runtime through its superclass
     * signature.
     */
    private class StringListTypeToken : TypeToken<ImmutableList<String>>()

    private class StringMapTypeToken : TypeToken<ImmutableMap<String, String>>()

    private class AddressListTypeToken : TypeToken<ImmutableList<Address>>()
}
