/*
 * Fragment that inflates a fixed placeholder layout and adds no options menu. Unlike
 * MessageListFragment, it injects in onCreate before calling super.
 */
package app.message.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.concurrency.LayoutIds;

import app.ui.BaseFragment;

import injection.Injector;

public class PlaceholderFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Injector.inject(this);
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_placeholder, container, false);
    }

    /**
     * There are no options to rebuild, so this override does nothing.
     */
    @Override
    protected void refreshOptions() {
        // Nothing to refresh.
    }
}
