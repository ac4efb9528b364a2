/*
 * Read-only value for the address list sent to CollectedAddressService. The nested Builder takes a
 * list and build() creates a new instance with it. The value then offers the list through its
 * getter and compares, hashes and prints by that one field. Nothing is checked on the way in, so a
 * null or empty list is stored as given.
 */
package com.minonia.dradavel.service;

import com.google.common.collect.ImmutableList;
import com.google.gson.annotations.SerializedName;

/**
 * Value implementation of {@link CollectedAddressService.CollectAddressesParams}.
 */
abstract class CollectedAddressCollectParams extends CollectedAddressService.CollectAddressesParams {

    /**
     * Null when the builder's setter was never called; equals and hashCode both allow for that.
     */
    private final ImmutableList<String> addresses;

    CollectedAddressCollectParams(ImmutableList<String> addresses) {
        this.addresses = addresses;
    }

    @Override @SerializedName("addresses")
    public ImmutableList<String> getAddresses() {
        return addresses;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any CollectAddressesParams, not only this class, and reads the other side
        // through its getter.
        if (o instanceof CollectedAddressService.CollectAddressesParams) {
            CollectedAddressService.CollectAddressesParams that = (CollectedAddressService.CollectAddressesParams) o;
            if (addresses == null) {
                return that.getAddresses() == null;
            }
            return addresses.equals(that.getAddresses());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null list hashes to 1000003; an empty list has hash 1 under the List contract, giving
        // 1 ^ 1000003 = 1000002.
        return (addresses == null ? 0 : addresses.hashCode()) ^ 1000003;
    }

    @Override
    public String toString() {
        return "CollectParams{addresses=" + addresses + "}";
    }

    static class Builder implements CollectedAddressService.CollectAddressesParams.CollectAddressesParamsBuilder {
        private ImmutableList<String> addresses;

        @Override
        public CollectedAddressService.CollectAddressesParams.CollectAddressesParamsBuilder setAddresses(ImmutableList<String> addresses) {
            this.addresses = addresses;
            return this;
        }

        @Override
        public CollectedAddressService.CollectAddressesParams build() {
            return new AutoValue_MailCollectedAddressService_CollectParams(addresses);
        }
    }
}
