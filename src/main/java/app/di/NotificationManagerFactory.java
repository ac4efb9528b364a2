/*
 * Supplies the platform NotificationManager for Dagger by resolving the Application and asking
 * MailProvidersModule for its notification system service.
 */
package app.di;

import android.app.Application;
import android.app.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationManagerFactory implements Factory<NotificationManager> {
  private final Provider<Application> application;

  public NotificationManagerFactory(Provider<Application> application) {
    this.application = application;
  }

  @Override
  public NotificationManager get() {
    return provideNotificationManager(application.get());
  }

  public static NotificationManagerFactory create(Provider<Application> application) {
    return new NotificationManagerFactory(application);
  }

  public static NotificationManager provideNotificationManager(Application application) {
    // If getSystemService yields null, checkNotNullFromProvides turns it into a
    // NullPointerException at injection time rather than at first use.
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getNotificationManager(application));
  }
}
