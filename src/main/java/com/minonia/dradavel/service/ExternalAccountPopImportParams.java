/*
 * Read-only request value naming the account whose POP import is requested. The Builder's
 * accountId(...) setter stores the id and build() creates a new instance with it. That one id
 * drives equals, hashCode and toString, and each of them treats null as a legal value.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

/**
 * Value implementation of {@link MailExternalAccountService.PopImportParams}.
 */
abstract class ExternalAccountPopImportParams extends MailExternalAccountService.PopImportParams {

    private final String accountId;

    ExternalAccountPopImportParams(String accountId) {
        this.accountId = accountId;
    }

    @Override
    @SerializedName("accountId")
    public String getAccountId() {
        return accountId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any PopImportParams implementation can match, compared through getAccountId() rather
        // than its field.
        if (o instanceof MailExternalAccountService.PopImportParams) {
            MailExternalAccountService.PopImportParams that = (MailExternalAccountService.PopImportParams) o;
            if (accountId == null) {
                return that.getAccountId() == null;
            }
            return accountId.equals(that.getAccountId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null id gives 0 ^ 1000003, which is 1000003.
        return (accountId == null ? 0 : accountId.hashCode()) ^ 1000003;
    }

    @Override
    public String toString() {
        return "PopImportParams{accountId=" + accountId + "}";
    }

    static class Builder implements MailExternalAccountService.PopImportParams.Builder {
        /**
         * Starts null, so build() without a prior accountId(...) call passes null on.
         */
        private String accountId;

        @Override
        public MailExternalAccountService.PopImportParams.Builder accountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        @Override
        public MailExternalAccountService.PopImportParams build() {
            return new AutoValue_MailExternalAccountService_PopImportParams(accountId);
        }
    }
}
