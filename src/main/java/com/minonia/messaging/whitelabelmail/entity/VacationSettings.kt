/*
 * Immutable vacation settings record for an account: id, accountId, a required enabled flag, and
 * optional start and end dates, subject, message and VacationMessageMode. Build one with builder()
 * or create(), and use toBuilder() to change single fields of an existing value.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue

@AutoValue
abstract class VacationSettings internal constructor() {
    @get:AutoValue.CopyAnnotations
    abstract val id: Long

    /**
     * startDate and endDate are independent Long? values; no ordering between them is checked
     * here.
     */
    abstract val startDate: Long?

    @get:AutoValue.CopyAnnotations
    abstract val accountId: Long

    abstract val message: String?

    abstract val mode: VacationMessageMode?

    abstract val subject: String?

    abstract val endDate: Long?

    abstract val enabled: Boolean

    abstract fun toBuilder(): VacationSettingsBuilder

    @AutoValue.Builder
    interface VacationSettingsBuilder {
        fun id(id: Long): VacationSettingsBuilder
        fun enabled(enabled: Boolean): VacationSettingsBuilder
        fun startDate(startDate: Long?): VacationSettingsBuilder
        fun accountId(accountId: Long): VacationSettingsBuilder
        fun message(message: String?): VacationSettingsBuilder
        fun mode(mode: VacationMessageMode?): VacationSettingsBuilder
        fun subject(subject: String?): VacationSettingsBuilder
        fun endDate(endDate: Long?): VacationSettingsBuilder
        fun build(): VacationSettings
    }

    companion object {
        /**
         * Presets id to 0L and enabled to false, so a new record stays off unless enabled(true) is
         * called; accountId has no preset.
         */
        fun builder(): VacationSettingsBuilder = VacationSettingsImpl.VacationSettingsBuilderImpl().id(0L).enabled(false)

        @JvmStatic
        fun create(id: Long, accountId: Long, message: String?, startDate: Long?, endDate: Long?, subject: String?, enabled: Boolean, mode: VacationMessageMode?): VacationSettings = builder().id(id).accountId(accountId).message(message).startDate(startDate).endDate(endDate).subject(subject).enabled(enabled).mode(mode).build()
    }
}
