/*
 * Wraps one MutableLiveData of Boolean, initially without a value, shared by every getter call.
 */
package app.messaging;

import androidx.lifecycle.MutableLiveData;

public final class LoadingState {
  private final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();

  public final MutableLiveData<Boolean> getLoadingLiveData() {
    return loadingLiveData;
  }
}
