/*
 * Creates AuthenticatorCallbacks for Dagger from an IdentityDao, Resources and an authenticator id
 * string. Each is held as a Provider until get resolves them and passes them through newInstance
 * to the constructor.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

import android.content.res.Resources;
import app.accounts.IdentityDao;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StringResourceFactory implements Factory<AuthenticatorCallbacks> {
  private final Provider<IdentityDao> identityDaoProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Typed only as Provider<String>, so which string binding arrives here is settled by the Dagger
   * setup around this factory, not by this class.
   */
  private final Provider<String> authenticatorIdProvider;

  public StringResourceFactory(
      Provider<IdentityDao> identityDaoProvider,
      Provider<Resources> resourcesProvider,
      Provider<String> authenticatorIdProvider) {
    this.identityDaoProvider = identityDaoProvider;
    this.resourcesProvider = resourcesProvider;
    this.authenticatorIdProvider = authenticatorIdProvider;
  }

  public static StringResourceFactory create(
      Provider<IdentityDao> identityDaoProvider,
      Provider<Resources> resourcesProvider,
      Provider<String> authenticatorIdProvider) {
    return new StringResourceFactory(
        identityDaoProvider,
        resourcesProvider,
        authenticatorIdProvider);
  }

  public static AuthenticatorCallbacks newInstance(
      IdentityDao identityDao, Resources resources, String authenticatorId) {
    return new AuthenticatorCallbacks(identityDao, resources, authenticatorId);
  }

  @Override
  public AuthenticatorCallbacks get() {
    // Resolves the DAO, resources and id in that order on every call and returns a new callbacks
    // object.
    return newInstance(
        identityDaoProvider.get(), resourcesProvider.get(), authenticatorIdProvider.get());
  }
}
