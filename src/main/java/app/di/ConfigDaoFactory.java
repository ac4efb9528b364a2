/*
 * Supplies a ConfigDao by passing the MailDatabase resolved on each get() to
 * MailProvidersModule.getConfigDao. A null DAO is turned into NullPointerException by
 * checkNotNullFromProvides instead of reaching the caller.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.accounts.ConfigDao;
import com.minonia.messaging.whitelabelmail.db.MailDatabase;

public final class ConfigDaoFactory implements Factory<ConfigDao> {
  private final Provider<MailDatabase> provider;

  public ConfigDaoFactory(Provider<MailDatabase> provider) {
    this.provider = provider;
  }

  public static ConfigDaoFactory create(Provider<MailDatabase> provider) {
    return new ConfigDaoFactory(provider);
  }

  public static ConfigDao provideConfigDao(MailDatabase database) {
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getConfigDao(database));
  }

  @Override
  public ConfigDao get() {
    return provideConfigDao(provider.get());
  }
}
