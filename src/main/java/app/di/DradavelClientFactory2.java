/*
 * Produces a ServiceRegistry by passing a server URL, user, password, client ID, debug flag,
 * message listener, AuthenticationStore, AvailabilityChecker, SSLSocketFactory and
 * X509TrustManager to MailProvidersModule.getDradavelService. It is the only factory shown whose
 * output type is ServiceRegistry, the type that CalendarServiceFactory, UserServiceFactory and the
 * other service factories here take as input. The static create() and provideDradavelClient let
 * callers build the factory or the registry directly. get() ties the two together by resolving the
 * ten stored providers in declaration order.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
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
public final class DradavelClientFactory2 implements Factory<ServiceRegistry> {
  private final Provider<String> serverUrlProvider;

  private final Provider<String> userProvider;

  private final Provider<String> passwordProvider;

  private final Provider<String> clientIdProvider;

  private final Provider<Boolean> debugProvider;

  /**
   * This provider and the ones that follow are resolved again on every get(). A provider that
   * creates new objects therefore yields a new listener, store and checker for each registry.
   */
  private final Provider<MessageListener> messageListenerProvider;

  private final Provider<AuthenticationStore> authenticatorProvider;

  private final Provider<AvailabilityChecker> availabilityCheckerProvider;

  private final Provider<SSLSocketFactory> sslSocketFactoryProvider;

  private final Provider<X509TrustManager> trustManagerProvider;

  /**
   * Four of these providers share the type Provider<String>. Their order here, in create(), in
   * provideDradavelClient and in get() must stay server URL, user, password, client ID, because the
   * compiler cannot catch a swap.
   */
  public DradavelClientFactory2(
      Provider<String> serverUrlProvider,
      Provider<String> userProvider,
      Provider<String> passwordProvider,
      Provider<String> clientIdProvider,
      Provider<Boolean> debugProvider,
      Provider<MessageListener> messageListenerProvider,
      Provider<AuthenticationStore> authenticatorProvider,
      Provider<AvailabilityChecker> availabilityCheckerProvider,
      Provider<SSLSocketFactory> sslSocketFactoryProvider,
      Provider<X509TrustManager> trustManagerProvider) {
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

  /**
   * Only forwards the ten providers, in the same order, to the constructor. No provider is
   * resolved until get() runs.
   */
  public static DradavelClientFactory2 create(
      Provider<String> serverUrlProvider,
      Provider<String> userProvider,
      Provider<String> passwordProvider,
      Provider<String> clientIdProvider,
      Provider<Boolean> debugProvider,
      Provider<MessageListener> messageListenerProvider,
      Provider<AuthenticationStore> authenticatorProvider,
      Provider<AvailabilityChecker> availabilityCheckerProvider,
      Provider<SSLSocketFactory> sslSocketFactoryProvider,
      Provider<X509TrustManager> trustManagerProvider) {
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
   * Usable without a factory when all ten values are already in hand. It forwards them unchanged
   * to getDradavelService and adds only the null check.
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
    // checkNotNullFromProvides throws NullPointerException if getDradavelService returns null, so
    // callers never receive a null registry.
    return Preconditions.checkNotNullFromProvides(
        MailProvidersModule.getDradavelService(
            serverUrl, user, password, clientId, debug, messageListener, authenticationStore,
            availabilityChecker, sslSocketFactory, trustManager));
  }

  /**
   * Java evaluates arguments left to right, so serverUrlProvider is resolved first and
   * trustManagerProvider last. If one provider throws, the later ones are never called and no
   * registry is built.
   */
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
