package app.log;

import androidx.lifecycle.z_2;

/**
 * Source of an observable enabled flag.
 */
public interface EnabledFlagSource {

    /**
     * Get the observable enabled flag.
     *
     * @return The observable flag
     */
    z_2<Boolean> getEnabledFlag();

}
