/*
 * Read-only request value for creating an external mail account, bundling the account object with
 * an authorization code and a redirect URI. The nested Builder gathers the three values in any
 * order through chained setters, and build() creates a new instance with them unchecked. equals,
 * hashCode and toString all use the same three fields, so two requests with the same values match
 * in hash-based collections.
 */
package com.minonia.dradavel.service;

import com.minonia.dradavel.model.ExternalMailAccount;
import com.google.gson.annotations.SerializedName;

/**
 * Value implementation of {@link MailExternalAccountService.CreateParams}.
 */
abstract class ExternalAccountCreateParams extends MailExternalAccountService.CreateParams {

    /**
     * The getter's annotation gives this the JSON name "object" rather than "account", and
     * toString uses the same label.
     */
    private final ExternalMailAccount account;
    private final String authorizationCode;
    private final String redirectUri;

   ExternalAccountCreateParams(ExternalMailAccount account, String authorizationCode, String redirectUri) {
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
        if (o instanceof MailExternalAccountService.CreateParams) {
            MailExternalAccountService.CreateParams that = (MailExternalAccountService.CreateParams) o;
            // The nested checks compare account, then code, then URI. Each check is null-safe, so
            // two nulls count as equal, and the first mismatch falls through to false.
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
        // Each step XORs in a field hash and multiplies by 1000003, so field order matters; int
        // overflow wraps as usual in Java arithmetic.
        int h = ((account == null ? 0 : account.hashCode()) ^ 1000003) * 1000003;
        h = (h ^ (authorizationCode == null ? 0 : authorizationCode.hashCode())) * 1000003;
        return h ^ (redirectUri != null ? redirectUri.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CreateParams{object=" + account + ", authorizationCode=" + authorizationCode + ", redirectUri=" + redirectUri + "}";
    }

    /**
     * Fields start null, so a build() with no setters called yields a value whose three properties
     * are all null. Calling a setter twice keeps the last value.
     */
    static class Builder implements MailExternalAccountService.CreateParams.Builder {
        private ExternalMailAccount account;
        private String authorizationCode;
        private String redirectUri;

        @Override
        public MailExternalAccountService.CreateParams.Builder setRedirectUri(String redirectUri) {
            this.redirectUri = redirectUri;
            return this;
        }

        @Override
        public MailExternalAccountService.CreateParams.Builder setAuthorizationCode(String authorizationCode) {
            this.authorizationCode = authorizationCode;
            return this;
        }

        @Override
        public MailExternalAccountService.CreateParams build() {
            return new AutoValue_MailExternalAccountService_CreateParams(account, authorizationCode, redirectUri);
        }

        @Override
        public MailExternalAccountService.CreateParams.Builder setAccount(ExternalMailAccount account) {
            this.account = account;
            return this;
        }
    }
}
