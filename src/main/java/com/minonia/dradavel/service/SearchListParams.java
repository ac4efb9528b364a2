/*
 * Carries the ten settings of a message list request: account and virtual folder ids, a sort, a
 * page, a starting uid, a Long child count and four Boolean toggles. Each instance is immutable.
 * Its equals, hashCode and toString walk the ten fields in the same fixed order. The nested
 * builder gathers the same values through chainable setters and passes them in constructor order
 * to AutoValue_MailMessageService_SearchListParams. Nothing is validated, so every setting that is
 * never set stays null.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

import com.minonia.dradavel.model.Pagination;
import com.minonia.dradavel.model.Sort;
import com.minonia.dradavel.model.SuperUid;

abstract class SearchListParams extends MailMessageService.SearchListParams
{
    private final String accountId;
    private final String virtualFolderId;
    private final Sort sort;
    private final Pagination page;
    private final SuperUid startUid;
    /**
     * Because this is a Long, it can be null, and equals treats null as different from 0L.
     */
    private final Long childCount;
    /**
     * This and the other Boolean fields have three states: null, true and false. An unset value
     * never equals Boolean.FALSE.
     */
    private final Boolean thread;
    private final Boolean uidsOnly;
    private final Boolean messagePreview;
    private final Boolean includeUnreadCount;

    /**
     * Stores each argument as given, with no null checks. The order is accountId, virtualFolderId,
     * sort, page, startUid, childCount, thread, uidsOnly, messagePreview, includeUnreadCount,
     * which matches the order the builder uses in build.
     */
    SearchListParams(String accountId, String virtualFolderId, Sort sort, Pagination page, SuperUid startUid, Long childCount, Boolean thread, Boolean uidsOnly, Boolean messagePreview, Boolean includeUnreadCount)
    {
        this.accountId = accountId;
        this.virtualFolderId = virtualFolderId;
        this.sort = sort;
        this.page = page;
        this.startUid = startUid;
        this.childCount = childCount;
        this.thread = thread;
        this.uidsOnly = uidsOnly;
        this.messagePreview = messagePreview;
        this.includeUnreadCount = includeUnreadCount;
    }

    @Override
    @SerializedName("accountId")
    public String accountId()
    {
        return accountId;
    }
    @Override
    @SerializedName("childCount")
    public Long childCount()
    {
        return childCount;
    }
    @Override
    @SerializedName("includeUnreadCount")
    public Boolean includeUnreadCount()
    {
        return includeUnreadCount;
    }
    @Override
    @SerializedName("messagePreview")
    public Boolean messagePreview()
    {
        return messagePreview;
    }

    @Override
    @SerializedName("page")
    public Pagination page()
    {
        return page;
    }
    @Override
    @SerializedName("sort")
    public Sort sort()
    {
        return sort;
    }
    @Override
    @SerializedName("startUid")
    public SuperUid startUid()
    {
        return startUid;
    }
    @Override
    @SerializedName("thread")
    public Boolean thread()
    {
        return thread;
    }
    @Override
    @SerializedName("uidsOnly")
    public Boolean uidsOnly()
    {
        return uidsOnly;
    }
    @Override
    @SerializedName("virtualFolderId")
    public String virtualFolderId()
    {
        return virtualFolderId;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        // Compares against any MailMessageService.SearchListParams through its accessors, field by
        // field, and stops at the first mismatch. Two nulls match, while a null and a value do
        // not, so an unset thread differs from thread set to false.
        if (o instanceof MailMessageService.SearchListParams)
        {
            MailMessageService.SearchListParams that = (MailMessageService.SearchListParams) o;
            return (accountId == null ? that.accountId() == null : accountId.equals(that.accountId()))
                && (virtualFolderId == null ? that.virtualFolderId() == null : virtualFolderId.equals(that.virtualFolderId()))
                && (sort == null ? that.sort() == null : sort.equals(that.sort()))
                && (page == null ? that.page() == null : page.equals(that.page()))
                && (startUid == null ? that.startUid() == null : startUid.equals(that.startUid()))
                && (childCount == null ? that.childCount() == null : childCount.equals(that.childCount()))
                && (thread == null ? that.thread() == null : thread.equals(that.thread()))
                && (uidsOnly == null ? that.uidsOnly() == null : uidsOnly.equals(that.uidsOnly()))
                && (messagePreview == null ? that.messagePreview() == null : messagePreview.equals(that.messagePreview()))
                && (includeUnreadCount == null ? that.includeUnreadCount() == null : includeUnreadCount.equals(that.includeUnreadCount()));
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // Folds the ten field hashes in declaration order: multiply the running value by 1000003,
        // then XOR in the field's hash, with 0 for null, letting int overflow wrap. Because every
        // step multiplies first, the same value in two different fields, such as Boolean.TRUE
        // (hash 1231) in thread or in uidsOnly, enters h at different stages and normally gives
        // different results.
        int h = 1;
        h *= 1000003;
        h ^= (accountId == null) ? 0 : accountId.hashCode();
        h *= 1000003;
        h ^= (virtualFolderId == null) ? 0 : virtualFolderId.hashCode();
        h *= 1000003;
        h ^= (sort == null) ? 0 : sort.hashCode();
        h *= 1000003;
        h ^= (page == null) ? 0 : page.hashCode();
        h *= 1000003;
        h ^= (startUid == null) ? 0 : startUid.hashCode();
        h *= 1000003;
        h ^= (childCount == null) ? 0 : childCount.hashCode();
        h *= 1000003;
        h ^= (thread == null) ? 0 : thread.hashCode();
        h *= 1000003;
        h ^= (uidsOnly == null) ? 0 : uidsOnly.hashCode();
        h *= 1000003;
        h ^= (messagePreview == null) ? 0 : messagePreview.hashCode();
        h *= 1000003;
        h ^= (includeUnreadCount == null) ? 0 : includeUnreadCount.hashCode();
        return h;
    }

    @Override
    public String toString()
    {
        // Null fields print as the word null. The sort, page and startUid values appear through
        // their own toString.
        return "SearchListParams{accountId=" + accountId + ", virtualFolderId=" + virtualFolderId + ", sort=" + sort + ", page=" + page
                + ", startUid=" + startUid + ", childCount=" + childCount + ", thread=" + thread + ", uidsOnly=" + uidsOnly + ", messagePreview="
                + messagePreview + ", includeUnreadCount=" + includeUnreadCount + "}";
    }

    /**
     * Holds one pending value per field, all null until a setter runs. build reads the fields at
     * the moment it is called, so the builder can be adjusted and built again.
     */
    static class SearchListParamsBuilder implements MailMessageService.SearchListParams.Builder
    {
        private String accountId;
        private String virtualFolderId;
        private Sort sort;
        private Pagination page;
        private SuperUid startUid;
        private Long childCount;
        private Boolean thread;
        private Boolean uidsOnly;
        private Boolean messagePreview;
        private Boolean includeUnreadCount;

        @Override
        public MailMessageService.SearchListParams build()
        {
            // Arguments go in constructor order, not the alphabetical order of the setters.
            // Swapping two arguments of the same type, such as thread and uidsOnly, would still
            // compile and would mix up the values.
            return new AutoValue_MailMessageService_SearchListParams(accountId, virtualFolderId, sort, page, startUid, childCount, thread, uidsOnly, messagePreview, includeUnreadCount);
        }

        @Override
        public MailMessageService.SearchListParams.Builder accountId(String accountId)
        {
            // Like every setter here, this overwrites any earlier value, accepts null to clear it,
            // and returns this builder for chaining.
            this.accountId = accountId;
            return this;
        }

        @Override
        public MailMessageService.SearchListParams.Builder childCount(Long childCount)
        {
            this.childCount = childCount;
            return this;
        }

        @Override
        public MailMessageService.SearchListParams.Builder includeUnreadCount(Boolean includeUnreadCount)
        {
            this.includeUnreadCount = includeUnreadCount;
            return this;
        }

        @Override
        public MailMessageService.SearchListParams.Builder messagePreview(Boolean messagePreview)
        {
            this.messagePreview = messagePreview;
            return this;
        }

        @Override
        public MailMessageService.SearchListParams.Builder page(Pagination page)
        {
            this.page = page;
            return this;
        }

        @Override
        public MailMessageService.SearchListParams.Builder sort(Sort sort)
        {
            this.sort = sort;
            return this;
        }

        @Override
        public MailMessageService.SearchListParams.Builder startUid(SuperUid startUid)
        {
            this.startUid = startUid;
            return this;
        }

        @Override
        public MailMessageService.SearchListParams.Builder thread(Boolean thread)
        {
            this.thread = thread;
            return this;
        }

        @Override
        public MailMessageService.SearchListParams.Builder uidsOnly(Boolean uidsOnly)
        {
            this.uidsOnly = uidsOnly;
            return this;
        }


        @Override
        public MailMessageService.SearchListParams.Builder virtualFolderId(String virtualFolderId)
        {
            this.virtualFolderId = virtualFolderId;
            return this;
        }
    }
}
