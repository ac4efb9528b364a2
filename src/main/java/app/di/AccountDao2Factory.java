/*
 * Supplies an AccountDao2 by taking a MailDatabase from the injected provider on each get() and
 * passing it to MailProvidersModule.getAccountDao2. A null DAO is never returned, because
 * Preconditions.checkNotNullFromProvides throws NullPointerException for it.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.accounts.AccountDao2;
import com.minonia.messaging.whitelabelmail.db.MailDatabase;

public final class AccountDao2Factory implements Factory<AccountDao2> {
  private final Provider<MailDatabase> provider;

  public AccountDao2Factory(Provider<MailDatabase> provider) {
    this.provider = provider;
  }

  public static AccountDao2Factory create(Provider<MailDatabase> provider) {
    return new AccountDao2Factory(provider);
  }

  public static AccountDao2 provideAccountDao2(MailDatabase database) {
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getAccountDao2(database));
  }

  @Override
  public AccountDao2 get() {
    return provideAccountDao2(provider.get());
  }
}
