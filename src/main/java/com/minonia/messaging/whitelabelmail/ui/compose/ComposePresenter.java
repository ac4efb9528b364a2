/*
 * Drives the compose screen when it opens on an existing draft, built on the shared compose view
 * model. initialize records the account and the type, keeps the first real draft id and, when
 * there is an id, maps the observed message through buildSaveState. buildSaveState splits the
 * message's attachments into inline and regular ones. It then either adopts the message as the
 * draft or copies the attachments into a draft once, rewriting inline references in the body to
 * the new ids. Finally it copies reply and folder details into the model and returns the draft
 * fields for the form.
 */
package com.minonia.messaging.whitelabelmail.ui.compose;

import android.app.Application;
import android.content.res.Resources;

import androidx.lifecycle.MutableLiveData;

import com.google.common.collect.ImmutableList;
import com.minonia.messaging.whitelabelmail.entity.Address;
import com.minonia.messaging.whitelabelmail.entity.Attachment;
import com.minonia.messaging.whitelabelmail.entity.Email;
import com.minonia.messaging.whitelabelmail.repository.MessageRepository;
import com.minonia.messaging.whitelabelmail.repository.impl.HtmlAttachmentRewriter;
import com.minonia.messaging.whitelabelmail.ui.common.AccountId;
import com.minonia.messaging.whitelabelmail.ui.common.date.DateUtils;

import account.preferences.AccountPreferences;
import account.preferences.DisplayNameFormatter;
import app.attachments.FileOpener;
import app.bitmap.ImageScaler;
import storage.MockableBitmapFactory;
import app.common.AddressFormatter;
import app.concurrency.ExecutorProvider;
import app.concurrency.StringRes;
import app.contacts2.ContactSearchManager;
import app.factory.NetworkUtil;
import permission.PermissionRequester;
import app.log.LogDispatcher;
import media.MediaFile;
import app.repository.AddressRepository;
import app.repository.AttachmentRepository;
import app.repository.AuthenticationRepository;
import app.repository.ExternalAccountRepository;
import app.repository.FolderRepository;
import app.repository.UserInfoRepository;
import app.uri.UriFactory;
import filecopy.FileCopier;

import java.util.ArrayList;
import java.util.List;

public class ComposePresenter extends ComposeMessageViewModel {

  /**
   * Guards the check and set of attachmentsSynced, so that two message emissions handled at once
   * cannot both copy the attachments.
   */
  private final Object lock = new Object();
  private final HtmlAttachmentRewriter referenceResolver;
  /**
   * -1 means no draft yet; setDraftIdIfUnset treats both -1 and null as unset.
   */
  private Long draftId = -1L;
  /**
   * Cleared by each initialize and set after the first copy, because observeMessage can emit many
   * times for one draft.
   */
  private boolean attachmentsSynced;

  ComposePresenter(Application context,
      MessageRepository messageRepository,
      FolderRepository coordinator,
      AttachmentRepository attachmentRepository,
      Resources resources,
      ContactSearchManager searchManager,
      ExecutorProvider executors,
      DateUtils dateUtils,
      AccountPreferences accountPreferences,
      DisplayNameFormatter displayNameFormatter,
      MediaFile formatDetector,
      MockableBitmapFactory bitmapDecoder,
      ImageScaler scaler,
      UriFactory uriFactory,
      FileCopier fileManager,
      CalendarEventService calendarEventService,
      LogDispatcher logger,
      AddressRepository addressRepository,
      AuthenticationRepository authenticationRepository,
      AddressFormatter addressFormatter,
      NetworkUtil networkUtil,
      ErrorReporter composeSupport,
      ComposeAnalytics composeAnalytics,
      PermissionRequester featureRepository,
      FileOpener fileOpener,
      ExternalAccountRepository externalAccountRepository,
      HtmlAttachmentRewriter htmlAttachmentRewriter,
      UserInfoRepository userInfoRepository) {
    super(
        context,
        logger,
        executors,
        messageRepository,
        coordinator,
        attachmentRepository,
        resources,
        searchManager,
        dateUtils,
        accountPreferences,
        displayNameFormatter,
        formatDetector,
        bitmapDecoder,
        scaler,
        uriFactory,
        fileManager,
        calendarEventService,
        addressRepository,
        authenticationRepository,
        addressFormatter,
        networkUtil,
        composeSupport,
        composeAnalytics,
        featureRepository,
        fileOpener,
        externalAccountRepository,
        userInfoRepository);
    referenceResolver = htmlAttachmentRewriter;
  }

  /**
   * Maps each referenced attachment id by position: with oldIds [11, 12] and newIds [31, 32], a
   * reference to 12 becomes attachment:32, and an id not in oldIds becomes an empty string. The
   * two lists must be in the same order, and newIds must be at least as long as oldIds.
   */
  private String replaceAttachmentReferences(String body, List<Long> oldIds, List<Long> newIds) {
    return referenceResolver.rewriteAttachmentUrls(body, id -> {
      int index = oldIds.indexOf(id);
      return index != -1 ? "attachment:" + newIds.get(index) : "";
    });
  }

  private ImmutableList<Address> nonNullAddresses(ImmutableList<Address> id) {
    return id != null ? id : ImmutableList.of();
  }

  private String getInReplyToId(Email email) {
    if (email.getInReplyTo() != null) {
      return email.getInReplyTo();
    } else {
      return null;
    }
  }

