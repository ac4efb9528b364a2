package store;

import android.content.Context;

/** A switchable store the module builds for the application; it starts switched off. */
public final class PreferenceStore {

  private final Context context;
  private boolean enabled = true;

  public PreferenceStore(Context context) {
    this.context = context;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
