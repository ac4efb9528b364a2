/*
 * Immutable user profile of four nullable strings (id, user name, email and display name),
 * assembled through AutoValue_User.AutoValueUserBuilder directly or via create(). MailSettings
 * carries one as userProfile.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue

@AutoValue
abstract class UserProfile internal constructor() {
    abstract val id: String?

    abstract val userName: String?

    abstract val email: String?

    abstract val displayName: String?

    @AutoValue.Builder
    interface UserProfileBuilder {
        fun id(id: String?): UserProfileBuilder
        fun userName(userName: String?): UserProfileBuilder
        fun email(email: String?): UserProfileBuilder
        fun displayName(displayName: String?): UserProfileBuilder
        fun build(): UserProfile
    }

    companion object {
        fun builder(): UserProfileBuilder = AutoValue_User.AutoValueUserBuilder()

        /**
         * All four parameters are String?, so swapping email and displayName compiles silently.
         */
        @JvmStatic
        fun create(id: String?, userName: String?, email: String?, displayName: String?): UserProfile = builder().id(id).userName(userName).email(email).displayName(displayName).build()
    }
}
