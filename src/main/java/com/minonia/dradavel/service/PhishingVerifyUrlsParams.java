/*
 * Read-only request value listing the URLs to check in a phishing verification call. The Builder
 * stores the list through setUrls and build() creates a new instance with it. The list alone
 * drives equals, hashCode and toString, and each of them accepts null.
 */
package com.minonia.dradavel.service;

import com.google.common.collect.ImmutableList;
import com.google.gson.annotations.SerializedName;

/**
 * Value implementation of {@link VerificationPhishingService.VerifyUrlsParams}.
 */
abstract class PhishingVerifyUrlsParams extends VerificationPhishingService.VerifyUrlsParams {

    private final ImmutableList<String> urls;

    PhishingVerifyUrlsParams(ImmutableList<String> urls) {
        this.urls = urls;
    }

    @Override @SerializedName("urls")
    public ImmutableList<String> getUrls() {
        return urls;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any VerifyUrlsParams implementation may match. Lists are compared element by element in
        // order, so the same URLs in another order are unequal.
        if (o instanceof VerificationPhishingService.VerifyUrlsParams) {
            VerificationPhishingService.VerifyUrlsParams that = (VerificationPhishingService.VerifyUrlsParams) o;
            if (urls == null) {
                return that.getUrls() == null;
            }
            return urls.equals(that.getUrls());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // An empty list has hash 1, so the result is 1 ^ 1000003 = 1000002; a null list gives
        // 1000003.
        return (urls == null ? 0 : urls.hashCode()) ^ 1000003;
    }

    @Override
    public String toString() {
        return "VerifyUrlsParams{urls=" + urls + "}";
    }

    static class Builder implements VerificationPhishingService.VerifyUrlsParams.VerifyUrlsParamsBuilder {
        private ImmutableList<String> urls;

        @Override
        public VerificationPhishingService.VerifyUrlsParams.VerifyUrlsParamsBuilder setUrls(ImmutableList<String> urls) {
            this.urls = urls;
            return this;
        }

        @Override
        public VerificationPhishingService.VerifyUrlsParams build() {
            return new AutoValue_VerificationPhishingService_VerifyUrlsParams(urls);
        }
    }
}
