/*
 * Holds an auto-suggest response, with Gson keys on the getters: a nullable complete flag and a
 * list of BaseContact entries. equals and hashCode compare the contact list element by element, so
 * their results rest on BaseContact's own equals and hashCode. toBuilder() copies both values into
 * a Builder, so a result can be rebuilt, for example with other contacts, without altering the
 * original.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableList;

abstract class $AutoValue_AutoSuggestResult extends AutoSuggestResult {

    private final Boolean complete;
    private final ImmutableList<BaseContact> contacts;

    $AutoValue_AutoSuggestResult(
            Boolean complete,
            ImmutableList<BaseContact> contacts) {
        this.complete = complete;
        this.contacts = contacts;
    }

    @Override
    @SerializedName("complete")
    public Boolean getComplete() {
        return complete;
    }

    @Override
    @SerializedName("contacts")
    public ImmutableList<BaseContact> getContacts() {
        return contacts;
    }

    @Override
    public String toString() {
        return "AutoSuggestResult{"
                + "complete=" + complete + ", "
                + "contacts=" + contacts
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AutoSuggestResult) {
            AutoSuggestResult that = (AutoSuggestResult) o;
            // Two results with the same contacts in a different order are not equal, and a null
            // contacts list differs from an empty one.
            return (this.complete == null ? that.getComplete() == null : this.complete.equals(that.getComplete()))
                && (this.contacts == null ? that.getContacts() == null : this.contacts.equals(that.getContacts()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (complete == null) ? 0 : this.complete.hashCode();
        h$ *= 1000003;
        // A null contacts list adds 0 here, while an empty list adds the empty-list hash of 1. The
        // two cases therefore hash apart, just as they compare unequal.
        h$ ^= (contacts == null) ? 0 : this.contacts.hashCode();
        return h$;
    }

    @Override
    public AutoSuggestResult.Builder toBuilder() {
        return new Builder(this);
    }

    static class Builder implements AutoSuggestResult.Builder {
        private Boolean complete;
        private ImmutableList<BaseContact> contacts;
        Builder() {
        }
        private Builder(AutoSuggestResult source) {
            this.complete = source.getComplete();
            this.contacts = source.getContacts();
        }
        @Override
        public AutoSuggestResult.Builder complete(Boolean complete) {
            this.complete = complete;
            return this;
        }
        @Override
        public AutoSuggestResult.Builder contacts(ImmutableList<BaseContact> contacts) {
            this.contacts = contacts;
            return this;
        }
        @Override
        public AutoSuggestResult build() {
            return new AutoValue_AutoSuggestResult(
                this.complete,
                this.contacts);
        }
    }

}
