/*
 * Carries the thirteen settings of a message search request: an account id, a list of folder
 * paths, a subfolder toggle, a terms string, a list of search fields, a sort, a page, two Long
 * counts and four further Boolean toggles. Each instance is immutable. Its equals, hashCode and
 * toString walk the fields in one fixed order. The nested builder gathers the same values through
 * chainable setters and hands them in constructor order to
 * AutoValue_MailMessageService_SearchParams. Nothing is validated, so unset values are null and an
 * empty list stays distinct from a missing one.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableList;
import com.minonia.dradavel.model.Pagination;
import com.minonia.dradavel.model.SearchField;
import com.minonia.dradavel.model.Sort;

abstract class SearchParams extends MailMessageService.SearchParams
{
    private final String accountId;
    /**
     * As an ImmutableList, its equality and hash follow element order, so folder paths [a, b] and
     * [b, a] make unequal params.
     */
    private final ImmutableList<String> folderPaths;
    private final Boolean subfolders;
    private final String terms;
    /**
     * Compared the same way as folderPaths: elementwise and in order, with a null list matching
     * only another null list.
     */
    private final ImmutableList<SearchField> fields;
    private final Sort sort;
    private final Pagination page;
    /**
     * Stored, compared and hashed independently of childCount, and either may be null while the
     * other is set.
     */
    private final Long count;
    private final Long childCount;
    private final Boolean thread;
    private final Boolean uidsOnly;
    private final Boolean messagePreview;
    /**
     * Like the other Boolean fields, this is tri-state. Null and false are kept apart by equals
     * and hashCode.
     */
    private final Boolean includeUnreadCount;

    /**
     * Keeps each argument as given, with no null checks or copies. The order accountId,
     * folderPaths, subfolders, terms, fields, sort, page, count, childCount, thread, uidsOnly,
     * messagePreview, includeUnreadCount matches the order the builder uses in build.
     */
    SearchParams(String accountId, ImmutableList<String> folderPaths, Boolean subfolders, String terms, ImmutableList<SearchField> fields, Sort sort, Pagination page, Long count, Long childCount, Boolean thread, Boolean uidsOnly, Boolean messagePreview, Boolean includeUnreadCount)
    {
        this.accountId = accountId;
        this.folderPaths = folderPaths;
        this.subfolders = subfolders;
        this.terms = terms;
        this.fields = fields;
        this.sort = sort;
        this.page = page;
        this.count = count;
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
    @SerializedName("count")
    public Long count()
    {
        return count;
    }
    @Override
    @SerializedName("fields")
    public ImmutableList<SearchField> fields()
    {
        return fields;
    }
    @Override
    @SerializedName("folderPaths")
    public ImmutableList<String> folderPaths()
    {
        return folderPaths;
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
    @SerializedName("subfolders")
    public Boolean subfolders()
    {
        return subfolders;
    }
    @Override
    @SerializedName("terms")
    public String terms()
    {
        return terms;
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
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        if (o instanceof MailMessageService.SearchParams)
        {
            MailMessageService.SearchParams that = (MailMessageService.SearchParams) o;
            // Compares against any MailMessageService.SearchParams through its accessors, in field
            // order, ending at the first mismatch. Two nulls match, but an empty folderPaths list
            // does not match a null one, and an empty terms string does not match a null terms.
            return (accountId == null ? that.accountId() == null : accountId.equals(that.accountId()))
                && (folderPaths == null ? that.folderPaths() == null : folderPaths.equals(that.folderPaths()))
                && (subfolders == null ? that.subfolders() == null : subfolders.equals(that.subfolders()))
                && (terms == null ? that.terms() == null : terms.equals(that.terms()))
                && (fields == null ? that.fields() == null : fields.equals(that.fields()))
                && (sort == null ? that.sort() == null : sort.equals(that.sort()))
                && (page == null ? that.page() == null : page.equals(that.page()))
                && (count == null ? that.count() == null : count.equals(that.count()))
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
        // Same folding as the other params types: multiply by 1000003, then XOR in each field
        // hash, with 0 for null, letting overflow wrap. Lists hash by the List contract, where an
        // empty list hashes to 1, so an empty list and a null one also diverge here. A Long such
        // as count 5L contributes 5.
        int h = 1;
        h *= 1000003;
        h ^= (accountId == null) ? 0 : accountId.hashCode();
        h *= 1000003;
        h ^= (folderPaths == null) ? 0 : folderPaths.hashCode();
        h *= 1000003;
        h ^= (subfolders == null) ? 0 : subfolders.hashCode();
        h *= 1000003;
        h ^= (terms == null) ? 0 : terms.hashCode();
        h *= 1000003;
        h ^= (fields == null) ? 0 : fields.hashCode();
        h *= 1000003;
        h ^= (sort == null) ? 0 : sort.hashCode();
        h *= 1000003;
        h ^= (page == null) ? 0 : page.hashCode();
        h *= 1000003;
        h ^= (count == null) ? 0 : count.hashCode();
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
        // Lists print through ImmutableList's own toString, in element order. Null fields print as
        // the word null.
        return "SearchParams{accountId=" + accountId + ", folderPaths=" + folderPaths + ", subfolders=" + subfolders + ", terms=" + terms
                + ", fields=" + fields + ", sort=" + sort + ", page=" + page + ", count=" + count + ", childCount=" + childCount + ", thread="
                + thread + ", uidsOnly=" + uidsOnly + ", messagePreview=" + messagePreview + ", includeUnreadCount=" + includeUnreadCount + "}";
    }

    /**
     * Starts with every value null. build reads the current values each time it is called, so one
     * builder can produce several params objects with different settings.
     */
    static class SearchParamsBuilder implements MailMessageService.SearchParams.Builder
    {
        private String accountId;
        private ImmutableList<String> folderPaths;
        private Boolean subfolders;
        private String terms;
        private ImmutableList<SearchField> fields;
        private Sort sort;
        private Pagination page;
        private Long count;
        private Long childCount;
        private Boolean thread;
        private Boolean uidsOnly;
        private Boolean messagePreview;
        private Boolean includeUnreadCount;

        @Override
        public MailMessageService.SearchParams build()
        {
            // Arguments follow constructor order, not the setter order. count and childCount share
            // the type Long, and thread, uidsOnly, messagePreview and includeUnreadCount share
            // Boolean, so misordering them would still compile but would swap the values.
            return new AutoValue_MailMessageService_SearchParams(accountId, folderPaths, subfolders, terms, fields, sort, page, count, childCount, thread, uidsOnly, messagePreview, includeUnreadCount);
        }

        @Override
        public MailMessageService.SearchParams.Builder accountId(String accountId)
        {
            // As with every setter here, a later call overwrites the earlier value, null is
            // accepted, and the builder itself is returned for chaining.
            this.accountId = accountId;
            return this;
        }

        @Override
        public MailMessageService.SearchParams.Builder childCount(Long childCount)
        {
            this.childCount = childCount;
            return this;
        }

        @Override
        public MailMessageService.SearchParams.Builder count(Long count)
        {
            this.count = count;
            return this;
        }

        @Override
        public MailMessageService.SearchParams.Builder fields(ImmutableList<SearchField> fields)
        {
            // Keeps the given list reference. Because an ImmutableList cannot be modified, the
            // built params hold exactly the elements the caller passed.
            this.fields = fields;
            return this;
        }

        @Override
        public MailMessageService.SearchParams.Builder folderPaths(ImmutableList<String> folderPaths)
        {
            // The elements' order is kept as given, and that order is significant to equals and
            // hashCode.
            this.folderPaths = folderPaths;
            return this;
        }

        @Override
        public MailMessageService.SearchParams.Builder includeUnreadCount(Boolean includeUnreadCount)
        {
            this.includeUnreadCount = includeUnreadCount;
            return this;
        }

        @Override
        public MailMessageService.SearchParams.Builder messagePreview(Boolean messagePreview)
        {
            this.messagePreview = messagePreview;
            return this;
        }

        @Override
        public MailMessageService.SearchParams.Builder page(Pagination page)
        {
            this.page = page;
            return this;
        }

        @Override
        public MailMessageService.SearchParams.Builder sort(Sort sort)
        {
            this.sort = sort;
            return this;
        }

        @Override
        public MailMessageService.SearchParams.Builder subfolders(Boolean subfolders)
        {
            this.subfolders = subfolders;
            return this;
        }

        @Override
        public MailMessageService.SearchParams.Builder terms(String terms)
        {
            // Stored unchanged, with no trimming. An empty string and null remain different
            // values.
            this.terms = terms;
            return this;
        }

        @Override
        public MailMessageService.SearchParams.Builder thread(Boolean thread)
        {
            this.thread = thread;
            return this;
        }

        @Override
        public MailMessageService.SearchParams.Builder uidsOnly(Boolean uidsOnly)
        {
            this.uidsOnly = uidsOnly;
            return this;
        }
    }
}
