package app.notifications;

import Q5.e_2;

import T5.a_2;

import android.app.NotificationManager;

import androidx.core.app.n_2;

import app.notification.NotificationChannelFactory;
import app.notification.NotificationChannelGroupFactory;
import buildinfo.BuildVersionProvider;

/**
 * Builds a new NotificationHelper on each get(). No instance is cached here.
 */
public final class NotificationHelperFactory implements e_2<NotificationHelper> {

    private final a_2<n_2> contextProvider;
    private final a_2<NotificationManager> notificationManagerProvider;
    private final a_2<BuildVersionProvider> configProvider;
    private final a_2<NotificationChannelGroupFactory> repositoryProvider;
    private final a_2<NotificationChannelFactory> preferencesProvider;

    public NotificationHelperFactory(
        a_2<n_2> contextProvider,
        a_2<NotificationManager> notificationManagerProvider,
        a_2<BuildVersionProvider> configProvider,
        a_2<NotificationChannelGroupFactory> repositoryProvider,
        a_2<NotificationChannelFactory> preferencesProvider){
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
        a_2<n_2> contextProvider,
        a_2<NotificationManager> notificationManagerProvider,
        a_2<BuildVersionProvider> configProvider,
        a_2<NotificationChannelGroupFactory> repositoryProvider,
        a_2<NotificationChannelFactory> preferencesProvider) {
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
        n_2 context, 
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
