/*
 * Property-less request value for loading the user profile. Any two UserProfileService.LoadParams
 * instances are equal, so hashCode is the constant 1, and the Builder just creates a new empty
 * instance.
 */
package com.minonia.dradavel.service;

/**
 * Value implementation of {@link UserProfileService.LoadParams}; it has no properties.
 */
abstract class UserProfileLoadParams extends UserProfileService.LoadParams {

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // With no fields, the type check alone settles equality.
        if (o instanceof UserProfileService.LoadParams) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 1;
    }

    @Override
    public String toString() {
        return "LoadParams{}";
    }

    static class Builder implements UserProfileService.LoadParams.LoadParamsBuilder {
        @Override
        public UserProfileService.LoadParams build() {
            return new AutoValue_UserProfileService_LoadParams();
        }
    }
}
