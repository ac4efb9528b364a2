/*
 * Property-less request value for loading mail filters. All LoadParams instances are equal, the
 * hash is the constant 1 to agree with that, and the Builder only creates a new empty instance.
 */
package com.minonia.dradavel.service;

/**
 * Value implementation of {@link MailFilterService.LoadParams}; it has no properties.
 */
abstract class MailFilterLoadParams extends MailFilterService.LoadParams {

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MailFilterService.LoadParams) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Must be a constant, since every instance is equal to every other.
        return 1;
    }

    @Override
    public String toString() {
        return "LoadParams{}";
    }

    static class Builder implements MailFilterService.LoadParams.Builder {
        @Override
        public MailFilterService.LoadParams build() {
            return new AutoValue_MailFilterService_LoadParams();
        }
    }
}
