/*
 * Supplies a UserProfileService by resolving the ServiceRegistry provider on every get() and
 * asking MailProvidersModule.getUserProfileService for the service. The factory caches nothing,
 * and a null service makes checkNotNullFromProvides throw NullPointerException.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.UserProfileService;

public final class UserProfileServiceFactory implements Factory<UserProfileService> {
  private final Provider<ServiceRegistry> provider;

  public UserProfileServiceFactory(Provider<ServiceRegistry> provider) {
    this.provider = provider;
  }

  public static UserProfileServiceFactory create(Provider<ServiceRegistry> provider) {
    return new UserProfileServiceFactory(provider);
  }

  public static UserProfileService provideUserProfileService(ServiceRegistry registry) {
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getUserProfileService(registry));
  }

  @Override
  public UserProfileService get() {
    return provideUserProfileService(provider.get());
  }
}
