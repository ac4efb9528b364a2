package app.di;

import Q5.e_2;
import Q5.h_2;
import T5.a_2;
import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.UserService;

public final class UserServiceFactory implements e_2<UserService> {
  private final a_2<ServiceRegistry> provider;

  public UserServiceFactory(a_2<ServiceRegistry> provider) {
    this.provider = provider;
  }

  public static UserServiceFactory create(a_2<ServiceRegistry> provider) {
    return new UserServiceFactory(provider);
  }

  /**
   * The UserService comes from getCacheStore on the given registry; this static form works without
   * any provider or factory instance.
   */
  public static UserService provideUserService(ServiceRegistry registry) {
    return h_2.e(MailProvidersModule.getCacheStore(registry));
  }

  @Override
  public UserService get() {
    return provideUserService(provider.get());
  }
}
