/*
 * Holds the parameters of a mail summary request (an account, a folder path, a list of message
 * UIDs and two optional switches) as an immutable value. A mutable Builder collects the values one
 * at a time. Its build() hands all five to the AutoValue_MailMessageService_GetSummaryParams
 * constructor, in the same order that this class's constructor takes them. equals, hashCode and
 * toString all read the same five fields. A new field therefore has to be added to the
 * constructor, the accessors, those three methods, the Builder and the build() call.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableList;

abstract class AbstractGetSummaryParams extends MailMessageService.GetSummaryParams {

    private final String accountId;

    private final String folderPath;

    /**
     * Compared with List equality, so order and duplicates count: UIDs [5, 7] do not equal [7, 5]
     * or [5, 5, 7].
     */
    private final ImmutableList<Long> messageUids;

    /**
     * This and messagePreview are three-state Booleans: to equals and hashCode, null, TRUE and
     * FALSE are all different, so an unset switch is not the same as one set to false.
     */
    private final Boolean recipients;

    private final Boolean messagePreview;

    /**
     * Stores each argument as given, with no null check, so a missing account or UID list simply
     * comes back as null from its accessor.
     */
    AbstractGetSummaryParams(String accountId, String folderPath, ImmutableList<Long> messageUids, Boolean recipients,
            Boolean messagePreview) {
        this.accountId = accountId;
        this.folderPath = folderPath;
        this.messageUids = messageUids;
        this.recipients = recipients;
        this.messagePreview = messagePreview;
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
    @SerializedName("messageUids")
    public ImmutableList<Long> messageUids() {
        return messageUids;
    }

    @Override
    @SerializedName("recipients")
    public Boolean recipients() {
        return recipients;
    }

    @Override
    @SerializedName("messagePreview")
    public Boolean messagePreview() {
        return messagePreview;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any GetSummaryParams, not only this class, and reads the other side through its
        // accessors. Each pair of fields matches only when both are null or when equals() agrees.
        if (o instanceof MailMessageService.GetSummaryParams) {
            MailMessageService.GetSummaryParams that = (MailMessageService.GetSummaryParams) o;
            return (accountId == null ? that.accountId() == null : accountId.equals(that.accountId()))
                    && (folderPath == null ? that.folderPath() == null : folderPath.equals(that.folderPath()))
                    && (messageUids == null ? that.messageUids() == null : messageUids.equals(that.messageUids()))
                    && (recipients == null ? that.recipients() == null : recipients.equals(that.recipients()))
                    && (messagePreview == null ? that.messagePreview() == null
                            : messagePreview.equals(that.messagePreview()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Before each field, h is multiplied by 1000003 in wrapping int arithmetic, and then the
        // field's hash is XORed in, with null adding 0. For example, after the first field, h =
        // 1000003 ^ accountId.hashCode().
        int h = 1;
        h *= 1000003;
        h ^= (accountId == null) ? 0 : accountId.hashCode();
        h *= 1000003;
        h ^= (folderPath == null) ? 0 : folderPath.hashCode();
        h *= 1000003;
        h ^= (messageUids == null) ? 0 : messageUids.hashCode();
        h *= 1000003;
        h ^= (recipients == null) ? 0 : recipients.hashCode();
        h *= 1000003;
        h ^= (messagePreview == null) ? 0 : messagePreview.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // Prints every field, with null ones shown as "null", and labels the text GetSummaryParams
        // whatever the runtime class is.
        return "GetSummaryParams{accountId=" + accountId + ", folderPath=" + folderPath + ", messageUids=" + messageUids
                + ", recipients=" + recipients + ", messagePreview=" + messagePreview + "}";
    }

    /**
     * Each setter only stores its value and returns this for chaining. Nothing is validated, and a
     * field never set stays null. Each build() reads the current values, so one builder can
     * produce several objects.
     */
    static class Builder implements MailMessageService.GetSummaryParams.Builder {

        private String accountId;

        private String folderPath;

        private ImmutableList<Long> messageUids;

        private Boolean recipients;

        private Boolean messagePreview;

        @Override
        public MailMessageService.GetSummaryParams.Builder accountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        @Override
        public MailMessageService.GetSummaryParams.Builder folderPath(String folderPath) {
            this.folderPath = folderPath;
            return this;
        }

        @Override
        public MailMessageService.GetSummaryParams.Builder messageUids(ImmutableList<Long> messageUids) {
            this.messageUids = messageUids;
            return this;
        }

        @Override
        public MailMessageService.GetSummaryParams.Builder recipients(Boolean recipients) {
            this.recipients = recipients;
            return this;
        }

        @Override
        public MailMessageService.GetSummaryParams.Builder messagePreview(Boolean messagePreview) {
            this.messagePreview = messagePreview;
            return this;
        }

        @Override
        public MailMessageService.GetSummaryParams build() {
            return new AutoValue_MailMessageService_GetSummaryParams(accountId, folderPath, messageUids, recipients, messagePreview);
        }
    }

}
