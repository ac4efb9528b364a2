package app.accounts;

/**
 * create() always returns one shared factory, while get() builds a new MailTypeConverters on every call.
 */
public final class ConvertersFactory implements dagger.internal.Factory<MailTypeConverters> {
  @Override
  public MailTypeConverters get() {
    return createConverters();
  }

  public static ConvertersFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MailTypeConverters createConverters() {
    return new MailTypeConverters();
  }

  private static final class InstanceHolder {
    private static final ConvertersFactory INSTANCE = new ConvertersFactory();
  }
}
