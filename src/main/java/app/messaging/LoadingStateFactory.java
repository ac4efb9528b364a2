/*
 * Hands out one shared factory instance, created lazily by the nested holder class on the first
 * getInstance call, while each get makes a new LoadingState, so no two callers share LiveData.
 */
package app.messaging;

import dagger.internal.Factory;

public final class LoadingStateFactory implements Factory<LoadingState> {

  public static LoadingStateFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  public static LoadingState newInstance() {
    return new LoadingState();
  }

  @Override
  public LoadingState get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    private static final LoadingStateFactory INSTANCE = new LoadingStateFactory();

    static LoadingStateFactory getInstance() {
      return INSTANCE;
    }
  }
}
