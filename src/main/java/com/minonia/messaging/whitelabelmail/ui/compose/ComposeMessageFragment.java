/*
 * Drives the mail composer screen. The arguments decide which view model is used: a shared Intent,
 * an existing draft, or a new, reply or forward message. The fragment observes that model's draft,
 * attachment list and one-shot result events, and copies them into three recipient chip inputs,
 * the subject, an Aztec rich-text body, a web view for the quoted message and a list of attachment
 * rows. Edits flow back through text watchers, chip listeners and markChanged into
 * syncComposeState, which saves the draft. Sending runs submitMessage, then a validation event,
 * then handleSuccess, then sendMessage. onCreateView must bind the views before onViewCreated
 * injects dependencies and wires them; for any message that is not a fresh new one, the listeners
 * are attached only once the first draft has filled the fields.
 */
package com.minonia.messaging.whitelabelmail.ui.compose;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.common.collect.ImmutableList;
import com.minonia.messaging.whitelabelmail.entity.Address;
import com.minonia.messaging.whitelabelmail.entity.AiFeatures2;
import com.minonia.messaging.whitelabelmail.entity.Attachment;
import com.minonia.messaging.whitelabelmail.entity.Email;
import com.minonia.messaging.whitelabelmail.entity.Priority;
import com.minonia.messaging.whitelabelmail.ui.ai.AiQueryType;
import com.minonia.messaging.whitelabelmail.ui.ai.AiResponseBottomSheetDialog;
import com.minonia.messaging.whitelabelmail.ui.ai.AiResponseCallback;
import com.minonia.messaging.whitelabelmail.ui.chips.Chip;
import com.minonia.messaging.whitelabelmail.ui.chips.ChipEditText;
import com.minonia.messaging.whitelabelmail.ui.chips.ChipsInputLayout;
import com.minonia.messaging.whitelabelmail.ui.chips.ChipsView;
import com.minonia.messaging.whitelabelmail.ui.common.AccountId;
import com.minonia.messaging.whitelabelmail.ui.widget.EditTextEx;
import com.minonia.messaging.whitelabelmail.ui.widget.FileAttachmentView;
import com.minonia.messaging.whitelabelmail.ui.widget.FilePreviewView;
import com.minonia.messaging.whitelabelmail.ui.widget.MessageEditTextEx;

import app.navigation.AccountNavigator;
import app.media.MediaAttachments;
import app.ui.BaseFragment;
import chips.ChipItem;
import chips.ChipsConverter;
import account.preferences.Event2;
import account.preferences.InlineAttachmentLoader;
import app.concurrency.ExecutorProvider;
import core.Bools;
import core.Drawables;
import core.Icons;
import core.Ids;
import core.Layouts;
import core.Menus;
import core.Strings;
import injection.Injector;
import app.rules.sheet.ActionSheetCallback;
import app.rules.sheet.CommonDialogListener;
import app.rules.sheet.InfoDialogFragment;
import app.rules.sheet.SelectionListDialog;
import graphics.DrawableUtils;
import app.log.LogDispatcher;
import media.MediaFile;
import navigation.BackPressHandler;
import navigation.NavigationController;
import options.PriorityOption;
import app.model.ListItem;
import app.message.list.Result2;
import app.contacts2.SearchResultsListener;
import app.messaging.DradavelWebViewClient;
import app.messaging.ProgressTracker;
import navigation.ProgressController;
import formatting.AddressFormatter;
import app.toast.ToastPresenter;
import app.attachments.FileOpener;
import app.attachments.SoftKeyboardUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import org.wordpress.aztec.AztecText;
import org.wordpress.aztec.toolbar.AztecToolbar;

/**
 * Composes a message.
 */
