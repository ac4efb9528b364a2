package app.di;

import Q5.e_2;
import Q5.h_2;
import T5.a_2;
import app.accounts.AccountDao2;
import com.minonia.messaging.whitelabelmail.db.MailDatabase;

public final class AccountDao2Factory implements e_2<AccountDao2> {
  private final a_2<MailDatabase> provider;

  public AccountDao2Factory(a_2<MailDatabase> provider) {
    this.provider = provider;
  }

  public static AccountDao2Factory create(a_2<MailDatabase> provider) {
    return new AccountDao2Factory(provider);
  }

  /**
   * Each call asks the MailDatabase again through getMessageDao; whether the same DAO comes back
   * depends on the database, not on this factory.
   */
  public static AccountDao2 provideAccountDao2(MailDatabase database) {
    return h_2.e(MailProvidersModule.getMessageDao(database));
  }

  @Override
  public AccountDao2 get() {
    return provideAccountDao2(provider.get());
  }
}
