/*
 * Resolves an AuthNcCookielessService from the component's ServiceRegistry, calling the module
 * once per get() without caching the service.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.AuthNcCookielessService;

/**
 * Provides the AuthNcCookielessService that MailProvidersModule.getAuthNcCookielessService takes from a
 * ServiceRegistry.
 */
public final class DradavelServiceFactory implements Factory<AuthNcCookielessService> {
  private final Provider<ServiceRegistry> dradavelProvider;

  public DradavelServiceFactory(Provider<ServiceRegistry> dradavelProvider) {
    this.dradavelProvider = dradavelProvider;
  }

  public static DradavelServiceFactory create(Provider<ServiceRegistry> dradavelProvider) {
    return new DradavelServiceFactory(dradavelProvider);
  }

  public static AuthNcCookielessService provideDradavelService(ServiceRegistry dradavel) {
    // A null from getAuthNcCookielessService becomes a NullPointerException here instead of an
    // injected null.
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getAuthNcCookielessService(dradavel));
  }

  @Override
  public AuthNcCookielessService get() {
    // The registry provider is asked for its value on each call, so whatever scoping it has
    // decides whether the same registry is reused.
    return provideDradavelService(dradavelProvider.get());
  }
}
