/*
 * Base dialog fragment that enables an options menu, sets pane state on the host activity once its
 * view exists, and toggles the activity's progress indicator. Both onCreateOptionsMenu and
 * onResume call the subclass's refreshOptions. accountService must be injected before the view is
 * created.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import account.preferences.AccountPreferences;

import navigation.ActionBarHost;
import navigation.ProgressController;

import com.minonia.messaging.whitelabelmail.ui.interfaces.MultiPaneWindow;

public abstract class BaseDialogFragment extends DialogFragment {

    protected ActionBarHost activityHost;

    protected AccountPreferences accountService;

    protected abstract void refreshOptions();

    /**
     * defaultPortraitState is private and always returns NONE. So when the global feature is on
     * and isFeatureEnabled is false, neither the left-pane nor the right-pane call runs, and only
     * the resetPanes branch has an effect.
     */
    private void applyPortraitState() {
        FragmentActivity fragmentActivity = getActivity();
        if (accountService.isGlobalFeatureEnabled() && fragmentActivity instanceof MultiPaneWindow) {
            MultiPaneWindow multiPaneWindow = (MultiPaneWindow) fragmentActivity;
            if (accountService.isFeatureEnabled()) {
                multiPaneWindow.resetPanes();
            } else if (defaultPortraitState() == MultiPaneWindow.PortraitState.LEFT_PANE) {
                multiPaneWindow.showLeftPane();
            } else if (defaultPortraitState() == MultiPaneWindow.PortraitState.RIGHT_PANE) {
                multiPaneWindow.showRightPane();
            }
        }
    }

    private MultiPaneWindow.PortraitState defaultPortraitState() {
        return MultiPaneWindow.PortraitState.NONE;
    }

    /**
     * If the fragment is detached, getActivity is null and the runnable is dropped silently.
     */
    protected void runOnUi(Runnable runnable) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu would not be invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyPortraitState();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        // When the feature is off, the menu entries inflated so far are removed before the
        // subclass refreshes its options.
        if (!accountService.isFeatureEnabled()) {
            menu.clear();
        }

        refreshOptions();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @CallSuper
    @Override
    public void onDestroy() {
        // On destroy, pause hides the activity's progress indicator.
        pause();
        super.onDestroy();
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        refreshOptions();
    }

    protected void stop() {
        // The host activity must implement ProgressController, otherwise the cast throws
        // ClassCastException. When the fragment is detached, the null activity makes the call a
        // no-op.
        ProgressController progressController = (ProgressController) getActivity();
        if (progressController != null) {
            progressController.show();
        }
    }

    protected void pause() {
        ProgressController progressController = (ProgressController) getActivity();
        if (progressController != null) {
            progressController.hide();
        }
    }
}