  /**
   * Keeps the input order, which replaceAttachmentReferences relies on to pair old and new ids.
   */
  private List<Long> getAttachmentIds(List<Attachment> old) {

    List<Long> oldIds = new ArrayList<>(old.size());

    for (Attachment attachment : old) {
      oldIds.add(attachment.getId());
    }

    return oldIds;
  }

  private ComposeDraft buildSaveState(ComposeMessageType typeArg, Email email) {

    if (email != null) {
      // A missing snippet becomes an empty body, so the rewrite and the form always receive a
      // string.
      String body = loadBodyOrEmpty(email.getId());

      List<Attachment> attachments = new ArrayList<>();
      List<Attachment> inlineAttachments = new ArrayList<>();
      // Each attachment goes into exactly one list by its inline flag; setInlineAttachments
      // receives the original inline list, from before any copy.
      for (Attachment attachment : attachmentRepository.getAttachmentList(email.getId())) {
        (attachment.isInline() ? inlineAttachments : attachments).add(attachment);
      }

      setInlineAttachments(inlineAttachments);

      // With drafts disabled, the loaded message itself becomes the draft, its regular attachments
      // are shown as they are, and the body keeps its old references.
      if (isDraftDisabled()) {
        draft = email;
        replaceAttachments(attachments);
      } else {
        // A draft is created only when there is something to copy into it.
        if (!attachments.isEmpty() || !inlineAttachments.isEmpty()) {
          ensureDraft();
        }

        if (draft != null) {
          synchronized (lock) {
            // Copies happen once per initialize: resolveAttachments returns copies tied to the
            // draft, the regular ones go to the model, and the inline ones feed the id rewrite of
            // the body.
            if (!attachmentsSynced) {
              setAttachmentsAndIntent(resolveAttachments(draft.getId(), attachments));
              List<Attachment> newInlineAttachments =
                  resolveAttachments(draft.getId(), inlineAttachments);

              body = replaceAttachmentReferences(body,
                  getAttachmentIds(inlineAttachments),
                  getAttachmentIds(newInlineAttachments));
              attachmentsSynced = true;
            }
          }
        }
      }

      // Folder path, folder id (taken from the reference's timestamp) and reference type are set
      // only when the message has a reference; the reply fields below are always copied, even when
      // null.
      if (email.getMessageReference() != null) {
        setFolderPath(email.getMessageReference().getPath());
        setFolderId(email.getMessageReference().getTimestamp());
        setReferenceType(email.getMessageReference().getType());
      }
      setInReplyTo(email.getInReplyTo());
      setReferences(email.getReferences());
      setReplyToAddress(email.getReplyTo());
      setHugeMailId(email.getExtras());

      // To, cc and bcc are taken from the message unchanged, whatever the compose type.
      return ComposeDraft.builder()
          .to(buildToRecipients(email, typeArg))
          .cc(buildCcRecipients(email, typeArg))
          .bcc(getBccAddresses(email))
          .subject(email.getSubject())
          .body(body)
          .priority(email.getPriority())
          .build();
    } else {
      return null;
    }
  }

  /**
   * Only the first id that is neither null nor -1 is kept: initialize with 7 and then with 9
   * leaves 7, while -1 followed by 7 stores 7.
   */
  private void setDraftIdIfUnset(Long draftId) {
    if (draftId != null && (this.draftId == null || this.draftId == -1L)) {
      this.draftId = draftId;
    }
  }

  @Override
  ImmutableList<Address> buildToRecipients(Email email, ComposeMessageType type) {
    return nonNullAddresses(email.getTo());
  }

  ImmutableList<Address> getBccAddresses(Email email) {
    return nonNullAddresses(email.getBcc());
  }

  String loadBodyOrEmpty(long id) {

    String body = messageRepository.getMessageSnippet(id);

    return body != null ? body : "";
  }

  @Override
  public void initialize(AccountId accountId, Long draftId, Long originalDraftId,
      ComposeMessageType typeArg) {
    this.accountId = accountId;
    composeType = typeArg;

    attachmentsSynced = false;

    setDraftIdIfUnset(draftId);

    // Opening with any draft id turns drafting off, so later message emissions adopt the loaded
    // message instead of making a new draft.
    if (originalDraftId != null || draftId != null) {
      setDraftDisabled(Boolean.TRUE);
    }

    // New LiveData on each initialize drops attachment lists left from an earlier session.
    attachments = new MutableLiveData<>();
    inlineAttachments = new MutableLiveData<>();

    loadAiFeatureAsync();

    // originalDraftId wins for the message to observe, but only the local variable changes; the
    // stored field still comes from the draftId argument.
    if (originalDraftId != null) {
      draftId = originalDraftId;
    }

    // With no id, or -1, no message is observed and draftLiveData is left unchanged.
    if (draftId != null && draftId != -1L) {

      ComposePresenter mediator = this;

      this.draftLiveData = map(
          messageRepository.observeMessage(draftId),
          message -> {
            return mediator.buildSaveState(typeArg, message);
          });
    }
  }

  @Override
  ImmutableList<Address> buildCcRecipients(Email email, ComposeMessageType type) {
    return nonNullAddresses(email.getCc());
  }

  @Override
  public String getTitle() {
    return resources.getString(StringRes.compose_default_title);
  }

  /**
   * Returns -1 until initialize receives an id that is neither null nor -1.
   */
  @Override
  public Long getDraftId() {
    return draftId;
  }
}
