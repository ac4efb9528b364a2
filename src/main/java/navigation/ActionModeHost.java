package navigation;

import android.view.ActionMode;

/** The activity that runs a fragment's contextual action mode (the message list's selection). */
public interface ActionModeHost {
    ActionMode startSelectionActionMode(ActionMode.Callback callback);

    /** Called when the action mode ends, so the host can unlock its navigation again. */
    void enableNavigation();
}
