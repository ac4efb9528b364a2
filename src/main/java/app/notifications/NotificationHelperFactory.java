/*
 * Dagger factory that builds a NotificationHelper from five injected dependencies. get() resolves
 * every provider on each call and passes the results to newInstance, so each call yields a new
 * helper; any scoping is left to the providers or the component. create only stores the providers,
 * while newInstance builds the helper directly and can be used without Dagger.
 */
package app.notifications;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.app.NotificationManager;

import androidx.core.app.NotificationManagerCompat;

import app.notification.NotificationChannelFactory;
import app.notification.NotificationChannelGroupFactory;
import buildinfo.BuildVersionProvider;

public final class NotificationHelperFactory implements Factory<NotificationHelper> {

    /**
     * Providers are kept unresolved, so no dependency is created until get() runs.
     */
    private final Provider<NotificationManagerCompat> notificationManagerCompatProvider;
    private final Provider<NotificationManager> notificationManagerProvider;
    private final Provider<BuildVersionProvider> configProvider;
    private final Provider<NotificationChannelGroupFactory> notificationChannelGroupFactoryProvider;
    private final Provider<NotificationChannelFactory> notificationChannelFactoryProvider;

    public NotificationHelperFactory(
        Provider<NotificationManagerCompat> notificationManagerCompatProvider,
        Provider<NotificationManager> notificationManagerProvider,
        Provider<BuildVersionProvider> configProvider,
        Provider<NotificationChannelGroupFactory> notificationChannelGroupFactoryProvider,
        Provider<NotificationChannelFactory> notificationChannelFactoryProvider){
      this.notificationManagerCompatProvider = notificationManagerCompatProvider;
      this.notificationManagerProvider = notificationManagerProvider;
      this.configProvider = configProvider;
      this.notificationChannelGroupFactoryProvider = notificationChannelGroupFactoryProvider;
      this.notificationChannelFactoryProvider = notificationChannelFactoryProvider;
    }

    @Override
    public NotificationHelper get() {
      // Each provider's get() runs in argument order; a provider that throws stops construction,
      // and its exception reaches the caller.
      return newInstance(notificationManagerCompatProvider.get(), 
                         notificationManagerProvider.get(), 
                         configProvider.get(), 
                         notificationChannelGroupFactoryProvider.get(), 
                         notificationChannelFactoryProvider.get());
    }

    /**
     * Static entry point that only wraps the providers; nothing is created yet.
     */
    public static NotificationHelperFactory create(
        Provider<NotificationManagerCompat> notificationManagerCompatProvider,
        Provider<NotificationManager> notificationManagerProvider,
        Provider<BuildVersionProvider> configProvider,
        Provider<NotificationChannelGroupFactory> notificationChannelGroupFactoryProvider,
        Provider<NotificationChannelFactory> notificationChannelFactoryProvider) {
          return new NotificationHelperFactory(notificationManagerCompatProvider, 
                                               notificationManagerProvider, 
                                               configProvider, 
                                               notificationChannelGroupFactoryProvider, 
                                               notificationChannelFactoryProvider);
    }

    /**
     * Builds the helper directly from already resolved dependencies, in the constructor's argument
     * order.
     */
    public static NotificationHelper newInstance(
        NotificationManagerCompat notificationManagerCompat, 
        NotificationManager notificationManager, 
        BuildVersionProvider configProvider, 
        NotificationChannelGroupFactory notificationChannelGroupFactory, 
        NotificationChannelFactory notificationChannelFactory) {
          return new NotificationHelper(notificationManagerCompat, 
                                        notificationManager, 
                                        configProvider, 
                                        notificationChannelGroupFactory, 
                                        notificationChannelFactory);
    }
  }
