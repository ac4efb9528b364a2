/*
 * Immutable aggregate of an account's mail settings: an id and a version, optional nested blocks
 * for verification, tags, filter, calendar, user profile, preferences, signature and
 * notifications, and a nullable enabled flag. Instances are assembled through the builder, either
 * directly or through create(). toBuilder() yields a prefilled builder for changing single fields.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue

@AutoValue
abstract class MailSettings internal constructor() {
    /**
     * CopyAnnotations makes AutoValue carry this getter's other annotations onto the generated
     * override, as on the other annotated properties here.
     */
    @get:AutoValue.CopyAnnotations
    abstract val id: Long

    @get:AutoValue.CopyAnnotations
    abstract val verification: Verification2?

    @get:AutoValue.CopyAnnotations
    abstract val tags: TagsSettings?

    @get:AutoValue.CopyAnnotations
    abstract val version: Long

    @get:AutoValue.CopyAnnotations
    abstract val filter: HugeMailSettings?

    @get:AutoValue.CopyAnnotations
    abstract val calendar: FilterSettings?

    @get:AutoValue.CopyAnnotations
    abstract val userProfile: UserProfile?

    @get:AutoValue.CopyAnnotations
    abstract val preferences: FeatureToggle?

    abstract val enabled: Boolean?

    @get:AutoValue.CopyAnnotations
    abstract val signature: AliasSettings?

    @get:AutoValue.CopyAnnotations
    abstract val notifications: AiFeatures2?

    abstract fun toBuilder(): MailSettingsBuilder

    @AutoValue.Builder
    interface MailSettingsBuilder {
        fun id(id: Long): MailSettingsBuilder
        fun verification(verification: Verification2?): MailSettingsBuilder
        fun tags(tags: TagsSettings?): MailSettingsBuilder
        fun version(version: Long): MailSettingsBuilder
        fun filter(filter: HugeMailSettings?): MailSettingsBuilder
        fun calendar(calendar: FilterSettings?): MailSettingsBuilder
        fun userProfile(userProfile: UserProfile?): MailSettingsBuilder
        fun preferences(preferences: FeatureToggle?): MailSettingsBuilder
        fun enabled(enabled: Boolean?): MailSettingsBuilder
        fun signature(signature: AliasSettings?): MailSettingsBuilder
        fun notifications(notifications: AiFeatures2?): MailSettingsBuilder
        fun build(): MailSettings
    }

    companion object {
        /**
         * Presets id to 0L; version, the other non-null field, has no preset.
         */
        fun builder(): MailSettingsBuilder = AutoValue_UserInfo.AutoValueUserInfoBuilder().id(0L)

        /**
         * The parameters follow a different order from the property declarations. id and version
         * are both Long, so create(5L, 1L, ...) and create(1L, 5L, ...) both compile, and only the
         * first gives id 5.
         */
        @JvmStatic
        fun create(id: Long, version: Long, userProfile: UserProfile?, preferences: FeatureToggle?, signature: AliasSettings?, filter: HugeMailSettings?, calendar: FilterSettings?, tags: TagsSettings?, verification: Verification2?, notifications: AiFeatures2?, enabled: Boolean?): MailSettings = builder().id(id).version(version).userProfile(userProfile).preferences(preferences).signature(signature).filter(filter).calendar(calendar).tags(tags).verification(verification).notifications(notifications).enabled(enabled).build()
    }
}
