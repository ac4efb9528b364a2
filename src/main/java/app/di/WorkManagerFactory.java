package app.di;

import Q5.e_2;
import Q5.h_2;
import androidx.work.r_2;

public final class WorkManagerFactory implements e_2<r_2> {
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
    return h_2.e(MailProvidersModule.getWorkManager());
  }

  private static final class SingletonHolder {
    private static final WorkManagerFactory instance = new WorkManagerFactory();

    static WorkManagerFactory getInstance() {
      return instance;
    }
  }
}
