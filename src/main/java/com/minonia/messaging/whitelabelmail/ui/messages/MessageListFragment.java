/*
 * Extends MessageListFragment2 to track one selected message, identified by its received time, and
 * to open that message's details. newInstance packs the arguments, and onCreate injects
 * dependencies, reads the arguments and then restores saved state. Load-state changes, resume and
 * configuration updates pick the selected or first summary item and ask messageActions to open it
 * or show an empty detail. selectedMessageId2 is the state all these paths share, and it is saved
 * with the instance.
 */
package com.minonia.messaging.whitelabelmail.ui.messages;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.paging.CombinedLoadStates;

import app.concurrency.BoolRes;
import app.concurrency.DrawableResources;
import app.concurrency.ViewIds;
import navigation.MultiPaneHost;
import panes.PaneCallback;
import injection.Injector;
import kotlin.Unit;

import com.minonia.messaging.whitelabelmail.repository.CategoryFilter;
import com.minonia.messaging.whitelabelmail.repository.MessageFilter;
import com.minonia.messaging.whitelabelmail.ui.folder.FolderId;
import com.minonia.messaging.whitelabelmail.ui.interfaces.MultiPaneWindow;

import java.util.List;

/**
 * The list of conversation shown in the app.
 *
 */
public class MessageListFragment extends MessageListFragment2 implements MultiPaneHost, PaneCallback {

  /**
   * Sentinel for no selection. The range checks below treat it as unset: >= 0 skips the search,
   * and <= 0 falls back to the first item.
   */
  private static final Long NO_MESSAGE_ID = -1L;

  /**
   * Received time of the selected summary item, or -1. It is written by readArguments2,
   * restoreState, onItemClick, requestSelectedMessage and loadSelectedMessage.
   */
  private long selectedMessageId2;

  /**
   * True only when the isTablet resource is true and the current orientation is landscape.
   */
  private boolean isLandscapeTwoPane() {
    return isTabletLayout() && resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
  }

  /**
   * Creates and returns a new {@link MessageListFragment} instance.
   *
   * @param folderId The id of the folder.
   * @param messageFilter Filter messages by READ or the unsynced state
   * @param categoryFilter Filter messages by category
   * @param searchTerm The current search term.
   * @param selectMessageId The id of the message to select, or null
   * @param tagIdFilter The current tag filter
   * @return A {@link MessageListFragment}
   */
  public static MessageListFragment newInstance(FolderId folderId, MessageFilter messageFilter,
      CategoryFilter categoryFilter, String searchTerm, Long selectMessageId, String tagIdFilter) {
    // SELECT_MESSAGE_ID is added only when non-null, so readArguments2 can detect its absence with
    // containsKey.
    Bundle args = new Bundle();
    MessageListFragment fragment = new MessageListFragment();
    args.putSerializable("folderId", folderId);
    args.putSerializable("messageFilter", messageFilter);
    args.putSerializable("categoryFilter", categoryFilter);
    args.putString("searchTerm", searchTerm);
    args.putString("TAG_ID_FILTER", tagIdFilter);
    if (selectMessageId != null) {
      args.putLong("SELECT_MESSAGE_ID", selectMessageId);
    }
    fragment.setArguments(args);
    return fragment;
  }

  private void readArguments2() {
    // Resetting first means a missing or invalid argument leaves the sentinel in place.
    selectedMessageId2 = NO_MESSAGE_ID;
    Bundle args = getArguments();
    if (args != null) {
      if (args.containsKey("SELECT_MESSAGE_ID")) {
        long receivedTime = args.getLong("SELECT_MESSAGE_ID");
        // Only positive values are taken; for example, 0 keeps -1.
        if (receivedTime > 0) {
          selectedMessageId2 = receivedTime;
        }
      }
      tagIdFilter = args.getString("TAG_ID_FILTER");
    }
  }

  /**
   * The toolbar menu is cleared before inflating, so repeated calls from onResume and
   * onConfigurationUpdated do not stack duplicate items.
   */
  private void inflateMenu() {
    Activity activity = getActivity();
    if (activity != null) {
      Toolbar toolbar = (Toolbar) activity.findViewById(ViewIds.toolbar);
      MenuInflater menuInflater = activity.getMenuInflater();
      if (toolbar != null) {
        Menu menu = toolbar.getMenu();
        menu.clear();
        menuInflater.inflate(DrawableResources.messageList, menu);
        if (menu != null) {
          setupOptionsMenu(menu);
        }
      }
    }
  }

  private void closeDetailPane() {
    // Ends action mode except in landscape on a tablet.
    if (selectionController != null && !isLandscapeTwoPane()) {
      selectionController.finishActionMode();
    }
  }

