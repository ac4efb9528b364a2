/*
 * Property-less request value for fetching the current user's info. All instances compare equal,
 * share hash code 1 and print with empty braces, and the Builder simply makes a new empty
 * instance.
 */
package com.minonia.dradavel.service;

/**
 * Value implementation of {@link UserService.GetCurrentUserInfoParams}; it has no properties.
 */
abstract class UserCurrentUserInfoParams extends UserService.GetCurrentUserInfoParams {

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof UserService.GetCurrentUserInfoParams) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Constant, because equals treats every instance as the same.
        return 1;
    }

    @Override
    public String toString() {
        return "GetCurrentUserInfoParams{}";
    }

    static class Builder implements UserService.GetCurrentUserInfoParams.GetCurrentUserInfoParamsBuilder {
        @Override
        public UserService.GetCurrentUserInfoParams build() {
            return new AutoValue_UserService_GetCurrentUserInfoParams();
        }
    }
}
