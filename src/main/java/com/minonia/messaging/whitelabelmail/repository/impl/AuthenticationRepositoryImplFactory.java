/*
 * Creates AuthenticationRepositoryImpl from a single IdentityDao provider: get() resolves that
 * provider on every call and builds a fresh repository, create wraps the constructor, and
 * newInstance skips the provider.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

import app.accounts.IdentityDao;

public final class AuthenticationRepositoryImplFactory implements dagger.internal.Factory<AuthenticationRepositoryImpl> {
  private final javax.inject.Provider<IdentityDao> identityDaoProvider;

  public AuthenticationRepositoryImplFactory(javax.inject.Provider<IdentityDao> identityDaoProvider) {
    this.identityDaoProvider = identityDaoProvider;
  }

  @Override
  public AuthenticationRepositoryImpl get() {
    // No caching here, so two get() calls give two distinct repositories.
    return newInstance(identityDaoProvider.get());
  }

  public static AuthenticationRepositoryImplFactory create(javax.inject.Provider<IdentityDao> identityDaoProvider) {
    return new AuthenticationRepositoryImplFactory(identityDaoProvider);
  }

  public static AuthenticationRepositoryImpl newInstance(IdentityDao identityDao) {
    return new AuthenticationRepositoryImpl(identityDao);
  }
}
