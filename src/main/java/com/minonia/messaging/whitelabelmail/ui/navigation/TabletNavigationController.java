/*
 * Turns the app's navigation requests into fragment transactions for a tablet layout with a detail
 * container and a content container, choosing placement by the current orientation and the
 * back-stack depth. Message lists go into the detail container: they are added with a back-stack
 * entry when the back stack is empty and swapped in place otherwise. In landscape many screens
 * replace the content container, while in portrait they fall back to the superclass. Editors and
 * pickers are added over android.R.id.content with a back-stack entry, and small screens open as
 * dialogs. When the back stack is empty, message details and compose first wait for the account's
 * inbox to load, show its list, and only then show themselves.
 */
package com.minonia.messaging.whitelabelmail.ui.navigation;

import app.messagedetail.MessageDetailFragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;

import com.minonia.messaging.whitelabelmail.entity.Attachment;
import com.minonia.messaging.whitelabelmail.entity.Folder;
import com.minonia.messaging.whitelabelmail.entity.Sender;
import com.minonia.messaging.whitelabelmail.repository.CategoryFilter;
import com.minonia.messaging.whitelabelmail.repository.MessageFilter;
import com.minonia.messaging.whitelabelmail.ui.cloud.CloudListContainerFragment;
import com.minonia.messaging.whitelabelmail.ui.common.AccountId;
import com.minonia.messaging.whitelabelmail.ui.compose.ComposeFragment;
import com.minonia.messaging.whitelabelmail.ui.compose.ComposeMessageType;
import com.minonia.messaging.whitelabelmail.ui.folder.FolderId;
import com.minonia.messaging.whitelabelmail.ui.hugemail.ReferencedMessageFragment;
import com.minonia.messaging.whitelabelmail.ui.messages.MessageListFragment;
import com.minonia.messaging.whitelabelmail.ui.messages.TagsMessageFilterFragment;
import com.minonia.messaging.whitelabelmail.ui.messageswipe.MessageDetailsSwipeFragment;
import com.minonia.messaging.whitelabelmail.ui.profile.ProfileDialogFragment;
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsPaneFragment;
import com.minonia.messaging.whitelabelmail.ui.settings.SwipeActionsFragment;
import com.minonia.messaging.whitelabelmail.ui.settings.about.AboutFragment;
import com.minonia.messaging.whitelabelmail.ui.settings.account.AccountUiItem;
import com.minonia.messaging.whitelabelmail.ui.settings.account.AddAccountCredentialsFragment;
import com.minonia.messaging.whitelabelmail.ui.settings.account.AdvancedSettingsAccountDialogFragment;
import com.minonia.messaging.whitelabelmail.ui.settings.account.AdvancedSettingsDialogFragment;
import com.minonia.messaging.whitelabelmail.ui.settings.account.EditAccountDetailsFragment;
import com.minonia.messaging.whitelabelmail.ui.settings.aliases.EditAliasFragment;
import com.minonia.messaging.whitelabelmail.ui.settings.aliases.ManageAliasesFragment;
import com.minonia.messaging.whitelabelmail.ui.settings.feedback.FeedbackFragmentTablet;
import com.minonia.messaging.whitelabelmail.ui.settings.manageaccounts.ManageAccountsListFragment;
import com.minonia.messaging.whitelabelmail.ui.settings.rules.CreateRuleFragmentTablet;
import com.minonia.messaging.whitelabelmail.ui.settings.rules.RuleConditionFragment2;
import com.minonia.messaging.whitelabelmail.ui.settings.rules.RulesFragment;
import com.minonia.messaging.whitelabelmail.ui.settings.signature.MultiPaneSignatureFragment;
import com.minonia.messaging.whitelabelmail.ui.settings.tag.AddTagFragmentTablet;
import com.minonia.messaging.whitelabelmail.ui.settings.tag.SetApplyTagFragmentTablet;
import com.minonia.messaging.whitelabelmail.ui.settings.tag.TagFragment;

import accounts.AccountsToolbarFragment;

import account.preferences.AccountPreferences;

import app.autoreply.AutoReplyFragment;

import app.syvoria.SyvoRiaFragment;

