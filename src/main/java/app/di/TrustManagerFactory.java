/*
 * Supplies an X509TrustManager from MailProvidersModule.getTrustManager, given the
 * ApplicationContextProvider provider itself and a host string resolved on each get().
 */
package app.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import security.ApplicationContextProvider;
import javax.net.ssl.X509TrustManager;

public final class TrustManagerFactory implements Factory<X509TrustManager> {
  private final Provider<ApplicationContextProvider> contextProvider;

  private final Provider<String> hostProvider;

  public TrustManagerFactory(
      Provider<ApplicationContextProvider> contextProvider, Provider<String> hostProvider) {
    this.contextProvider = contextProvider;
    this.hostProvider = hostProvider;
  }

  public static TrustManagerFactory create(
      Provider<ApplicationContextProvider> contextProvider, Provider<String> hostProvider) {
    return new TrustManagerFactory(contextProvider, hostProvider);
  }

  /**
   * Unlike most factories here, it returns getTrustManager's result without
   * checkNotNullFromProvides, so a null trust manager reaches the caller. The host is resolved
   * eagerly in get(), while whether and when the store is resolved is left to getTrustManager.
   */
  public static X509TrustManager provideTrustManager(
      Provider<ApplicationContextProvider> storeProvider, String host) {
    return MailProvidersModule.getTrustManager(storeProvider, host);
  }

  @Override
  public X509TrustManager get() {
    // The provider itself is handed over, not its value.
    return provideTrustManager(contextProvider, hostProvider.get());
  }
}
