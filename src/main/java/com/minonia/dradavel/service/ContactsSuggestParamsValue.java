/*
 * Immutable value carrying the inputs of a contact-suggestion request: a filter string, a result
 * limit, the fields to search, a required field and a list of contact filter types. Equality,
 * hashing and toString cover all five fields in one fixed order. The nested builder stores each
 * field through its own chained setter and hands all five to the generated subclass on build. No
 * field is checked, so any of them may be null in a built value.
 */
package com.minonia.dradavel.service;

import com.google.common.collect.ImmutableList;
import com.google.gson.annotations.SerializedName;

abstract class ContactsSuggestParamsValue
    extends ContactsService.SuggestParams {
  private final String filter;

  private final Long limit;

  /**
   * Kept as the caller's ImmutableList; list equality and hashing depend on element order, so the
   * same names in another order give a different value.
   */
  private final ImmutableList<String> searchFields;

  private final String requiredField;

  /**
   * Returned by getTypeFilter, and set on the builder through setFilterTypes rather than a setter
   * named after the field.
   */
  private final ImmutableList<com.minonia.dradavel.model.ContactFilterType> typeFilter;

  /**
   * Stores references exactly as given, with no copy or validation.
   */
  ContactsSuggestParamsValue(
      String filter,
      Long limit,
      ImmutableList<String> searchFields,
      String requiredField,
      ImmutableList<com.minonia.dradavel.model.ContactFilterType> typeFilter) {
    this.filter = filter;
    this.limit = limit;
    this.searchFields = searchFields;
    this.requiredField = requiredField;
    this.typeFilter = typeFilter;
  }

  @SerializedName("filter")
  @Override
  public String getFilter() {
    return filter;
  }

  @SerializedName("limit")
  @Override
  public Long getLimit() {
    return limit;
  }

  @SerializedName("requiredField")
  @Override
  public String getRequiredField() {
    return requiredField;
  }

  @SerializedName("searchFields")
  @Override
  public ImmutableList<String> getSearchFields() {
    return searchFields;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // All five fields must match, each compared null-safely through the other object's getters, so
    // any SuggestParams implementation can compare equal to this one.
    if (o instanceof ContactsService.SuggestParams) {
      ContactsService.SuggestParams that = (ContactsService.SuggestParams) o;
      return (this.filter == null ? that.getFilter() == null : this.filter.equals(that.getFilter()))
           && (this.limit == null ? that.getLimit() == null : this.limit.equals(that.getLimit()))
           && (this.searchFields == null ? that.getSearchFields() == null : this.searchFields.equals(that.getSearchFields()))
           && (this.requiredField == null ? that.getRequiredField() == null : this.requiredField.equals(that.getRequiredField()))
           && (this.typeFilter == null ? that.getTypeFilter() == null : this.typeFilter.equals(that.getTypeFilter()));
    }
    return false;
  }

  @SerializedName("typeFilter")
  @Override
  public ImmutableList<com.minonia.dradavel.model.ContactFilterType> getTypeFilter() {
    return typeFilter;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in the next field's hash, so the order filter,
    // limit, searchFields, requiredField, typeFilter fixes the result; reordering these steps
    // changes every hash without touching equals.
    int h = 1;
    h *= 1000003;
    h ^= (filter == null) ? 0 : filter.hashCode();
    h *= 1000003;
    h ^= (limit == null) ? 0 : limit.hashCode();
    h *= 1000003;
    h ^= (searchFields == null) ? 0 : searchFields.hashCode();
    h *= 1000003;
    h ^= (requiredField == null) ? 0 : requiredField.hashCode();
    h *= 1000003;
    h ^= (typeFilter == null) ? 0 : typeFilter.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "SuggestParams{"
         + "filter=" + filter + ", "
         + "limit=" + limit + ", "
         + "searchFields=" + searchFields + ", "
         + "requiredField=" + requiredField + ", "
         + "typeFilter=" + typeFilter
        + "}";
  }

  /**
   * Setters can be called in any order and any number of times; the last value set for a field
   * wins.
   */
  static class ContactsSuggestParamsBuilder implements ContactsService.SuggestParams.SuggestParamsBuilder {
    private String filter;
    private Long limit;
    private ImmutableList<String> searchFields;
    private String requiredField;
    private ImmutableList<com.minonia.dradavel.model.ContactFilterType> typeFilter;
    ContactsSuggestParamsBuilder() {}
    @Override
    public ContactsService.SuggestParams.SuggestParamsBuilder setRequiredField(String requiredField) {
      this.requiredField = requiredField;
      return this;
    }

    @Override
    public ContactsService.SuggestParams.SuggestParamsBuilder setFilter(String filter) {
      this.filter = filter;
      return this;
    }

    @Override
    public ContactsService.SuggestParams build() {
      // Passes the fields in constructor order; unset fields arrive as null because no presence
      // check is made.
      return new AutoValue_ContactsService_SuggestParams(filter, limit, searchFields, requiredField, typeFilter);
    }

    @Override
    public ContactsService.SuggestParams.SuggestParamsBuilder setSearchFields(ImmutableList<String> searchFields) {
      this.searchFields = searchFields;
      return this;
    }

    @Override
    public ContactsService.SuggestParams.SuggestParamsBuilder setLimit(Long limit) {
      this.limit = limit;
      return this;
    }

    @Override
    public ContactsService.SuggestParams.SuggestParamsBuilder setFilterTypes(ImmutableList<com.minonia.dradavel.model.ContactFilterType> typeFilter) {
      this.typeFilter = typeFilter;
      return this;
    }

  }

}