  /**
   * Returns the first summary item of the list.
   * @param messages list of messages
   * @return the first message, or null if there is none
   */
  private MessageSummaryUIItem findFirstSummaryItem(List<MessageBase> messages) {
    // Skips entries of other MessageBase types; returns null for an empty list or one with no
    // summary item.
    for (MessageBase message : messages) {
      if (message instanceof MessageSummaryUIItem) {
        return (MessageSummaryUIItem) message;
      }
    }
    return null;
  }

  private MessageSummaryUIItem findSelectedOrFirstItem(List<MessageBase> messages) {
    MessageSummaryUIItem item = null;
    // With the sentinel -1 the search is skipped. If the stored time is not in the list, the loop
    // finds nothing and the first summary item is used instead.
    if (selectedMessageId2 >= 0) {
      for (MessageBase message : messages) {
        if (message instanceof MessageSummaryUIItem) {
          MessageSummaryUIItem summaryItem = (MessageSummaryUIItem) message;
          if (selectedMessageId2 == summaryItem.getReceivedTime()) {
            item = summaryItem;
            break;
          }
        }
      }
    }
    if (item == null) {
      item = findFirstSummaryItem(messages);
    }
    return item;
  }

  private boolean isNotSelected(MessageSummaryUIItem item) {
    return selectedMessageId2 != item.getReceivedTime();
  }

  /**
   * Opens details only when the chosen item differs from the current selection. For example, with
   * 500 selected and 500 present, nothing happens; with 500 absent and the first item at 300, the
   * selection becomes 300 and its details open.
   */
  private void requestSelectedMessage(List<MessageBase> messages) {
    if (!accountService.isGlobalFeatureEnabled() || !isTopFragment() || viewModel.isShowingThreads()) {
      return;
    }
    // An empty or null snapshot clears the detail pane instead.
    if (messages == null || messages.isEmpty()) {
      messageActions.showEmptyDetail();
      return;
    }
    MessageSummaryUIItem item = findSelectedOrFirstItem(messages);
    if (item != null) {
      if (isNotSelected(item)) {
        // The selection is updated even if currentFolderId is null and no details are opened.
        selectedMessageId2 = item.getReceivedTime();
        if (currentFolderId != null) {
          messageActions.openMessageDetails(currentFolderId.getAccountId(),
              messageFilter, categoryFilter, selectedMessageId2,
              currentFolderId.getFolderKey(), isSharedFolderOnly(), searchTerm, this, "MESSAGE_REQUEST");
        }
      }
    }
  }

