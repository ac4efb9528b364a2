/*
 * Runs the multi-selection action mode for the message list. The constructor asks the host to
 * start the mode with this object as its callback. onCreateActionMode shows the menu items the
 * view model lists and turns off pull-to-refresh and row swipes, and onDestroyActionMode turns
 * them back on and clears the selection. A menu click either acts on the view model and finishes
 * the mode at once, or opens a dialog whose confirm does that. In the folder flow,
 * onMessagesLoaded builds a selection dialog, onItemSelected records the pick and onConfirm
 * applies it and dismisses the dialog.
 */
package com.minonia.messaging.whitelabelmail.ui.messages;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.paging.ItemSnapshotList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.concurrency.DrawableResources;
import app.concurrency.StringRes;
import app.concurrency.ViewIds;

import com.minonia.messaging.whitelabelmail.ui.folder.FolderId;

import java.util.List;

import navigation.ActionModeHost;
import app.model.ListItem;
import app.navigation.AccountNavigator;
import app.rules.sheet.ActionSheetCallback;
import app.rules.sheet.CommonDialogListener;
import app.rules.sheet.InfoDialogFragment;
import app.rules.sheet.SelectionListDialog;

class MessageActionModeCallback implements ActionMode.Callback, ActionSheetCallback<ListItem>, MessageListCallback {

    /**
     * Tag shared by the delete and spam confirmation dialogs that showDialog opens.
     */
    private static final String FRAGMENT_TAG =
        "com.minonia.messaging.whitelabelmail.ui.messages.w";

    @NonNull private final MessageSummaryViewModel presenter;
    @NonNull private final MessageListAdapter selectionState;
    @NonNull private final FragmentManager fragmentManager;
    /**
     * When null, the mode is never started, so actionMode stays null and finishActionMode and
     * setActionTitle do nothing.
     */
    @Nullable private final ActionModeHost actionListener;
    @NonNull private final SwipeRefreshLayout refreshLayout;
    @NonNull private final AccountNavigator dialogFactory;
    /**
     * Set by the constructor and cleared in onDestroyActionMode, so a non-null value means the
     * mode is showing.
     */
    @Nullable private ActionMode actionMode;

    /**
     * Built by onMessagesLoaded; onConfirm dismisses it and finishes the mode only when it is set.
     */
    private SelectionListDialog composeDialog;
    /**
     * Both picks are cleared whenever the move or the category dialog opens, so a confirm acts
     * only on what was picked in that dialog.
     */
    private FolderKeyedItem selectedFolder;
    private NamedValueItem selectedMessage;

    /**
     * Every field is assigned before the host is asked to start the mode, so callbacks that run
     * during that start find them set.
     */
    MessageActionModeCallback(@NonNull MessageSummaryViewModel presenter,
                              @NonNull MessageListAdapter selectionState,
                              @NonNull FragmentManager fragmentManager,
                              @Nullable ActionModeHost actionListener,
                              @NonNull SwipeRefreshLayout refreshLayout,
                              @NonNull AccountNavigator dialogFactory) {

        this.presenter = presenter;
        this.selectionState = selectionState;
        this.dialogFactory = dialogFactory;
        this.fragmentManager = fragmentManager;
        this.actionListener = actionListener;
        this.refreshLayout = refreshLayout;
        if (actionListener != null) {
            actionMode = actionListener.startSelectionActionMode(this);
        }
    }

    /**
     * In trash, junk or outbox the delete waits for a confirming dialog; anywhere else it deletes
     * and ends the mode at once.
     */
    private void onDeleteRequested() {
        if (presenter.isTrashOrJunkOrOutbox()) {
            showDialog(createDeleteDialog());
        } else {
            presenter.deleteSelected();
            finishActionMode();
        }
    }

    private SelectionListDialog createSelectionDialog(List<FolderKeyedItem> intMessageBases) {
        return dialogFactory.createSelectionDialog(intMessageBases, this);
    }

    /**
     * The dialog shows the selected-count text. A negative click does nothing, so the mode and the
     * selection stay as they were.
     */
    private InfoDialogFragment createDeleteDialog() {
        return dialogFactory.createInfoDialog(
            presenter.getSelectedCountText(),
            new CommonDialogListener() {
                @Override
                public void onPositiveClick() {
                    presenter.deleteSelected();
                    finishActionMode();
                }

                @Override
                public void onNegativeClick() {
                }
            });
    }

    /**
     * Confirmation for the spam action, titled with the spam-count text; a positive click calls
     * markSpamOrNotSpam and ends the mode.
     */
    private InfoDialogFragment createMoveDialog() {
        return dialogFactory.createInfoDialog(
            presenter.getSpamCountText(),
            new CommonDialogListener() {
                @Override
                public void onPositiveClick() {
                    presenter.markSpamOrNotSpam();
                    finishActionMode();
                }

                @Override
                public void onNegativeClick() {
                }
            });
    }

    /**
     * Makes visible only the ids the view model lists, skipping ids the menu lacks; other items
     * keep the visibility the inflated menu gave them.
     */
    private void showMenuItems(@NonNull Menu menu) {

        for (Integer actionId : presenter.getActionIdsSet()) {
            MenuItem item = menu.findItem(actionId);
            if (item != null) {
                item.setVisible(true);
            }
        }
    }

