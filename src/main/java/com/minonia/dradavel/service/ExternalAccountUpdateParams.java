/*
 * Read-only request value for updating an external mail account, with the same three properties as
 * the create request: the account, an authorization code and a redirect URI. The nested Builder
 * takes them through chained setters in any order, and build() creates a new instance with them
 * unchecked. The same three fields decide equals, hashCode and toString, so two values built from
 * equal inputs are equal and hash the same.
 */
package com.minonia.dradavel.service;

import com.minonia.dradavel.model.ExternalMailAccount;
import com.google.gson.annotations.SerializedName;

/**
 * Value implementation of {@link MailExternalAccountService.UpdateParams}.
 */
abstract class ExternalAccountUpdateParams extends MailExternalAccountService.UpdateParams {

    /**
     * The getter's annotation exposes this under the JSON name "object", which is also the label
     * toString prints.
     */
    private final ExternalMailAccount account;
    private final String authorizationCode;
    private final String redirectUri;

    ExternalAccountUpdateParams(ExternalMailAccount account, String authorizationCode, String redirectUri) {
        this.account = account;
        this.authorizationCode = authorizationCode;
        this.redirectUri = redirectUri;
    }

    @Override
    @SerializedName("authorizationCode")
    public String getAuthorizationCode() {
        return authorizationCode;
    }

    @Override
    @SerializedName("object")
    public ExternalMailAccount getAccount() {
        return account;
    }

    @Override
    @SerializedName("redirectUri")
    public String getRedirectUri() {
        return redirectUri;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any UpdateParams implementation qualifies, compared field by field through its getters.
        if (o instanceof MailExternalAccountService.UpdateParams) {
            MailExternalAccountService.UpdateParams that = (MailExternalAccountService.UpdateParams) o;
            // Account, then authorization code, then redirect URI must each match, with null equal
            // only to null; any mismatch drops to the final false.
            if (account == null ? that.getAccount() == null : account.equals(that.getAccount())) {
                if (authorizationCode == null ? that.getAuthorizationCode() == null : authorizationCode.equals(that.getAuthorizationCode())) {
                    if (redirectUri == null ? that.getRedirectUri() == null : redirectUri.equals(that.getRedirectUri())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // XOR a field's hash and multiply by 1000003, then repeat; the last field is XORed in
        // without a multiply. Overflow wraps as int arithmetic does.
        int h = ((account == null ? 0 : account.hashCode()) ^ 1000003) * 1000003;
        h = (h ^ (authorizationCode == null ? 0 : authorizationCode.hashCode())) * 1000003;
        return h ^ (redirectUri != null ? redirectUri.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "UpdateParams{object=" + account + ", authorizationCode=" + authorizationCode + ", redirectUri=" + redirectUri + "}";
    }

    /**
     * All three fields start null, and a setter may be called any number of times; build() takes
     * whatever each field holds last.
     */
    static class Builder implements MailExternalAccountService.UpdateParams.Builder {
        private ExternalMailAccount account;
        private String authorizationCode;
        private String redirectUri;

        @Override
        public MailExternalAccountService.UpdateParams.Builder setRedirectUri(String redirectUri) {
            this.redirectUri = redirectUri;
            return this;
        }

        @Override
        public MailExternalAccountService.UpdateParams.Builder setAuthorizationCode(String authorizationCode) {
            this.authorizationCode = authorizationCode;
            return this;
        }

        @Override
        public MailExternalAccountService.UpdateParams build() {
            return new AutoValue_MailExternalAccountService_UpdateParams(account, authorizationCode, redirectUri);
        }

        @Override
        public MailExternalAccountService.UpdateParams.Builder setAccount(ExternalMailAccount account) {
            this.account = account;
            return this;
        }
    }
}
