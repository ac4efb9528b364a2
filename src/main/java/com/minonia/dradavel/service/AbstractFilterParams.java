/*
 * Holds the fourteen optional settings of a mail message tag filter, together with a mutable
 * builder that collects them. Callers set any subset of values on FilterParamsBuilder, and build()
 * passes all fourteen, in constructor order, to AutoValue_MailMessageTagService_FilterParams. Each
 * value is read back through an overridden getter. equals, hashCode and toString all work over the
 * same fourteen values, so instances holding equal values compare and hash alike. No value is
 * validated, so every one of them may be null.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableList;
import com.minonia.dradavel.model.Pagination;
import com.minonia.dradavel.model.SearchField;
import com.minonia.dradavel.model.Sort;

/**
 * Every field is final and assigned once in the constructor. The list fields are typed
 * ImmutableList, so a holder cannot add or remove elements through them.
 */
abstract class AbstractFilterParams extends MailMessageTagService.FilterParams {
  private final String accountId;

  private final String tagId;

  private final ImmutableList<String> folderPaths;

  /**
   * The Boolean fields are boxed, so null, TRUE and FALSE are three distinct states. equals treats
   * null as unequal to FALSE.
   */
  private final Boolean subfolders;

  private final String terms;

  private final ImmutableList<SearchField> fields;

  private final Sort sort;

  private final Pagination page;

  /**
   * count and childCount are boxed Long, so an unset value (null) stays distinct from 0L in
   * equals, hashCode and toString.
   */
  private final Long count;

  private final Long childCount;

  private final Boolean thread;

  private final Boolean uidsOnly;

  private final Boolean messagePreview;

  private final Boolean includeUnreadCount;