import app.concurrency.ViewIds;

import app.contacts.picker.ContactPickerDialogFragment;

import app.navigation.ThemesDialogFragment;

import app.repository.FolderRepository;

import java.util.List;

public class TabletNavigationController extends NavigationControllerImpl {
  /**
   * Used only to read the configuration; isLandscape checks it on every call, so a rotation
   * changes the branch that later navigation calls take.
   */
  private Resources resources;

  public TabletNavigationController(
      Activity activity,
      FolderRepository folderRepository,
      AccountPreferences settings,
      String smartInboxId,
      Resources resources
  ) {
    super(activity, folderRepository, settings, smartInboxId);
    this.resources = resources;
  }

  @Override
  protected void replaceFragment(Fragment fragment) {
    // Swaps the detail container's fragment without a back-stack entry and tags it with its class
    // name so it can be looked up by class; Back does not return to the fragment it replaced.
    getFragmentManager().beginTransaction()
        .replace(ViewIds.detailContainer, fragment, fragment.getClass().getName())
        .commit();
  }

  @Override
  protected void addFragment(Fragment fragment) {
    // Performs the same swap as replaceFragment but also pushes a back-stack entry named after the
    // class, so Back restores the previous detail content.
    getFragmentManager().beginTransaction()
        .replace(ViewIds.detailContainer, fragment, fragment.getClass().getName())
        .addToBackStack(fragment.getClass().getName())
        .commit();
  }

  @Override
  public void openMessageDetails(AccountId accountId, MessageFilter filter,
      CategoryFilter categoryFilter, long position, long accountRowId, boolean isSmartFolder,
      String inSearch, Fragment targetFragment, String selectedTag) {
    // The arguments pass through unchanged, except that accountId contributes only its user id.
    MessageDetailsSwipeFragment fragment = MessageDetailsSwipeFragment
        .newInstance(
            accountId.userId(),
            filter,
            categoryFilter,
            accountRowId,
            position,
            isSmartFolder,
            inSearch,
            selectedTag
        );
    // In landscape the swipe fragment goes into the content container and the inbox list gets
    // accountRowId as its current folder id. In portrait the fragment is shown through
    // showFragment and the list gets no current folder id.
    if (isLandscape()) {
      showSwipeLandscapeWhenFolderLoaded(accountId, accountRowId, fragment);
    } else {
      showSwipeWhenFolderLoaded(accountId, fragment);
    }
  }

  @Override
  public void openTagsFilter(
      FolderId folderId,
      MessageFilter filter,
      CategoryFilter categoryFilter,
      String inSearch
  ) {
    Fragment fragment = TagsMessageFilterFragment
        .create(folderId, filter, categoryFilter, null, inSearch);
    // True only when the back stack is empty. Example: with a count of 0, addFragment pushes the
    // first entry; once that transaction runs the count is 1, so the next filter replaces in place
    // and the stack does not grow.
    boolean dualOpen =
        getFragmentManager().getBackStackEntryCount() < 1;
    if (dualOpen) {
      addFragment(fragment);
    } else {
      replaceFragment(fragment);
    }
  }

  @Override
  public void openSearch(FolderId folderId, String query) {
    // Clears the content pane first so earlier detail content does not stay beside the search
    // results, which are then pushed onto the back stack in the detail container.
    showEmptyDetail();
    addFragment(MessageListFragment
        .newInstance(folderId, null, null, query, null, null));
  }

  @Override
  public void openFolderMessages(FolderId id, MessageFilter filter, CategoryFilter ruleId) {
    // Delegates to showMessageList with no current folder id and no search text, so the same
    // add-or-replace rule applies.
    showMessageList(id, filter, ruleId, null, null);
  }

  @Override
  public void openCompose(AccountId accountId, Long accountRowId, ComposeMessageType type,
      boolean isBlocked, Fragment targetFragment, int rcptHintResId, String to) {
    ComposeFragment composeFragment = ComposeFragment
        .newInstance2(accountId, accountRowId, type, isBlocked, to);
    FragmentManager fragmentManager = getFragmentManager();
    // An empty back stack means no list has been pushed yet, so compose waits until the inbox list
    // is loaded and shown; with any entry it opens full screen at once.
    boolean dualOpen =
        fragmentManager.getBackStackEntryCount() < 1;
    if (dualOpen) {
      observeFolderThen(accountId, null, () -> showCompose(composeFragment));
    } else {
      showFragmentFullScreen(composeFragment);
    }
  }

