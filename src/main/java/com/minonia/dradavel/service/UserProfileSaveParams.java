/*
 * Read-only request value holding the contact record to save as the user's profile. The Builder's
 * setProfile stores it and build() passes it on unchecked. Equality, hash and string form all
 * defer to that contact.
 */
package com.minonia.dradavel.service;

import com.minonia.dradavel.model.Contact;
import com.google.gson.annotations.SerializedName;

/**
 * Value implementation of {@link UserProfileService.SaveParams}.
 */
abstract class UserProfileSaveParams extends UserProfileService.SaveParams {

    private final Contact profile;

    UserProfileSaveParams(Contact profile) {
        this.profile = profile;
    }

    @Override
    @SerializedName("profile")
    public Contact getProfile() {
        return profile;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof UserProfileService.SaveParams) {
            UserProfileService.SaveParams that = (UserProfileService.SaveParams) o;
            // A null profile matches only another SaveParams whose getProfile() is null.
            if (profile == null) {
                return that.getProfile() == null;
            }
            return profile.equals(that.getProfile());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: a null profile gives 1000003; otherwise the result is the contact's hash XOR
        // 1000003.
        return (profile == null ? 0 : profile.hashCode()) ^ 1000003;
    }

    @Override
    public String toString() {
        return "SaveParams{profile=" + profile + "}";
    }

    static class Builder implements UserProfileService.SaveParams.SaveParamsBuilder {
        /**
         * Starts null, so calling build() before setProfile yields a value with a null profile.
         */
        private Contact profile;

        @Override
        public UserProfileService.SaveParams.SaveParamsBuilder setProfile(Contact profile) {
            this.profile = profile;
            return this;
        }

        @Override
        public UserProfileService.SaveParams build() {
            return new AutoValue_UserProfileService_SaveParams(profile);
        }
    }
}
