package app.di;

import Q5.e_2;
import Q5.h_2;
import T5.a_2;
import app.accounts.SenderDao;
import com.minonia.messaging.whitelabelmail.db.MailDatabase;

/**
 * Provides a SenderDao obtained from the MailDatabase via MailProvidersModule.getCalendarDao.
 */
public final class RuleDaoFactory implements e_2<SenderDao> {
  private final a_2<MailDatabase> databaseProvider;

  public RuleDaoFactory(a_2<MailDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static RuleDaoFactory create(a_2<MailDatabase> databaseProvider) {
    return new RuleDaoFactory(databaseProvider);
  }

  public static SenderDao provideRuleDao(MailDatabase database) {
    return h_2.e(MailProvidersModule.getCalendarDao(database));
  }

  @Override
  public SenderDao get() {
    // The MailDatabase provider is consulted again on every call.
    return provideRuleDao(databaseProvider.get());
  }
}
