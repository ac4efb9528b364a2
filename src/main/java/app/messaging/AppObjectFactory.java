package app.messaging;

import android.app.Application;

import Q5.e_2;
import T5.a_2;

/**
 * Each get() reads the application value and builds a separate AttachmentPaths, so instances are
 * never shared between calls.
 */
public final class AppObjectFactory implements e_2<AttachmentPaths> {
  private final a_2<Application> applicationProvider;

  public AppObjectFactory(a_2<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static AppObjectFactory create(a_2<Application> applicationProvider) {
    return new AppObjectFactory(applicationProvider);
  }

  /**
   * Lets callers build one directly when the Application is already at hand.
   */
  public static AttachmentPaths newInstance(Application application) {
    return new AttachmentPaths(application);
  }

  @Override
  public AttachmentPaths get() {
    return newInstance(applicationProvider.get());
  }
}