  @Override
  public void openFolderSettings(long accountRowId) {
    // Shown as a dialog on the activity's support fragment manager and tagged with its class name,
    // like the other dialogs here.
    ThemesDialogFragment.newInstance(accountRowId).show(
        getFragmentManager2(), ThemesDialogFragment.class.getName());
  }

  @Override
  public void openPreferences(long accountId) {
    // Landscape shows the auto-reply screen in the content container; portrait keeps the
    // superclass behaviour.
    if (isLandscape()) {
      showInContainer(AutoReplyFragment.newInstance(accountId));
    } else {
      super.openPreferences(accountId);
    }
  }

  @Override
  public void openAddAccount(long accountId, String title, String contactsFolderId,
      String contactsAccountId) {
    if (isLandscape()) {
      // Added over android.R.id.content rather than replacing it, so the screen below stays in
      // place and Back pops back to it.
      AddAccountCredentialsFragment fragment = AddAccountCredentialsFragment
          .newInstance(accountId, title, contactsFolderId, contactsAccountId);
      getFragmentManager()
          .beginTransaction()
          .add(android.R.id.content, fragment, fragment.getClass().getName())
          .addToBackStack(AddAccountCredentialsFragment.class.getName())
          .commit();
    } else {
      super.openAddAccount(accountId, title, contactsFolderId, contactsAccountId);
    }
  }

  @Override
  public void openAddAlias(long accountId, Long id) {
    // The id is passed to the dialog as given, including null.
    EditAliasFragment.newInstance(accountId, id)
        .show(getFragmentManager2(), EditAliasFragment.class.getName());
  }

  @Override
  public void openSettingsHome() {
    if (isLandscape()) {
      showInContainer(SwipeActionsFragment.newInstance());
    } else {
      super.openSettingsHome();
    }
  }

  @Override
  public void openSetApplyTag(long accountId, boolean update, boolean isReadOnly,
                              List<Long> ruleId, String selectedTag, FolderId folderId) {
    SetApplyTagFragmentTablet.newInstance(accountId, update, isReadOnly, ruleId, folderId).
        show(getFragmentManager2(), SetApplyTagFragmentTablet.class.getName());
  }

  @Override
  public void openAddTag(String name, boolean update, String selectedTag, String ruleId,
                         long accountId, List<Long> selectedIds, boolean isReadOnly) {

    AddTagFragmentTablet.newInstance(name, update, selectedTag,ruleId, accountId,
        selectedIds).show(getFragmentManager2(), AddTagFragmentTablet.class.getName());
  }

  @Override
  public void openAdvancedSettings(Fragment targetFragment, int requestCode, AccountUiItem item) {
    // This dialog is shown on getFragmentManager, like the account chooser below, rather than on
    // the activity's support fragment manager that the other dialogs use.
    AdvancedSettingsAccountDialogFragment.newInstance(item)
        .show(getFragmentManager(), AdvancedSettingsAccountDialogFragment.class.getName());
  }

  @Override
   public void openAccountChooser(Fragment targetFragment, int requestCode,
                                 AccountUiItem selectedItem,
                                 AccountUiItem accountItem, boolean isOverride) {
    AdvancedSettingsDialogFragment.newInstance(selectedItem, accountItem, isOverride)
        .show(getFragmentManager(), AdvancedSettingsAccountDialogFragment.class.getName());
  }

  @Override
  public void openManageAliases(long accountId) {
    // Follows the same landscape-or-superclass split as the other settings screens in this class.
    if (isLandscape()) {
      showInContainer(ManageAliasesFragment.newInstance(accountId));
    } else {
      super.openManageAliases(accountId);
    }
  }

  @Override
  public void openTag(long accountId) {
    if (isLandscape()) {
      showInContainer(TagFragment.newInstance(accountId));
    } else {
      super.openTag(accountId);
    }
  }

