/*
 * Dagger factory for HtmlAttachmentRewriter, whose one dependency is a UriFactory.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

import app.uri.UriFactory;

public final class CacheFactory implements dagger.internal.Factory<HtmlAttachmentRewriter> {
  private final javax.inject.Provider<UriFactory> cacheProvider;

  public CacheFactory(javax.inject.Provider<UriFactory> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public HtmlAttachmentRewriter get() {
    // Reads the provider on each call, so every call returns a new rewriter built around whatever
    // UriFactory the provider gives at that moment.
    return createInstance(cacheProvider.get());
  }

  public static CacheFactory create(javax.inject.Provider<UriFactory> cacheProvider) {
    return new CacheFactory(cacheProvider);
  }

  public static HtmlAttachmentRewriter createInstance(UriFactory cache) {
    return new HtmlAttachmentRewriter(cache);
  }
}
