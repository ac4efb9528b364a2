/*
 * Builds a RootServiceProvider by resolving ten providers in get() and passing their values, in
 * order, to MailProvidersModule.createSsoService. The constructor and create() only store
 * providers, so nothing is resolved while the component is wired. The static provideDradavelClient
 * lets callers that already hold the values skip the providers. Each get() resolves every input
 * again and asks the module for a new result.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.minonia.dradavel.AuthenticationStore;
import com.minonia.dradavel.AvailabilityChecker;
import com.minonia.dradavel.MessageListener;
import com.minonia.dradavel.RootServiceProvider;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class DradavelClientFactory implements Factory<RootServiceProvider> {
  /**
   * Four inputs share the type Provider<String>, so only parameter position tells the server URL,
   * user ID, password and device ID apart. Reordering them anywhere in this class would still
   * compile.
   */
  private final Provider<String> serverUrlProvider;

  private final Provider<String> userIdProvider;

  private final Provider<String> passwordProvider;

  private final Provider<String> deviceIdProvider;

  /**
   * This is a boxed Boolean that get() unboxes. A null value therefore throws NullPointerException
   * before the module is called, after the four string providers have already been read.
   */
  private final Provider<Boolean> secureProvider;

  private final Provider<MessageListener> listenerProvider;

  private final Provider<AuthenticationStore> authenticationStoreProvider;

  private final Provider<AvailabilityChecker> availabilityCheckerProvider;

  private final Provider<SSLSocketFactory> sslSocketFactoryProvider;

  private final Provider<X509TrustManager> trustManagerProvider;

  public DradavelClientFactory(
      Provider<String> serverUrlProvider,
      Provider<String> userIdProvider,
      Provider<String> passwordProvider,
      Provider<String> deviceIdProvider,
      Provider<Boolean> secureProvider,
      Provider<MessageListener> listenerProvider,
      Provider<AuthenticationStore> authenticationStoreProvider,
      Provider<AvailabilityChecker> availabilityCheckerProvider,
      Provider<SSLSocketFactory> sslSocketFactoryProvider,
      Provider<X509TrustManager> trustManagerProvider) {
    this.serverUrlProvider = serverUrlProvider;
    this.userIdProvider = userIdProvider;
    this.passwordProvider = passwordProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.secureProvider = secureProvider;
    this.listenerProvider = listenerProvider;
    this.authenticationStoreProvider = authenticationStoreProvider;
    this.availabilityCheckerProvider = availabilityCheckerProvider;
    this.sslSocketFactoryProvider = sslSocketFactoryProvider;
    this.trustManagerProvider = trustManagerProvider;
  }

  /**
   * Uses the same parameter order as the constructor and is a plain forwarder with no checks.
   */
  public static DradavelClientFactory create(
      Provider<String> serverUrlProvider,
      Provider<String> userIdProvider,
      Provider<String> passwordProvider,
      Provider<String> deviceIdProvider,
      Provider<Boolean> secureProvider,
      Provider<MessageListener> listenerProvider,
      Provider<AuthenticationStore> authenticationStoreProvider,
      Provider<AvailabilityChecker> availabilityCheckerProvider,
      Provider<SSLSocketFactory> sslSocketFactoryProvider,
      Provider<X509TrustManager> trustManagerProvider) {
    return new DradavelClientFactory(
        serverUrlProvider,
        userIdProvider,
        passwordProvider,
        deviceIdProvider,
        secureProvider,
        listenerProvider,
        authenticationStoreProvider,
        availabilityCheckerProvider,
        sslSocketFactoryProvider,
        trustManagerProvider);
  }

  public static RootServiceProvider provideDradavelClient(
      String serverUrl,
      String userId,
      String password,
      String deviceId,
      boolean secure,
      MessageListener listener,
      AuthenticationStore authenticationStore,
      AvailabilityChecker availabilityChecker,
      SSLSocketFactory sslSocketFactory,
      X509TrustManager trustManager) {
    // The module's result is null-checked, so a missing RootServiceProvider throws
    // NullPointerException here rather than reaching an injected field.
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.createSsoService(serverUrl, userId, password, deviceId, secure, listener, authenticationStore, availabilityChecker, sslSocketFactory, trustManager));
  }

  @Override
  public RootServiceProvider get() {
    // Providers are resolved left to right in field order. An exception from any provider stops
    // the remaining ones from being read and stops the module from being called.
    return provideDradavelClient(
        serverUrlProvider.get(),
        userIdProvider.get(),
        passwordProvider.get(),
        deviceIdProvider.get(),
        secureProvider.get().booleanValue(),
        listenerProvider.get(),
        authenticationStoreProvider.get(),
        availabilityCheckerProvider.get(),
        sslSocketFactoryProvider.get(),
        trustManagerProvider.get());
  }
}
