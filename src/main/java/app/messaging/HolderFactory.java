/*
 * Supplies ProgressTracker objects for dependency injection from Providers of the Application, a
 * ProgressController and a LogDispatcher. The constructor and create only store the three
 * Providers; get reads them and hands the values to newInstance, which builds a new
 * ProgressTracker on every call.
 */
package app.messaging;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.log.LogDispatcher;
import navigation.ProgressController;

public final class HolderFactory implements Factory<ProgressTracker> {
    private final Provider<Application> applicationProvider;
    private final Provider<ProgressController> progressControllerProvider;
    private final Provider<LogDispatcher> logDispatcherProvider;

    public HolderFactory(Provider<Application> applicationProvider,
                         Provider<ProgressController> progressControllerProvider, Provider<LogDispatcher> logDispatcherProvider) {
        this.applicationProvider = applicationProvider;
        this.progressControllerProvider = progressControllerProvider;
        this.logDispatcherProvider = logDispatcherProvider;
    }

    /**
     * Same as calling the constructor; nothing is read from the Providers yet.
     */
    public static HolderFactory create(Provider<Application> applicationProvider,
                                       Provider<ProgressController> progressControllerProvider, Provider<LogDispatcher> logDispatcherProvider) {
        return new HolderFactory(applicationProvider, progressControllerProvider, logDispatcherProvider);
    }

    /**
     * Builds a ProgressTracker directly from ready values, bypassing the Providers, so it can be
     * called without a factory instance.
     */
    public static ProgressTracker newInstance(Application application,
                                               ProgressController progressController, LogDispatcher logDispatcher) {
        return new ProgressTracker(application, progressController, logDispatcher);
    }

    @Override
    public ProgressTracker get() {
        // Dependencies are fetched at call time, in constructor order: application, progress
        // controller, then log dispatcher.
        return newInstance(applicationProvider.get(), progressControllerProvider.get(),
                logDispatcherProvider.get());
    }
}
