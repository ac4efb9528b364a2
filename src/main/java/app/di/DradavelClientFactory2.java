package app.di;

import Q5.e_2;
import Q5.h_2;
import T5.a_2;
import com.minonia.dradavel.AuthenticationStore;
import com.minonia.dradavel.AvailabilityChecker;
import com.minonia.dradavel.MessageListener;
import com.minonia.dradavel.ServiceRegistry;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Assembles a ServiceRegistry from ten inputs; every get() resolves all ten providers and calls
 * createDradavelService again.
 */
public final class DradavelClientFactory2 implements e_2<ServiceRegistry> {
  private final a_2<String> serverUrlProvider;

  private final a_2<String> userProvider;

  private final a_2<String> passwordProvider;

  private final a_2<String> clientIdProvider;

  private final a_2<Boolean> debugProvider;

  private final a_2<MessageListener> messageListenerProvider;

  private final a_2<AuthenticationStore> authenticatorProvider;

  private final a_2<AvailabilityChecker> availabilityCheckerProvider;

  private final a_2<SSLSocketFactory> sslSocketFactoryProvider;

  private final a_2<X509TrustManager> trustManagerProvider;

  /**
   * Four of these providers share the type a_2<String>. Their order here, in create(), in
   * provideDradavelClient and in get() must stay server URL, user, password, client ID, because the
   * compiler cannot catch a swap.
   */
  public DradavelClientFactory2(
      a_2<String> serverUrlProvider,
      a_2<String> userProvider,
      a_2<String> passwordProvider,
      a_2<String> clientIdProvider,
      a_2<Boolean> debugProvider,
      a_2<MessageListener> messageListenerProvider,
      a_2<AuthenticationStore> authenticatorProvider,
      a_2<AvailabilityChecker> availabilityCheckerProvider,
      a_2<SSLSocketFactory> sslSocketFactoryProvider,
      a_2<X509TrustManager> trustManagerProvider) {
    this.serverUrlProvider = serverUrlProvider;
    this.userProvider = userProvider;
    this.passwordProvider = passwordProvider;
    this.clientIdProvider = clientIdProvider;
    this.debugProvider = debugProvider;
    this.messageListenerProvider = messageListenerProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.availabilityCheckerProvider = availabilityCheckerProvider;
    this.sslSocketFactoryProvider = sslSocketFactoryProvider;
    this.trustManagerProvider = trustManagerProvider;
  }

  public static DradavelClientFactory2 create(
      a_2<String> serverUrlProvider,
      a_2<String> userProvider,
      a_2<String> passwordProvider,
      a_2<String> clientIdProvider,
      a_2<Boolean> debugProvider,
      a_2<MessageListener> messageListenerProvider,
      a_2<AuthenticationStore> authenticatorProvider,
      a_2<AvailabilityChecker> availabilityCheckerProvider,
      a_2<SSLSocketFactory> sslSocketFactoryProvider,
      a_2<X509TrustManager> trustManagerProvider) {
    return new DradavelClientFactory2(
        serverUrlProvider,
        userProvider,
        passwordProvider,
        clientIdProvider,
        debugProvider,
        messageListenerProvider,
        authenticatorProvider,
        availabilityCheckerProvider,
        sslSocketFactoryProvider,
        trustManagerProvider);
  }

  /**
   * Static entry point that takes already-resolved values, so a caller can build the registry
   * without any providers.
   */
  public static ServiceRegistry provideDradavelClient(
      String serverUrl,
      String user,
      String password,
      String clientId,
      boolean debug,
      MessageListener messageListener,
      AuthenticationStore authenticationStore,
      AvailabilityChecker availabilityChecker,
      SSLSocketFactory sslSocketFactory,
      X509TrustManager trustManager) {
    return h_2.e(
        MailProvidersModule.createDradavelService(
            serverUrl, user, password, clientId, debug, messageListener, authenticationStore,
            availabilityChecker, sslSocketFactory, trustManager));
  }

  @Override
  public ServiceRegistry get() {
    // debugProvider yields a Boolean that is unboxed into the boolean parameter; a null value
    // throws NullPointerException here, before createDradavelService runs.
    return provideDradavelClient(
        serverUrlProvider.get(),
        userProvider.get(),
        passwordProvider.get(),
        clientIdProvider.get(),
        debugProvider.get(),
        messageListenerProvider.get(),
        authenticatorProvider.get(),
        availabilityCheckerProvider.get(),
        sslSocketFactoryProvider.get(),
        trustManagerProvider.get());
  }
}