    /**
     * A new dialog is built from the current categories on each call and shown under the same tag
     * as the folder selection dialog.
     */
    private void showComposeDialog(@NonNull ActionSheetCallback callback) {
        (dialogFactory.createComposeDialog(presenter.getCategories(), callback))
            .show(fragmentManager, "ComposeMessageFragment");
    }

    private void showDialog(@NonNull InfoDialogFragment dialog) {
        dialog.show(fragmentManager, FRAGMENT_TAG);
    }

    private void showFragment() {
        if (fragmentManager != null && composeDialog != null) {
            composeDialog.show(fragmentManager, "ComposeMessageFragment");
        }
    }

    /**
     * A later pick replaces an earlier one of the same kind; a ListItem of any other type is
     * ignored.
     */
    @Override
    public void onItemSelected(ListItem selectedItem) {
        if (selectedItem instanceof FolderKeyedItem) {
            selectedFolder = (FolderKeyedItem) selectedItem;
        } else if (selectedItem instanceof NamedValueItem) {
            selectedMessage = (NamedValueItem) selectedItem;
        }
    }

    /**
     * A folder pick with a non-null id moves the selection to that folder's key. A category pick
     * moves it to that category, and if both are set, both run. The dialog is dismissed and the
     * mode finished only when composeDialog exists.
     */
    @Override
    public void onConfirm() {
        if (selectedFolder != null) {
            FolderId destinationFolderId = selectedFolder.getFolderId();
            if (destinationFolderId != null) {
                presenter.moveSelected(destinationFolderId.getFolderKey());
                if (composeDialog != null) {
                    composeDialog.dismiss();
                    finishActionMode();
                }
            }
        }
        if (selectedMessage != null) {
            presenter.moveSelectedToCategory(selectedMessage);
            if (composeDialog != null) {
                composeDialog.dismiss();
                finishActionMode();
            }
        }
    }

    /**
     * Both picks are cleared before the dialog is rebuilt, so a confirm cannot reuse a pick from
     * an earlier list.
     */
    @Override
    public void onMessagesLoaded(final List<FolderKeyedItem> intMessageBases) {
        selectedFolder = null;
        selectedMessage = null;
        composeDialog = createSelectionDialog(intMessageBases);
        showFragment();
    }

    /**
     * Finishing leads the framework to call onDestroyActionMode, which restores the list.
     */
    public void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    public boolean isActionModeActive() {
        return actionMode != null;
    }

    public void setActionTitle(String tile) {
        if (actionMode != null) {
            actionMode.setTitle(tile);
        }
    }

    /**
     * Always returns true, so every click counts as handled, including ids no branch matches.
     * Seen, flag and pin act on the adapter's current snapshot. Spam, and delete in the special
     * folders, leave the finish to their dialog's positive click.
     */
    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        int resId = menuItem.getItemId();
        if (resId == ViewIds.action_delete) {
            onDeleteRequested();
        } else if (resId == ViewIds.action_seen) {
            presenter.toggleSeen(selectionState.snapshot());
            finishActionMode();
        } else if (resId == ViewIds.action_flag) {
            presenter.flagSelected(selectionState.snapshot());
            finishActionMode();
        } else if (resId == ViewIds.action_pin) {
            presenter.pinSelected(selectionState.snapshot());
            finishActionMode();
        } else if (resId == ViewIds.action_spam) {
            showDialog(createMoveDialog());
        } else if (resId == ViewIds.action_move) {
            presenter.removeListener(this);
        } else if (resId == ViewIds.action_categorize) {
            selectedFolder = null;
            selectedMessage = null;
            showComposeDialog(this);
        } else if (resId == ViewIds.action_send) {
            presenter.sendMessagesAsync(presenter.getSelectedMessageIds());
            finishActionMode();
        } else if (resId == ViewIds.action_tags) {
            presenter.loadTagFilterAsync();
        }
        return true;
    }

    /**
     * A running refresh is stopped and refresh and swipe are disabled while items are being
     * selected. The refreshing value set to true here goes back to false in onDestroyActionMode.
     */
    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        actionMode.getMenuInflater().inflate(DrawableResources.message_action_mode, menu);
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(false);
        selectionState.setSwipeEnabled(false);
        showMenuItems(menu);
        presenter.onEditOpen();
        presenter.getRefreshing().setValue(true);
        return true;
    }

    /**
     * Clears actionMode first, so any later finish or title call does nothing. The full data-set
     * change rebinds every row after the selection is cleared.
     */
    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        this.actionMode = null;
        if (actionListener != null) {
            actionListener.enableNavigation();
        }
        refreshLayout.setEnabled(true);
        selectionState.setSwipeEnabled(true);
        presenter.clearSelection();
        selectionState.notifyDataSetChanged();
        presenter.onEditClose();
        presenter.getRefreshing().setValue(false);
    }

    /**
     * Titles are computed from the current snapshot. findItem results are used without a null
     * check, so the menu resource must hold all five ids.
     */
    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        ItemSnapshotList<MessageBase> list = selectionState.snapshot();
        menu.findItem(ViewIds.action_seen).setTitle(presenter.getReadActionTitle(list));
        menu.findItem(ViewIds.action_tags).setTitle(StringRes.action_tags_title);
        menu.findItem(ViewIds.action_flag).setTitle(presenter.getFlagActionTitle(list));
        menu.findItem(ViewIds.action_spam).setTitle(presenter.getSpamActionTitle());
        menu.findItem(ViewIds.action_pin).setTitle(presenter.getPinActionTitle(list));
        return true;
    }

}
