/*
 * Maps a Context to an AppUpdateManager through the module's getAnalytics, reading the Context
 * provider afresh on each get().
 */
package app.di;

import com.google.android.play.core.appupdate.AppUpdateManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;

/**
 * Provides the AppUpdateManager that MailProvidersModule.getAnalytics builds from a Context.
 */
public final class ContextHelperFactory implements Factory<AppUpdateManager> {
  private final Provider<Context> contextProvider;

  public ContextHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextHelperFactory create(Provider<Context> contextProvider) {
    return new ContextHelperFactory(contextProvider);
  }

  public static AppUpdateManager provideContextHelper(Context context) {
    // checkNotNullFromProvides makes a null AppUpdateManager from getAnalytics throw
    // NullPointerException, so injected fields always get a value.
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getAnalytics(context));
  }

  @Override
  public AppUpdateManager get() {
    // The factory stores no manager between calls.
    return provideContextHelper(contextProvider.get());
  }
}
