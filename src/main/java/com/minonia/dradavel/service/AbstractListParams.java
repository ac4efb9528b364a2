/*
 * Holds the parameters of a message list request as an immutable value: account and folder path, a
 * uidnext value, a sort, two separate Pagination values (page and uidPage), a child count and four
 * optional Boolean switches. A mutable Builder collects them, and its build() passes all eleven to
 * the AutoValue_MailMessageService_ListParams constructor. equals, hashCode and toString each walk
 * all eleven fields in the constructor's order. A new field has to be added to every one of them
 * and to the Builder.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

import com.minonia.dradavel.model.Pagination;
import com.minonia.dradavel.model.Sort;

abstract class AbstractListParams extends MailMessageService.ListParams {

    private final String accountId;

    private final String folderPath;

    /**
     * A Long wrapper, so null is allowed, and equals and hashCode keep null apart from 0L; the
     * same holds for childCount.
     */
    private final Long uidnext;

    private final Sort sort;

    /**
     * page and uidPage share the Pagination type. Only their position in the constructor and in
     * build() tells them apart, so a swap of the two still compiles.
     */
    private final Pagination page;

    private final Pagination uidPage;

    /**
     * Each of the four Boolean switches (recipients, thread, messagePreview, includeAttachments)
     * is three-state, and null is not equal to FALSE.
     */
    private final Boolean recipients;

    private final Boolean thread;

    private final Long childCount;

    private final Boolean messagePreview;

    private final Boolean includeAttachments;

    /**
     * Takes two Longs, two Paginations and four Booleans in fixed positions. The compiler cannot
     * catch two same-typed arguments given in the wrong order, so callers must match this sequence
     * exactly.
     */
    AbstractListParams(String accountId, String folderPath, Long uidnext, Sort sort, Pagination page,
            Pagination uidPage, Boolean recipients, Boolean thread, Long childCount, Boolean messagePreview,
            Boolean includeAttachments) {
        this.accountId = accountId;
        this.folderPath = folderPath;
        this.uidnext = uidnext;
        this.sort = sort;
        this.page = page;
        this.uidPage = uidPage;
        this.recipients = recipients;
        this.thread = thread;
        this.childCount = childCount;
        this.messagePreview = messagePreview;
        this.includeAttachments = includeAttachments;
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
    @SerializedName("uidnext")
    public Long uidnext() {
        return uidnext;
    }

    @Override
    @SerializedName("sort")
    public Sort sort() {
        return sort;
    }

    @Override
    @SerializedName("page")
    public Pagination page() {
        return page;
    }

    @Override
    @SerializedName("uidPage")
    public Pagination uidPage() {
        return uidPage;
    }

    @Override
    @SerializedName("recipients")
    public Boolean recipients() {
        return recipients;
    }

    @Override
    @SerializedName("thread")
    public Boolean thread() {
        return thread;
    }

    @Override
    @SerializedName("childCount")
    public Long childCount() {
        return childCount;
    }

    @Override
    @SerializedName("messagePreview")
    public Boolean messagePreview() {
        return messagePreview;
    }

    @Override
    @SerializedName("includeAttachments")
    public Boolean includeAttachments() {
        return includeAttachments;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any ListParams and compares through the other object's accessors. A field pair
        // matches only when both sides are null or when equals() agrees, and the first mismatch
        // ends the check.
        if (o instanceof MailMessageService.ListParams) {
            MailMessageService.ListParams that = (MailMessageService.ListParams) o;
            return (accountId == null ? that.accountId() == null : accountId.equals(that.accountId()))
                    && (folderPath == null ? that.folderPath() == null : folderPath.equals(that.folderPath()))
                    && (uidnext == null ? that.uidnext() == null : uidnext.equals(that.uidnext()))
                    && (sort == null ? that.sort() == null : sort.equals(that.sort()))
                    && (page == null ? that.page() == null : page.equals(that.page()))
                    && (uidPage == null ? that.uidPage() == null : uidPage.equals(that.uidPage()))
                    && (recipients == null ? that.recipients() == null : recipients.equals(that.recipients()))
                    && (thread == null ? that.thread() == null : thread.equals(that.thread()))
                    && (childCount == null ? that.childCount() == null : childCount.equals(that.childCount()))
                    && (messagePreview == null ? that.messagePreview() == null
                            : messagePreview.equals(that.messagePreview()))
                    && (includeAttachments == null ? that.includeAttachments() == null
                            : includeAttachments.equals(that.includeAttachments()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003, wrapping on int overflow, and then XORs in the field's
        // hash, with null adding 0. With every field null, the result is just 1000003 to the
        // eleventh power in wrapping arithmetic. Two instances that differ only in thread, TRUE
        // versus FALSE, hash differently, because Boolean.hashCode gives 1231 and 1237.
        int h = 1;
        h *= 1000003;
        h ^= (accountId == null) ? 0 : accountId.hashCode();
        h *= 1000003;
        h ^= (folderPath == null) ? 0 : folderPath.hashCode();
        h *= 1000003;
        h ^= (uidnext == null) ? 0 : uidnext.hashCode();
        h *= 1000003;
        h ^= (sort == null) ? 0 : sort.hashCode();
        h *= 1000003;
        h ^= (page == null) ? 0 : page.hashCode();
        h *= 1000003;
        h ^= (uidPage == null) ? 0 : uidPage.hashCode();
        h *= 1000003;
        h ^= (recipients == null) ? 0 : recipients.hashCode();
        h *= 1000003;
        h ^= (thread == null) ? 0 : thread.hashCode();
        h *= 1000003;
        h ^= (childCount == null) ? 0 : childCount.hashCode();
        h *= 1000003;
        h ^= (messagePreview == null) ? 0 : messagePreview.hashCode();
        h *= 1000003;
        h ^= (includeAttachments == null) ? 0 : includeAttachments.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // Prints every field, with null ones shown as "null", and labels the text ListParams
        // whatever the runtime class is.
        return "ListParams{accountId=" + accountId + ", folderPath=" + folderPath + ", uidnext=" + uidnext + ", sort="
                + sort + ", page=" + page + ", uidPage=" + uidPage + ", recipients=" + recipients + ", thread="
                + thread + ", childCount=" + childCount + ", messagePreview=" + messagePreview
                + ", includeAttachments=" + includeAttachments + "}";
    }

    /**
     * The setters store values without validation, and any field left unset reaches build() as
     * null. The fields are declared in a different order from the outer constructor, which has no
     * effect; only the argument order in build() matters.
     */
    static class Builder implements MailMessageService.ListParams.Builder {

        private String accountId;

        private String folderPath;

        private Long uidnext;

        private Sort sort;

        private Pagination page;

        private Pagination uidPage;

        private Boolean recipients;

        private Boolean messagePreview;

        /**
         * Declared between messagePreview and includeAttachments here, while build() passes it
         * before messagePreview.
         */
        private Long childCount;

        private Boolean includeAttachments;

        private Boolean thread;

        @Override
        public MailMessageService.ListParams.Builder accountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        @Override
        public MailMessageService.ListParams.Builder folderPath(String folderPath) {
            this.folderPath = folderPath;
            return this;
        }

        @Override
        public MailMessageService.ListParams.Builder uidnext(Long uidnext) {
            this.uidnext = uidnext;
            return this;
        }

        @Override
        public MailMessageService.ListParams.Builder sort(Sort sort) {
            this.sort = sort;
            return this;
        }

        @Override
        public MailMessageService.ListParams.Builder page(Pagination page) {
            this.page = page;
            return this;
        }

        @Override
        public MailMessageService.ListParams.Builder uidPage(Pagination uidPage) {
            this.uidPage = uidPage;
            return this;
        }

        @Override
        public MailMessageService.ListParams.Builder recipients(Boolean recipients) {
            this.recipients = recipients;
            return this;
        }

        @Override
        public MailMessageService.ListParams.Builder thread(Boolean thread) {
            this.thread = thread;
            return this;
        }

        @Override
        public MailMessageService.ListParams.Builder messagePreview(Boolean messagePreview) {
            this.messagePreview = messagePreview;
            return this;
        }

        @Override
        public MailMessageService.ListParams.Builder childCount(Long childCount) {
            this.childCount = childCount;
            return this;
        }

        @Override
        public MailMessageService.ListParams.Builder includeAttachments(Boolean includeAttachments) {
            this.includeAttachments = includeAttachments;
            return this;
        }

        @Override
        public MailMessageService.ListParams build() {
            // The arguments follow the outer constructor's order (recipients, thread, childCount,
            // messagePreview, includeAttachments), not the Builder's field order. Keep that order
            // when editing, because mixing up the Boolean or Long slots would compile and silently
            // swap values.
            return new AutoValue_MailMessageService_ListParams(accountId, folderPath, uidnext, sort, page, uidPage, recipients, thread, childCount, messagePreview, includeAttachments);
        }
    }

}
