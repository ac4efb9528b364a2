/*
 * Immutable bundle tying a User to its Verification, Advertising and the mail, AI and tag
 * settings, created through builder() and mapped to JSON by one adapter that hands each nested
 * object to the adapter the given Gson supplies for its type.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter

@AutoValue
abstract class UserInfo {
    abstract fun getUser(): User?

    abstract fun getVerification(): Verification?

    abstract fun getAdvertising(): Advertising?

    abstract fun getHugemail(): MailHugeMailSettings?

    abstract fun getMailAlias(): MailAliasSettings?

    abstract fun getMailFilter(): MailFilterConfig?

    abstract fun getAi(): AiFeatures?

    abstract fun getTag(): MailTagsSettings?

    @AutoValue.Builder
    interface Builder {
        // Every setter here takes a non-null value from Kotlin, but the getters are nullable, so
        // any part left unset builds as null.
        fun user(user: User): Builder
        fun verification(verification: Verification): Builder
        fun advertising(advertising: Advertising): Builder
        fun hugemail(hugemail: MailHugeMailSettings): Builder
        fun mailAlias(mailAlias: MailAliasSettings): Builder
        fun mailFilter(mailFilter: MailFilterConfig): Builder
        fun ai(ai: AiFeatures): Builder
        fun tag(tag: MailTagsSettings): Builder
        fun build(): UserInfo
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_UserInfo`.Builder()
        }

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<UserInfo> {
            return AutoValue_UserInfo.GsonTypeAdapter(gson)
        }
    }
}
