package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import androidx.work.r_2;

public final class WorkManagerFactory implements Factory<r_2> {
  @Override
  public r_2 get() {
    return provideWorkManager();
  }

  public static WorkManagerFactory create() {
    return WorkManagerFactory.SingletonHolder.getInstance();
  }

  /**
   * Takes no inputs; the value comes from getWorkManager, so one shared factory instance is
   * enough.
   */
  public static r_2 provideWorkManager() {
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getWorkManager());
  }

  private static final class SingletonHolder {
    private static final WorkManagerFactory instance = new WorkManagerFactory();

    static WorkManagerFactory getInstance() {
      return instance;
    }
  }
}
