/*
 * Supplies a String by passing the UserAgentProvider resolved on every get() to
 * MailProvidersModule.getUserEmail. Nothing is cached, and a null string makes
 * checkNotNullFromProvides throw NullPointerException rather than return it, so the value is
 * always non-null when returned.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.minonia.messaging.whitelabelmail.repository.impl.UserAgentProvider;

public final class RepositoryStringFactory implements Factory<String> {
  private final Provider<UserAgentProvider> provider;

  public RepositoryStringFactory(Provider<UserAgentProvider> provider) {
    this.provider = provider;
  }

  public static RepositoryStringFactory create(Provider<UserAgentProvider> provider) {
    return new RepositoryStringFactory(provider);
  }

  public static String provideRepositoryString(UserAgentProvider userAgentProvider) {
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getUserEmail(userAgentProvider));
  }

  @Override
  public String get() {
    return provideRepositoryString(provider.get());
  }
}
