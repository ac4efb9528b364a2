package app.accounts;

/**
 * create() always returns one shared factory, while get() builds a new CloudItem on every call.
 */
public final class ConvertersFactory implements dagger.internal.Factory<CloudItem> {
  @Override
  public CloudItem get() {
    return createConverters();
  }

  public static ConvertersFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CloudItem createConverters() {
    return new CloudItem();
  }

  private static final class InstanceHolder {
    private static final ConvertersFactory INSTANCE = new ConvertersFactory();
  }
}
