package com.minonia.messaging.whitelabelmail.repository.impl;

import java.util.List;

/**
 * Builds a new CategoryConfig from seven providers on every get().
 */
public final class PageConfigFactory implements factory.Factory<CategoryConfig> {
  private final provider.Provider<Integer> pageSizeProvider;

  private final provider.Provider<Integer> pageOffsetProvider;

  private final provider.Provider<Integer> limitProvider;

  private final provider.Provider<String> titleProvider;

  private final provider.Provider<List<String>> namesProvider;

  private final provider.Provider<Integer> countProvider;

  private final provider.Provider<Long> timestampProvider;

  public PageConfigFactory(provider.Provider<Integer> pageSizeProvider,
      provider.Provider<Integer> pageOffsetProvider, provider.Provider<Integer> limitProvider,
      provider.Provider<String> titleProvider, provider.Provider<List<String>> namesProvider,
      provider.Provider<Integer> countProvider, provider.Provider<Long> timestampProvider) {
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
    // Unboxes four Integer values and one Long; a provider returning null throws
    // NullPointerException here.
    return createInstance(pageSizeProvider.get(), pageOffsetProvider.get(), limitProvider.get(), titleProvider.get(), namesProvider.get(), countProvider.get(), timestampProvider.get());
  }

  public static PageConfigFactory create(provider.Provider<Integer> pageSizeProvider,
      provider.Provider<Integer> pageOffsetProvider, provider.Provider<Integer> limitProvider,
      provider.Provider<String> titleProvider, provider.Provider<List<String>> namesProvider,
      provider.Provider<Integer> countProvider, provider.Provider<Long> timestampProvider) {
    return new PageConfigFactory(pageSizeProvider, pageOffsetProvider, limitProvider, titleProvider, namesProvider, countProvider, timestampProvider);
  }

  /**
   * pageSize, pageOffset, limit and count are all int and passed by position, so swapping two
   * still compiles; keep this order identical to the CategoryConfig constructor's.
   */
  public static CategoryConfig createInstance(int pageSize, int pageOffset, int limit,
      String title, List<String> names, int count, long timestamp) {
    return new CategoryConfig(pageSize, pageOffset, limit, title, names, count, timestamp);
  }
}
