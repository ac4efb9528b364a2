/*
 * Supplies the Date from MailProvidersModule.getCurrentDate through one stateless, shared factory
 * instance.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Date;

public final class DateFactory implements Factory<Date> {
  /**
   * The JVM initializes this holder once, on the first getInstance() call, so INSTANCE is created
   * lazily and only once.
   */
  private static final class Holder {
    private static final DateFactory INSTANCE = new DateFactory();

    static DateFactory instance() {
      return INSTANCE;
    }
  }

  public static DateFactory getInstance() {
    return Holder.instance();
  }

  public static Date provideDate() {
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getCurrentDate());
  }

  @Override
  public Date get() {
    return provideDate();
  }
}
