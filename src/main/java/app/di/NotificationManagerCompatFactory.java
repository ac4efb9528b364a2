/*
 * Supplies NotificationManagerCompat for Dagger. Each get() resolves the Application and delegates
 * to MailProvidersModule.createNotificationManagerCompat, which wraps it with
 * NotificationManagerCompat.from.
 */
package app.di;

import android.app.Application;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationManagerCompatFactory implements Factory<NotificationManagerCompat> {
  private final Provider<Application> application;

  public NotificationManagerCompatFactory(Provider<Application> application) {
    this.application = application;
  }

  @Override
  public NotificationManagerCompat get() {
    return provideNotificationManagerCompat(application.get());
  }

  public static NotificationManagerCompatFactory create(Provider<Application> application) {
    return new NotificationManagerCompatFactory(application);
  }

  public static NotificationManagerCompat provideNotificationManagerCompat(
      Application application) {
    // checkNotNullFromProvides rejects a null result with a NullPointerException, keeping the
    // binding non-null.
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.createNotificationManagerCompat(application));
  }
}