  @Override
  public void openRules(long accountId) {
    if (isLandscape()) {
      showInContainer(RulesFragment.newInstance(accountId));
    } else {
      super.openRules(accountId);
    }
  }

  @Override
  public void openRulesEditor(boolean updatedAtLocal) {
    // Added over android.R.id.content in both orientations, with a back-stack entry so Back
    // removes it.
    RuleConditionFragment2 fragment = RuleConditionFragment2.newInstance(updatedAtLocal);
    getFragmentManager()
        .beginTransaction()
        .add(android.R.id.content, fragment, fragment.getClass().getName())
        .addToBackStack(RuleConditionFragment2.class.getName())
        .commit();
  }

  @Override
  public void openCreateRule(long accountId, boolean editMode) {
    // Added the same way as the rules editor, in both orientations, so Back returns to the screen
    // beneath.
    CreateRuleFragmentTablet fragment = CreateRuleFragmentTablet.newInstance(accountId, editMode);
    getFragmentManager()
        .beginTransaction()
        .add(android.R.id.content, fragment, fragment.getClass().getName())
        .addToBackStack(CreateRuleFragmentTablet.class.getName())
        .commit();
  }

  @Override
  public void openManageAccounts(long accountId) {
    if (isLandscape()) {
      showInContainer(ManageAccountsListFragment.createInstance(accountId, null));
    } else {
      super.openManageAccounts(accountId);
    }
  }

  @Override
  public void openFolderEditor(String editFolderId, int accountId) {
    // Uses the activity's support fragment manager and an open transition. The editor is added
    // over android.R.id.content with its class name as the back-stack name, so popping that name
    // removes it.
    FragmentManager manager = getFragmentManager2();
    FragmentTransaction transaction = manager.beginTransaction();
    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
    AccountsToolbarFragment fragment = AccountsToolbarFragment
        .newInstance(editFolderId, accountId);
    transaction.add(android.R.id.content,
        fragment, AccountsToolbarFragment.class.getName());
    transaction.addToBackStack(AccountsToolbarFragment.class.getName());
    transaction.commit();
  }

  @Override
  public void openSenderDetails(long senderId, Sender.Type type) {
    if (isLandscape()) {
      showInContainer(SyvoRiaFragment.newInstance(senderId, type));
    } else {
      super.openSenderDetails(senderId, type);
    }
  }

  @Override
  public void openAbout() {
    if (isLandscape()) {
      showInContainer(AboutFragment.getInstance());

    } else {
      super.openAbout();
    }
  }

  @Override
  public void openSignature(long accountRowId) {
    // Built once, then shown in the content container in landscape or through the superclass's
    // showFragment in portrait.
    MultiPaneSignatureFragment fragment = MultiPaneSignatureFragment.newInstance(accountRowId);
    if (isLandscape()) {
      showInContainer(fragment);
    } else {
      showFragment(fragment);
    }
  }

  @Override
  public void openFeedback(long accountId) {
    FeedbackFragmentTablet.newInstance(accountId)
        .show(getFragmentManager2(), FeedbackFragmentTablet.class.getName());
  }

  @Override
  public void openAccountDetails(AccountId accountId) {
    if (isLandscape()) {
      EditAccountDetailsFragment fragment = EditAccountDetailsFragment.newInstance(accountId);
      getFragmentManager()
          .beginTransaction()
          .add(android.R.id.content, fragment, fragment.getClass().getName())
          .addToBackStack(EditAccountDetailsFragment.class.getName())
          .commit();
    } else {
      super.openAccountDetails(accountId);
    }
  }

  @Override
  public void openSettings(long accountId, String accountUid) {
    // Added to the detail container rather than replacing its fragment, so the fragment already
    // there stays underneath and Back returns to it.
    SettingsPaneFragment fragment = SettingsPaneFragment.newInstance(accountId, accountUid);
    getFragmentManager()
        .beginTransaction()
        .add(ViewIds.detailContainer, fragment, fragment.getClass().getName())
        .addToBackStack(SettingsPaneFragment.class.getName())
        .commit();
  }

