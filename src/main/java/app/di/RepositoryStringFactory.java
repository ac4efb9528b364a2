package app.di;

import Q5.e_2;
import Q5.h_2;
import T5.a_2;
import com.minonia.messaging.whitelabelmail.repository.impl.UserAgentProvider;

public final class RepositoryStringFactory implements e_2<String> {
  private final a_2<UserAgentProvider> provider;

  public RepositoryStringFactory(a_2<UserAgentProvider> provider) {
    this.provider = provider;
  }

  public static RepositoryStringFactory create(a_2<UserAgentProvider> provider) {
    return new RepositoryStringFactory(provider);
  }

  /**
   * Several factories in this package also produce a plain String; this one derives it from a
   * UserAgentProvider through getUserEmail.
   */
  public static String provideRepositoryString(UserAgentProvider userAgentProvider) {
    return h_2.e(MailProvidersModule.getUserEmail(userAgentProvider));
  }

  @Override
  public String get() {
    return provideRepositoryString(provider.get());
  }
}
