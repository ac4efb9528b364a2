/*
 * Property-less request value for listing external accounts. Every ListParams instance counts as
 * equal, so hashCode returns the same constant 1 for all of them, and the Builder simply creates a
 * new empty instance.
 */
package com.minonia.dradavel.service;

/**
 * Value implementation of {@link MailExternalAccountService.ListParams}; it has no properties.
 */
abstract class ExternalAccountListParams extends MailExternalAccountService.ListParams {

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // There are no fields to compare, so the type alone decides.
        if (o instanceof MailExternalAccountService.ListParams) {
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
        return "ListParams{}";
    }

    static class Builder implements MailExternalAccountService.ListParams.Builder {
        @Override
        public MailExternalAccountService.ListParams build() {
            return new AutoValue_MailExternalAccountService_ListParams();
        }
    }
}
