/*
 * Yields a DefaultAuthenticator.CookielessServiceProvider from
 * MailProvidersModule.createAuthenticatorFactory. The module is handed the Provider of
 * AuthNcCookielessService instead of a resolved service. This factory never calls get() on that
 * provider, so any resolution of the session service happens inside the module.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.minonia.dradavel.impl.DefaultAuthenticator;
import com.minonia.dradavel.service.AuthNcCookielessService;

public final class AuthenticatorFactoryProvider
    implements Factory<DefaultAuthenticator.CookielessServiceProvider> {
  private final Provider<AuthNcCookielessService> sessionServiceProvider;

  public AuthenticatorFactoryProvider(Provider<AuthNcCookielessService> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static AuthenticatorFactoryProvider create(
      Provider<AuthNcCookielessService> sessionServiceProvider) {
    return new AuthenticatorFactoryProvider(sessionServiceProvider);
  }

  /**
   * Takes a Provider, not a service, so callers outside get() must pass a provider as well. A null
   * result throws NullPointerException.
   */
  public static DefaultAuthenticator.CookielessServiceProvider provideAuthenticatorFactory(
      Provider<AuthNcCookielessService> sessionService) {
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.createAuthenticatorFactory(sessionService));
  }

  @Override
  public DefaultAuthenticator.CookielessServiceProvider get() {
    // The module receives the provider itself rather than its value.
    return provideAuthenticatorFactory(sessionServiceProvider);
  }
}
