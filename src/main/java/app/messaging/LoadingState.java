package app.messaging;

import androidx.lifecycle.z_2;

public final class LoadingState {
  /**
   * Each instance owns one live value, and every factory call makes a new one.
   */
  private final z_2<Boolean> loadingLiveData = new z_2<>();

  public final z_2<Boolean> getLoadingLiveData() {
    return loadingLiveData;
  }
}
