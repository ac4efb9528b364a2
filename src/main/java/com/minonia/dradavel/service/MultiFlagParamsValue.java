/*
 * Holds a flag change request over a selection of messages: an account, a folder, a
 * MessageSelection, and two string lists naming flags to set and flags to unset. Values come in
 * through the nested Builder, whose build() forwards all five in constructor order to
 * AutoValue_MailMessageService_MultiFlagParams. equals, hashCode and toString each read the same
 * five fields. The lists are kept as given, and this class does not check that they are disjoint
 * or non-empty.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableList;
import com.minonia.dradavel.model.MessageSelection;

abstract class MultiFlagParamsValue extends MailMessageService.MultiFlagParams {

    private final String accountId;

    private final String folderPath;

    private final MessageSelection selection;

    /**
     * List equality is ordered and counts duplicates. Here ["a","b"] equals neither ["b","a"] nor
     * ["a","a","b"], though the same names appear.
     */
    private final ImmutableList<String> set;

    private final ImmutableList<String> unset;

    /**
     * set and unset share a type and sit side by side, so a swap still compiles and inverts the
     * request.
     */
    MultiFlagParamsValue(String accountId, String folderPath, MessageSelection selection, ImmutableList<String> set,
            ImmutableList<String> unset) {
        this.accountId = accountId;
        this.folderPath = folderPath;
        this.selection = selection;
        this.set = set;
        this.unset = unset;
    }

    @Override
    @SerializedName("accountId")
    public String accountId() {
        return accountId;
    }

    @Override
    @SerializedName("folderPath")
    public String folderPath() {
        return folderPath;
    }

    @Override
    @SerializedName("selection")
    public MessageSelection selection() {
        return selection;
    }

    @Override
    @SerializedName("set")
    public ImmutableList<String> set() {
        return set;
    }

    @Override
    @SerializedName("unset")
    public ImmutableList<String> unset() {
        return unset;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any MultiFlagParams through its accessors. A null list matches only null, not an
        // empty list.
        if (o instanceof MailMessageService.MultiFlagParams) {
            MailMessageService.MultiFlagParams that = (MailMessageService.MultiFlagParams) o;
            return (accountId == null ? that.accountId() == null : accountId.equals(that.accountId()))
                    && (folderPath == null ? that.folderPath() == null : folderPath.equals(that.folderPath()))
                    && (selection == null ? that.selection() == null : selection.equals(that.selection()))
                    && (set == null ? that.set() == null : set.equals(that.set()))
                    && (unset == null ? that.unset() == null : unset.equals(that.unset()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // XORs in each field's hash after a multiply by 1000003, with null adding 0. An empty
        // unset list adds 1, the List hash of no elements, so it hashes differently from a null
        // one.
        int h = 1;
        h *= 1000003;
        h ^= (accountId == null) ? 0 : accountId.hashCode();
        h *= 1000003;
        h ^= (folderPath == null) ? 0 : folderPath.hashCode();
        h *= 1000003;
        h ^= (selection == null) ? 0 : selection.hashCode();
        h *= 1000003;
        h ^= (set == null) ? 0 : set.hashCode();
        h *= 1000003;
        h ^= (unset == null) ? 0 : unset.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // The lists print through ImmutableList's toString, for example set=[a, b], and null
        // fields print as "null".
        return "MultiFlagParams{accountId=" + accountId + ", folderPath=" + folderPath + ", selection=" + selection
                + ", set=" + set + ", unset=" + unset + "}";
    }

    /**
     * Setters store and chain without validation, and an omitted set or unset list reaches build()
     * as null.
     */
    static class Builder implements MailMessageService.MultiFlagParams.Builder {

        private String accountId;

        private String folderPath;

        private MessageSelection selection;

        private ImmutableList<String> set;

        private ImmutableList<String> unset;

        @Override
        public MailMessageService.MultiFlagParams.Builder accountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        @Override
        public MailMessageService.MultiFlagParams.Builder folderPath(String folderPath) {
            this.folderPath = folderPath;
            return this;
        }

        @Override
        public MailMessageService.MultiFlagParams.Builder selection(MessageSelection selection) {
            this.selection = selection;
            return this;
        }

        @Override
        public MailMessageService.MultiFlagParams.Builder set(ImmutableList<String> set) {
            this.set = set;
            return this;
        }

        @Override
        public MailMessageService.MultiFlagParams.Builder unset(ImmutableList<String> unset) {
            this.unset = unset;
            return this;
        }

        @Override
        public MailMessageService.MultiFlagParams build() {
            return new AutoValue_MailMessageService_MultiFlagParams(accountId, folderPath, selection, set, unset);
        }
    }

}
