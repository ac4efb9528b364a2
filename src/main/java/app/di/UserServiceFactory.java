/*
 * Supplies a UserService by passing the ServiceRegistry resolved on each get() to
 * MailProvidersModule.getUserService. No instance is kept between calls. A null service is turned
 * into NullPointerException by checkNotNullFromProvides.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.UserService;

public final class UserServiceFactory implements Factory<UserService> {
  private final Provider<ServiceRegistry> provider;

  public UserServiceFactory(Provider<ServiceRegistry> provider) {
    this.provider = provider;
  }

  public static UserServiceFactory create(Provider<ServiceRegistry> provider) {
    return new UserServiceFactory(provider);
  }

  public static UserService provideUserService(ServiceRegistry registry) {
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getUserService(registry));
  }

  @Override
  public UserService get() {
    return provideUserService(provider.get());
  }
}
