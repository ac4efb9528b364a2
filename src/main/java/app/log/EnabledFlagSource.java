package app.log;

import androidx.lifecycle.MutableLiveData;

/**
 * Source of an observable enabled flag.
 */
public interface EnabledFlagSource {

    /**
     * Get the observable enabled flag.
     *
     * @return The observable flag
     */
    MutableLiveData<Boolean> getEnabledFlag();

}
