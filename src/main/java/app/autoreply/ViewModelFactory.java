/*
 * Dagger factory for OutOfOfficeViewModel. It stores one Provider for each constructor dependency
 * and resolves all of them on every get(). The static create and newInstance methods let generated
 * code build the factory, or build a view model directly from already-resolved dependencies.
 */
package app.autoreply;

import android.app.Application;
import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;
import app.repository.VacationMessageRepository;
import system.MockableSystem;
import com.minonia.messaging.whitelabelmail.ui.common.date.DateUtils;
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsAnalytics;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies a new OutOfOfficeViewModel on each get(); nothing is cached between calls.
 */
public final class ViewModelFactory implements Factory<OutOfOfficeViewModel> {

    /**
     * Declared in a different order from the constructor parameters; the assignments go by name,
     * so declaration order has no effect.
     */
    private final Provider<SettingsAnalytics> settingsAnalyticsProvider;
    private final Provider<VacationMessageRepository> repositoryProvider;
    private final Provider<LogDispatcher> logDispatcherProvider;
    private final Provider<DateUtils> dateUtilsProvider;
    private final Provider<ExecutorProvider> executorProviderProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<MockableSystem> mockableSystemProvider;

    /**
     * The parameter order is application, log dispatcher, executor provider, repository, date
     * utils, settings analytics, then mockable system, and create and newInstance use the same
     * order.
     */
    public ViewModelFactory(Provider<Application> applicationProvider, Provider<LogDispatcher> logDispatcherProvider, Provider<ExecutorProvider> executorProviderProvider, Provider<VacationMessageRepository> repositoryProvider, Provider<DateUtils> dateUtilsProvider, Provider<SettingsAnalytics> settingsAnalyticsProvider, Provider<MockableSystem> mockableSystemProvider) {
        this.applicationProvider = applicationProvider;
        this.logDispatcherProvider = logDispatcherProvider;
        this.executorProviderProvider = executorProviderProvider;
        this.repositoryProvider = repositoryProvider;
        this.dateUtilsProvider = dateUtilsProvider;
        this.settingsAnalyticsProvider = settingsAnalyticsProvider;
        this.mockableSystemProvider = mockableSystemProvider;
    }

    @Override
    public OutOfOfficeViewModel get() {
        // Calls each provider's get() once per call, in argument order; whether a dependency is
        // shared between view models depends on the provider.
        return newInstance(this.applicationProvider.get(), this.logDispatcherProvider.get(), this.executorProviderProvider.get(), this.repositoryProvider.get(), this.dateUtilsProvider.get(), this.settingsAnalyticsProvider.get(), this.mockableSystemProvider.get());
    }

    /**
     * Equivalent to calling the constructor; kept as a static entry point alongside newInstance.
     */
    public static ViewModelFactory create(Provider<Application> applicationProvider, Provider<LogDispatcher> logDispatcherProvider, Provider<ExecutorProvider> executorProviderProvider, Provider<VacationMessageRepository> repositoryProvider, Provider<DateUtils> dateUtilsProvider, Provider<SettingsAnalytics> settingsAnalyticsProvider, Provider<MockableSystem> mockableSystemProvider) {
        return new ViewModelFactory(applicationProvider, logDispatcherProvider, executorProviderProvider, repositoryProvider, dateUtilsProvider, settingsAnalyticsProvider, mockableSystemProvider);
    }

    /**
     * Builds the view model from already-resolved dependencies, bypassing the providers.
     */
    public static OutOfOfficeViewModel newInstance(Application application, LogDispatcher logDispatcher, ExecutorProvider executor, VacationMessageRepository repository, DateUtils dateUtils, SettingsAnalytics settingsAnalytics, MockableSystem mockableSystem) {
        return new OutOfOfficeViewModel(application, logDispatcher, executor, repository, dateUtils, settingsAnalytics, mockableSystem);
    }
}
