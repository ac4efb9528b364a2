/*
 * Base fragment that sets pane state on the host activity when its view is created, builds the
 * options menu through prepareOptionsMenu, and adjusts accessibility so that only the top fragment
 * is read by screen readers. Whether it is on top comes from comparing the last back stack entry's
 * name with its own class name, which matches BaseActivity.replaceFragment's naming.
 * accountService must be injected before the view or menu callbacks run.
 */
package app.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import account.preferences.AccountPreferences;

import navigation.ActionBarHost;
import navigation.ProgressController;

import com.minonia.messaging.whitelabelmail.ui.interfaces.MultiPaneWindow;

public abstract class BaseFragment extends Fragment {

    protected ActionBarHost activityHost;
    protected AccountPreferences accountService;


    protected abstract void refreshOptions();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyPortraitState();
    }

    protected void runOnUi(Runnable runnable) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    /**
     * When the global feature is on and the host is a MultiPaneWindow, panes are reset if
     * isFeatureEnabled is true. Otherwise the subclass's getPortraitState picks a pane. The
     * default NONE shows neither pane.
     */
    protected void applyPortraitState() {
        FragmentActivity activity = getActivity();
        if (accountService.isGlobalFeatureEnabled() && activity instanceof MultiPaneWindow) {
            MultiPaneWindow multiPaneWindow = (MultiPaneWindow) activity;
            if (multiPaneWindow != null) {
                if (accountService.isFeatureEnabled())
                    multiPaneWindow.resetPanes();
                else if (getPortraitState() == MultiPaneWindow.PortraitState.LEFT_PANE) {
                    multiPaneWindow.showLeftPane();
                } else if (getPortraitState() == MultiPaneWindow.PortraitState.RIGHT_PANE) {
                    multiPaneWindow.showRightPane();
                }
            }
        }
    }

    public MultiPaneWindow.PortraitState getPortraitState() {
        return MultiPaneWindow.PortraitState.NONE;
    }
    private void updateAccessibility() {
        View view = getView();
        if (view != null) {
            FragmentActivity activity = getActivity();
            // An empty back stack covers fragments added without a back stack entry, such as those
            // placed by BaseActivity.addFragment, which are then treated as visible.
            boolean emptyBackStack = activity != null
                    && activity.getSupportFragmentManager().getBackStackEntryCount() == 0;
            if (emptyBackStack || isTopFragment()) {
                // Fragments below the top hide their whole subtree from accessibility services, so
                // stacked fragments are not read out together.
                view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            } else {
                view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }
        }
    }
     protected boolean isTopFragment() {
        FragmentActivity activity = getActivity();
        FragmentManager fm = activity != null ? activity.getSupportFragmentManager() : null;
        if (fm != null) {
            int backStackCount = fm.getBackStackEntryCount();
            if (backStackCount > 0) {
                String topFragmentTag = fm.getBackStackEntryAt(backStackCount - 1).getName();
                // Example: if the last entry is named "app.ui.InboxFragment" and this class is
                // InboxFragment, the result is true. The match ignores case, and two instances of
                // the same class both count as top.
                if (topFragmentTag != null && topFragmentTag.equalsIgnoreCase(getClass().getName())) {
                    return true;
                }
            }
        }
        return false;
    }
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The options menu is enabled here rather than in onCreate, so it is turned on once the
        // view state is restored.
        setHasOptionsMenu(true);
    }
    protected void prepareOptionsMenu(Menu menu) {
         // The menu is cleared only when this fragment is on top, so a fragment lower in the stack
         // cannot wipe the top fragment's menu.
         if (!accountService.isFeatureEnabled() && isTopFragment()) {
            menu.clear();
        }

        refreshOptions();
    }
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        prepareOptionsMenu(menu);
        // Accessibility is updated on each menu creation, which tracks changes in the back stack.
        updateAccessibility();
        super.onCreateOptionsMenu(menu, inflater);
    }

    protected void closeIfTop() {
        // The progress indicator is shown only when this fragment is on top.
        if (isTopFragment()) {
            ProgressController controller = (ProgressController) getActivity();
            if (controller != null) {
                controller.show();
            }
        }
    }


    @Override
    public void onDestroy() {
        // On destroy, releaseActivity hides the host's progress indicator. The host must implement
        // ProgressController, otherwise the cast throws.
        releaseActivity();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshOptions();
    }
    protected void navigateBack() {
        ProgressController progressController = (ProgressController) getActivity();
        if (progressController != null) {
            progressController.show();
        }
    }

    protected void releaseActivity() {
        ProgressController progressController = (ProgressController) getActivity();
        if (progressController != null) {
            progressController.hide();
        }
    }
    protected void openPane() {
        FragmentActivity fragmentActivity = getActivity();
        // The left pane opens only when the global feature is on and the host is a
        // MultiPaneWindow. Otherwise the call does nothing.
        if (accountService.isGlobalFeatureEnabled() && fragmentActivity instanceof MultiPaneWindow) {
            MultiPaneWindow multiPaneWindow = (MultiPaneWindow) fragmentActivity;
            if (multiPaneWindow != null) {
                multiPaneWindow.showLeftPane();
            }
        }
    }

}