  /**
   * Stores each argument exactly as given, with no null checks or copies. build() passes the
   * arguments positionally, so reordering these parameters silently swaps values of the same type,
   * for example accountId and tagId.
   */
  AbstractFilterParams(String accountId, String tagId, ImmutableList<String> folderPaths,
      Boolean subfolders, String terms, ImmutableList<SearchField> fields, Sort sort,
      Pagination page, Long count, Long childCount, Boolean thread, Boolean uidsOnly,
      Boolean messagePreview, Boolean includeUnreadCount) {
    this.accountId = accountId;
    this.tagId = tagId;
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
  public String getAccountId() {
    return this.accountId;
  }

  @Override
  @SerializedName("childCount")
  public Long getChildCount() {
    return this.childCount;
  }

  @Override
  @SerializedName("count")
  public Long getCount() {
    return this.count;
  }

  @Override
  @SerializedName("fields")
  public ImmutableList<SearchField> getFields() {
    return this.fields;
  }

  /**
   * Accepts any MailMessageTagService.FilterParams, not only this class. It reads the other object
   * through its getters, so an instance of a different implementation holding the same fourteen
   * values counts as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this)
      return true;
    if (o instanceof MailMessageTagService.FilterParams) {
      MailMessageTagService.FilterParams that = (MailMessageTagService.FilterParams) o;
      // Each pair matches when both values are null, or when this side's equals returns true for
      // the other side's value. The && chain stops at the first mismatch. For example, a
      // subfolders value of null against Boolean.FALSE makes the whole result false.
      return ((this.accountId == null) ? (that.getAccountId() == null)
          : this.accountId.equals(that.getAccountId()))
          && ((this.tagId == null) ? (that.getTagId() == null) : this.tagId.equals(that.getTagId()))
          && ((this.folderPaths == null) ? (that.getFolderPaths() == null)
              : this.folderPaths.equals(that.getFolderPaths()))
          && ((this.subfolders == null) ? (that.getSubfolders() == null)
              : this.subfolders.equals(that.getSubfolders()))
          && ((this.terms == null) ? (that.getTerms() == null) : this.terms.equals(that.getTerms()))
          && ((this.fields == null) ? (that.getFields() == null)
              : this.fields.equals(that.getFields()))
          && ((this.sort == null) ? (that.getSort() == null) : this.sort.equals(that.getSort()))
          && ((this.page == null) ? (that.getPage() == null) : this.page.equals(that.getPage()))
          && ((this.count == null) ? (that.getCount() == null) : this.count.equals(that.getCount()))
          && ((this.childCount == null) ? (that.getChildCount() == null)
              : this.childCount.equals(that.getChildCount()))
          && ((this.thread == null) ? (that.getThread() == null) : this.thread.equals(that.getThread()))
          && ((this.uidsOnly == null) ? (that.getUidsOnly() == null)
              : this.uidsOnly.equals(that.getUidsOnly()))
          && ((this.messagePreview == null) ? (that.getMessagePreview() == null)
              : this.messagePreview.equals(that.getMessagePreview()))
          && ((this.includeUnreadCount == null) ? (that.getIncludeUnreadCount() == null)
              : this.includeUnreadCount.equals(that.getIncludeUnreadCount()));
    }
    // Reached for null and for any object that is not a FilterParams.
    return false;
  }

  @Override
  @SerializedName("folderPaths")
  public ImmutableList<String> getFolderPaths() {
    return this.folderPaths;
  }

  @Override
  @SerializedName("includeUnreadCount")
  public Boolean getIncludeUnreadCount() {
    return this.includeUnreadCount;
  }

  @Override
  @SerializedName("messagePreview")
  public Boolean getMessagePreview() {
    return this.messagePreview;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs in that
    // field's hash, using 0 for null. int overflow wraps silently. Because of the multiply between
    // steps, the same values in different fields give different hashes. It covers exactly the
    // fields equals compares, so equal instances of this class hash alike.
    int h = 1;
    h *= 1000003;
    h ^= ((this.accountId == null) ? 0 : this.accountId.hashCode());
    h *= 1000003;
    h ^= ((this.tagId == null) ? 0 : this.tagId.hashCode());
    h *= 1000003;
    h ^= ((this.folderPaths == null) ? 0 : this.folderPaths.hashCode());
    h *= 1000003;
    h ^= ((this.subfolders == null) ? 0 : this.subfolders.hashCode());
    h *= 1000003;
    h ^= ((this.terms == null) ? 0 : this.terms.hashCode());
    h *= 1000003;
    h ^= ((this.fields == null) ? 0 : this.fields.hashCode());
    h *= 1000003;
    h ^= ((this.sort == null) ? 0 : this.sort.hashCode());
    h *= 1000003;
    h ^= ((this.page == null) ? 0 : this.page.hashCode());
    h *= 1000003;
    h ^= ((this.count == null) ? 0 : this.count.hashCode());
    h *= 1000003;
    h ^= ((this.childCount == null) ? 0 : this.childCount.hashCode());
    h *= 1000003;
    h ^= ((this.thread == null) ? 0 : this.thread.hashCode());
    h *= 1000003;
    h ^= ((this.uidsOnly == null) ? 0 : this.uidsOnly.hashCode());
    h *= 1000003;
    h ^= ((this.messagePreview == null) ? 0 : this.messagePreview.hashCode());
    h *= 1000003;
    h ^= ((this.includeUnreadCount == null) ? 0 : this.includeUnreadCount.hashCode());
    return h;
  }

  @Override
  @SerializedName("page")
  public Pagination getPage() {
    return this.page;
  }

  @Override
  @SerializedName("sort")
  public Sort getSort() {
    return this.sort;
  }

  @Override
  @SerializedName("subfolders")
  public Boolean getSubfolders() {
    return this.subfolders;
  }

  @Override
  @SerializedName("tagId")
  public String getTagId() {
    return this.tagId;
  }

  @Override
  @SerializedName("terms")
  public String getTerms() {
    return this.terms;
  }

  @Override
  @SerializedName("thread")
  public Boolean getThread() {
    return this.thread;
  }

  @Override
  @SerializedName("uidsOnly")
  public Boolean getUidsOnly() {
    return this.uidsOnly;
  }

  @Override
  public String toString() {
    // String concatenation prints a null field as "null". Lists print through their own toString,
    // so a single folder path shows as folderPaths=[INBOX].
    return "FilterParams{" + "accountId=" + this.accountId + ", " + "tagId=" + this.tagId + ", "
        + "folderPaths=" + this.folderPaths + ", " + "subfolders=" + this.subfolders + ", "
        + "terms=" + this.terms + ", " + "fields=" + this.fields + ", " + "sort=" + this.sort
        + ", " + "page=" + this.page + ", " + "count=" + this.count + ", " + "childCount="
        + this.childCount + ", " + "thread=" + this.thread + ", " + "uidsOnly=" + this.uidsOnly
        + ", " + "messagePreview=" + this.messagePreview + ", " + "includeUnreadCount="
        + this.includeUnreadCount + "}";
  }

  /**
   * Mutable collector. Each setter stores its argument unchecked and returns this for chaining,
   * and a field never set stays null. Calling build() copies the current references into a new
   * instance, so setter calls made afterwards do not change instances already built.
   */
  static class FilterParamsBuilder implements MailMessageTagService.FilterParams.FilterParamsBuilder {
    private String accountId;

    private String tagId;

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
    public MailMessageTagService.FilterParams.FilterParamsBuilder accountId(String accountId) {
      this.accountId = accountId;
      return this;
    }

    @Override
    public MailMessageTagService.FilterParams.FilterParamsBuilder setTagId(String tagId) {
      this.tagId = tagId;
      return this;
    }

    @Override
    public MailMessageTagService.FilterParams.FilterParamsBuilder folderPaths(
        ImmutableList<String> folderPaths) {
      this.folderPaths = folderPaths;
      return this;
    }

    @Override
    public MailMessageTagService.FilterParams.FilterParamsBuilder setSubfolders(
        Boolean subfolders) {
      this.subfolders = subfolders;
      return this;
    }

    @Override
    public MailMessageTagService.FilterParams.FilterParamsBuilder setTerms(String terms) {
      this.terms = terms;
      return this;
    }

    @Override
    public MailMessageTagService.FilterParams.FilterParamsBuilder fields(
        ImmutableList<SearchField> fields) {
      this.fields = fields;
      return this;
    }

    @Override
    public MailMessageTagService.FilterParams.FilterParamsBuilder sort(Sort sort) {
      this.sort = sort;
      return this;
    }

    @Override
    public MailMessageTagService.FilterParams.FilterParamsBuilder setPage(Pagination page) {
      this.page = page;
      return this;
    }

    @Override
    public MailMessageTagService.FilterParams.FilterParamsBuilder count(Long count) {
      this.count = count;
      return this;
    }

    @Override
    public MailMessageTagService.FilterParams.FilterParamsBuilder setChildCount(Long childCount) {
      this.childCount = childCount;
      return this;
    }

    @Override
    public MailMessageTagService.FilterParams.FilterParamsBuilder setThread(Boolean thread) {
      this.thread = thread;
      return this;
    }

    @Override
    public MailMessageTagService.FilterParams.FilterParamsBuilder setUidsOnly(Boolean uidsOnly) {
      this.uidsOnly = uidsOnly;
      return this;
    }

    @Override
    public MailMessageTagService.FilterParams.FilterParamsBuilder setMessagePreview(
        Boolean messagePreview) {
      this.messagePreview = messagePreview;
      return this;
    }

    @Override
    public MailMessageTagService.FilterParams.FilterParamsBuilder setIncludeUnreadCount(
        Boolean includeUnreadCount) {
      this.includeUnreadCount = includeUnreadCount;
      return this;
    }

    @Override
    public MailMessageTagService.FilterParams build() {
      // Arguments must follow the constructor's order, since several neighbouring parameters share
      // a type and a swap would still compile.
      return new AutoValue_MailMessageTagService_FilterParams(this.accountId, this.tagId,
          this.folderPaths, this.subfolders, this.terms, this.fields, this.sort, this.page,
          this.count, this.childCount, this.thread, this.uidsOnly, this.messagePreview,
          this.includeUnreadCount);
    }
  }
}
