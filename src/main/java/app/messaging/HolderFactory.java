package app.messaging;

import android.app.Application;

import Q5.e_2;
import T5.a_2;
import app.log.LogDispatcher;
import navigation.ProgressController;

/**
 * Creates a new ProgressTracker on every get() call; nothing is cached here.
 */
public final class HolderFactory implements e_2<ProgressTracker> {
    private final a_2<Application> applicationProvider;
    private final a_2<ProgressController> serviceProvider;
    private final a_2<LogDispatcher> settingsProvider;

    public HolderFactory(a_2<Application> applicationProvider,
                         a_2<ProgressController> serviceProvider, a_2<LogDispatcher> settingsProvider) {
        this.applicationProvider = applicationProvider;
        this.serviceProvider = serviceProvider;
        this.settingsProvider = settingsProvider;
    }

    public static HolderFactory create(a_2<Application> applicationProvider,
                                       a_2<ProgressController> serviceProvider, a_2<LogDispatcher> settingsProvider) {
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