  @Override
  public void openHugeMail(long accountId, long messageId, String folderId, Fragment targetFragment,
      int requestCode) {
    // Added over android.R.id.content in both orientations, with a back-stack entry named after
    // its class.
    ReferencedMessageFragment fragment = ReferencedMessageFragment
        .newInstance(accountId, messageId, folderId);
    getFragmentManager()
        .beginTransaction()
        .add(android.R.id.content, fragment, fragment.getClass().getName())
        .addToBackStack(ReferencedMessageFragment.class.getName())
        .commit();
  }

  @Override
  public void openCloudList(long accountId, Fragment targetFragment,
      int requestCode, boolean fromCompose, Attachment attachment) {
    CloudListContainerFragment fragment = CloudListContainerFragment
        .newInstance(accountId, fromCompose, attachment, null);
    getFragmentManager().beginTransaction()
        .add(android.R.id.content, fragment, fragment.getClass().getName())
        .addToBackStack(CloudListContainerFragment.class.getName()).commit();
  }

  @Override
  public void openCloudListInFolder(long accountId, Fragment targetFragment,
                          int requestCode, boolean fromCompose, Attachment attachment,
                                    String folderId) {
    // Differs from openCloudList only in passing folderId where that method passes null.
    CloudListContainerFragment fragment = CloudListContainerFragment
        .newInstance(accountId, fromCompose, attachment, folderId);
    getFragmentManager().beginTransaction()
        .add(android.R.id.content, fragment, fragment.getClass().getName())
        .addToBackStack(CloudListContainerFragment.class.getName()).commit();
  }

  @Override
  public void openPart(FolderId folderId, long messageId, String partId) {
    // Built before the branch but used only in landscape; portrait hands the same arguments to the
    // superclass.
    MessageDetailFragment fragment = MessageDetailFragment
        .newInstance(folderId, messageId, partId);
    if (isLandscape()) {
      showInContainer(fragment);
    } else {
      super.openPart(folderId, messageId, partId);
    }
  }

  @Override
  public void openFolderPicker(long accountRowId, Fragment targetFragment, int requestCode) {
    ContactPickerDialogFragment.newInstance(accountRowId)
        .show(getFragmentManager2(), ContactPickerDialogFragment.class.getName());
  }

  @Override
  public void openComposeFromIntent(Intent intent, Fragment targetFragment, int requestCode) {
    // Opens full screen in every case, without the inbox wait that openCompose uses.
    ComposeFragment composeFragment = ComposeFragment.fromIntent(intent);
    showFragmentFullScreen(composeFragment);
  }

  @Override
  public void showEmpty() {
    // Looks up whatever occupies the content container; if the container holds nothing, the method
    // does nothing.
    FragmentManager fragmentManager = getFragmentManager2();
    Fragment fragment = fragmentManager.findFragmentById(ViewIds.contentContainer);
    if (null != fragment) {
      // Marks the fragment as not visible to the user before it is removed.
      fragment.setUserVisibleHint(false);
      // commitNow runs the removal synchronously, so the container is empty by the time the method
      // returns.
      fragmentManager.beginTransaction().remove(fragment).commitNow();
    }
  }

  @Override
  public void showEmptyDetail() {
    // A fresh empty Fragment replaces the content pane without a back-stack entry, so Back
    // does not bring the old content back.
    Fragment fragment = new Fragment();
    getFragmentManager().beginTransaction()
        .replace(ViewIds.contentContainer, fragment, fragment.getClass().getName())
        .commit();
  }

  // full screen with backstack
  private void showFragmentFullScreen(ComposeFragment fragment) {
    // Adds on top of android.R.id.content so the screens below stay in place; the class name
    // serves as both the tag and the back-stack name.
    FragmentManager fragmentManager = getFragmentManager2();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
    transaction.add(android.R.id.content, fragment, ComposeFragment.class.getName());
    transaction.addToBackStack(ComposeFragment.class.getName()).commit();
  }

  private FragmentManager getFragmentManager2() {
    // Casts the activity to AppCompatActivity, so any other activity type throws
    // ClassCastException here.
    return ((AppCompatActivity) getActivity()).getSupportFragmentManager();
  }

