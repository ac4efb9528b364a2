package app.di;

import Q5.e_2;
import Q5.h_2;
import T5.a_2;
import com.minonia.dradavel.impl.DefaultAuthenticator;
import com.minonia.dradavel.service.AuthNcCookielessService;

/**
 * Provides the DefaultAuthenticator.CookielessServiceProvider built by
 * MailProvidersModule.createAuthenticatorFactory. The constructor only stores the provider.
 */
public final class AuthenticatorFactoryProvider
    implements e_2<DefaultAuthenticator.CookielessServiceProvider> {
  private final a_2<AuthNcCookielessService> sessionServiceProvider;

  public AuthenticatorFactoryProvider(a_2<AuthNcCookielessService> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static AuthenticatorFactoryProvider create(
      a_2<AuthNcCookielessService> sessionServiceProvider) {
    return new AuthenticatorFactoryProvider(sessionServiceProvider);
  }

  /**
   * This class never calls sessionService.get(). Whether and when the AuthNcCookielessService is
   * resolved is left entirely to the module.
   */
  public static DefaultAuthenticator.CookielessServiceProvider provideAuthenticatorFactory(
      a_2<AuthNcCookielessService> sessionService) {
    return h_2.e(MailProvidersModule.createAuthenticatorFactory(sessionService));
  }

  @Override
  public DefaultAuthenticator.CookielessServiceProvider get() {
    // The module receives the provider itself rather than its value.
    return provideAuthenticatorFactory(sessionServiceProvider);
  }
}
