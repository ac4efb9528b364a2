/*
 * Read-only request value holding the list of ids for a delete call. The Builder stores the list
 * and build() creates a new instance with it. Equality, hashing and the string form all rest on
 * that single list, and each of them accepts null.
 */
package com.minonia.dradavel.service;

import com.google.common.collect.ImmutableList;
import com.google.gson.annotations.SerializedName;

/**
 * Value implementation of {@link MailExternalAccountService.DeleteParams}.
 */
abstract class ExternalAccountDeleteParams extends MailExternalAccountService.DeleteParams {

    private final ImmutableList<String> ids;

    ExternalAccountDeleteParams(ImmutableList<String> ids) {
        this.ids = ids;
    }

    @Override
    @SerializedName("ids")
    public ImmutableList<String> getIds() {
        return ids;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any DeleteParams implementation, reading the other side's ids through getIds().
        if (o instanceof MailExternalAccountService.DeleteParams) {
            MailExternalAccountService.DeleteParams that = (MailExternalAccountService.DeleteParams) o;
            if (ids == null) {
                return that.getIds() == null;
            }
            return ids.equals(that.getIds());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // ImmutableList follows the List hash contract, so lists with the same ids in the same
        // order hash alike. The same ids in another order make an unequal value.
        return (ids == null ? 0 : ids.hashCode()) ^ 1000003;
    }

    @Override
    public String toString() {
        return "DeleteParams{ids=" + ids + "}";
    }

    static class Builder implements MailExternalAccountService.DeleteParams.Builder {
        private ImmutableList<String> ids;

        @Override
        public MailExternalAccountService.DeleteParams.Builder setIds(ImmutableList<String> ids) {
            this.ids = ids;
            return this;
        }

        @Override
        public MailExternalAccountService.DeleteParams build() {
            return new AutoValue_MailExternalAccountService_DeleteParams(ids);
        }
    }
}
