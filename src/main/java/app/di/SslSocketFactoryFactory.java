/*
 * Creates an SSLSocketFactory by passing MailProvidersModule.createSslSocketFactory two things:
 * the ApplicationContextProvider, still wrapped in its provider, and a String resolved from
 * secretProvider. Only the String is resolved in get(), and the module decides whether and when to
 * read the other provider.
 */
package app.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import security.ApplicationContextProvider;
import javax.net.ssl.SSLSocketFactory;

public final class SslSocketFactoryFactory implements Factory<SSLSocketFactory> {
  private final Provider<ApplicationContextProvider> sslConfigProvider;

  private final Provider<String> secretProvider;

  public SslSocketFactoryFactory(
      Provider<ApplicationContextProvider> sslConfigProvider, Provider<String> secretProvider) {
    this.sslConfigProvider = sslConfigProvider;
    this.secretProvider = secretProvider;
  }

  public static SslSocketFactoryFactory create(
      Provider<ApplicationContextProvider> sslConfigProvider, Provider<String> secretProvider) {
    return new SslSocketFactoryFactory(sslConfigProvider, secretProvider);
  }

  public static SSLSocketFactory provideSslSocketFactory(
      Provider<ApplicationContextProvider> sslConfig, String secret) {
    // The module's return value is passed through as is, without checkNotNullFromProvides.
    return MailProvidersModule.createSslSocketFactory(sslConfig, secret);
  }

  @Override
  public SSLSocketFactory get() {
    // The module receives the provider itself rather than its value.
    return provideSslSocketFactory(sslConfigProvider, secretProvider.get());
  }
}
