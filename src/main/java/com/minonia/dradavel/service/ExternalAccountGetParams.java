/*
 * Read-only request value carrying one id for a get call, built through the nested Builder, whose
 * id(...) setter is chained before build(). The id alone decides equality, hash and string form.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

/**
 * Value implementation of {@link MailExternalAccountService.GetParams}.
 */
abstract class ExternalAccountGetParams extends MailExternalAccountService.GetParams {

    private final String id;

    ExternalAccountGetParams(String id) {
        this.id = id;
    }

    @Override
    @SerializedName("id")
    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MailExternalAccountService.GetParams) {
            MailExternalAccountService.GetParams that = (MailExternalAccountService.GetParams) o;
            // A null id equals only another value whose getId() is null.
            if (id == null) {
                return that.getId() == null;
            }
            return id.equals(that.getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 1000003, which keeps hashCode in step with the equals rule that two
        // null ids are equal.
        return (id == null ? 0 : id.hashCode()) ^ 1000003;
    }

    @Override
    public String toString() {
        return "GetParams{id=" + id + "}";
    }

    static class Builder implements MailExternalAccountService.GetParams.Builder {
        private String id;

        @Override
        public MailExternalAccountService.GetParams build() {
            return new AutoValue_MailExternalAccountService_GetParams(id);
        }

        /**
         * Unlike most builders in this package, the setter is named after the property with no set
         * prefix.
         */
        @Override
        public MailExternalAccountService.GetParams.Builder id(String id) {
            this.id = id;
            return this;
        }
    }
}
