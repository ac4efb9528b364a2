package app.di;

import Q5.e_2;
import Q5.h_2;
import T5.a_2;
import com.minonia.dradavel.AuthenticationStore;
import com.minonia.dradavel.impl.DefaultAuthenticator.AuthenticationListener;
import com.minonia.dradavel.impl.DefaultAuthenticator.AuthenticationStorage;
import com.minonia.dradavel.impl.DefaultAuthenticator.CookielessServiceProvider;

/**
 * Combines storage, a cookieless service provider and a listener into an AuthenticationStore
 * through createAuthenticator; each get() resolves all three again.
 */
public final class AuthenticationStoreFactory implements e_2<AuthenticationStore> {
  private final a_2<AuthenticationStorage> storageProvider;

  private final a_2<CookielessServiceProvider> cookielessServiceProvider;

  private final a_2<AuthenticationListener> listenerProvider;

  /**
   * The parameter order is storage, service provider, listener throughout this class; the types
   * differ, so a reordering fails to compile rather than binding the wrong value.
   */
  public AuthenticationStoreFactory(
      a_2<AuthenticationStorage> storageProvider,
      a_2<CookielessServiceProvider> cookielessServiceProvider,
      a_2<AuthenticationListener> listenerProvider) {
    this.storageProvider = storageProvider;
    this.cookielessServiceProvider = cookielessServiceProvider;
    this.listenerProvider = listenerProvider;
  }

  public static AuthenticationStoreFactory create(
      a_2<AuthenticationStorage> storageProvider,
      a_2<CookielessServiceProvider> cookielessServiceProvider,
      a_2<AuthenticationListener> listenerProvider) {
    return new AuthenticationStoreFactory(storageProvider, cookielessServiceProvider, listenerProvider);
  }

  public static AuthenticationStore provideAuthenticationStore(
      AuthenticationStorage storage, CookielessServiceProvider serviceProvider,
      AuthenticationListener listener) {
    return h_2.e(MailProvidersModule.createAuthenticator(storage, serviceProvider, listener));
  }

  @Override
  public AuthenticationStore get() {
    // The providers are resolved left to right before createAuthenticator runs.
    return provideAuthenticationStore(
        storageProvider.get(), cookielessServiceProvider.get(), listenerProvider.get());
  }
}
