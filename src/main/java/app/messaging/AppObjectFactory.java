/*
 * Builds a new AttachmentPaths on every get call, handing it the Application taken from a Provider
 * at that moment.
 */
package app.messaging;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppObjectFactory implements Factory<AttachmentPaths> {
  private final Provider<Application> applicationProvider;

  public AppObjectFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static AppObjectFactory create(Provider<Application> applicationProvider) {
    return new AppObjectFactory(applicationProvider);
  }

  public static AttachmentPaths newInstance(Application application) {
    return new AttachmentPaths(application);
  }

  @Override
  public AttachmentPaths get() {
    // Fetching the Application here rather than in the constructor leaves the Provider untouched
    // until an instance is requested.
    return newInstance(applicationProvider.get());
  }
}
