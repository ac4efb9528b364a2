/*
 * Shows the compose message screen with its own toolbar instead of the activity's options menu.
 * The toolbar's menu items call superclass steps: send, discard, close, and attach. The title
 * follows the entered subject and falls back to a no-subject string. Views are inflated with the
 * full-screen dialog theme. The toolbar is created in onCreateView, and setupMenu and
 * updateComposeMenu run in onViewCreated after injection, so the menu code can count on both. Two
 * factory methods carry the start data in the argument bundle.
 */
package com.minonia.messaging.whitelabelmail.ui.compose;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import graphics.DrawableUtils;

import app.R;
import com.minonia.messaging.whitelabelmail.ui.common.AccountId;
import com.minonia.messaging.whitelabelmail.ui.main.MailActivity;

public class ComposeFragment extends ComposeMessageFragment {

    private Toolbar toolbar;

    /**
     * Handle toolbar back nav icon
     *
     * @param view view of toolbar
     */
    private void onBackClicked(View view) {
        // Sends the click to the activity's back handling, so ComposeActivity can hide the
        // keyboard and pop the back stack.
        final Activity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Handle the send menu item.
     */
    @MainThread
    private boolean onPrimaryItemClicked(@NonNull MenuItem item) {
        // should perform send message
        submitMessage();
        // Returning false leaves the click unconsumed, so other handling for the item may still
        // run; the other item handlers do the same.
        return false;
    }

    @MainThread
    private boolean onDiscardItemClicked(@NonNull MenuItem item) {
        // Runs the same steps as the discard button of the leave dialog.
        onNegativeClick();
        return false;
    }

    @MainThread
    private boolean onCloseItemClicked(@NonNull MenuItem item) {
        // Runs the same steps as the back navigation icon.
        onBackClicked(toolbar);
        return false;
    }

    @MainThread
    private boolean onAttachItemClicked(@NonNull MenuItem item) {
        // Same steps as the attach button of the phone layout: pick a document to attach.
        setOpenDocumentMode(true);
        requestAttachmentPermission();
        return false;
    }

    @NonNull
    public static ComposeFragment fromIntent(@NonNull Intent intent) {
        // The launching intent is stored under the "intent" key.
        Bundle args = new Bundle();
        ComposeFragment fragment = new ComposeFragment();
        args.putParcelable("intent", intent);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Default instance.
     */
    public static ComposeFragment newInstance2(
            @Nullable AccountId accountId,
            @Nullable Long referencedMessageId,
            @Nullable ComposeMessageType composeMessageType,
            boolean isDraftMessage,
            String smartReplyResponse
    ) {
        // Every value goes into the bundle as given, nulls included, under keys named after the
        // parameters.
        Bundle args = new Bundle();
        ComposeFragment fragment = new ComposeFragment();
        args.putSerializable("accountId", accountId);
        args.putSerializable("referencedMessageId", referencedMessageId);
        args.putSerializable("composeMessageType", composeMessageType);
        args.putBoolean("isDraftMessage", isDraftMessage);
        args.putString("smartReplyResponse", smartReplyResponse);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupMenu() {
        // setup menus
        Menu menu = toolbar.getMenu();
        // assign to superclass menu item
        sendMenuItem = menu.findItem(R.id.fab_main);
        final Context context = getContext();
        if (sendMenuItem != null && context != null) {
            sendMenuItem.setIcon(DrawableUtils.getDrawable(context, viewModel.getIconRes(true)));
            sendMenuItem.setOnMenuItemClickListener(this::onPrimaryItemClicked);
        }
        menu.findItem(R.id.action_discard_draft).setOnMenuItemClickListener(this::onDiscardItemClicked);
        menu.findItem(R.id.action_close_composer).setOnMenuItemClickListener(this::onCloseItemClicked);
        menu.findItem(R.id.action_compose_attach).setOnMenuItemClickListener(this::onAttachItemClicked);
        // Item visibility is set after all the listeners are attached.
        updateMenuVisibility(menu);
    }

    /**
     * Updates the entered subject as the title
     *
     * @param subject
     */
    @Override
    protected void updateSubjectTitle(String subject) {
        // The subject is stored even when the toolbar or view model is not ready yet. The title is
        // set only when both exist.
        this.subject = subject;
        if (viewModel != null && toolbar != null) {
            toolbar.setTitle(viewModel.getTitleOrDefault(subject));
        }
    }

    @MainThread
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The compose menu lives in this fragment's toolbar, so the fragment adds nothing to the
        // activity's options menu.
        setHasOptionsMenu(false);
    }

    /**
     * This screen is added over the content as a plain fragment, so its views take the full-screen
     * dialog theme through their inflater.
     */
    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        // Wraps the context in a theme so every view this fragment inflates takes the full-screen
        // dialog style.
        return super.onGetLayoutInflater(savedInstanceState).cloneInContext(
                new ContextThemeWrapper(requireContext(), R.style.AppTheme_FullscreenDialog));
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The toolbar comes from the view the superclass inflates, and the compose menu is
        // inflated into it.
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.menu_compose);

        // setup title
        toolbar.setTitle(R.string.no_subject);
        // setup navigation button
        final Context context = getContext();
        // The back-arrow icon is set only when hosted by MailActivity or ComposeActivity. The
        // click listener is set in every case.
        if (context instanceof MailActivity || context instanceof ComposeActivity) {
            toolbar.setNavigationIcon(DrawableUtils.getDrawable(context, R.drawable.ic_backarrow));
        }
        toolbar.setNavigationOnClickListener(this::onBackClicked);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Injection runs before the superclass view setup and before setupMenu, which reads
        // viewModel.
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onViewCreated(view, savedInstanceState);
        // setup compose menu
        setupMenu();
        updateComposeMenu();
    }
}
