/*
 * Shared search settings built once in the static initializer: a descending sort on the "date"
 * field, and two Guava ImmutableLists of fields to match, the default one holding sender,
 * recipients and subject.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

import com.google.common.collect.ImmutableList;
import com.minonia.dradavel.model.SearchField;
import com.minonia.dradavel.model.Sort;
import com.minonia.dradavel.model.SortDirection;

public final class SearchDefaults {
   public static final Sort getDefaultSort() {
      return DEFAULT_SORT;
   }
   public static final ImmutableList<SearchField> getDefaultSearchFields() {
      return DEFAULT_SEARCH_FIELDS;
   }
   public static final ImmutableList<SearchField> getFullSearchFields() {
      return FULL_SEARCH_FIELDS;
   }
   private static final Sort DEFAULT_SORT;
   private static final ImmutableList<SearchField> DEFAULT_SEARCH_FIELDS;
   private static final ImmutableList<SearchField> FULL_SEARCH_FIELDS;

   static {
      DEFAULT_SORT = Sort.Companion.builder().direction(SortDirection.DESCENDING).field("date").build();
      DEFAULT_SEARCH_FIELDS = ImmutableList.of(SearchField.FROM, SearchField.RECIPIENTS, SearchField.SUBJECT);
      // Holds the default three fields in the same order with BODY added last, so only the full
      // search also looks in message bodies.
      FULL_SEARCH_FIELDS = ImmutableList.of(SearchField.FROM, SearchField.RECIPIENTS, SearchField.SUBJECT, SearchField.BODY);
   }
}