  private boolean isCurrentFragmentOnTop() {
    FragmentActivity activity = getActivity();
    if (activity != null) {
      FragmentManager fragmentManager = activity.getSupportFragmentManager();
      // An empty back stack, or a top entry whose name differs from this class name (ignoring
      // case), gives false.
      int stackCount = fragmentManager.getBackStackEntryCount();
      if (stackCount > 0) {
        FragmentManager.BackStackEntry backEntry = fragmentManager.getBackStackEntryAt(stackCount - 1);
        String backStackTag = backEntry.getName();
        if (backStackTag != null && backStackTag.equalsIgnoreCase(getClass().getName())) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public void onConfigurationUpdated(Configuration newConfig) {
    // Options are refreshed before the message is reloaded and the menu is rebuilt.
    refreshOptions();
    loadSelectedMessage();
    inflateMenu();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Phones skip all four steps.
    if (isTabletLayout()) {
      loadSelectedMessage();
      inflateMenu();
      reloadFolderInfo();
      applyPortraitState();
    }
  }

  public void loadSelectedMessage() {
    // Unlike requestSelectedMessage, this reopens details even when the selection is unchanged.
    if (isLandscapeTwoPane() && !viewModel.isShowingThreads()) {
      if (selectedMessageId2 <= 0) {
        // With no selection, the item at position 0 is used if it is a summary item.
        MessageBase messageBase = getMessageAt(0);
        if (messageBase instanceof MessageSummaryUIItem) {
          selectedMessageId2 = ((MessageSummaryUIItem) messageBase).getReceivedTime();
        }
      }
      if (selectedMessageId2 > 0) {
        if (currentFolderId != null) {
          messageActions.openMessageDetails(currentFolderId.getAccountId(),
              messageFilter, categoryFilter, selectedMessageId2,
              currentFolderId.getFolderKey(), isSharedFolderOnly(), searchTerm, this, "MESSAGE_REQUEST");
        }
      } else {
        messageActions.showEmptyDetail();
      }
    }
  }

  @Override
  protected boolean isTopFragment() {
    FragmentActivity activity = getActivity();
    if (activity != null) {
      if (accountService.isGlobalFeatureEnabled()) {
        // Any MessageListFragment in detailContainer counts, not only this instance.
        return activity.getSupportFragmentManager().findFragmentById(ViewIds.detailContainer)
            instanceof MessageListFragment;
      } else {
        return isCurrentFragmentOnTop();
      }
    }
    return false;
  }

  protected boolean isTabletLayout() {
    try {
      // A missing isTablet resource is treated as a phone layout.
      return resources.getBoolean(BoolRes.isTablet);
    } catch (Resources.NotFoundException e) {
      return false;
    }
  }

  @Override
  public MultiPaneWindow.PortraitState getPortraitState() {
    return MultiPaneWindow.PortraitState.LEFT_PANE;
  }

  @Override
  protected void requestMessage(long receivedTime, String reason) {
    // The message is marked seen before delegating, except when the unread filter is active.
    if (accountService.isGlobalFeatureEnabled() && !viewModel.isUnreadFilter()) {
      viewModel.setSeenState(receivedTime, true);
    }
    super.requestMessage(receivedTime, reason);
  }

  @Override
  protected Unit onLoadStateChanged(CombinedLoadStates loadStates) {
    super.onLoadStateChanged(loadStates);
    if (pagingAdapter != null) {
      // Passes the adapter's current snapshot each time the paging load state changes;
      // Unit.INSTANCE satisfies the Kotlin function type.
      requestSelectedMessage(pagingAdapter.snapshot());
    }
    return Unit.INSTANCE;
  }

  @Override
  protected void setupOptionsMenu(Menu menu) {
    bindMenuItems(menu);
    setupTagMenu(menu);
    setupSearchMenu(menu);
    // Passes true when there is no adapter or it holds no items.
    updateDeleteMenu(pagingAdapter == null || pagingAdapter.getItemCount() < 1);
    updateSendMenu();
    updatePinnedMenu();
    updateSpamMenu();
    bindOptionsItems(menu);
    setupMoveIcon(menu);
    setupFolderIcon(menu);
    // Stored before reloadFolderInfo runs.
    emptyFolderMenuItem = menu.findItem(ViewIds.emptyFolder);
    reloadFolderInfo();
  }

  @Override
  protected boolean isMessageListClass(String className) {
    // Compares names ignoring case.
    return className.equalsIgnoreCase(MessageListFragment.class.getName());
  }

  @Override
  protected void popBackStackIfNeeded() {
    // The back stack is left untouched when the global feature is on.
    if (!accountService.isGlobalFeatureEnabled()) {
      super.popBackStackIfNeeded();
    }
  }

  @Override
  public void onItemClick(View view, int position) {
    MessageBase messageBase = getMessageAt(position);
    if (messageBase instanceof MessageSummaryUIItem) {
      // Non-summary rows keep the previous selection; the new time is recorded before the
      // superclass handles the click.
      selectedMessageId2 = ((MessageSummaryUIItem) messageBase).getReceivedTime();
    }
    super.onItemClick(view, position);
  }

  public void restoreState(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      // Runs after readArguments2, so a saved selection replaces SELECT_MESSAGE_ID.
      selectedMessageId2 = savedInstanceState.getLong("SAVED_MESSAGE_ID");
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    refreshOptions();
    // Called after refreshOptions; the orientation check then expands search only in landscape
    // while threads are shown.
    closeDetailPane();
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      if (viewModel.isShowingThreads()) {
        showSearchExpanded();
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injection happens before super.onCreate, so injected fields are set before the superclass's
    // onCreate runs.
    Injector.inject(this);
    super.onCreate(savedInstanceState);
    readArguments2();
    restoreState(savedInstanceState);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Only the top fragment adds items, so fragments stacked beneath it do not add duplicate
    // menus. The list's own onCreateOptionsMenu inflates and sets up the menu once.
    if (isTopFragment()) {
      super.onCreateOptionsMenu(menu, inflater);
    }
  }

  @Override
  public void onDestroy() {
    // Sync is cancelled before any selection is cleared.
    viewModel.cancelSync();
    // Clear the message selection unless the detail pane is shown beside the list
    if (!isLandscapeTwoPane()) {
      viewModel.clearSelection();
    }
    super.onDestroy();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Restored by restoreState in onCreate.
    outState.putLong("SAVED_MESSAGE_ID", selectedMessageId2);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void onAttachmentClick(View v, int position) {
    AttachmentUIItem uiItem = (AttachmentUIItem) getMessageAt(position);
    if (uiItem != null) {
      // Thread view is switched off before requesting. The attachment's message id is passed as
      // requestMessage's receivedTime with the reason "ATTACHMENT_REQUEST".
      viewModel.setShowThreads(false);
      requestMessage(uiItem.getAttachment().getMessageId(), "ATTACHMENT_REQUEST");
    }
    // Rebuilds the list only in landscape on a tablet.
    if (isLandscapeTwoPane()) {
      setupList();
    }
  }
}
