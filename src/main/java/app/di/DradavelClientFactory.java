package app.di;

import Q5.e_2;
import Q5.h_2;
import T5.a_2;
import com.minonia.dradavel.AuthenticationStore;
import com.minonia.dradavel.AvailabilityChecker;
import com.minonia.dradavel.MessageListener;
import com.minonia.dradavel.RootServiceProvider;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Provides a RootServiceProvider from MailProvidersModule.createSsoService using ten providers.
 * None of them is read until get() runs.
 */
public final class DradavelClientFactory implements e_2<RootServiceProvider> {
  private final a_2<String> serverUrlProvider;

  private final a_2<String> userIdProvider;

  private final a_2<String> passwordProvider;

  private final a_2<String> deviceIdProvider;

  private final a_2<Boolean> secureProvider;

  private final a_2<MessageListener> listenerProvider;

  private final a_2<AuthenticationStore> callbackProvider;

  private final a_2<AvailabilityChecker> configProvider;

  private final a_2<SSLSocketFactory> sslSocketFactoryProvider;

  private final a_2<X509TrustManager> trustManagerProvider;

  /**
   * Four of these are String providers. Swapping serverUrl, userId, password or deviceId still
   * compiles, so keep this order identical in create(), the fields and the module call.
   */
  public DradavelClientFactory(
      a_2<String> serverUrlProvider,
      a_2<String> userIdProvider,
      a_2<String> passwordProvider,
      a_2<String> deviceIdProvider,
      a_2<Boolean> secureProvider,
      a_2<MessageListener> listenerProvider,
      a_2<AuthenticationStore> callbackProvider,
      a_2<AvailabilityChecker> configProvider,
      a_2<SSLSocketFactory> sslSocketFactoryProvider,
      a_2<X509TrustManager> trustManagerProvider) {
    this.serverUrlProvider = serverUrlProvider;
    this.userIdProvider = userIdProvider;
    this.passwordProvider = passwordProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.secureProvider = secureProvider;
    this.listenerProvider = listenerProvider;
    this.callbackProvider = callbackProvider;
    this.configProvider = configProvider;
    this.sslSocketFactoryProvider = sslSocketFactoryProvider;
    this.trustManagerProvider = trustManagerProvider;
  }

  public static DradavelClientFactory create(
      a_2<String> serverUrlProvider,
      a_2<String> userIdProvider,
      a_2<String> passwordProvider,
      a_2<String> deviceIdProvider,
      a_2<Boolean> secureProvider,
      a_2<MessageListener> listenerProvider,
      a_2<AuthenticationStore> callbackProvider,
      a_2<AvailabilityChecker> configProvider,
      a_2<SSLSocketFactory> sslSocketFactoryProvider,
      a_2<X509TrustManager> trustManagerProvider) {
    return new DradavelClientFactory(
        serverUrlProvider,
        userIdProvider,
        passwordProvider,
        deviceIdProvider,
        secureProvider,
        listenerProvider,
        callbackProvider,
        configProvider,
        sslSocketFactoryProvider,
        trustManagerProvider);
  }

  /**
   * Arguments reach createSsoService in exactly the order received, and the module method fixes
   * what each position means.
   */
  public static RootServiceProvider provideDradavelClient(
      String serverUrl,
      String userId,
      String password,
      String deviceId,
      boolean secure,
      MessageListener listener,
      AuthenticationStore callback,
      AvailabilityChecker config,
      SSLSocketFactory sslSocketFactory,
      X509TrustManager trustManager) {
    return h_2.e(MailProvidersModule.createSsoService(serverUrl, userId, password, deviceId, secure, listener, callback, config, sslSocketFactory, trustManager));
  }

  @Override
  public RootServiceProvider get() {
    // Arguments are evaluated left to right, so providers are read in field order. If
    // secureProvider yields null, booleanValue() throws NullPointerException before
    // createSsoService is called, and the later providers are never read.
    return provideDradavelClient(
        serverUrlProvider.get(),
        userIdProvider.get(),
        passwordProvider.get(),
        deviceIdProvider.get(),
        secureProvider.get().booleanValue(),
        listenerProvider.get(),
        callbackProvider.get(),
        configProvider.get(),
        sslSocketFactoryProvider.get(),
        trustManagerProvider.get());
  }
}
