/*
 * Fragment for multi-pane layouts that asks for the right pane in portrait and refreshes its menu
 * when BaseActivity pops the back stack to it. In multi-pane mode only a visible instance
 * refreshes its options, and configuration changes hide the keyboard and rebuild the options menu.
 */
package app.ui;

import android.content.res.Configuration;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import app.attachments.SoftKeyboardUtil;
import app.concurrency.ViewIds;
import navigation.MultiPaneHost;

import com.minonia.messaging.whitelabelmail.ui.interfaces.MultiPaneWindow;

public abstract class MultiPaneFragment extends BaseFragment implements MultiPaneHost {

    protected boolean isVisibleFragment() {
        return !isHidden();
    }
    @Override
    public void refreshMenuState() {
        // BaseActivity.onBackPressed calls this after a pop. Through getPortraitState's RIGHT_PANE
        // it shows the right pane when the global feature is on and isFeatureEnabled is false.
        applyPortraitState();
    }
   @Override
    protected void prepareOptionsMenu(Menu menu) {
            // Unlike BaseFragment, the clear here depends on the global feature flag, not on
            // isFeatureEnabled.
            if (!accountService.isGlobalFeatureEnabled() && isTopFragment()) {
                menu.clear();
            }

        if (accountService.isGlobalFeatureEnabled()) {
            // multi pane case
            if (isVisibleFragment()) {
                refreshOptions();
            }
        } else {
            refreshOptions();
        }
    }

    protected boolean isInContainer() {
        View view = getView();
        ViewParent viewParent = view != null ? view.getParent() : null;
        if (viewParent != null) {
            // The parent is assumed to be a ViewGroup, otherwise the cast throws. The result is
            // true only when its id equals ViewIds.multiPaneContainer.
            int id = ((ViewGroup) viewParent).getId();
            return Integer.compare(ViewIds.multiPaneContainer, id) == 0;
        }
        return false;
    }
    @Override
    public MultiPaneWindow.PortraitState getPortraitState() {
        return MultiPaneWindow.PortraitState.RIGHT_PANE;
    }

     @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isMultiPaneLandscape()) {
            // close keyboard in multi pane
            SoftKeyboardUtil.hideKeyboardForView(getActivity(), getView());
        }

         if (accountService.isGlobalFeatureEnabled()) {
            if (getActivity() != null) {
                // The menu is rebuilt after a configuration change, which runs prepareOptionsMenu
                // again for the new layout.
                getActivity().invalidateOptionsMenu();
            }
        }
    }
    private boolean isMultiPaneLandscape() {
        return  accountService.isGlobalFeatureEnabled() && !accountService.isFeatureEnabled();
    }
}
