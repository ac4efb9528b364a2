package app.di;

import Q5.e_2;
import Q5.h_2;
import T5.a_2;
import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.AuthNcCookielessService;

/**
 * Provides the AuthNcCookielessService that MailProvidersModule.getSessionService takes from a
 * ServiceRegistry.
 */
public final class DradavelServiceFactory implements e_2<AuthNcCookielessService> {
  private final a_2<ServiceRegistry> dradavelProvider;

  public DradavelServiceFactory(a_2<ServiceRegistry> dradavelProvider) {
    this.dradavelProvider = dradavelProvider;
  }

  public static DradavelServiceFactory create(a_2<ServiceRegistry> dradavelProvider) {
    return new DradavelServiceFactory(dradavelProvider);
  }

  public static AuthNcCookielessService provideDradavelService(ServiceRegistry dradavel) {
    return h_2.e(MailProvidersModule.getSessionService(dradavel));
  }

  @Override
  public AuthNcCookielessService get() {
    // The ServiceRegistry is resolved on every call, so each get() goes back to the module.
    return provideDradavelService(dradavelProvider.get());
  }
}
