package app.di;

import Q5.e_2;
import Q5.h_2;
import T5.a_2;
import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.UserProfileService;

public final class UserProfileServiceFactory implements e_2<UserProfileService> {
  private final a_2<ServiceRegistry> provider;

  public UserProfileServiceFactory(a_2<ServiceRegistry> provider) {
    this.provider = provider;
  }

  public static UserProfileServiceFactory create(a_2<ServiceRegistry> provider) {
    return new UserProfileServiceFactory(provider);
  }

  /**
   * Derives the UserProfileService from the registry through getMailboxService; the registry is
   * resolved again on every get(), so the lookup repeats each time.
   */
  public static UserProfileService provideUserProfileService(ServiceRegistry registry) {
    return h_2.e(MailProvidersModule.getMailboxService(registry));
  }

  @Override
  public UserProfileService get() {
    return provideUserProfileService(provider.get());
  }
}
