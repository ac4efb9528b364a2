package com.minonia.messaging.whitelabelmail.repository.impl;

import app.accounts.IdentityDao;

/**
 * The only factory here with a single dependency. Each get() still builds a new
 * AuthenticationRepositoryImpl, because this factory does no caching.
 */
public final class AuthenticationRepositoryImplFactory implements Q5.e_2<AuthenticationRepositoryImpl> {
  private final T5.a_2<IdentityDao> identityDaoProvider;

  public AuthenticationRepositoryImplFactory(T5.a_2<IdentityDao> identityDaoProvider) {
    this.identityDaoProvider = identityDaoProvider;
  }

  @Override
  public AuthenticationRepositoryImpl get() {
    return newInstance(identityDaoProvider.get());
  }

  public static AuthenticationRepositoryImplFactory create(T5.a_2<IdentityDao> identityDaoProvider) {
    return new AuthenticationRepositoryImplFactory(identityDaoProvider);
  }

  public static AuthenticationRepositoryImpl newInstance(IdentityDao identityDao) {
    return new AuthenticationRepositoryImpl(identityDao);
  }
}