public class ComposeMessageFragment extends BaseFragment
        implements Observer<ComposeDraft>, ActionSheetCallback<ListItem>, CommonDialogListener,
        org.wordpress.aztec.toolbar.IAztecToolbarClickListener, BackPressHandler, ChipsView.ChipListener,
        AztecText.OnImageTappedListener, AztecText.OnMediaDeletedListener, AiResponseCallback {

    /**
     * Request code checked by onRequestPermissionsResult. Requests started through
     * permissionLauncher report to onPermissionsResult instead.
     */
    private static final int REQUEST_STORAGE = 43;

    /**
     * Assigned in onViewCreated and possibly replaced in restoreState. The concrete class is
     * tested with instanceof in setupNewMessage and closeComposer: ComposePresenter2 for a shared
     * Intent, ComposePresenter for a draft or a restored state, ComposeMessageViewModel otherwise.
     */
    protected ComposeMessageViewModel viewModel;

    private RelativeLayout aliasContainer;
    private Spinner aliasSpinner;
    protected ImageView priorityIcon;
    protected ImageView aiIcon;

    private RelativeLayout attachmentsLayout;
    private RelativeLayout loadingLayout;
    private TextView statusText;

    /**
     * Set to NORMAL in onCreateView and changed only through updatePriorityState. It is passed
     * with every save, send and emptiness check.
     */
    private Priority priority;

    protected ChipsInputLayout toRecipients;
    protected ChipsInputLayout ccRecipients;
    protected ChipsInputLayout bccRecipients;
    private ChipEditText toEditText;
    private ChipEditText ccEditText;
    private ChipEditText bccEditText;
    /**
     * Text typed in each recipient field that is not yet a chip. It is emptied when a trailing
     * comma commits it, it is turned into chips by commitAllChips, and isFieldEmpty counts it as
     * content.
     */
    private String toText;
    private String ccText;
    private String bccText;
    protected String subject;
    /**
     * Quoted original message. prepareQuotedHtml adds a style prefix to it before display. It is
     * saved and sent separately from the body until appendQuotedMessage merges it into the body
     * and sets it to null.
     */
    protected String quotedHtml;
    protected EditTextEx subjectEdit;
    /**
     * Taken from the arguments. When it is non-null, loadQuotedContent places it in the body as
     * plain text and marks the draft as changed.
     */
    private String smartReplyResponse = null;

    /**
     * Last picked image Uri. It is written on the IO executor by loadImageFromUri.
     */
    private Uri attachmentUri;
    /**
     * True when an existing draft is opened. It selects ComposePresenter, and it makes
     * hasUnsavedChanges offer the save prompt even when the draft is empty.
     */
    private boolean isDraft = false;

    private LinearLayout ccContainer;
    private LinearLayout bccContainer;

    private ImageView expandIcon;

    /**
     * Preview row whose attachment is being prepared. onAttachmentPrepared binds the prepared file
     * to whichever row is stored here when the callback arrives.
     */
    private FilePreviewView pendingView;

    protected MessageEditTextEx bodyEdit;
    private WebView quotedWebView;
    private LinearLayout quotedContainer;
    private ImageButton quoteButton;

    private ScrollView scrollView;
    private LinearLayout attachmentList;

    private AztecToolbar editorToolbar;

    private int lastScrollY;

    /**
     * Field that last gained focus, starting as the scroll view. A change of this field commits
     * pending recipient text, and restoreFocus returns focus only to the view stored here.
     */
    private View focusedView;
    private SelectionListDialog selectionDialog;

    protected ComposeMessageType messageType;

    /**
     * Dirty flag. It is set by markChanged, restored from the saved state and cleared by
     * closeComposer and onPositiveClick. saveIfChanged and onAttachmentsChanged save only while it
     * is true.
     */
    private boolean hasChanges = false;

    private List<Address> toAddresses;
    private List<Address> ccAddresses;
    private List<Address> bccAddresses;
    /**
     * True only on the toolbar attach-button path. It picks a single image through OPEN_DOCUMENT
     * instead of any number of files through GET_CONTENT, and it is reset after every launch.
     */
    private boolean useOpenDocument = false;
    /**
     * Controls the expired-attachments banner. While it is true, openCloudAttachmentPicker passes
     * null instead of the stored huge mail id.
     */
    private boolean hasExpiredAttachments = false;
    /**
     * True while the last touch on the scroll view was a move. onScrollChanged therefore drops
     * focus only on a user drag, not on a scroll made in code.
     */
    private boolean scrolling = false;

    private SelectionListDialog suggestionDialog;

    /**
     * Null until onCreateOptionsMenu runs. updateComposeMenu does nothing before then.
     */
    MenuItem sendMenuItem;

    /**
     * None of these package-private fields is assigned in this class. They are read only after
     * Injector.inject runs at the start of onViewCreated, so onCreate and onCreateView do not use
     * them.
     */
    ExecutorProvider executors;

    ChipsConverter chipsHelper;

    ViewModelProvider.Factory viewModelFactory;

    Application application;

    String baseUrl;

    ProgressController progress;

    LogDispatcher logger;

    InlineAttachmentLoader resourceLoader;

    MediaFile mimeTypes;

    ToastPresenter toaster;

    AccountNavigator dialogFactory;

    NavigationController navigator;

    /**
     * Number of expired huge mail rows added since the attachment list was last cleared.
     * displayAttachments resets it, so a rebuild does not count the same rows twice.
     */
    int expiredAttachmentCount = 0;

    /**
     * Body as last set by setBodyText. For HTML it is stored after a round trip through the
     * editor, so hasBodyChanged compares two strings in the same form.
     */
    private String originalBody = "";

    /**
     * The result launchers are registered as fields because registerForActivityResult has to be
     * called before the fragment is created. This one reports the granted state of each permission
     * to onPermissionsResult.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            this::onPermissionsResult);
    /**
     * Receives the GET_CONTENT any-file picker result.
     */
    ActivityResultLauncher<Intent> openFileLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onFilePicked);
    /**
     * Receives the OPEN_DOCUMENT single-image picker result.
     */
    ActivityResultLauncher<Intent> openImageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onImagePicked);

    /**
     * Used for a shared Intent. onViewCreated sees the "intent" key, uses ComposePresenter2,
     * treats the message as NEW and marks it changed at once, so leaving can prompt to save.
     */
    public static ComposeMessageFragment newInstance(Intent intent) {
        Bundle bundle = new Bundle();
        ComposeMessageFragment fragment = new ComposeMessageFragment();
        bundle.putParcelable("intent", intent);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The keys are read back in onViewCreated. referencedMessageId may be null, and
     * showAiQuickReply reads it again later. smartReplyResponse, if set, is placed in the body
     * once the quoted message loads.
     */
    public static ComposeMessageFragment newInstance(AccountId accountId, Long referencedMessageId,
            ComposeMessageType type, boolean isDraftMessage, String smartReplyResponse) {
        Bundle bundle = new Bundle();
        ComposeMessageFragment fragment = new ComposeMessageFragment();
        bundle.putSerializable("accountId", accountId);
        bundle.putSerializable("referencedMessageId", referencedMessageId);
        bundle.putSerializable("composeMessageType", type);
        bundle.putBoolean("isDraftMessage", isDraftMessage);
        bundle.putString("smartReplyResponse", smartReplyResponse);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only null and "" count as blank. A whitespace-only string such as " " is not blank, so
     * isFieldEmpty treats it as content.
     */
    private boolean isBlank(String s) {
        return s == null || s.isEmpty();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fragment-result listeners are tied to this fragment's lifecycle, so they are registered
        // once per creation rather than once per view.
        registerResultListeners();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Injection comes first because everything below reads injected fields, beginning with
        // viewModelFactory.
        Injector.inject(this);

        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        // Both newInstance factories set arguments, so this exception is thrown only for a
        // fragment built some other way.
        if (arguments == null) {
            throw new IllegalArgumentException("No arguments");
        }

        Intent intent = (Intent) arguments.getParcelable("intent");
        if (intent != null) {
            viewModel = new ViewModelProvider(this, viewModelFactory).get(ComposePresenter2.class);
            ((ComposePresenter2) viewModel).load(intent);
            messageType = ComposeMessageType.NEW;
            markChanged();
        } else {
            Serializable accountIdValue = arguments.getSerializable("accountId");
            // The account id is required on this path; requireNonNull throws NullPointerException
            // when it is absent.
            Objects.requireNonNull(accountIdValue);
            AccountId accountId = (AccountId) accountIdValue;

            Long referencedMessageId = (Long) arguments.getSerializable("referencedMessageId");

            ComposeMessageType composeMessageType = (ComposeMessageType) arguments
                    .getSerializable("composeMessageType");

            // A missing type is treated as a new message, which decides focusInitialField,
            // setupNewMessage and the AI button.
            messageType = composeMessageType == null ? ComposeMessageType.NEW : composeMessageType;

            isDraft = arguments.getBoolean("isDraftMessage");

            smartReplyResponse = arguments.getString("smartReplyResponse");

            if (isDraft) {
                viewModel = new ViewModelProvider(this, viewModelFactory).get(ComposePresenter.class);
            } else {
                viewModel = new ViewModelProvider(this, viewModelFactory).get(ComposeMessageViewModel.class);
            }
            // The third argument is the draft id. It is null on a fresh open; restoreState passes
            // the saved draft id instead.
            viewModel.initialize(accountId, referencedMessageId, null, messageType);
        }

        // Observers are attached before restoreState. If restoreState swaps in a ComposePresenter,
        // it removes these observers and attaches new ones to the new model.
        registerLiveData();

        setupToolbar();

        restoreState(savedInstanceState);

        // Listeners are attached here only for a fresh new message. For any other message
        // onChanged attaches them after filling the fields, so the text it sets does not fire the
        // watchers.
        setupNewMessage();

        setEditorFocusListeners();
        setChipFocusListeners();

        focusInitialField();

        // The two-character search limit matches the length check in onContactsFound.
        configureChipInput(toRecipients);
        configureChipInput(ccRecipients);
        configureChipInput(bccRecipients);

        // The view model reports an attachment together with its resize options. showSuggestions
        // hides the progress indicator and opens a choice dialog.
        viewModel.setAttachmentsListener((attachment, options) -> showSuggestions(attachment, options));
        viewModel.resetState();

        // The callback may arrive off the main thread; onAttachmentPrepared posts the work to the
        // main looper before touching views.
        viewModel.setUpdateListener((name, path) -> onAttachmentPrepared(name, path));

        // Posted to the UI thread, so the chips load after the current setup pass has finished.
        initializeChipsWhenReady();
    }

    /**
     * A saved state exists only if onSaveInstanceState found a draft id. Observers of the old
     * model are removed first; otherwise both models would push drafts and attachments into the
     * same fields.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            ComposeSaveState composeState = (ComposeSaveState) savedInstanceState.getParcelable("composeSaveState");
            if (composeState != null) {
                LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
                viewModel.getDraftLiveData().removeObservers(lifecycleOwner);
                viewModel.getAttachmentsLiveData().removeObservers(lifecycleOwner);

                viewModel = new ViewModelProvider(this, viewModelFactory).get(ComposePresenter.class);
                Long draftId = composeState.draftId();
                ComposeMessageType type = composeState.composeMessageType();

                // attachmentCount holds what getHugeMailStatus returned at save time. It is put
                // back before initialize.
                viewModel.setHugeMailStatus(composeState.attachmentCount());

                if (draftId != null && type != null) {
                    // The saved original draft id goes in as the referenced message, and the saved
                    // draft id is the draft to reopen.
                    viewModel.initialize(composeState.accountId(), composeState.originalDraftId(), draftId,
                            type);
                    registerLiveData();
                }
                Boolean dirty = composeState.isDirty();
                // A missing dirty flag leaves hasChanges as it was set during onViewCreated.
                if (dirty != null) {
                    hasChanges = dirty;
                }
            }
        }
    }

    /**
     * Only local attachments are prepared. Focus is cleared so the keyboard gives way, and the row
     * is kept in pendingView so the prepared file can be bound to it.
     */
    private void selectAttachmentView(Attachment attachment, FilePreviewView view) {
        if (viewModel.isLocalAttachment(attachment)) {
            clearFocusedChildren();
            pendingView = view;
            viewModel.prepareAttachmentAsync(attachment);
            progress.show();
        }
    }

    protected void setHasExpiredAttachments(boolean hasExpired) {
        hasExpiredAttachments = hasExpired;
    }

    /**
     * The formatting bar appears only when rich text is enabled; onFieldFocusChanged calls this
     * only for the body field.
     */
    private void showFormatToolbar() {
        if (viewModel.isRichTextEnabled()) {
            editorToolbar.setVisibility(View.VISIBLE);
        }
    }

    private void registerLiveData() {
        observeEvents();
        // The fragment itself is the draft observer, so each emitted draft reaches onChanged.
        viewModel.getDraftLiveData().observe(getViewLifecycleOwner(), this);
        viewModel.getAttachmentsLiveData().observe(getViewLifecycleOwner(), attachments -> onAttachmentsChanged(attachments));
    }

    private void observeEvents() {
        viewModel.getResults().observe(getViewLifecycleOwner(), event -> onComposeEvent(event));
    }

    /**
     * Acts only on a non-null content from getContentIfNotHandled. For every such result the
     * progress indicator is hidden before handling success or failure.
     */
    private void onComposeEvent(Event2 event) {
        if (event != null) {
            Result2 result = (Result2) event.getContentIfNotHandled();
            if (result != null) {
                progress.hide();
                if (result.isSuccess()) {
                    handleSuccess(result);
                    return;
                }
                handleFailure(result);
            }
        }
    }

    /**
     * Codes are compared with ordinals of two separate enums, ValidationResult and
     * ComposeOperations, so one integer could match in both. The checks run in a fixed order: if
     * IS_VALID and SELECT_ALIAS shared an ordinal, IS_VALID would win and the message would be
     * sent.
     */
    private void handleSuccess(Result2 result) {
        Integer code = result.getCode();
        if (code != null) {
            if (code.intValue() == ValidationResult.IS_VALID.ordinal()) {
                sendMessage();
                return;
            }
            if (code.intValue() == ComposeOperations.SELECT_ALIAS.ordinal()) {
                refreshDraft();
                return;
            }
            if (code.intValue() == ComposeOperations.HANDLED_NEW_ATTACHMENT.ordinal()) {
                // After a new attachment has been handled, the cloud picker opens only if the view
                // model still marks a cloud attachment as pending.
                if (viewModel.isCloudAttachmentPending()) {
                    openCloudAttachments();
                }
            } else {
                if (code.intValue() == ComposeOperations.SAVE_DRAFT.ordinal()) {
                    hideProgress();
                    // A successful draft save closes with a DRAFT_REFRESH result for the parent; a
                    // successful delete also passes true here but tells the view model false.
                    closeComposer(true);
                    viewModel.onCloseComposer(true);
                    return;
                }
                if (code.intValue() == ComposeOperations.DELETE_DRAFT.ordinal()) {
                    hideProgress();
                    closeComposer(true);
                    viewModel.onCloseComposer(false);
                    return;
                }
                // The AI button is shown only for replies and forwards. getEnabled must be exactly
                // Boolean.TRUE; null counts as disabled.
                if (code.intValue() == ComposeOperations.AI_FEATURE.ordinal() && messageType != ComposeMessageType.NEW) {
                    AiFeatures2 aiFeatures = viewModel.aiInfo;
                    if (aiFeatures != null && Boolean.TRUE.equals(aiFeatures.getEnabled())) {
                        aiIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * The message carries a size or an address, depending on the code. For HUGE_MAIL_ATTACHMENTS
     * the payload is the limit; it is formatted for showHugeMailDialog, which hands it to
     * enableHugeMail.
     */
    private void handleFailure(Result2 result) {
        Integer code = result.getCode();
        String value = result.getMessage();
        if (code != null) {
            if (code.intValue() == ValidationResult.TOTAL_ATTACHMENTS_EXCEED_MAX.ordinal()) {
                showErrorDialog(getString(Strings.error_title),
                        String.format(getString(Strings.attachments_exceed_max), viewModel.formatFileSize(value)));
                return;
            }
            if (code.intValue() == ValidationResult.INLINE_ATTACHMENTS_EXCEED_MAX.ordinal()) {
                showErrorDialog(getString(Strings.error_title),
                        String.format(getString(Strings.inline_attachments_exceed_max), viewModel.formatFileSize(value)));
                return;
            }
            if (code.intValue() == ValidationResult.INVALID_EMAIL.ordinal()) {
                showErrorDialog(getString(Strings.invalid_email_title),
                        String.format(getString(Strings.invalid_email_message), AddressFormatter.format(value)));
                return;
            }
            if (code.intValue() == ValidationResult.HUGE_MAIL_ATTACHMENTS.ordinal()) {
                showHugeMailDialog(viewModel.formatFileSize(value),
                        viewModel.formatFileSize(String.valueOf(result.getPayload())));
                return;
            }
            if (code.intValue() == ValidationResult.HUGE_MAIL_ATTACHMENTS_EXCEED_MAX.ordinal()) {
                showErrorDialog(getString(Strings.huge_mail_exceed_max_title),
                        String.format(getString(Strings.huge_mail_exceed_max_message),
                                viewModel.getHugeMailSizeLabel()));
                return;
            }
            if (code.intValue() == ComposeOperations.SYNC_SAVE_DRAFT.ordinal()) {
                hideProgress();
                showErrorDialog(getString(Strings.error_title), getString(Strings.save_draft_failed));
                return;
            }
            // A failed draft delete still closes the composer, but without asking the parent to
            // refresh drafts.
            if (code.intValue() == ComposeOperations.SYNC_DELETE_DRAFT.ordinal()) {
                hideProgress();
                closeComposer(false);
            }
        }
    }

    private void showErrorDialog(String title, String message) {
        showDialog(dialogFactory.createErrorDialog(title, message));
    }

    protected void setOpenDocumentMode(boolean isOpenDocument) {
        useOpenDocument = isOpenDocument;
    }

    /**
     * Chosen contacts are reported to the view model, and addresses typed or pasted as a list
     * become chips in this same field through chipsHelper.
     */
    private void configureChipInput(ChipsInputLayout inputLayout) {
        inputLayout.setChipDeleteIcon(Icons.ic_chip_delete);
        inputLayout.setContactSearchCharacterLimit(2);
        inputLayout.setContactSelectedListener(new ChipsInputLayout.ContactSelectedListener() {
            @Override
            public void onContactSelected() {
                viewModel.onSelectContact();
            }

            @Override
            public void onAddressesEntered(List<String> addresses) {
                chipsHelper.addAddresses(addresses, inputLayout);
            }
        });
    }

    /**
     * Six of Aztec's built-in toolbar buttons are hidden. The attach button is added only when the
     * view model enables it. Aztec.with then ties the body editor to the toolbar, with this
     * fragment as the click, image-tap and media-delete listener.
     */
    private void setupToolbar() {
        hideUnusedToolbarButtons();
        if (viewModel.isAttachButtonEnabled()) {
            ComposeToolbarHelper attachButton = new ComposeToolbarHelper(editorToolbar);
            attachButton.setClickListener(v -> onAttachButtonClick(v));
            editorToolbar.addButton(attachButton);
        }
        org.wordpress.aztec.Aztec.with(bodyEdit, editorToolbar, this).setOnImageTappedListener(this).setOnMediaDeletedListener(this)
                .setImageGetter(new GlideImageLoader(requireContext().getApplicationContext()));
        // Calypso mode is turned off, so Aztec does not apply the paragraph conversions of that
        // mode to the HTML from toHtml.
        bodyEdit.setCalypsoMode(false);
    }

    private void hideUnusedToolbarButtons() {
        editorToolbar.findViewById(Ids.format_bar_button_first).setVisibility(View.GONE);
        editorToolbar.findViewById(Ids.format_bar_button_second).setVisibility(View.GONE);
        editorToolbar.findViewById(Ids.format_bar_button_third).setVisibility(View.GONE);
        editorToolbar.findViewById(Ids.format_bar_button_fourth).setVisibility(View.GONE);
        editorToolbar.findViewById(Ids.format_bar_button_fifth).setVisibility(View.GONE);
        editorToolbar.findViewById(Ids.format_bar_button_sixth).setVisibility(View.GONE);
    }

    /**
     * Only a blank new message whose drafts are enabled gets the signature and its listeners here.
     * Drafts and Intent-based messages receive their listeners in onChanged.
     */
    private void setupNewMessage() {
        if (messageType == ComposeMessageType.NEW
                && !isDraft && !viewModel.isDraftDisabled() && !(viewModel instanceof ComposePresenter2)) {
            fillBodyWhitespace();
            registerChipListeners();
            registerTextWatchers();
            registerAliasListener();
        }
    }

    private void registerChipListeners() {
        toRecipients.setChipListener(this);
        ccRecipients.setChipListener(this);
        bccRecipients.setChipListener(this);
    }

    private void registerTextWatchers() {
        subjectEdit.addTextChangedListener(createSubjectWatcher());
        bodyEdit.addTextChangedListener(createBodyWatcher());
        toRecipients.setOnChipsInputTextChangedListener(text -> onToTextChanged(text));
        ccRecipients.setOnChipsInputTextChangedListener(text -> onCcTextChanged(text));
        bccRecipients.setOnChipsInputTextChangedListener(text -> onBccTextChanged(text));
    }

    /**
     * A subject edit saves the draft only while the subject field has focus, so text set in code
     * does not save. In a new message, clearing the subject to empty saves nothing, while in a
     * reply it does. The title is updated either way.
     */
    private TextWatcher createSubjectWatcher() {
        return new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This local variable hides the field of the same name; the field itself is set
                // through refreshDraft and markChanged.
                boolean hasChanges = (messageType != ComposeMessageType.NEW || s.length() > 0)
                        && subjectEdit.hasFocus();
                if (hasChanges) {
                    refreshDraft();
                }
                updateSubjectTitle(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    private TextWatcher createBodyWatcher() {
        return new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as for the subject: the field must have focus, and a new message's
                // empty body does not count as a change.
                boolean hasChanges = (messageType != ComposeMessageType.NEW || s.length() > 0)
                        && bodyEdit.hasFocus();
                if (hasChanges) {
                    refreshDraft();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    /**
     * The stored text is "" after a comma commit. The menu, the hint and the saved draft are then
     * refreshed on every keystroke.
     */
    private void onToTextChanged(CharSequence text) {
        toText = processRecipientText(text);
        updateComposeState();
    }

    private void onCcTextChanged(CharSequence text) {
        ccText = processRecipientText(text);
        updateComposeState();
    }

    private void onBccTextChanged(CharSequence text) {
        bccText = processRecipientText(text);
        updateComposeState();
    }

    /**
     * Searches contacts for the typed text and turns it into a chip once a separator is typed.
     */
    private String processRecipientText(CharSequence text) {
        searchContacts(text.toString());
        if (viewModel.endsWithComma(text)) {
            commitAllChips();
            return "";
        }
        return text.toString();
    }

    private void searchContacts(String query) {
        // A search is started on every change of recipient text, and server results are always
        // included.
        viewModel.updateContactsRequest(query, new SearchResultsListener() {
            @Override
            public boolean shouldIncludeServer() {
                return true;
            }

            @Override
            public void onContactsLoaded(List<? extends ChipItem> results) {
                onContactsFound(query, results);
            }
        });
    }

    /**
     * Queries shorter than two characters are ignored, matching the chip input limit. Results are
     * posted to the UI thread because the callback thread is not fixed.
     */
    private void onContactsFound(String query, List<? extends ChipItem> results) {
        if (query.length() >= 2) {
            for (ChipItem chip : results) {
                postContactChip(chip);
            }
        }
    }

    private void postContactChip(ChipItem chip) {
        runOnUi(() -> addContactChip(chip));
    }

    /**
     * Each found contact is added once to the suggestion lists of all three fields, while the
     * dropdown opens only under the focused field. Any exception is logged and the chip is
     * dropped.
     */
    private void addContactChip(ChipItem chip) {
        try {
            if (!toRecipients.getFilteredChips().contains(chip)) {
                toRecipients.addFilteredChip(chip);
            }
            if (!ccRecipients.getFilteredChips().contains(chip)) {
                ccRecipients.addFilteredChip(chip);
            }
            if (!bccRecipients.getFilteredChips().contains(chip)) {
                bccRecipients.addFilteredChip(chip);
            }
            showFilteredChips();
        } catch (Exception e) {
            logger.logSevereWithThrowable("ComposeMessageFragment", "Error adding chip from contacts", e);
        }
    }

    private void showFilteredChips() {
        if (toEditText.hasFocus()) {
            toRecipients.showFilteredDropDown();
            return;
        }
        if (ccEditText.hasFocus()) {
            ccRecipients.showFilteredDropDown();
            return;
        }
        if (bccEditText.hasFocus()) {
            bccRecipients.showFilteredDropDown();
        }
    }

    private void initializeChipsWhenReady() {
        runOnUi(() -> loadChipInputs());
    }

    private void loadChipInputs() {
        toRecipients.loadChips();
        ccRecipients.loadChips();
        bccRecipients.loadChips();
    }

    private void registerAliasListener() {
        viewModel.chooseFromAddressAsync((addresses, selectedIndex) -> onAliasesLoaded(addresses, selectedIndex));
    }

    private void onAliasesLoaded(List<Address> addresses, int selectedIndex) {
        // The labels read the user's settings, so they are formatted here, off the main thread;
        // alias views are updated on the main looper.
        List<String> labels = viewModel.formatAliasAddresses(addresses);
        new Handler(Looper.getMainLooper()).post(() -> showAliases(addresses, labels, selectedIndex));
    }

    /**
     * Spinner positions map to the same index in addresses, so labels and addresses must have the
     * same length and order.
     */
    private void showAliases(List<Address> addresses, List<String> labels, int selectedIndex) {
        aliasContainer.setVisibility(View.VISIBLE);
        aliasSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectAddress(position, addresses);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        setupAliasSpinner(labels, selectedIndex);
    }

    /**
     * When the fragment has no context, the container stays visible with no adapter.
     */
    private void setupAliasSpinner(List<String> labels, int selectedIndex) {
        Context context = getContext();
        if (context != null) {
            ArrayAdapter adapter = new ArrayAdapter<>(context, Layouts.alias_item, labels);
            adapter.setDropDownViewResource(Layouts.alias_dropdown_item);
            aliasSpinner.setAdapter(adapter);
            aliasSpinner.setSelection(selectedIndex);
        }
    }

    private void onImagePicked(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                Uri selectedUri = data.getData();
                if (selectedUri != null) {
                    loadImageAsync(selectedUri);
                }
            }
        }
    }

    private void loadImageAsync(Uri imageUri) {
        Executor executor = executors.getIoExecutor();
        executor.execute(() -> loadImageFromUri(imageUri));
    }

    /**
     * Runs on the IO executor. inDensity is set to 160, so the decoded bitmap is sized against the
     * screen density once wrapped in a BitmapDrawable. decodeStream may return null for data that
     * is not an image; the stream is closed in every case.
     */
    private void loadImageFromUri(Uri imageUri) {
        if (imageUri != null) {
            attachmentUri = imageUri;
            InputStream inputStream;
            try {
                inputStream = requireContext().getContentResolver().openInputStream(attachmentUri);
            } catch (FileNotFoundException e) {
                logger.logSevereWithThrowable("ComposeMessageFragment", "Open file failed", e);
                inputStream = null;
            }
            if (inputStream != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inDensity = DisplayMetrics.DENSITY_DEFAULT;
                try {
                    processImageAttachment(
                            BitmapFactory.decodeStream(
                                    inputStream,
                                    null,
                                    options),
                            attachmentUri);
                } finally {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        logger.logSevereWithThrowable("ComposeMessageFragment", "Close file failed", e);
                    }
                }
                // Marked as changed even if decoding produced no bitmap.
                markChanged();
            }
        }
    }

    /**
     * The draft is ensured and the attachment added on the calling IO thread; only the editor
     * insertion moves to the main executor, where views can be touched.
     */
    private void processImageAttachment(Bitmap bitmap, Uri imageUri) {
        viewModel.ensureDraft();
        Attachment attachment = viewModel.addUriAttachment(imageUri);
        Executor executor = executors.getMainExecutor();
        executor.execute(() -> attachBitmap(attachment, bitmap));
    }

    private void attachBitmap(Attachment attachment, Bitmap bitmap) {
        // A null attachment inserts nothing, so no image appears in the body for it.
        if (attachment != null) {
            bodyEdit.insertImage(
                    new BitmapDrawable(
                            getResources(),
                            bitmap),
                    createImageAttributes(attachment));
            viewModel.refreshHugeMailBanner();
        }
    }

    private org.wordpress.aztec.AztecAttributes createImageAttributes(Attachment attachment) {
        org.wordpress.aztec.AztecAttributes attributes = new org.wordpress.aztec.AztecAttributes();
        // The image source refers to the attachment, not a file; for id 12 it is "attachment:12".
        // onMediaDeleted passes the same value back to the view model.
        attributes.setValue("src", "attachment:" + attachment.getId());
        return attributes;
    }

    @Override
    public void onChipAdded(Chip chip) {
        refreshRecipients();
    }

    @Override
    public void onChipRemoved(Chip chip) {
        refreshRecipients();
    }

    /**
     * Adding or removing a chip re-reads all three address lists, marks the draft dirty, updates
     * the send icon and hides any open suggestion dropdown.
     */
    private void refreshRecipients() {
        loadRecipients();
        markChanged();
        updateComposeMenu();
        hideChipDropDowns();
    }

    private void markChanged() {
        hasChanges = true;
    }

    /**
     * Every qualifying edit runs a full save of all fields through syncComposeState.
     */
    private void refreshDraft() {
        markChanged();
        syncComposeState();
    }

    /**
     * Focus moving to the subject or the body collapses empty Cc and Bcc fields.
     */
    private void onEditorFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            updateCcBccVisibility();
        }
        onFieldFocusChanged(view, hasFocus);
    }

    private void onChipFocusChanged(ChipsInputLayout layout, View view, boolean hasFocus) {
        // When the chips reload, focus returns to this field only if it is still the field
        // recorded in focusedView.
        layout.setChipLoadListener(() -> restoreFocus(view));
        onFieldFocusChanged(view, hasFocus);
        updateStatusText();
    }

    private void restoreFocus(View view) {
        if (focusedView == view) {
            view.requestFocus();
        }
    }

    /**
     * Moving to a different field commits pending recipient text first. Losing focus hides both
     * the keyboard and the formatting bar.
     */
    private void onFieldFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            if (focusedView != view) {
                commitAllChips();
                focusedView = view;
            }
            SoftKeyboardUtil.showKeyboardForView(getActivity(), view);
            if (isBodyFieldId(view.getId())) {
                showFormatToolbar();
            }
            return;
        }
        SoftKeyboardUtil.hideKeyboard(getActivity());
        editorToolbar.setVisibility(View.GONE);
    }

    private void updateComposeState() {
        updateComposeMenu();
        updateStatusText();
        refreshDraft();
    }

    /**
     * Sending is allowed when any recipient field holds a chip or pending text; subject and body
     * do not matter. A message with only a subject gets a disabled send item.
     */
    protected void updateComposeMenu() {
        Context context = getContext();
        if (sendMenuItem != null && context != null) {
            boolean draftNotEmpty = !isDraftEmptyState();
            sendMenuItem.setEnabled(draftNotEmpty);
            sendMenuItem.setIcon(
                    DrawableUtils.getDrawable(
                            context,
                            viewModel.getIconRes(draftNotEmpty)));
        }
    }

    private void updateStatusText() {
        boolean recipientFocused = toEditText.isFocused() || ccEditText.isFocused() || bccEditText.isFocused();
        statusText.setText(viewModel.getRecipientHint());
        statusText.setVisibility(viewModel.getVisibility(recipientFocused));
    }

    private void showToolbarIfFocused() {
        if (bodyEdit.hasFocus()) {
            editorToolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chips are joined to text per field; the body goes as Aztec HTML, and the quoted HTML
     * separately.
     */
    private void syncComposeState() {
        viewModel.saveDraft(chipsHelper.joinedText(toRecipients),
                chipsHelper.joinedText(ccRecipients),
                chipsHelper.joinedText(bccRecipients),
                textOf(subjectEdit.getText()),
                bodyEdit.toHtml(false), quotedHtml, priority);
    }

    private String textOf(Editable editable) {
        if (editable != null) {
            return editable.toString();
        }
        return "";
    }

    private boolean onScrollTouch(View view, MotionEvent motionEvent) {
        // Returning false lets the scroll view still handle the touch.
        scrolling = motionEvent.getAction() == MotionEvent.ACTION_MOVE;
        return false;
    }

    private ViewTreeObserver.OnScrollChangedListener createScrollListener() {
        lastScrollY = 0;
        return this::onScrollChanged;
    }

    /**
     * Does nothing while the fragment is not visible.
     */
    private void showCcBccFields(View view) {
        if (isVisible()) {
            ccContainer.setVisibility(View.VISIBLE);
            bccContainer.setVisibility(View.VISIBLE);
            expandIcon.setVisibility(View.GONE);
        }
    }

    private void onPriorityClick(View view) {
        // This fragment is the dialog's callback, so a chosen priority arrives in onItemSelected.
        selectionDialog = createPriorityDialog(this);
        showSelectionDialog();
    }

    private SelectionListDialog createPriorityDialog(ActionSheetCallback<ListItem> callback) {
        List<ListItem> options = viewModel.getPriorityOptions();
        return new SelectionListDialog.Builder()
                .setTitle(getString(Strings.priority))
                .setShowNegativeButton(true)
                .setItems(options)
                .build(callback);
    }

    private void showSelectionDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null && selectionDialog != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            selectionDialog.show(supportFragmentManager, "ComposeMessageFragment");
        }
    }

    private void onAliasClick(View view) {
        aliasSpinner.performClick();
    }

    /**
     * Every permission in the map must be granted; an empty map counts as granted. For example,
     * {READ_MEDIA_IMAGES=true, READ_MEDIA_VIDEO=false} shows the denial toast. The requested names
     * are reported to the view model either way.
     */
    private void onPermissionsResult(Map<String, Boolean> result) {
        boolean granted = true;
        Iterator<Boolean> it = result.values().iterator();
        while (it.hasNext()) {
            if (!it.next()) {
                granted = false;
                break;
            }
        }
        if (granted) {
            openFilePickerIntent();
        } else {
            toaster.showLongToast(getString(Strings.storage_permission_denied));
        }
        viewModel.requestPermissions((String[]) result.keySet().toArray(new String[0]));
    }

    private void onScrollChanged() {
        int currentScrollY = scrollView.getScrollY();
        // Any scroll change during a drag counts: focus is cleared, the keyboard and the
        // formatting bar are hidden, and the position is remembered for the next change.
        if (Math.abs(currentScrollY - lastScrollY) > 0 && scrolling) {
            clearFocusedChildren();
            SoftKeyboardUtil.hideKeyboardForView(getActivity(), getView());
            editorToolbar.setVisibility(View.GONE);
        }
        lastScrollY = currentScrollY;
    }

    /**
     * Only the scroll view's direct children are told to clear focus.
     */
    private void clearFocusedChildren() {
        for (int i2 = 0; i2 < scrollView.getChildCount(); i2++) {
            scrollView.getChildAt(i2).clearFocus();
        }
    }

    private void setChipFocusListeners() {
        toEditText
                .setOnFocusChangeListener(createChipFocusListener(toRecipients));
        ccEditText
                .setOnFocusChangeListener(createChipFocusListener(ccRecipients));
        bccEditText
                .setOnFocusChangeListener(createChipFocusListener(bccRecipients));
    }

    private void setEditorFocusListeners() {
        View.OnFocusChangeListener focusChangeListener = this::onEditorFocusChanged;
        subjectEdit.setOnFocusChangeListener(focusChangeListener);
        bodyEdit.setOnFocusChangeListener(focusChangeListener);
    }

    /**
     * Replies start in the body, forwards in the To field, and new messages with no field focused.
     */
    private void focusInitialField() {
        if (messageType != null) {
            switch (messageType) {
                case REPLY:
                case REPLY_ALL:
                    bodyEdit.requestFocus();
                    break;
                case FORWARD:
                    toEditText.requestFocus();
                    break;
                default:
                    clearFocusedChildren();
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The draft is saved before super.onDestroyView, while the views and their text are still
        // readable. The view model state is reset last.
        progress.release();
        saveIfChanged();
        SoftKeyboardUtil.hideKeyboard(getActivity());
        super.onDestroyView();
        hideChipDropDowns();
        viewModel.resetState();
    }

    private void hideChipDropDowns() {
        toRecipients.hideDropDown();
        ccRecipients.hideDropDown();
        bccRecipients.hideDropDown();
    }

    /**
     * Pending recipient text is committed first, so an address typed but not confirmed is saved as
     * a chip.
     */
    private void saveIfChanged() {
        if (hasChanges) {
            commitAllChips();
            syncComposeState();
        }
    }

    private void commitAllChips() {
        commitChip(toRecipients, toText);
        commitChip(ccRecipients, ccText);
        commitChip(bccRecipients, bccText);
    }

    private void commitChip(ChipsInputLayout layout, String text) {
        if (layout != null && text != null && !text.isEmpty()) {
            String trimmed = text.trim();
            try {
                layout.addSelectedChip(ChipItem.builder().setLabel(trimmed).setAddress(trimmed).build());
                layout.clearInputText();
            } catch (IllegalArgumentException | IllegalStateException e) {
                logger.logSevereWithThrowable("ComposeMessageFragment", "Error setting text as chip", e);
            }
        }
    }

    /** Both listener interfaces offer onConfirm; the discard dialog acts through onPositiveClick. */
    @Override
    public void onConfirm() {
    }

    /**
     * Save action of the discard dialog opened by onBackPressed.
     */
    @Override
    public void onPositiveClick() {
        saveIfChanged();
        // Nothing more is saved from the closing composer (a picked file's list arriving late
        // included): the sync deletes the local draft once it is on the server.
        hasChanges = false;
        // Online, the draft is saved asynchronously and the SAVE_DRAFT or SYNC_SAVE_DRAFT result
        // closes the composer or shows an error. Offline, it closes at once.
        if (viewModel.isNetworkAvailable()) {
            showProgress();
            viewModel.saveDraftAsync(quotedHtml);
            return;
        }
        closeComposer(false);
        viewModel.onCloseComposer(true);
    }

    /**
     * Discard action: the draft is deleted asynchronously, and both the DELETE_DRAFT result and
     * the SYNC_DELETE_DRAFT failure close the composer.
     */
    @Override
    public void onNegativeClick() {
        viewModel.onDeleteDraft();
        showProgress();
        viewModel.deleteDraftAsync();
    }

    /**
     * Used for forwards with embedded attachments. Downloaded local attachments, and downloaded
     * ones while offline is blocked, come first and get preview rows, except type "link", which
     * gets a file row. All others get file rows after them.
     */
    private void addSortedAttachments(MediaAttachments attachments) {
        if (attachments != null) {
            List<Attachment> attachment = attachments.getOtherAttachments();
            List<Attachment> downloadedAttachments = new ArrayList<>();
            List<Attachment> otherAttachments = new ArrayList<>();

            for (Attachment attachment2 : attachment) {
                if (viewModel.isAttachmentDownloaded(attachment2) && isLocalAttachment(attachment2)) {
                    downloadedAttachments.add(attachment2);
                } else if (viewModel.isOfflineBlocked() && viewModel.isAttachmentDownloaded(attachment2)) {
                    downloadedAttachments.add(attachment2);
                } else {
                    otherAttachments.add(attachment2);
                }
            }

            Collections.sort(downloadedAttachments, (att1, att2) -> compareAttachments(att1, att2));

            for (Attachment attachment3 : downloadedAttachments) {
                if ("link".equalsIgnoreCase(attachment3.getType())) {
                    addAttachmentView(attachment3);
                } else {
                    FilePreviewView attachmentView = createAttachmentView(attachment3);
                    if (attachmentList != null) {
                        attachmentList.addView(attachmentView);
                    }
                }
            }

            for (Attachment attachment3 : otherAttachments) {
                addAttachmentView(attachment3);
            }
        }
    }

    /**
     * Orders local attachments before the others.
     */
    private int compareAttachments(Attachment attachment, Attachment attachment2) {
        // Locals sort before non-locals. Local against storage gives -1, storage against local
        // gives 1, and two non-locals also give 1.
        if (isLocalAttachment(attachment) && isLocalAttachment(attachment2)) {
            return 0;
        }
        if (isLocalAttachment(attachment) && !isLocalAttachment(attachment2)) {
            return -1;
        }
        return 1;
    }

    /**
     * Attachments resolved by "Storage" get file rows; all others get preview rows.
     */
    private void addAttachments(MediaAttachments attachments) {
        if (attachments != null) {
            for (Attachment attachment : attachments.getOtherAttachments()) {
                if (isStorageAttachment(attachment)) {
                    addAttachmentView(attachment);
                    continue;
                }
                FilePreviewView attachmentView = createAttachmentView(attachment);
                if (attachmentList != null) {
                    attachmentList.addView(attachmentView);
                }
            }
        }
    }

    private void addRemainingAttachments(MediaAttachments attachments) {
        if (attachments != null) {
            // Embedded attachments always get file rows, added after the other attachments.
            for (Attachment remaining : attachments.getEmbeddedAttachments()) {
                addAttachmentView(remaining);
            }
        }
    }

    /**
     * Resolver names are compared ignoring case; a null resolver matches neither "Storage" nor
     * "local".
     */
    private boolean isStorageAttachment(Attachment attachment) {
        return attachment.getResolver() != null && attachment.getResolver().equalsIgnoreCase("Storage");
    }

    private boolean isLocalAttachment(Attachment attachment) {
        return attachment.getResolver() != null && attachment.getResolver().equalsIgnoreCase("local");
    }

    private void addAttachmentView(Attachment attachment) {
        if (attachmentList != null) {
            // isDownloaded reads the hugeMail column; a cloud file attached as a link is no huge mail.
            boolean isHugeMail = attachment.isDownloaded();
            FileAttachmentView attachmentView = new FileAttachmentView(scrollView.getContext());
            // A storage attachment shows its estimated size, any other its stored size; huge mail
            // overrides this with the stored size.
            Long size = isStorageAttachment(attachment) ? attachment.getEstimatedSize() : attachment.getSize();
            attachmentView.setFileName(attachment.getName());
            if (isHugeMail) {
                size = attachment.getSize();
                // For huge mail the checksum field holds the expiry date that isExpired and
                // formatReceivedDate read.
                String expiryDate = attachment.getChecksum();
                if (viewModel.isExpired(expiryDate)) {
                    attachmentView.setFileIcon(Drawables.ic_file_expired);
                    attachmentView.setFileExpiry(getString(Strings.expired));
                    expiredAttachmentCount++;
                } else {
                    attachmentView.setFileIcon(Drawables.ic_huge_mail);
                    attachmentView.setFileExpiry(viewModel.formatReceivedDate(expiryDate));
                }
            } else {
                attachmentView.setFileIcon(viewModel.getAttachmentIconRes(attachment));
            }
            attachmentView.setFileSize(size);
            attachmentView.setActionButtonIcon(Icons.ic_remove);
            // The remove button asks for confirmation only for huge mail; other attachments are
            // removed at once.
            attachmentView.setActionButtonClickListener(v -> onAttachmentAction(isHugeMail, attachment, v));
            attachmentView.setOnClickListener(v -> onAttachmentClick(attachment, v));
            attachmentList.addView(attachmentView);
            // Updated after each row, so the flag turns true once any expired row has been added
            // since the last reset.
            setHasExpiredAttachments(expiredAttachmentCount > 0);
        }
    }

    private FilePreviewView createAttachmentView(Attachment attachment) {
        FilePreviewView rowView = new FilePreviewView(scrollView.getContext());
        String localPath = viewModel.getAttachmentPath(attachment);
        // A preview is loaded only for a downloaded attachment with a local path; any other row
        // shows the attachment's name and size.
        if (localPath != null && viewModel.isAttachmentDownloaded(attachment)) {
            rowView.bindFile(logger, localPath, getAttachmentName(attachment));
        } else {
            rowView.setFileDetails(getAttachmentName(attachment), attachment.getSize());
        }
        // Removing from a preview row needs no confirmation; tapping the row prepares a local
        // attachment.
        rowView.setActionButtonClickListener(v -> onAttachmentRemoveClick(attachment, v));
        rowView.setOnClickListener(v -> onAttachmentRowClick(attachment, rowView, v));
        return rowView;
    }

    private void onAttachmentRemoveClick(Attachment attachment, View view) {
        viewModel.removeAttachment(attachment);
        markChanged();
    }

    /**
     * The name and path are posted to the main looper because preview views may only be bound
     * there.
     */
    private void onAttachmentPrepared(String name, String path) {
        new Handler(Looper.getMainLooper()).post(() -> loadAttachmentPreview(path, name));
    }

    private void loadAttachmentPreview(String path, String name) {
        FilePreviewView view = pendingView;
        if (view != null) {
            view.bindFile(logger, path, name);
        }
    }

    /**
     * The view model reads the picked file or files from the result Intent. Progress stays visible
     * until its result event arrives.
     */
    private void onFilePicked(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                progress.show();
                viewModel.handleIntentAsync(data);
                markChanged();
            }
        }
    }

    private void selectAddress(int selectedOption, List<Address> addresses) {
        // The index comes from the spinner and matches addresses by position; a null entry leaves
        // the sender unchanged.
        Address address = addresses.get(selectedOption);
        if (address != null) {
            viewModel.setFromAddress(address);
        }
    }

    protected void openContactPicker() {
        viewModel.onSelectContact();
        if (viewModel.isNetworkAvailable()) {
            hideChipDropDowns();
            SoftKeyboardUtil.hideKeyboardForView(getActivity(), getView());
            // The chosen address comes back as the PICK_CONTACT fragment result. Offline, only a
            // toast is shown.
            navigator.openFolderPicker(viewModel.getAccountId().getUserId(), this, 44);
            return;
        }
        toaster.showLongToast(getString(Strings.contacts_offline));
    }

    private boolean isBodyFieldId(int fieldId) {
        return Ids.message_body == fieldId;
    }

    private void onAttachmentClick(Attachment attachment, View view) {
        openAttachmentItem(attachment);
    }

    private void onAttachmentRowClick(Attachment attachment, FilePreviewView view, View view1) {
        selectAttachmentView(attachment, view);
    }

    /**
     * The toolbar attach button picks a single image, which is inserted inline; the menu items
     * pick any files.
     */
    private void onAttachButtonClick(View view) {
        setOpenDocumentMode(true);
        requestAttachmentPermission();
    }

    private void updatePriorityState(PriorityOption priorityOption) {
        if (priorityOption != null) {
            Priority newPriority = priorityOption.getPriority();
            // The view model receives the old and new priority before the field is overwritten.
            viewModel.onPriorityChanged(priority, newPriority);
            priorityIcon.setImageResource(priorityOption.getIconRes());

            priority = newPriority;
            DialogFragment dialog = selectionDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    private void onAttachmentAction(boolean isHugeMail, Attachment attachment, View view1) {
        if (isHugeMail) {
            confirmRemoveAttachment(attachment);
        } else {
            viewModel.removeAttachment(attachment);
        }
        // Marked changed even when the huge mail confirmation is later cancelled.
        markChanged();
    }

    private void confirmRemoveAttachment(Attachment attachment) {
        showDialog(new InfoDialogFragment.InfoDialogBuilder()
                .setDescription(viewModel.getRemoveAttachmentMessage(attachment.getName()))
                .setPositiveButtonText(getString(Strings.remove))
                .setNegativeButtonText(getString(Strings.cancel))
                .setListener(new CommonDialogListener() {
                    @Override
                    public void onPositiveClick() {
                        viewModel.removeAttachment(attachment);
                    }

                    @Override
                    public void onNegativeClick() {
                    }
                })
                .build());
    }

    /**
     * Offline, a dialog lets the user retry; the retry checks the network again before opening the
     * picker.
     */
    private void openCloudAttachments() {
        if (viewModel.isNetworkAvailable()) {
            openCloudAttachmentPicker();
            return;
        }
        showOfflineDialog();
    }

    private void showOfflineDialog() {
        showDialog(new InfoDialogFragment.InfoDialogBuilder()
                .setTitle(getString(Strings.offline_title))
                .setDescription(getString(Strings.offline_message))
                .setPositiveButtonText(getString(Strings.retry))
                .setNegativeButtonText(getString(Strings.dismiss))
                .setListener(new CommonDialogListener() {
                    @Override
                    public void onPositiveClick() {
                        if (viewModel.isNetworkAvailable()) {
                            openCloudAttachmentPicker();
                            return;
                        }
                        toaster.showLongToast(getString(Strings.no_network));
                    }

                    @Override
                    public void onNegativeClick() {
                    }
                })
                .build());
    }

    private void openCloudAttachmentPicker() {
        // The picker needs a saved draft id. Its result returns as HUGE_MAIL_ATTACHMENT_REQUEST.
        Long draftId = viewModel.getDraftId();
        if (draftId != null) {
            navigator.openHugeMail(viewModel.getAccountId().getUserId(), draftId,
                    hasExpiredAttachments ? null : viewModel.getHugeMailId(), this, 45);
            return;
        }
        toaster.showLongToast(getString(Strings.draft_not_saved));
    }

    /**
     * The dialog shows the attachment size with the view model's size label. sizeLimit is not
     * shown; it is passed to enableHugeMail if the user accepts.
     */
    private void showHugeMailDialog(String size, String sizeLimit) {
        showDialog(new InfoDialogFragment.InfoDialogBuilder()
                .setTitle(getString(Strings.huge_mail_title))
                .setDescription(String.format(getString(Strings.huge_mail_message), size,
                        viewModel.getHugeMailSizeLabel()))
                .setPositiveButtonText(getString(Strings.send_as_huge_mail))
                .setNegativeButtonText(getString(Strings.huge_mail_cancel))
                .setListener(new CommonDialogListener() {
                    @Override
                    public void onPositiveClick() {
                        viewModel.enableHugeMail(sizeLimit);
                        openCloudAttachments();
                    }

                    @Override
                    public void onNegativeClick() {
                    }
                })
                .build());
    }

    protected void showProgress() {
        progress.show();
    }

    protected void hideProgress() {
        progress.hide();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // State is kept only for a message that already has a draft id. The draft is saved first
        // so the restored ComposePresenter can reopen it by that id.
        Long key = viewModel.getDraftId();
        if (key != null) {
            syncComposeState();
            ComposeSaveState snapshot = ComposeSaveState.builder()
                    .accountId(viewModel.getAccountId())
                    .draftId(key)
                    .originalDraftId(viewModel.getReferencedMessageId())
                    .composeMessageType(messageType)
                    .attachmentCount(viewModel.getHugeMailStatus())
                    .isDirty(hasChanges)
                    .build();
            outState.putParcelable("composeSaveState", snapshot);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Only hides; a field with content is never shown by this method.
     */
    private void updateCcBccVisibility() {
        if (isFieldEmpty(ccRecipients, ccText)) {
            ccContainer.setVisibility(View.GONE);
            expandIcon.setVisibility(View.VISIBLE);
        }
        if (isFieldEmpty(bccRecipients, bccText)) {
            bccContainer.setVisibility(View.GONE);
            expandIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty means no pending text and no selected chips, where a null chip list counts as none.
     */
    private boolean isFieldEmpty(ChipsInputLayout layout, String fieldText) {
        return isBlank(fieldText) && (layout.getSelectedChips() == null
                || layout.getSelectedChips().isEmpty());
    }

    private boolean isDraftEmptyState() {
        return isFieldEmpty(toRecipients, toText) && isFieldEmpty(ccRecipients, ccText)
                && isFieldEmpty(bccRecipients, bccText);
    }

    private void updateFieldVisibility(ChipsInputLayout layout, String fieldText, View view) {
        if (isFieldEmpty(layout, fieldText)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike updateCcBccVisibility, this shows as well as hides each field, then shows the expand
     * icon unless both fields are visible.
     */
    private void updateFieldsVisibility() {
        updateFieldVisibility(ccRecipients, ccText, ccContainer);
        updateFieldVisibility(bccRecipients, bccText, bccContainer);
        updateExpandIcon();
    }

    private void updateExpandIcon() {
        if (ccContainer.getVisibility() == View.VISIBLE && bccContainer.getVisibility() == View.VISIBLE) {
            expandIcon.setVisibility(View.GONE);
            return;
        }
        expandIcon.setVisibility(View.VISIBLE);
    }

    private void loadRecipients() {
        toAddresses = chipsHelper.toAddresses(toRecipients);
        ccAddresses = chipsHelper.toAddresses(ccRecipients);
        bccAddresses = chipsHelper.toAddresses(bccRecipients);
    }

    /**
     * The list is redrawn, the huge mail banner refreshed unless a cloud attachment is still
     * pending, and a dirty draft saved again.
     */
    private void onAttachmentsChanged(List<Attachment> attachments) {
        displayAttachments(attachments);
        if (!viewModel.isCloudAttachmentPending()) {
            viewModel.refreshHugeMailBanner();
        }
        if (hasChanges) {
            syncComposeState();
        }
    }

    /**
     * Old rows are cleared and the expired count reset before rebuilding, so the count is not
     * doubled. The container is looked up again inside the scroll view each time. Forwards with
     * embedded attachments use the sorted layout.
     */
    private void displayAttachments(List<Attachment> attachments) {
        if (attachments != null) {
            if (attachmentList != null) {
                attachmentList.removeAllViews();
                expiredAttachmentCount = 0;
            }
            attachmentList = (LinearLayout) scrollView.findViewById(Ids.attachments_container);
            if (attachmentList != null) {
                MediaAttachments attachmentResults = MediaAttachments.of(mimeTypes,
                        ImmutableList.copyOf(attachments), true);
                if (attachmentResults.hasEmbeddedAttachments() && messageType == ComposeMessageType.FORWARD) {
                    addSortedAttachments(attachmentResults);
                } else {
                    addAttachments(attachmentResults);
                }
                if (attachmentResults.hasEmbeddedAttachments()) {
                    addRemainingAttachments(attachmentResults);
                }
                attachmentList.setVisibility(View.VISIBLE);
            }
            // An empty list clears the expired flag; otherwise the flag is whatever the rows just
            // set.
            if (attachments.size() == 0) {
                setHasExpiredAttachments(false);
            }
            updateAttachmentsVisibility();
        }
    }

    private void updateAttachmentsVisibility() {
        attachmentsLayout.setVisibility(hasExpiredAttachments ? View.VISIBLE : View.GONE);
    }

    private void sendMessage() {
        // Text still being composed by the keyboard is finished before the body is read. The
        // composer closes at once without waiting for the send to finish.
        bodyEdit.clearComposingText();
        viewModel.sendMessageAsync(
                chipsHelper.joinedText(toRecipients),
                chipsHelper.joinedText(ccRecipients),
                chipsHelper.joinedText(bccRecipients),
                textOf(subjectEdit.getText()),
                bodyEdit.toHtml(false),
                quotedHtml,
                priority);
        closeComposer(false);
    }

    /**
     * Pending recipient text is committed first so typed addresses are validated. An IS_VALID
     * result then calls sendMessage through handleSuccess.
     */
    protected void submitMessage() {
        progress.show();
        commitAllChips();
        viewModel.validateAttachmentsAndSend(new String[]{chipsHelper.joinedText(toRecipients),
                chipsHelper.joinedText(ccRecipients), chipsHelper.joinedText(bccRecipients)});
    }

    /**
     * JavaScript is off for the quoted HTML, and relative links resolve against baseUrl. With a
     * source message, the custom web view client loads its resources using the account, message id
     * and progress tracker.
     */
    private void loadQuotedContent() {
        quotedWebView.getSettings().setJavaScriptEnabled(false);
        String html = quotedHtml;
        if (html != null) {
            quotedWebView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", "");
        }
        Email message = viewModel.getSourceMessage();
        if (message != null) {
            quotedWebView.setWebViewClient(new DradavelWebViewClient(viewModel.getAccountId().getUserId(),
                    message.getId(), baseUrl, application, new ProgressTracker(application, progress, logger), logger, resourceLoader));
        }
        String response = smartReplyResponse;
        if (response != null) {
            setBodyText(false, response);
            refreshDraft();
        }
        quotedWebView.setVisibility(View.VISIBLE);
    }

    /**
     * Limits image width in the quoted HTML and adds a viewport when it holds images or tables.
     */
    private void prepareQuotedHtml() {
        if (isSimpleHtml()) {
            quotedHtml = "<style>img {max-width:100% !important; height:auto !important;}</style>" + quotedHtml;
            return;
        }
        // Reached for HTML containing images or table cells, and also when quotedHtml is null.
        quotedWebView.getSettings().setUseWideViewPort(true);
        quotedHtml = wrapWithViewport(
                "<style>img {max-width:100% !important; height:auto !important;}</style>" + quotedHtml);
    }

    /**
     * Matching ignores case: "<IMG" and "<TD" both count. Null HTML is not simple.
     */
    private boolean isSimpleHtml() {
        String html = quotedHtml;
        if (html != null) {
            Locale locale = Locale.ROOT;
            if (!html.toLowerCase(locale).contains("<img") && !quotedHtml.toLowerCase(locale).contains("<td")) {
                return true;
            }
        }
        return false;
    }

    /**
     * A head with a viewport meta tag is put before the HTML, and closing body and html tags are
     * appended.
     */
    private static String wrapWithViewport(String html) {
        return String.format(
                "<head><meta name=\"viewport\" content=\"width=device-width, user-scalable=yes\" /></head>%s</body></html>",
                html);
    }

    /**
     * HTML goes through the editor and is read back, so originalBody matches later toHtml output;
     * plain text is stored as given.
     */
    private void setBodyText(boolean isHtml, String text) {
        if (isHtml) {
            bodyEdit.fromHtml(text, false);
            originalBody = bodyEdit.toHtml(false);
        } else {
            bodyEdit.setText(text);
            originalBody = text;
        }
    }

    /**
     * An empty string is stored but not prepared or shown.
     */
    private void setQuotedHtml(String html) {
        quotedHtml = html;
        if (html != null && !html.isEmpty()) {
            prepareQuotedHtml();
            loadQuotedContent();
        }
    }

    /**
     * Merges the quote into the editable body under a separator; with quotedHtml set to null,
     * later saves and sends carry no separate quote.
     */
    private void appendQuotedMessage(StringBuilder content, String html) {
        quotedContainer.setVisibility(View.GONE);
        content.append("<br><blockquote><br>------ Original Message ------<br>");
        content.append(html);
        content.append("<br></blockquote><br>");
        bodyEdit.fromHtml(content.toString(), false);
        quotedHtml = null;
        quotedWebView.setVisibility(View.GONE);
    }

    /**
     * Inserts the signature, keeping its trailing whitespace as non-breaking spaces.
     */
    private void fillBodyWhitespace() {
        // The signature is added only when the body is empty.
        if (bodyEdit.getText().toString().isEmpty()) {
            String signature = viewModel.buildSignature();
            // The trailing whitespace is stripped and then added back as one "&nbsp;" per
            // character, so it is not lost when the text is set as HTML. For example,
            // "Regards\n\n" becomes "Regards&nbsp;&nbsp;".
            StringBuilder signatureBuilder = new StringBuilder(signature.replaceAll("\\s+$", ""));
            int trailingSpaces = signature.length() - signatureBuilder.length();
            for (int j2 = 0; j2 < trailingSpaces; j2++) {
                signatureBuilder.append("&nbsp;");
            }
            bodyEdit.fromHtml(signatureBuilder.toString(), false);
        }
    }

    private boolean hasBodyChanged() {
        return !originalBody.equals(bodyEdit.toHtml(false));
    }

    /**
     * Calling this can set hasChanges from a body comparison. The prompt is due only when
     * something changed and the draft is not empty, or it is an existing draft. For example, a new
     * message typed and then cleared returns false and closes silently.
     */
    private boolean hasUnsavedChanges() {
        boolean emptyDraft = viewModel.isDraftEmpty(
                chipsHelper.joinedText(toRecipients), chipsHelper.joinedText(ccRecipients),
                chipsHelper.joinedText(bccRecipients),
                textOf(subjectEdit.getText()), getBodyHtml(),
                quotedHtml, priority);
        if (!hasChanges) {
            hasChanges = hasBodyChanged();
        }
        return hasChanges && (!emptyDraft || isDraft);
    }

    private String getBodyHtml() {
        AztecText text = bodyEdit;
        if (text != null) {
            return text.toHtml(false);
        }
        return "";
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is cleared first, so only the compose menu's items remain.
        menu.clear();
        inflater.inflate(Menus.compose, menu);
        sendMenuItem = menu.findItem(Ids.action_send);
        updateComposeMenu();
        updateMenuVisibility(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The checks do not return early, so every selection also reaches
        // super.onOptionsItemSelected.
        if (id == Ids.action_send) {
            submitMessage();
        }
        if (id == Ids.action_attach_file || id == Ids.action_attach) {
            setOpenDocumentMode(false);
            requestAttachmentPermission();
        }
        if (id == Ids.action_attach_cloud) {
            viewModel.onAttachFromCloudTapped();
            navigator.openCloudList(viewModel.getAccountId().getUserId(), this, 45, false, null);
        }
        if (id == Ids.action_add_contact) {
            openContactPicker();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Exactly one attach item is made visible: the cloud one when cloud is available, the plain
     * one otherwise.
     */
    void updateMenuVisibility(Menu menu) {
        if (viewModel.canUseCloud()) {
            menu.findItem(Ids.action_attach_cloud).setVisible(true);
            return;
        }
        menu.findItem(Ids.action_attach).setVisible(true);
    }

    protected void updateSubjectTitle(String updatedSubject) {
        subject = updatedSubject;
        ComposeMessageViewModel model = viewModel;
        if (model != null) {
            activityHost.setTitle(model.getTitleOrDefault(updatedSubject), null);
        }
        Activity activity = getActivity();
        // The close icon and its back action are set only when the context is a ComposeActivity.
        if (activity != null && getContext() instanceof ComposeActivity) {
            Toolbar toolbar = (Toolbar) activity.findViewById(Ids.toolbar);
            Context context = getContext();
            toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
            toolbar.setNavigationIcon(
                    DrawableUtils.getDrawable(
                            context,
                            Icons.ic_close));
        }
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The keyboard is hidden only on a phone turned to landscape.
        if (getResources().getBoolean(Bools.is_landscape) && !getResources().getBoolean(Bools.is_tablet)) {
            SoftKeyboardUtil.hideKeyboardForView(getActivity(), getView());
        }
    }

    /**
     * An existing storage permission opens the picker directly; otherwise the granular media
     * permissions or WRITE_EXTERNAL_STORAGE are requested, and onPermissionsResult opens it.
     */
    protected void requestAttachmentPermission() {
        viewModel.onAttachFromDeviceTapped();
        if (viewModel.hasStoragePermission()) {
            openFilePickerIntent();
            return;
        }
        if (viewModel.canUseGranularMedia()) {
            permissionLauncher.launch(viewModel.getMediaPermissions());
            return;
        }
        permissionLauncher.launch(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    private void openFilePickerIntent() {
        if (!useOpenDocument) {
            clearFocusedChildren();
        }
        // A null huge mail status becomes 0 before picking, and onSaveInstanceState stores it as
        // the attachment count.
        if (viewModel.getHugeMailStatus() == null) {
            viewModel.setHugeMailStatus(0);
        }
        Intent intent = new Intent(useOpenDocument ? "android.intent.action.OPEN_DOCUMENT"
                : "android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType(useOpenDocument ? "image/*" : "*/*");
        // Multiple selection is allowed only for the any-file picker. The mode resets afterwards,
        // so the next call defaults to files.
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", !useOpenDocument);
        if (useOpenDocument) {
            openImageLauncher.launch(intent);
        } else {
            openFileLauncher.launch(intent);
        }
        setOpenDocumentMode(false);
    }

    private void registerResultListeners() {
        getParentFragmentManager().setFragmentResultListener("CLOUD_ATTACHMENT_REQUEST", this,
                (requestKey, result) -> handleFragmentResult(requestKey, result));
        getParentFragmentManager().setFragmentResultListener("HUGE_MAIL_ATTACHMENT_REQUEST", this,
                (requestKey, result) -> handleFragmentResult(requestKey, result));
        getParentFragmentManager().setFragmentResultListener("PICK_CONTACT", this,
                (requestKey, result) -> handleFragmentResult(requestKey, result));
    }

    /**
     * An empty cloud selection is ignored. A failed huge mail upload clears the attachment rows,
     * and the next attachment update redraws them.
     */
    private void handleFragmentResult(String requestKey, Bundle result) {
        if ("CLOUD_ATTACHMENT_REQUEST".equals(requestKey)) {
            List fileIds = result.getParcelableArrayList("fileIdList");
            if (fileIds != null && fileIds.size() != 0) {
                viewModel.setAttachmentsAsync(fileIds);
                markChanged();
            }
        } else if ("HUGE_MAIL_ATTACHMENT_REQUEST".equals(requestKey)) {
            if (result.getBoolean("hugeMailUploadState", false)) {
                viewModel.setHugeMailId(result.getString("hugeMailFolderId"));
            } else if (attachmentList != null) {
                attachmentList.removeAllViews();
            }
            viewModel.onHugeMailUploadFinished();
            markChanged();
        } else if ("PICK_CONTACT".equals(requestKey)) {
            // The contact picker (request code 44) returns the chosen address; it joins the To field.
            chipsHelper.addAddresses(Collections.singletonList(result.getString("emailFromPicker")), toRecipients);
            markChanged();
        }
    }

    @Override
    public void onChanged(ComposeDraft draft) {
        if (draft != null) {
            toAddresses = draft.getTo();
            ccAddresses = draft.getCc();
            bccAddresses = draft.getBcc();

            applyRecipients();
            subjectEdit.setText(draft.getSubject());

            StringBuilder body = new StringBuilder(draft.getBody());
            // The body may be HTML or plain text, and the view model decides which one before it
            // is set.
            boolean isHtml = viewModel.isHtml(body.toString());

            String quoted = draft.getQuotedHtml();

            setBodyText(isHtml, body.toString());

            if (quoted != null) {
                setQuotedHtml(quoted);
                quotedContainer.setVisibility(View.VISIBLE);
                quoteButton.setOnClickListener(v -> showQuote(quoted, v));
            }

            viewModel.getDraftLiveData().removeObservers(getViewLifecycleOwner());

            updatePriorityState(viewModel.findPriorityOption(draft.getPriority()));
            registerChipListeners();
            registerTextWatchers();
            registerAliasListener();
            updateSubjectTitle(draft.getSubject());
            updateComposeMenu();
            updateFieldsVisibility();
        }
    }

    private void applyRecipients() {
        chipsHelper.populate(toAddresses, toRecipients);
        chipsHelper.populate(ccAddresses, ccRecipients);
        chipsHelper.populate(bccAddresses, bccRecipients);
    }

    /**
     * The loading layer covers the merge of the quote into the body and is hidden when it is done.
     */
    private void showQuote(String quoted, View view) {
        showLoading();
        appendQuotedMessage(new StringBuilder(bodyEdit.toHtml(false)), quoted);
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * The selected option is sent to the view model as a resize request, and the dismiss listener
     * informs it when the dialog closes.
     */
    private void showSuggestions(Attachment attachment, List<ComposeAttachment> options) {
        progress.hide();
        suggestionDialog = createSuggestionDialog(attachment, getAttachmentName(attachment), options);
        suggestionDialog.setDismissListener(() -> viewModel.onAttachmentOptionsDismissed());
        showDialog(suggestionDialog);
    }

    private SelectionListDialog createSuggestionDialog(Attachment attachment, String title,
            List<ComposeAttachment> options) {
        ArrayList items = new ArrayList<>(options);
        return new SelectionListDialog.Builder()
                .setItems(items)
                .setTitle(title)
                .setShowNegativeButton(true)
                .build(new ActionSheetCallback<ListItem>() {
                    @Override
                    public void onItemSelected(ListItem option) {
                        if (option != null) {
                            viewModel.onAttachmentResizeRequested(attachment, (ComposeAttachment) option);
                            if (suggestionDialog != null) {
                                suggestionDialog.dismiss();
                                markChanged();
                            }
                        }
                    }

                });
    }

    private String getAttachmentName(Attachment attachment) {
        if (attachment.getName() != null) {
            return attachment.getName();
        }
        return "";
    }

    /**
     * Dialogs are shown only while attached to an activity.
     */
    private void showDialog(DialogFragment dialog) {
        FragmentActivity activity = getActivity();
        if (activity != null && dialog != null) {
            dialog.show(activity.getSupportFragmentManager(), "ComposeMessageFragment");
        }
    }

    /**
     * This fragment handles the dialog's buttons: save through onPositiveClick, discard through
     * onNegativeClick. On dismissal the formatting bar returns if the body still has focus.
     */
    private InfoDialogFragment createDiscardDialog(String message) {
        InfoDialogFragment dialog = new InfoDialogFragment.InfoDialogBuilder()
                .setDescription(message)
                .setPositiveButtonText(getString(Strings.save_draft))
                .setNegativeButtonText(getString(Strings.discard))
                .setListener(this)
                .build();
        dialog.setDismissListener(() -> showToolbarIfFocused());
        return dialog;
    }

    /**
     * The dialog cannot be cancelled. Accepting sends the consent asynchronously and opens the
     * quick reply without waiting for it.
     */
    private InfoDialogFragment createAiConsentDialog() {
        InfoDialogFragment.InfoDialogBuilder builder = new InfoDialogFragment.InfoDialogBuilder();
        builder.setTitle(getResources().getString(Strings.ai_consent_title));
        builder.setTermsDescription(getResources().getString(Strings.ai_consent_message));
        builder.setPositiveButtonText(getResources().getString(Strings.ai_consent_accept));
        builder.setNegativeButtonText(getResources().getString(Strings.ai_consent_decline));
        builder.setCancelable(false);
        builder.setListener(new CommonDialogListener() {
            @Override
            public void onPositiveClick() {
                viewModel.acceptAiTcsAsync();
                showAiQuickReply();
            }

            @Override
            public void onNegativeClick() {
            }
        });
        return builder.build();
    }

    /**
     * The sheet receives the current body text and the referenced message id; its answer arrives
     * in onResult.
     */
    private void showAiQuickReply() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            Long referencedMessageId = (Long) arguments.getSerializable("referencedMessageId");
            showAiSheet(new AiResponseBottomSheetDialog.Builder()
                    .setDescription(bodyEdit.getText().toString())
                    .setListener(this)
                    .setQueryType(AiQueryType.COMPOSE_QUICK_REPLY)
                    .setMessageId(referencedMessageId)
                    .setAuthenticationId(viewModel.getAccountId().getUserId())
                    .build());
        }
    }

    /**
     * The context is cast to FragmentActivity, so the host must be one.
     */
    private void showAiSheet(AiResponseBottomSheetDialog dialog) {
        dialog.show(((FragmentActivity) requireContext()).getSupportFragmentManager(),
                "AiResponseBottomSheetDialog");
    }

    private void onAiClick(View view) {
        if (viewModel.hasAiConsent()) {
            showAiQuickReply();
            return;
        }
        showDialog(createAiConsentDialog());
    }

    private void setupAiButton() {
        View view = aiIcon;
        if (view != null) {
            view.setOnClickListener(v -> onAiClick(v));
        }
    }

    private void setupPriorityClick() {
        priorityIcon.setOnClickListener(v -> onPriorityClick(v));
    }

    /**
     * A file opens only if it is downloaded, has a local path and its name gives a MIME type.
     */
    private void openAttachmentItem(Attachment attachment) {
        String mimeType = mimeTypes.getMimeType(attachment.getName());
        String path = viewModel.getAttachmentPath(attachment);
        if (path != null && mimeType != null && viewModel.isAttachmentDownloaded(attachment)) {
            openFile(path, mimeType);
        }
    }

    /**
     * A false result and any exception both show the same "cannot open" toast.
     */
    private void openFile(String path, String mimeType) {
        String errorMessage = getResources().getString(Strings.cannot_open_file);
        try {
            if (!new FileOpener(application).openFile(path, mimeType, application.getPackageName())) {
                toaster.showLongToast(errorMessage);
            }
        } catch (Exception e) {
            logger.logSevereWithThrowable(getClass().getName(), "Open file failed", e);
            toaster.showLongToast(errorMessage);
        }
    }

    private View.OnClickListener createExpandClickListener() {
        return v -> showCcBccFields(v);
    }

    private View.OnFocusChangeListener createChipFocusListener(ChipsInputLayout layout) {
        return (v, hasFocus) -> onChipFocusChanged(layout, v, hasFocus);
    }

    protected void closeComposer(boolean refreshDrafts) {
        // hasChanges is cleared first so onDestroyView does not save again. An Intent-based
        // composer finishes its activity; otherwise it pops the back stack, first posting
        // DRAFT_REFRESH if asked.
        hasChanges = false;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (viewModel instanceof ComposePresenter2) {
                activity.finish();
                return;
            }
            if (refreshDrafts) {
                getParentFragmentManager().setFragmentResult("DRAFT_REFRESH", null);
            }
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                supportFragmentManager.popBackStackImmediate();
            }
        }
    }

    /**
     * True when the top back-stack entry is named after this class, ignoring case.
     */
    private boolean isTopOfBackStack() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            int entryCount = supportFragmentManager.getBackStackEntryCount();
            if (entryCount > 0) {
                String name = supportFragmentManager.getBackStackEntryAt(entryCount - 1).getName();
                if (name != null && name.equalsIgnoreCase(getClass().getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press; when this fragment is not on top, it is left to
        // others.
        FragmentActivity activity = getActivity();
        editorToolbar.setVisibility(View.GONE);
        if (isTopOfBackStack()) {
            DialogFragment dialog = createDiscardDialog(viewModel.getDiscardMessage());
            if (activity != null && hasUnsavedChanges()) {
                dialog.show(activity.getSupportFragmentManager(), "CommonDialog");
            } else {
                closeComposer(false);
            }
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(Layouts.fragment_compose_message, container, false);

        this.aliasSpinner = (Spinner) root.findViewById(Ids.alias_spinner);
        this.toRecipients = (ChipsInputLayout) root.findViewById(Ids.to_recipients);
        this.ccRecipients = (ChipsInputLayout) root.findViewById(Ids.cc_recipients);
        this.bccRecipients = (ChipsInputLayout) root.findViewById(Ids.bcc_recipients);
        this.toEditText = toRecipients.getEditText();
        this.ccEditText = ccRecipients.getEditText();
        this.bccEditText = bccRecipients.getEditText();
        this.subjectEdit = (EditTextEx) root.findViewById(Ids.subject);
        this.bodyEdit = (MessageEditTextEx) root.findViewById(Ids.message_body);
        this.editorToolbar = (AztecToolbar) root.findViewById(Ids.format_toolbar);
        this.quotedWebView = (WebView) root.findViewById(Ids.quoted_web_view);
        this.quotedContainer = (LinearLayout) root.findViewById(Ids.quote_container);
        this.quoteButton = (ImageButton) root.findViewById(Ids.quote_button);
        this.ccContainer = (LinearLayout) root.findViewById(Ids.cc_container);
        this.bccContainer = (LinearLayout) root.findViewById(Ids.bcc_container);
        this.statusText = (TextView) root.findViewById(Ids.recipient_hint);
        this.attachmentsLayout = (RelativeLayout) root.findViewById(Ids.expired_attachments_banner);
        this.loadingLayout = (RelativeLayout) root.findViewById(Ids.loading_layout);

        this.expandIcon = (ImageView) root.findViewById(Ids.expand_recipients);
        this.expandIcon.setOnClickListener(createExpandClickListener());

        this.priorityIcon = (ImageView) root.findViewById(Ids.priority_icon);
        this.aiIcon = (ImageView) root.findViewById(Ids.ai_icon);

        this.aliasContainer = (RelativeLayout) root.findViewById(Ids.alias_container);
        this.scrollView = (ScrollView) root.findViewById(Ids.scroll_view);

        // The scroll listener and touch tracking together drop focus and the keyboard when the
        // user drags the form.
        this.scrollView.getViewTreeObserver().addOnScrollChangedListener(createScrollListener());
        setupScrollTouch();

        priority = Priority.NORMAL;

        // Starts on the scroll view, so the first field to gain focus counts as a change and
        // commits nothing.
        focusedView = this.scrollView;
        View spinnerView = (ImageView) root.findViewById(Ids.alias_dropdown);
        if (spinnerView != null) {
            spinnerView.setOnClickListener(v -> onAliasClick(v));
        }

        setupPriorityClick();
        setupAiButton();

        return root;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupScrollTouch() {
        this.scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        this.scrollView.setFocusableInTouchMode(true);
        this.scrollView.setOnTouchListener(this::onScrollTouch);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A result of 0 is PackageManager.PERMISSION_GRANTED; only the first permission's result
        // is checked.
        if (requestCode == REQUEST_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                openFilePickerIntent();
            } else {
                toaster.showLongToast(getString(Strings.storage_permission_denied));
            }
            viewModel.requestPermissions(permissions);
        }
    }

    @Override
    public void onItemSelected(ListItem option) {
        updatePriorityState((PriorityOption) option);
        refreshDraft();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onImageTapped(org.wordpress.aztec.AztecAttributes attributes, int naturalWidth, int naturalHeight) {
        logger.logDebug("ComposeMessageFragment", "onImageTapped not implemented");
    }

    @Override
    public void onMediaDeleted(org.wordpress.aztec.AztecAttributes attributes) {
        viewModel.handleAttachmentUri(attributes.getValue("src"));
    }

    @Override
    public void onToolbarFormatButtonClicked(org.wordpress.aztec.ITextFormat format, boolean isKeyboardShortcut) {
    }

    @Override
    public boolean onToolbarMediaButtonClicked() {
        return false;
    }

    @Override
    public void onToolbarCollapseButtonClicked() {
    }

    @Override
    public void onToolbarExpandButtonClicked() {
    }

    @Override
    public void onToolbarHeadingButtonClicked() {
    }

    @Override
    public void onToolbarHtmlButtonClicked() {
    }

    @Override
    public void onToolbarListButtonClicked() {
    }

    @Override
    protected void refreshOptions() {
        updateSubjectTitle(subject);
    }

    public void onAiDialogDismissed() {
        updateSubjectTitle(subject);
    }

    @Override
    public void onResult(String response) {
        Object[] args = {response, bodyEdit.getText().toString()};
        setBodyText(false, getString(Strings.ai_response_body_format, args));
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onStatusChanged(int feedback) {
    }
}
