/*
 * Dagger factory that creates CategoryConfig from seven injected values: four Integers, a String,
 * a List<String> and a Long. get() reads each provider once per call and passes the values to
 * createInstance, which builds a new CategoryConfig every time.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

import java.util.List;

public final class PageConfigFactory implements dagger.internal.Factory<CategoryConfig> {
  private final javax.inject.Provider<Integer> pageSizeProvider;

  private final javax.inject.Provider<Integer> pageOffsetProvider;

  private final javax.inject.Provider<Integer> limitProvider;

  private final javax.inject.Provider<String> titleProvider;

  private final javax.inject.Provider<List<String>> namesProvider;

  private final javax.inject.Provider<Integer> countProvider;

  private final javax.inject.Provider<Long> timestampProvider;

  public PageConfigFactory(javax.inject.Provider<Integer> pageSizeProvider,
      javax.inject.Provider<Integer> pageOffsetProvider, javax.inject.Provider<Integer> limitProvider,
      javax.inject.Provider<String> titleProvider, javax.inject.Provider<List<String>> namesProvider,
      javax.inject.Provider<Integer> countProvider, javax.inject.Provider<Long> timestampProvider) {
    this.pageSizeProvider = pageSizeProvider;
    this.pageOffsetProvider = pageOffsetProvider;
    this.limitProvider = limitProvider;
    this.titleProvider = titleProvider;
    this.namesProvider = namesProvider;
    this.countProvider = countProvider;
    this.timestampProvider = timestampProvider;
  }

  @Override
  public CategoryConfig get() {
    // createInstance takes int and long, so each Integer and Long is unboxed here; a provider that
    // returns null throws NullPointerException before CategoryConfig is built. For example, a null
    // pageSize fails on the first argument.
    return createInstance(pageSizeProvider.get(), pageOffsetProvider.get(), limitProvider.get(), titleProvider.get(), namesProvider.get(), countProvider.get(), timestampProvider.get());
  }

  public static PageConfigFactory create(javax.inject.Provider<Integer> pageSizeProvider,
      javax.inject.Provider<Integer> pageOffsetProvider, javax.inject.Provider<Integer> limitProvider,
      javax.inject.Provider<String> titleProvider, javax.inject.Provider<List<String>> namesProvider,
      javax.inject.Provider<Integer> countProvider, javax.inject.Provider<Long> timestampProvider) {
    return new PageConfigFactory(pageSizeProvider, pageOffsetProvider, limitProvider, titleProvider, namesProvider, countProvider, timestampProvider);
  }

  /**
   * Argument order mirrors the CategoryConfig constructor: pageSize, pageOffset, limit, title,
   * names, count, timestamp. The three leading ints share a type, so swapping them would still
   * compile.
   */
  public static CategoryConfig createInstance(int pageSize, int pageOffset, int limit,
      String title, List<String> names, int count, long timestamp) {
    return new CategoryConfig(pageSize, pageOffset, limit, title, names, count, timestamp);
  }
}
