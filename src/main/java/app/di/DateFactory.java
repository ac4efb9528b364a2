package app.di;

import Q5.e_2;
import Q5.h_2;
import java.util.Date;

public final class DateFactory implements e_2<Date> {
  /**
   * Holder is initialised on the first getInstance() call, so the shared factory is created lazily
   * and only once.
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
    return h_2.e(MailProvidersModule.getCurrentDate());
  }

  @Override
  public Date get() {
    return provideDate();
  }
}
