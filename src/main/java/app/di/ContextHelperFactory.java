package app.di;

import app.update.AccountManager;
import Q5.e_2;
import Q5.h_2;
import T5.a_2;
import android.content.Context;

/**
 * Provides the AccountManager that MailProvidersModule.getAnalytics builds from a Context.
 */
public final class ContextHelperFactory implements e_2<AccountManager> {
  private final a_2<Context> contextProvider;

  public ContextHelperFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextHelperFactory create(a_2<Context> contextProvider) {
    return new ContextHelperFactory(contextProvider);
  }

  public static AccountManager provideContextHelper(Context context) {
    return h_2.e(MailProvidersModule.getAnalytics(context));
  }

  @Override
  public AccountManager get() {
    // The Context provider is read on every get(), and nothing is stored between calls.
    return provideContextHelper(contextProvider.get());
  }
}
