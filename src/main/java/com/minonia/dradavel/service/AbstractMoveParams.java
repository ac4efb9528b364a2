/*
 * Holds a move request as an immutable value: a source account and folder, a MessageSelection
 * naming the messages, and a destination folder path. The value is built through the nested
 * Builder, whose build() passes the four collected values to the
 * AutoValue_MailMessageService_MoveParams constructor. The order matches this class's constructor.
 * equals, hashCode and toString read the same four fields.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

import com.minonia.dradavel.model.MessageSelection;

abstract class AbstractMoveParams extends MailMessageService.MoveParams {

    private final String accountId;

    private final String folderPath;

    /**
     * The whole object's equality and hash depend on MessageSelection's own equals and hashCode.
     */
    private final MessageSelection selection;

    private final String destFolderPath;

    /**
     * folderPath and destFolderPath are both Strings, in positions two and four, so swapping them
     * compiles. Nothing here checks that they differ, so a move into the same folder still builds.
     */
    AbstractMoveParams(String accountId, String folderPath, MessageSelection selection, String destFolderPath) {
        this.accountId = accountId;
        this.folderPath = folderPath;
        this.selection = selection;
        this.destFolderPath = destFolderPath;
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
    @SerializedName("destFolderPath")
    public String destFolderPath() {
        return destFolderPath;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any MoveParams through its accessors. Two nulls count as equal, while null
        // against a value does not.
        if (o instanceof MailMessageService.MoveParams) {
            MailMessageService.MoveParams that = (MailMessageService.MoveParams) o;
            return (accountId == null ? that.accountId() == null : accountId.equals(that.accountId()))
                    && (folderPath == null ? that.folderPath() == null : folderPath.equals(that.folderPath()))
                    && (selection == null ? that.selection() == null : selection.equals(that.selection()))
                    && (destFolderPath == null ? that.destFolderPath() == null
                            : destFolderPath.equals(that.destFolderPath()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 before each of the four fields and XORs in their hashes, with null
        // adding 0. With only accountId set, the result is ((1000003 ^ accountId.hashCode()) *
        // 1000003^3) with int wrap-around.
        int h = 1;
        h *= 1000003;
        h ^= (accountId == null) ? 0 : accountId.hashCode();
        h *= 1000003;
        h ^= (folderPath == null) ? 0 : folderPath.hashCode();
        h *= 1000003;
        h ^= (selection == null) ? 0 : selection.hashCode();
        h *= 1000003;
        h ^= (destFolderPath == null) ? 0 : destFolderPath.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // Relies on MessageSelection's toString for the selection part, and prints null fields as
        // "null".
        return "MoveParams{accountId=" + accountId + ", folderPath=" + folderPath + ", selection=" + selection
                + ", destFolderPath=" + destFolderPath + "}";
    }

    /**
     * Setters store and chain without checks, and unset fields stay null. build() reads the
     * current values each time it is called.
     */
    static class Builder implements MailMessageService.MoveParams.Builder {

        private String accountId;

        private String folderPath;

        private MessageSelection selection;

        private String destFolderPath;

        @Override
        public MailMessageService.MoveParams.Builder accountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        @Override
        public MailMessageService.MoveParams.Builder folderPath(String folderPath) {
            this.folderPath = folderPath;
            return this;
        }

        @Override
        public MailMessageService.MoveParams.Builder selection(MessageSelection selection) {
            this.selection = selection;
            return this;
        }

        @Override
        public MailMessageService.MoveParams.Builder destFolderPath(String destFolderPath) {
            this.destFolderPath = destFolderPath;
            return this;
        }

        @Override
        public MailMessageService.MoveParams build() {
            // The argument order is source account, source folder, selection, then destination.
            // Both folder paths are Strings, so a reversed pair here would compile.
            return new AutoValue_MailMessageService_MoveParams(accountId, folderPath, selection, destFolderPath);
        }
    }

}
