package app.di;

import Q5.e_2;
import T5.a_2;
import security.ApplicationContextProvider;
import javax.net.ssl.X509TrustManager;

/**
 * Needs a host string and an ApplicationContextProvider. The provider is passed on unresolved, so
 * getTrustManager decides when, or whether, to resolve it.
 */
public final class TrustManagerFactory implements e_2<X509TrustManager> {
  private final a_2<ApplicationContextProvider> contextProvider;

  private final a_2<String> hostProvider;

  public TrustManagerFactory(
      a_2<ApplicationContextProvider> contextProvider, a_2<String> hostProvider) {
    this.contextProvider = contextProvider;
    this.hostProvider = hostProvider;
  }

  public static TrustManagerFactory create(
      a_2<ApplicationContextProvider> contextProvider, a_2<String> hostProvider) {
    return new TrustManagerFactory(contextProvider, hostProvider);
  }

  /**
   * The host arrives already resolved; the store does not.
   */
  public static X509TrustManager provideTrustManager(
      a_2<ApplicationContextProvider> storeProvider, String host) {
    return MailProvidersModule.getTrustManager(storeProvider, host);
  }

  @Override
  public X509TrustManager get() {
    // The provider itself is handed over, not its value.
    return provideTrustManager(contextProvider, hostProvider.get());
  }
}
