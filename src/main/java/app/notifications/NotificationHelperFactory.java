package app.notifications;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.app.NotificationManager;

import androidx.core.app.NotificationManagerCompat;

import app.notification.NotificationChannelFactory;
import app.notification.NotificationChannelGroupFactory;
import buildinfo.BuildVersionProvider;

/**
 * Builds a new NotificationHelper on each get(). No instance is cached here.
 */
public final class NotificationHelperFactory implements Factory<NotificationHelper> {

    private final Provider<NotificationManagerCompat> contextProvider;
    private final Provider<NotificationManager> notificationManagerProvider;
    private final Provider<BuildVersionProvider> configProvider;
    private final Provider<NotificationChannelGroupFactory> repositoryProvider;
    private final Provider<NotificationChannelFactory> preferencesProvider;

    public NotificationHelperFactory(
        Provider<NotificationManagerCompat> contextProvider,
        Provider<NotificationManager> notificationManagerProvider,
        Provider<BuildVersionProvider> configProvider,
        Provider<NotificationChannelGroupFactory> repositoryProvider,
        Provider<NotificationChannelFactory> preferencesProvider){
      this.contextProvider = contextProvider;
      this.notificationManagerProvider = notificationManagerProvider;
      this.configProvider = configProvider;
      this.repositoryProvider = repositoryProvider;
      this.preferencesProvider = preferencesProvider;
    }

    @Override
    public NotificationHelper get() {
      // Each provider is resolved on every call, so a provider that returns new objects yields a
      // helper with fresh dependencies. Argument order must match the NotificationHelper
      // constructor.
      return newInstance(contextProvider.get(), 
                         notificationManagerProvider.get(), 
                         configProvider.get(), 
                         repositoryProvider.get(), 
                         preferencesProvider.get());
    }

    /**
     * Same as calling the constructor. It takes the providers without resolving them.
     */
    public static NotificationHelperFactory create(
        Provider<NotificationManagerCompat> contextProvider,
        Provider<NotificationManager> notificationManagerProvider,
        Provider<BuildVersionProvider> configProvider,
        Provider<NotificationChannelGroupFactory> repositoryProvider,
        Provider<NotificationChannelFactory> preferencesProvider) {
          return new NotificationHelperFactory(contextProvider, 
                                               notificationManagerProvider, 
                                               configProvider, 
                                               repositoryProvider, 
                                               preferencesProvider);
    }

    /**
     * Builds the helper from already resolved dependencies, bypassing the providers.
     */
    public static NotificationHelper newInstance(
        NotificationManagerCompat context, 
        NotificationManager notificationManager, 
        BuildVersionProvider configProvider, 
        NotificationChannelGroupFactory repository, 
        NotificationChannelFactory preferences) {
          return new NotificationHelper(context, 
                                        notificationManager, 
                                        configProvider, 
                                        repository, 
                                        preferences);
    }
  }
