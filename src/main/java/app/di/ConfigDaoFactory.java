package app.di;

import Q5.e_2;
import Q5.h_2;
import T5.a_2;
import app.accounts.ConfigDao;
import com.minonia.messaging.whitelabelmail.db.MailDatabase;

public final class ConfigDaoFactory implements e_2<ConfigDao> {
  private final a_2<MailDatabase> provider;

  public ConfigDaoFactory(a_2<MailDatabase> provider) {
    this.provider = provider;
  }

  public static ConfigDaoFactory create(a_2<MailDatabase> provider) {
    return new ConfigDaoFactory(provider);
  }

  /**
   * The DAO is taken from the MailDatabase through getEventDao each time get() runs; no DAO is
   * held here.
   */
  public static ConfigDao provideConfigDao(MailDatabase database) {
    return h_2.e(MailProvidersModule.getEventDao(database));
  }

  @Override
  public ConfigDao get() {
    return provideConfigDao(provider.get());
  }
}
