package app.messaging;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.log.LogDispatcher;
import navigation.ProgressController;

/**
 * Creates a new ProgressTracker on every get() call; nothing is cached here.
 */
public final class HolderFactory implements Factory<ProgressTracker> {
    private final Provider<Application> applicationProvider;
    private final Provider<ProgressController> serviceProvider;
    private final Provider<LogDispatcher> settingsProvider;

    public HolderFactory(Provider<Application> applicationProvider,
                         Provider<ProgressController> serviceProvider, Provider<LogDispatcher> settingsProvider) {
        this.applicationProvider = applicationProvider;
        this.serviceProvider = serviceProvider;
        this.settingsProvider = settingsProvider;
    }

    public static HolderFactory create(Provider<Application> applicationProvider,
                                       Provider<ProgressController> serviceProvider, Provider<LogDispatcher> settingsProvider) {
        return new HolderFactory(applicationProvider, serviceProvider, settingsProvider);
    }

    /**
     * Lets callers skip the factory when all three dependencies are already resolved.
     */
    public static ProgressTracker newInstance(Application application,
                                               ProgressController service, LogDispatcher settings) {
        return new ProgressTracker(application, service, settings);
    }

    @Override
    public ProgressTracker get() {
        // Dependencies are fetched at call time, in constructor order: application, service, then
        // settings.
        return newInstance(applicationProvider.get(), serviceProvider.get(),
                settingsProvider.get());
    }
}
