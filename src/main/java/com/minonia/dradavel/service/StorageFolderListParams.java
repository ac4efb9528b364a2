/*
 * Holds a folder listing request as five final fields: account id, folder id, a type filter, a
 * pagination setting and a list of sort entries. The nested builder sets each field through
 * chainable setters in any order, and build passes all five unchecked to
 * AutoValue_StorageFolderService_ListParams, so any field not set is null. Equality, hashing and
 * the text form cover every field, in the order accountId, id, filter, page, sort.
 */
package com.minonia.dradavel.service;

import com.google.common.collect.ImmutableList;
import com.minonia.dradavel.model.Pagination;
import com.minonia.dradavel.model.Sort;
import com.minonia.dradavel.model.StorageServiceStorageTypeFilter;
import com.google.gson.annotations.SerializedName;

abstract class StorageFolderListParams extends StorageFolderService.StorageFolderListParams {

  private final String accountId;
  private final String id;
  private final StorageServiceStorageTypeFilter filter;
  private final Pagination page;
  private final ImmutableList<Sort> sort;

  /**
   * accountId and id are both Strings, so build must keep them in this order; swapping them would
   * still compile.
   */
  StorageFolderListParams(String accountId, String id, StorageServiceStorageTypeFilter filter,
      Pagination page, ImmutableList<Sort> sort) {
    this.accountId = accountId;
    this.id = id;
    this.filter = filter;
    this.page = page;
    this.sort = sort;
  }

  @Override
  @SerializedName("accountId")
  public String getAccountId() {
    return accountId;
  }

  @Override
  @SerializedName("filter")
  public StorageServiceStorageTypeFilter getFilter() {
    return filter;
  }

  @Override
  @SerializedName("id")
  public String getId() {
    return id;
  }

  @Override
  @SerializedName("page")
  public Pagination getPage() {
    return page;
  }

  @Override
  @SerializedName("sort")
  public ImmutableList<Sort> getSort() {
    return sort;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StorageFolderService.StorageFolderListParams) {
      StorageFolderService.StorageFolderListParams that = (StorageFolderService.StorageFolderListParams) o;
      // Checks run left to right and stop at the first mismatch. Filter, page and sort rely on
      // their own equals, and sort compares as a List, so the same entries in another order are
      // unequal.
      return ((accountId == null)
              ? that.getAccountId() == null
              : accountId.equals(that.getAccountId()))
          && ((id == null) ? that.getId() == null : id.equals(that.getId()))
          && ((filter == null) ? that.getFilter() == null : filter.equals(that.getFilter()))
          && ((page == null) ? that.getPage() == null : page.equals(that.getPage()))
          && ((sort == null) ? that.getSort() == null : sort.equals(that.getSort()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // There are five multiply-and-XOR rounds. The multiplications overflow and wrap silently, as
    // Java int arithmetic does without error, and each null field contributes 0.
    h *= 1000003;
    h ^= (accountId == null) ? 0 : accountId.hashCode();
    h *= 1000003;
    h ^= (id == null) ? 0 : id.hashCode();
    h *= 1000003;
    h ^= (filter == null) ? 0 : filter.hashCode();
    h *= 1000003;
    h ^= (page == null) ? 0 : page.hashCode();
    h *= 1000003;
    h ^= (sort == null) ? 0 : sort.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // Nulls render as "null": an account a1 with an empty sort list and nothing else set prints as
    // ListParams{accountId=a1, id=null, filter=null, page=null, sort=[]}.
    return "ListParams{accountId=" + accountId + ", id=" + id + ", filter=" + filter
        + ", page=" + page + ", sort=" + sort + "}";
  }

  static class StorageFolderListParamsBuilder
      implements StorageFolderService.StorageFolderListParams.StorageFolderListParamsBuilder {

    private String accountId;
    private String id;
    private StorageServiceStorageTypeFilter filter;
    private Pagination page;
    /**
     * The list is kept as set. An empty list and null are different values to equals, and build
     * does not turn one into the other.
     */
    private ImmutableList<Sort> sort;

    @Override
    public StorageFolderService.StorageFolderListParams.StorageFolderListParamsBuilder setSort(ImmutableList<Sort> input) {
      this.sort = input;
      return this;
    }

    @Override
    public StorageFolderService.StorageFolderListParams.StorageFolderListParamsBuilder accountId(String input) {
      this.accountId = input;
      return this;
    }

    @Override
    public StorageFolderService.StorageFolderListParams.StorageFolderListParamsBuilder setFilter(StorageServiceStorageTypeFilter input) {
      this.filter = input;
      return this;
    }

    @Override
    public StorageFolderService.StorageFolderListParams build() {
      return new AutoValue_StorageFolderService_ListParams(accountId, id, filter, page, sort);
    }

    @Override
    public StorageFolderService.StorageFolderListParams.StorageFolderListParamsBuilder setPage(Pagination input) {
      this.page = input;
      return this;
    }

    @Override
    public StorageFolderService.StorageFolderListParams.StorageFolderListParamsBuilder id(String input) {
      this.id = input;
      return this;
    }
  }
}
