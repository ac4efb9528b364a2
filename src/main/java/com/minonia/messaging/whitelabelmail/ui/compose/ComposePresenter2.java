/*
 * Prepares a compose screen from an incoming Android Intent. load() swaps in fresh LiveData
 * holders and runs populateFromIntent on a background executor, which records the active account,
 * asks the intent processor for a draft, puts the signature into its body, saves the draft
 * synchronously with addresses flattened to strings, posts the draft for the UI and then attaches
 * shared URIs unless the intent carries a mailto link. accountId, draftLiveData and attachments
 * are inherited from ComposeMessageViewModel and shared with it.
 */
package com.minonia.messaging.whitelabelmail.ui.compose;

import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import app.concurrency.ExecutorProvider;
import app.concurrency.StringRes;
import app.contacts2.ContactSearchManager;
import app.repository.AddressRepository;
import app.repository.AttachmentRepository;
import app.repository.AuthenticationRepository;
import app.repository.ExternalAccountRepository;
import app.repository.FolderRepository;
import app.repository.UserInfoRepository;
import app.attachments.FileOpener;
import app.uri.UriFactory;
import app.log.LogDispatcher;
import app.common.AddressFormatter;
import app.factory.NetworkUtil;
import account.preferences.AccountPreferences;
import account.preferences.DisplayNameFormatter;
import media.MediaFile;
import storage.MockableBitmapFactory;
import app.bitmap.ImageScaler;
import filecopy.FileCopier;
import permission.PermissionRequester;

import com.minonia.messaging.whitelabelmail.entity.Address;
import com.minonia.messaging.whitelabelmail.entity.Priority;
import com.minonia.messaging.whitelabelmail.repository.MessageRepository;
import com.minonia.messaging.whitelabelmail.ui.common.date.DateUtils;
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccount;
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccountStore;

import java.util.List;

public class ComposePresenter2 extends ComposeMessageViewModel {

  private final ActiveAccountStore activeAccountProvider;

  /**
   * Turns intents into drafts and extracts the URIs to attach; it is kept here because it is not
   * passed on to the base view model.
   */
  private final ComposeIntentProcessor intentMapper;

  ComposePresenter2(
      Application application,
      MessageRepository messageRepository,
      FolderRepository accountStore,
      AttachmentRepository settingsStore,
      Resources resources,
      ContactSearchManager networkProvider,
      ExecutorProvider accountSession,
      DateUtils dateUtils,
      AccountPreferences contactProvider,
      DisplayNameFormatter addressProvider,
      ComposeIntentProcessor intentMapper,
      MediaFile preferences,
      MockableBitmapFactory attachmentStore,
      ImageScaler fileStore,
      UriFactory mailboxStore,
      FileCopier signatureProvider,
      CalendarEventService executorProvider,
      LogDispatcher intentHelper,
      AddressRepository scheduler,
      AuthenticationRepository logger,
      AddressFormatter mediaProvider,
      NetworkUtil cryptoProvider,
      ErrorReporter draftStore,
      ComposeAnalytics sendQueue,
      PermissionRequester templateProvider,
      FileOpener clock,
      ExternalAccountRepository configStore,
      ActiveAccountStore activeAccountProvider,
      UserInfoRepository analytics) {
    // Every dependency except intentMapper and activeAccountProvider goes to the base view model,
    // in the base constructor's order, with intentHelper moved up to second place.
    super(
        application,
        intentHelper,
        accountSession,
        messageRepository,
        accountStore,
        settingsStore,
        resources,
        networkProvider,
        dateUtils,
        contactProvider,
        addressProvider,
        preferences,
        attachmentStore,
        fileStore,
        mailboxStore,
        signatureProvider,
        executorProvider,
        scheduler,
        logger,
        mediaProvider,
        cryptoProvider,
        draftStore,
        sendQueue,
        templateProvider,
        clock,
        configStore,
        analytics);
    this.intentMapper = intentMapper;
    this.activeAccountProvider = activeAccountProvider;
  }

  /**
   * Joins addresses as name<address>, separated by commas with no spaces; an entry without a name
   * is its address alone. For example, a named entry N with address A followed by an unnamed
   * address B gives N<A>,B, and an empty list gives an empty string.
   */
  private String formatAddresses(List<Address> addressList) {
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < addressList.size(); i++) {
      Address address = addressList.get(i);
      if (address.getName() != null) {
        builder.append(address.getName()).append('<');
      }
      builder.append(address.getAddress());
      if (address.getName() != null) {
        builder.append('>');
      }
      if (i < addressList.size() - 1) {
        builder.append(',');
      }
    }
    return builder.toString();
  }

  /**
   * With a body from the intent, the resource string combines that body with the signature;
   * without one, the body is the signature alone.
   */
  private String bodyOrDefault(String intentBody) {
    if (intentBody != null) {
      return resources.getString(StringRes.compose_body_with_signature, intentBody, buildSignature());
    }
    return buildSignature();
  }

  private ComposeDraft buildDraftFromIntent(Intent intent) {

    ComposeDraft intentDraft = intentMapper.buildFromIntent(intent);
    // Recipients, subject, sender and priority are copied from the intent's draft; only the body
    // is rebuilt, through bodyOrDefault.
    ComposeDraft.Builder draftBuilder =
        ComposeDraft.builder()
            .to(intentDraft.getTo())
            .cc(intentDraft.getCc())
            .bcc(intentDraft.getBcc())
            .subject(intentDraft.getSubject());
    return draftBuilder
        .body(bodyOrDefault(intentDraft.getBody()))
        .sender(intentDraft.getSender())
        .priority(intentDraft.getPriority())
        .build();
  }

  private boolean isMailtoUri(Uri uri) {
    // A null URI counts as not mailto; the scheme is compared exactly, so only a lower-case mailto
    // matches.
    return uri != null && "mailto".equals(uri.getScheme());
  }

  private void populateFromIntent(Intent intent) {

    // active account
    ActiveAccount activeAccount = activeAccountProvider.getActiveAccount();
    if (activeAccount != null) {
      // With no active account, accountId keeps whatever value it already had.
      accountId = activeAccount.accountId();
    }

    // create draft and save
    ComposeDraft intentDraft = buildDraftFromIntent(intent);
    // The draft is saved before it is posted; null subject and body become empty strings, and the
    // priority saved here is always NORMAL, while the posted draft keeps the intent's priority.
    saveDraftSyncInternal(
        formatAddresses(intentDraft.getTo()),
        formatAddresses(intentDraft.getCc()),
        formatAddresses(intentDraft.getBcc()),
        intentDraft.getSubject() != null ? intentDraft.getSubject() : "",
        intentDraft.getBody() != null ? intentDraft.getBody() : "",
        null,
        Priority.NORMAL);
    ((MutableLiveData<ComposeDraft>) draftLiveData).postValue(intentDraft);

    // attach shared content unless the intent is a mailto link
    if (!isMailtoUri(intent.getData())) {
      addUriAttachments(intentMapper.getIntentUris(intent), attachments.getValue());
    }
  }

  public void load(Intent intent) {
    // New holders are created on every load, so observers of the previous instances receive
    // nothing from this load and must observe the new ones.
    draftLiveData = new MutableLiveData<>();
    attachments = new MutableLiveData<>();
    inlineAttachments = new MutableLiveData<>();
    // The work runs off the calling thread, so the draft arrives later through draftLiveData, not
    // by the time load returns.
    appExecutors.background().execute(() -> populateFromIntent(intent));
  }
}
