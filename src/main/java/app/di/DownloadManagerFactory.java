/*
 * Supplies the platform DownloadManager by passing the Application from its provider into
 * MailProvidersModule.getDownloadManager on every get(), keeping no result in the factory.
 */
package app.di;

import android.app.Application;
import android.app.DownloadManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DownloadManagerFactory implements Factory<DownloadManager> {
    private final Provider<Application> applicationProvider;

    public DownloadManagerFactory(Provider<Application> application) {
        this.applicationProvider = application;
    }

    public static DownloadManagerFactory create(Provider<Application> application) {
        return new DownloadManagerFactory(application);
    }

    /**
     * Static entry that needs only an Application; a null from the module makes
     * checkNotNullFromProvides throw NullPointerException.
     */
    public static DownloadManager provideDownloadManager(Application application) {
        return Preconditions.checkNotNullFromProvides(MailProvidersModule.getDownloadManager(application));
    }

    @Override
    public DownloadManager get() {
        return provideDownloadManager(this.applicationProvider.get());
    }
}
