package app.di;

import Q5.e_2;
import T5.a_2;
import app.context.ApplicationContextProvider;
import javax.net.ssl.SSLSocketFactory;

/**
 * Provides the SSLSocketFactory returned by MailProvidersModule.createSslSocketFactory.
 */
public final class SslSocketFactoryFactory implements e_2<SSLSocketFactory> {
  private final a_2<ApplicationContextProvider> sslConfigProvider;

  private final a_2<String> secretProvider;

  public SslSocketFactoryFactory(
      a_2<ApplicationContextProvider> sslConfigProvider, a_2<String> secretProvider) {
    this.sslConfigProvider = sslConfigProvider;
    this.secretProvider = secretProvider;
  }

  public static SslSocketFactoryFactory create(
      a_2<ApplicationContextProvider> sslConfigProvider, a_2<String> secretProvider) {
    return new SslSocketFactoryFactory(sslConfigProvider, secretProvider);
  }

  /**
   * The ApplicationContextProvider arrives unresolved, but the secret arrives as a value that
   * get() reads fresh from secretProvider on every call.
   */
  public static SSLSocketFactory provideSslSocketFactory(
      a_2<ApplicationContextProvider> sslConfig, String secret) {
    return MailProvidersModule.createSslSocketFactory(sslConfig, secret);
  }

  @Override
  public SSLSocketFactory get() {
    // The module receives the provider itself rather than its value.
    return provideSslSocketFactory(sslConfigProvider, secretProvider.get());
  }
}
