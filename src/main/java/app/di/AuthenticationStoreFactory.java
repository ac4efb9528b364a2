/*
 * Supplies an AuthenticationStore built by MailProvidersModule.createAuthenticator from an
 * AuthenticationStorage, a CookielessServiceProvider and an AuthenticationListener. Each get()
 * resolves all three providers afresh and calls createAuthenticator again. The factory keeps no
 * instance of its own, so two get() calls reach createAuthenticator twice.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.minonia.dradavel.AuthenticationStore;
import com.minonia.dradavel.impl.DefaultAuthenticator.AuthenticationListener;
import com.minonia.dradavel.impl.DefaultAuthenticator.AuthenticationStorage;
import com.minonia.dradavel.impl.DefaultAuthenticator.CookielessServiceProvider;

public final class AuthenticationStoreFactory implements Factory<AuthenticationStore> {
  private final Provider<AuthenticationStorage> storageProvider;

  private final Provider<CookielessServiceProvider> cookielessServiceProvider;

  private final Provider<AuthenticationListener> listenerProvider;

  public AuthenticationStoreFactory(
      Provider<AuthenticationStorage> storageProvider,
      Provider<CookielessServiceProvider> cookielessServiceProvider,
      Provider<AuthenticationListener> listenerProvider) {
    this.storageProvider = storageProvider;
    this.cookielessServiceProvider = cookielessServiceProvider;
    this.listenerProvider = listenerProvider;
  }

  public static AuthenticationStoreFactory create(
      Provider<AuthenticationStorage> storageProvider,
      Provider<CookielessServiceProvider> cookielessServiceProvider,
      Provider<AuthenticationListener> listenerProvider) {
    return new AuthenticationStoreFactory(storageProvider, cookielessServiceProvider, listenerProvider);
  }

  /**
   * Passes the three values through in the order they arrive. A null store from
   * createAuthenticator is rejected with NullPointerException by checkNotNullFromProvides, so
   * callers get a store or an exception.
   */
  public static AuthenticationStore provideAuthenticationStore(
      AuthenticationStorage storage, CookielessServiceProvider serviceProvider,
      AuthenticationListener listener) {
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.createAuthenticator(storage, serviceProvider, listener));
  }

  /**
   * Java evaluates arguments left to right, so storageProvider is resolved first and
   * listenerProvider last. If one provider throws, the later ones are not called.
   */
  @Override
  public AuthenticationStore get() {
    return provideAuthenticationStore(
        storageProvider.get(), cookielessServiceProvider.get(), listenerProvider.get());
  }
}
