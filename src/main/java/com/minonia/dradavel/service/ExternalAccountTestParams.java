/*
 * Read-only request value wrapping one external mail account for a test call. The Builder stores
 * the account through setAccount, and build() passes it on without checks. equals, hashCode and
 * toString depend on that account's own equals, hashCode and toString.
 */
package com.minonia.dradavel.service;

import com.minonia.dradavel.model.ExternalMailAccount;
import com.google.gson.annotations.SerializedName;

/**
 * Value implementation of {@link MailExternalAccountService.TestParams}.
 */
abstract class ExternalAccountTestParams extends MailExternalAccountService.TestParams {

    /**
     * Unlike the create and update values, this field's JSON name per the getter annotation is
     * "account", not "object".
     */
    private final ExternalMailAccount account;

    ExternalAccountTestParams(ExternalMailAccount account) {
        this.account = account;
    }

    @Override
    @SerializedName("account")
    public ExternalMailAccount getAccount() {
        return account;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MailExternalAccountService.TestParams) {
            MailExternalAccountService.TestParams that = (MailExternalAccountService.TestParams) o;
            // With a null account, only another value whose getAccount() is null matches.
            if (account == null) {
                return that.getAccount() == null;
            }
            return account.equals(that.getAccount());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Delegates to the account's hashCode, so it agrees with equals only while equal accounts
        // hash alike.
        return (account == null ? 0 : account.hashCode()) ^ 1000003;
    }

    @Override
    public String toString() {
        return "TestParams{account=" + account + "}";
    }

    static class Builder implements MailExternalAccountService.TestParams.Builder {
        private ExternalMailAccount account;

        @Override
        public MailExternalAccountService.TestParams.Builder setAccount(ExternalMailAccount account) {
            this.account = account;
            return this;
        }

        @Override
        public MailExternalAccountService.TestParams build() {
            return new AutoValue_MailExternalAccountService_TestParams(account);
        }
    }
}