  private boolean isLandscape() {
    // Reads the orientation at call time from the Resources given to the constructor.
    return resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
  }

  private void showCompose(ComposeFragment composeFragment) {
    showFragmentFullScreen(composeFragment);
  }

  private void showFolderWhenLoaded(
      AccountId accountId,
      Long currentFolderId,
      NavigationCallback onComplete,
      LiveData<Folder> liveData,
      Folder folder
  ) {
    // A null value is ignored and the observer stays attached for the next emission.
    if (null != folder) {
      // Builds the folder id from the loaded folder's uid and type plus the account, and shows its
      // list with no filter or search text.
      showMessageList(
          FolderId
              .newBuilder()
              .setFolderKey(folder.getUid())
              .setType(folder.getType())
              .setAccountId(accountId)
              .build(),
          null,
          null,
          currentFolderId,
          null
      );
      // Runs after the list transaction is queued, so the fragment the callback shows goes in
      // after the list.
      if (null != onComplete) {
        onComplete.onComplete();
      }
      // Detaches every observer this activity has on the LiveData, so the list and the callback
      // run only for the first non-null folder.
      liveData.removeObservers((AppCompatActivity) getActivity());
    }
  }

  private void showSwipeFragment(MessageDetailsSwipeFragment fragment) {
    showFragment(fragment);
  }

  private void showSwipeFragmentLandscape(MessageDetailsSwipeFragment fragment) {
    showInContainer(fragment);
  }

  // Shows the inbox message list once it has loaded, then runs onComplete
  private void observeFolderThen(
      AccountId accountId,
      Long currentFolderId,
      NavigationCallback onComplete
  ) {
    // getInboxData comes from the superclass. Observing with the activity as lifecycle owner means
    // values arrive only while the activity is started and observation ends when it is destroyed.
    LiveData<Folder> liveData = getInboxData(accountId);
    liveData.observe(
        (AppCompatActivity) getActivity(),
        folder -> showFolderWhenLoaded(accountId, currentFolderId, onComplete, liveData, folder)
    );
  }

  private void showSwipeWhenFolderLoaded(AccountId folderId, MessageDetailsSwipeFragment fragment) {
    // An empty back stack means no list has been pushed yet, so the inbox list is loaded and shown
    // first; with any entry the details open at once.
    if (getFragmentManager().getBackStackEntryCount() < 1) {
      observeFolderThen(folderId, null, () -> showSwipeFragment(fragment));
    } else {
      showFragment(fragment);
    }
  }

  private void showSwipeLandscapeWhenFolderLoaded(
      AccountId folderId,
      long currentFolderId,
      MessageDetailsSwipeFragment fragment
  ) {
    // Works like the portrait helper, but passes currentFolderId through to the inbox list and
    // shows the details in the content container.
    if (getFragmentManager().getBackStackEntryCount() < 1) {
      observeFolderThen(folderId, currentFolderId, () -> showSwipeFragmentLandscape(fragment));
    } else {
      showInContainer(fragment);
    }
  }

  private void showMessageList(
      FolderId folderId,
      MessageFilter filter,
      CategoryFilter categoryFilter,
      Long currentFolderId,
      String inSearch
  ) {
    // Uses the same empty-back-stack test as openTagsFilter: the first list is pushed so Back can
    // leave it, and later lists replace it in place.
    MessageListFragment fragment = MessageListFragment
        .newInstance(folderId, filter, categoryFilter, null, currentFolderId, inSearch);
    boolean dualOpen =
        getFragmentManager().getBackStackEntryCount() < 1;
    if (dualOpen) {
      addFragment(fragment);
    } else {
      replaceFragment(fragment);
    }
  }

  private void showInContainer(Fragment fragment) {
    // Delegates to the superclass helper with the content container id.
    replaceFragmentInContainer(fragment, ViewIds.contentContainer);
  }

  @Override
  public void openProfile(long profileId) {
    // Shown as a dialog on the activity's support fragment manager, tagged with its class name.
    ProfileDialogFragment.newInstance(profileId).show(getFragmentManager2(), ProfileDialogFragment.class.getName());
  }
}
