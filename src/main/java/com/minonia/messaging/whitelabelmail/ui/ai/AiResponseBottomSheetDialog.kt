/*
 * Shows AI results for an email in a bottom sheet: a menu of assistant actions, generated smart
 * replies, a summary, and a text translation with a language picker. Arguments in the Bundle carry
 * the query type, text, message id and account id; onViewCreated reads them, asks
 * AiResponseViewModel to run the query and wires the click handlers for that mode. Results are
 * read from the view model's results LiveData, where a numeric code picks which panel handleState
 * or handleFailure updates, while translations arrive separately through translationResults.
 * Adapters built here get this dialog as their AiResponseCallback. The sheet height is recomputed
 * on each panel switch, expand toggle and configuration change, and unless rotation is allowed the
 * activity orientation is locked in onCreate and put back on dismiss or destroy.
 */
package com.minonia.messaging.whitelabelmail.ui.ai

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.LocaleList
import android.text.Editable
import android.text.method.ScrollingMovementMethod
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rules.sheet.CommonDialogListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.messaging.whitelabelmail.ui.common.AccountId
import com.minonia.messaging.whitelabelmail.ui.compose.ComposeMessageType
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccountStore
import com.minonia.dradavel.NetworkUnavailableException
import com.minonia.dradavel.DradavelException
import app.ui.binding.MainScreenBinding
import javax.inject.Provider
import app.toast.ToastPresenter
import injection.Injector
import javax.inject.Inject
import app.attachments.SoftKeyboardUtil
import navigation.NavigationController
import app.message.list.Result2
import account.preferences.AccountPreferences
import progress.ProgressDialog
import app.concurrency.BoolRes
import app.concurrency.DimenRes
import app.concurrency.DrawableIds
import app.concurrency.IconRes
import app.concurrency.StringRes
import app.concurrency.ViewIds
import com.google.mlkit.nl.translate.TranslateRemoteModel as DownloadableModel

class AiResponseBottomSheetDialog : BottomSheetDialogFragment(), AiResponseCallback {
    /**
     * Collects the dialog's inputs and passes them to newInstance. setQueryType must be called
     * before build, because queryType is lateinit and reading it unset throws.
     */
    class Builder {
        private var description: String? = null
        private lateinit var queryType: AiQueryType
        private var callback: CommonDialogListener? = null
        private var messageId: Long? = null
        private var authenticationId: Long? = null
        private var listener: AiResponseCallback? = null
        fun setQueryType(queryType: AiQueryType) = apply {
            this.queryType = queryType
        }

        fun setMessageId(messageId: Long) = apply {
            this.messageId = messageId
        }

        fun setAuthenticationId(authenticationId: Long) = apply {
            this.authenticationId = authenticationId
        }

        fun setDescription(description: String?) = apply { this.description = description }
        fun setListener(listener: AiResponseCallback) = apply { this.listener = listener }
        fun build() = newInstance(description, callback, queryType, messageId, authenticationId, listener)
    }

    companion object {
        /**
         * Keys under which newInstance stores the arguments that readArguments and readQueryType
         * read back.
         */
        private const val ARGS_ANALYZED_TEXT = "descriptionView"
        private const val ARGS_QUERY_TYPE = "queryType"
        private const val ARGS_MESSAGE_ID = "messageId"

        private const val ARGS_ACCOUNT_ID = "authenticationId"

        /**
         * Only the text, query type and the two ids go into the arguments Bundle, so they are the
         * only inputs the framework restores when it re-creates the fragment. The listener and
         * callback are plain fields on this instance and are not restored in that case. A null id
         * is simply not written, and Bundle.getLong then yields 0 for it in readArguments.
         */
        fun newInstance(description: String?, callback: CommonDialogListener?, queryType: AiQueryType, messageId: Long?, accountId: Long?, listener: AiResponseCallback?): AiResponseBottomSheetDialog {
            val fragment = AiResponseBottomSheetDialog()
            val bundle = Bundle()
            bundle.putString(ARGS_ANALYZED_TEXT, description)
            bundle.putSerializable(ARGS_QUERY_TYPE, queryType)
            messageId?.let { bundle.putLong(ARGS_MESSAGE_ID, it) }
            accountId?.let { bundle.putLong(ARGS_ACCOUNT_ID, it) }
            fragment.replyListener = listener
            fragment.arguments = bundle
            callback?.let { fragment.dialogCallback = it }
            return fragment
        }
    }

    /**
     * Filled from the active account in onReplyClicked just before it is passed to compose.
     */
    lateinit var accountId: AccountId
    @Inject lateinit var settings: AccountPreferences
    var replyListener: AiResponseCallback? = null
    @Inject lateinit var toast: ToastPresenter
    @Inject lateinit var handlerProvider: Provider<Handler>
    @Inject lateinit var navigationController: NavigationController
    @Inject lateinit var activeAccountManager: ActiveAccountStore
    private var description: String? = null
    /**
     * Last string passed to onError; onTranslateClicked prefers it over the first smart reply
     * action as the language argument.
     */
    private var clickedPosition: String? = null
    private var queryType: AiQueryType? = null

    private var messageId: Long? = null
    private var authenticationId: Long? = null
    private lateinit var aiResponseViewModel: AiResponseViewModel
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * One flag shared by every expand icon, so toggling one icon flips the state that the others
     * will toggle from.
     */
    private var expanded = false

    private lateinit var binding: MainScreenBinding
    /**
     * Activity orientation captured in onCreate before locking to portrait; null when rotation is
     * allowed or after restoreOrientation has run.
     */
    private var savedOrientation: Int? = null

    /**
     * Position in the locale-ordered language list, set by onStatusChanged or loaded from settings
     * in onLanguageSelectClicked, and required non-null by onLanguagePicked.
     */
    private var selectedIndex: Int? = null
    /**
     * Progress dialog shown from onViewCreated and dismissed by the first handled result or by
     * onDestroyView.
     */
    private var helper: ProgressDialog? = null


    /**
     * Set only through newInstance; told when the user cancels and when a translation starts
     * loading.
     */
    var dialogCallback: CommonDialogListener? = null
        private set

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Observes results for the view's lifetime. Each emission is unwrapped with
     * getContentIfNotHandled, and only non-null content is acted on: the progress dialog is
     * dismissed and the result goes by isSuccess to handleState or handleFailure, which both
     * branch on its code.
     */
    private fun setUpResultObserver() {

        aiResponseViewModel.results.observe(
            viewLifecycleOwner
        ) { result ->
            result?.getContentIfNotHandled()?.let {
                helper?.dismiss()
                if (it.isSuccess) {
                    handleState(it)
                } else {
                    handleFailure(it)
                }
            }
        }


    }


    /**
     * Puts the translation in footerLabel as an Editable, hides the loading placeholders and
     * re-enables the expand and copy buttons that onGoogleTranslateClicked and onLanguagePicked
     * disabled while a translation was pending.
     */
    private fun showTranslatedText(translatedText: String) {
        binding.footerLabel.text = Editable.Factory.getInstance().newEditable(translatedText)
        binding.translatedText.isVisible = false
        binding.translateIcon.isVisible = false
        binding.rowLayout.isVisible = true
        binding.footerLabel.isVisible = true
        binding.emblemImage.isVisible = true
        binding.bottomSheetExpand.isEnabled = true
        binding.thumbnailImage.isEnabled = true
    }

    private fun setUpCopyClick() {
        binding.thumbnailImage.setOnClickListener {
            copyTranslatedText(it)
        }
    }

    /**
     * Copies whatever footerLabel holds. onLanguagePicked clears that label before a new result
     * arrives, and the copy icon is disabled during that window.
     */
    private fun copyTranslatedText(view: View) {
        val target = binding.footerLabel.text.toString()
        val clipboardManager =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(resources.getString(StringRes.translated_text_clip_label), target)
        toast.showShortToast(resources.getString(StringRes.copied_to_clipboard))
        clipboardManager.setPrimaryClip(clip)
    }

    @SuppressLint("SuspiciousIndentation", "ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must exist before anything below, since the query setup, the click
        // handlers and the observer all call it.
        aiResponseViewModel = ViewModelProvider(this, viewModelFactory)[AiResponseViewModel::class.java]
        // The bottom sheet behaviour belongs to the dialog's container, which is the parent of
        // this fragment's root view; starting EXPANDED shows the whole content at once.
        val parent = view.parent as View
        bottomSheetBehavior = BottomSheetBehavior.from(parent)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // A progress dialog covers the sheet until the first result is handled in
        // setUpResultObserver, and the soft keyboard is kept hidden for the host window.
        activity?.let {
            helper = ProgressDialog(it)
            helper?.show()


            it.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }
        val coordinator = view.findViewById<CoordinatorLayout>(ViewIds.bottom_sheet_layout)

        val screenHeight = resources.displayMetrics.heightPixels
        // queryType is read here, ahead of readArguments, because the initial height depends on
        // it. Example: a 2000 px tall screen with SUMMARISE gives 2000 × 0.33 = 660, and
        // applyDialogHeight then sets the sheet to about 2000 − 660 = 1340 px; large screens
        // subtract a quarter of the height instead.
        queryType = arguments?.let { readQueryType(it) }
        val heightMultiplier = when (queryType) {
            AiQueryType.SUMMARISE -> 0.33
            AiQueryType.AI_ASSISTANT -> 0.33
            else -> 0.2
        }

        val maxHeight =  if (resources.getBoolean(BoolRes.is_large_screen))
            (screenHeight * 0.25).toInt()
        else (screenHeight * heightMultiplier).toInt()
        applyDialogHeight(coordinator, bottomSheetBehavior, maxHeight)
        arguments?.let {
            // readArguments fills description, messageId and authenticationId, which the click
            // handlers below read later.
            readArguments(it)
            if (authenticationId != null) aiResponseViewModel.selectAccount(authenticationId!!)

            SoftKeyboardUtil.hideKeyboard(activity)

            // The initial query is sent only when both a type and text are present; a null
            // description sends nothing.
            queryType?.let { type ->
                description?.let { text ->
                    aiResponseViewModel.setQuery(type, text)
                }
            }
            // In assistant mode the translate panel starts hidden, each action button opens its
            // own panel, and the reply button opens compose. In quick reply mode the smart reply
            // panel opens at once, and the reply button hands the chosen text back to
            // replyListener instead.
            if (queryType == AiQueryType.AI_ASSISTANT) {
                binding.googleTranslate.isVisible = false
                binding.googleTranslateView.setOnClickListener {
                    onGoogleTranslateClicked(
                        view,
                        coordinator,
                        it
                    )
                }
                binding.aiSummarize.setOnClickListener {
                    onSummarizeClicked(
                        coordinator,
                        it
                    )
                }
                binding.quickReplyAction.setOnClickListener {
                    onSmartReplyClicked(
                        coordinator,
                        it
                    )
                }
                binding.aiSmartCompose.setOnClickListener { onInfoClicked(it) }
                binding.counterText.setOnClickListener { onReplyClicked(it) }
            } else if (queryType == AiQueryType.COMPOSE_QUICK_REPLY) {
                binding.panelLayout.isVisible = false
                setUpSmartReply(coordinator)
                binding.counterText.setOnClickListener { onSmartReplySelected(it) }
            }
            // These listeners are attached in every mode, as long as arguments exist.
            binding.avatarImage.setOnClickListener { onCancelClicked(it) }
            binding.panelLayout.setOnClickListener { onShowOriginal(it) }
            binding.endIcon.setOnClickListener { onQuickReplyClicked(it) }
            binding.smartReplyExpand.setOnClickListener {
                onExpandSmartReplyClicked(
                    coordinator,
                    it
                )
            }
            binding.startIcon.setOnClickListener { onCopyResultClicked(it) }
            binding.messageText.setOnClickListener { onTranslateClicked(it) }
        }

        // Registered last, after the views it updates have their listeners and visibility set.
        setUpResultObserver()
    }

    /**
     * Blank or whitespace-only text gets a toast instead of a request; for example, a description
     * of "  " trims to empty.
     */
    private fun onSummarizeClicked(coordinator: CoordinatorLayout, binding: View) {
        if (description?.trim().isNullOrEmpty())
            toast.showShortToast(getString(StringRes.summarize_no_content))
        else
            setUpSummarize(coordinator)
    }

    /**
     * Same blank-text rule as onSummarizeClicked, but it opens the smart reply panel.
     */
    private fun onSmartReplyClicked(coordinator: CoordinatorLayout, binding: View) {
        if (description?.trim().isNullOrEmpty())
            toast.showShortToast(getString(StringRes.smart_reply_no_content))
        else
            setUpSmartReply(coordinator)
    }

    private fun onInfoClicked(binding: View) {
        toast.showShortToast(resources.getString(StringRes.smart_compose_info))
    }

    /**
     * Opens compose as a reply to messageId, with the generated text in primaryLabel as its body.
     * If messageId is null, only the dismiss runs; the dialog is dismissed in both cases.
     */
    private fun onReplyClicked(view: View) {
        activeAccountManager.getActiveAccount()
            ?.let { accountId = it.accountId() }
        messageId?.let {
            navigationController.openCompose(
                accountId,
                it,
                ComposeMessageType.REPLY,
                false,
                null,
                0,
                binding.primaryLabel.text.toString()
            )
        }
        dismiss()
    }

    /**
     * Quick reply mode: hands the displayed reply to whoever opened the dialog and closes it;
     * nothing is passed on if replyListener is null.
     */
    private fun onSmartReplySelected(view: View) {
        replyListener?.onResult(binding.primaryLabel.text.toString())
        dismiss()
    }

    private fun onCancelClicked(binding: View) {
        dialogCallback?.onCancel()
        dismiss()
    }

    /**
     * Returns from a generated reply to the assistant menu with the result list and translate
     * button visible. Copying is disabled because no reply is shown.
     */
    private fun onShowOriginal(view: View) {
        binding.googleTranslate.isVisible = false
        binding.aIAssistantItems.isVisible = true
        binding.secondaryLayout.isVisible = false
        binding.resultLayout.isVisible = true

        binding.buttonLayout.isVisible = true
        binding.endIcon.isVisible = false
        binding.messageText.isVisible = true
        binding.counterText.isVisible = false
        binding.startIcon.isEnabled = false
    }

    /**
     * Switches to the list of smart reply actions from the view model, shown through an
     * AiQueryAdapter in SMART_REPLY mode with this dialog as its callback. errorText is preset to
     * the first action. If the view model returns null, the recycler gets a null adapter and stays
     * empty.
     */
    private fun onQuickReplyClicked(view: View) {
        binding.quickReplyRecycler.isVisible = true
        binding.errorText.isVisible = false
        binding.resultLayout.isVisible = false
        binding.bannerLayout.isVisible = false
        binding.buttonLayout.isVisible = false

        binding.endIcon.isVisible = false
        val replies = aiResponseViewModel.smartReplyActions()
        binding.errorText.text = replies?.first()
        val smartReplyAdapter = replies?.let {
            AiQueryAdapter(
                it,
                this,
                authenticationId,
                settings,
                AiQueryType.SMART_REPLY
            )
        }
        binding.quickReplyRecycler.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.quickReplyRecycler.adapter = smartReplyAdapter
    }

    private fun onExpandSmartReplyClicked(coordinator: CoordinatorLayout, view: View) {
        toggleExpanded(binding.smartReplyExpand, coordinator)
    }

    /**
     * Copies the generated reply currently shown in primaryLabel.
     */
    private fun onCopyResultClicked(view: View) {
        val target = binding.primaryLabel.text.toString()
        val clipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(resources.getString(StringRes.smart_reply_clip_label), target)
        toast.showShortToast(resources.getString(StringRes.copied_to_clipboard))
        clipboardManager.setPrimaryClip(clip)
    }

    /**
     * With a network, this disables the button and shows the spinner until handleState or
     * handleFailure receives code 1006, which restores both. The language sent is clickedPosition
     * if onError set one, else the first smart reply action; with a null description or no
     * language, no request is made. Offline, the view model's default title is shown as a toast.
     */
    private fun onTranslateClicked(binding: View) {
        if (aiResponseViewModel.hasNetwork()) {
            this.binding.messageText.isEnabled = false
            description?.let { text ->
                (clickedPosition ?: aiResponseViewModel.smartReplyActions()?.first())?.let { lang ->
                    aiResponseViewModel.requestSmartReply(lang, text)
                }
            }
            this.binding.spinner.isVisible = true
        } else toast.showShortToast(aiResponseViewModel.defaultTitle())

    }

    /**
     * Switches the sheet to the translation panel. The query is re-sent as GOOGLE_TRANSLATE with
     * the trimmed text, and the expand and copy buttons stay disabled until showTranslatedText
     * enables them. On large screens the height is reset from a dimension offset. On every device
     * the sheet can then no longer be hidden or dragged, so only the expand button changes its
     * size.
     */
    private fun onGoogleTranslateClicked(rootView: View, coordinator: CoordinatorLayout, binding: View) {
        this.binding.logoImage.setImageResource(DrawableIds.ic_google_translate)
        val text = (description ?: "").trim()
        if (text.isEmpty()) {
            toast.showShortToast(getString(StringRes.translate_no_content))
        } else {
            this.binding.googleTranslate.isVisible = true
            this.binding.aIAssistantItems.isVisible = false
            this.binding.bottomSheetExpand.isEnabled = false
            this.binding.thumbnailImage.isEnabled = false
            queryType?.let { aiResponseViewModel.setQuery(AiQueryType.GOOGLE_TRANSLATE, text) }
            setUpGoogleTranslate()
            if (resources.getBoolean(BoolRes.is_large_screen)) {
                val fullscreenHeight =
                    resources.getDimensionPixelSize(DimenRes.large_screen_sheet_offset)
                val halfScreenView = rootView.findViewById<View>(ViewIds.bottom_sheet_layout)
                applyDialogHeight(halfScreenView, bottomSheetBehavior, fullscreenHeight)
            }
            this.binding.translatedText.isVisible = true
            this.binding.emptytranslateIcon.isVisible = true
            this.binding.translateIcon.isVisible = false
            this.binding.translateAnimation.isVisible = false
            this.binding.footerLabel.movementMethod = ScrollingMovementMethod()
            this.binding.bottomSheetExpand.setOnClickListener { onBottomSheetExpandClicked(this.binding, coordinator, it) }
            showTitle()
            setUpLanguagePicker()
            setUpCopyClick()
            bottomSheetBehavior.isHideable = false
            bottomSheetBehavior.isDraggable = false
        }

    }

    private fun onBottomSheetExpandClicked(appBinding: MainScreenBinding, coordinator: CoordinatorLayout, view: View) {
        toggleExpanded(appBinding.bottomSheetExpand, coordinator)

    }

    /**
     * Bundle.getLong returns 0 for a missing key, so messageId and authenticationId end up 0
     * rather than null when newInstance had no id to store.
     */
    private fun readArguments(bundle: Bundle) {
        description = bundle.getString(ARGS_ANALYZED_TEXT)
        queryType = readQueryType(bundle)
        messageId = bundle.getLong(ARGS_MESSAGE_ID)
        authenticationId = bundle.getLong(ARGS_ACCOUNT_ID)
    }


    /**
     * On API 33 and later the typed getSerializable overload is used; older releases only have the
     * untyped call, whose result is cast.
     */
    private fun readQueryType(bundle: Bundle): AiQueryType? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(ARGS_QUERY_TYPE, AiQueryType::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable(ARGS_QUERY_TYPE) as AiQueryType
        }
    }

    /**
     * Only codes 1006 and 1007 are handled: 1006 re-enables the translate button and hides its
     * spinner, and 1007 hides the summary progress bar. Any other code returns before a toast is
     * shown. For handled codes, network and repository errors show the view model's default title,
     * a DradavelException shows its own message, and other errors show nothing.
     */
    private fun handleFailure(it: Result2<*>) {
        when (it.code) {
            1006 -> {
                binding.messageText.isEnabled = true
                binding.spinner.isVisible = false
            }

            1007 -> binding.refreshBar.isVisible = false
            else -> return
        }
        when(val ex = it.exception) {
            is NetworkUnavailableException, is RepositoryException -> toast.showLongToast(aiResponseViewModel.defaultTitle())
            is DradavelException -> toast.showLongToast(ex.message)
            else -> {}
        }
    }

    /**
     * Branches on the result code. 1006 switches to the generated reply view and puts the message
     * in primaryLabel. 1008 shows each assistant action only when features() lists it and its
     * setting is on. 1007 swaps the summary loading header for the summary text and enables its
     * copy button. Other codes change nothing.
     */
    private fun handleState(it: Result2<*>) {
        when (it.code) {
            1006 -> {
                binding.messageText.isEnabled = true
                binding.endIcon.isVisible = true
                binding.bannerLayout.isVisible = true
                binding.primaryLabel.isVisible = true
                binding.resultLayout.isVisible = false
                binding.buttonLayout.isVisible = true
                binding.spinner.isVisible = false
                binding.messageText.isVisible = false
                binding.counterText.isVisible = true
                binding.startIcon.isEnabled = true
                (it.message)?.let { message ->
                    binding.primaryLabel.text = message
                }
            }

            1008 -> {
                val actions = aiResponseViewModel.features()
                // A null features list hides all four buttons, since a null contains result never
                // equals true. Smart compose uses the smart reply setting.
                binding.aiSummarize.isVisible =
                    actions?.contains("summarize") == true && aiResponseViewModel.isSummaryEnabled()
                binding.googleTranslateView.isVisible =
                    actions?.contains("translation") == true && aiResponseViewModel.isTranslationEnabled()
                binding.quickReplyAction.isVisible =
                    actions?.contains("smartreply") == true && aiResponseViewModel.isSmartReplyEnabled()
                binding.aiSmartCompose.isVisible =
                    actions?.contains("smartcompose") == true && aiResponseViewModel.isSmartReplyEnabled()
            }

            1007 -> {
                binding.refreshBar.isVisible = false
                binding.listHeaderLayout.isVisible = false
                binding.footerLayout.isVisible = true
                it.message?.let { message -> binding.actionLabel.text = message }
                binding.badgeImage.isEnabled = true
            }
        }

    }

    /**
     * Runs from both onDismiss and onDestroy, so a second call must be harmless: finally clears
     * savedOrientation, and with no saved value the activity gets UNSPECIFIED. A saved SENSOR or
     * UNSPECIFIED value is restored as UNSPECIFIED, and other values are put back as they were.
     * Skipped when rotation is allowed, matching onCreate, which then never locked it.
     */
    private fun restoreOrientation() {
        if (resources.getBoolean(BoolRes.allow_rotation))
            return
        try {
            savedOrientation?.let {
                activity?.requestedOrientation =
                    if (it == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED || it == ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
                        ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    } else {
                        it
                    }
            } ?: run { activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED }
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            savedOrientation = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        restoreOrientation()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        restoreOrientation()
    }

    override fun onResult(smartReplyResponse: String) {

    }

    /**
     * Sets the view's height to the full display height minus heightAdjustment and uses the same
     * value as peekHeight, so a larger adjustment gives a shorter sheet. Example: a 2400 px
     * display with an adjustment of 600 gives 1800 px. The height comes from the system display
     * metrics, not this fragment's resources.
     */
    private fun applyDialogHeight(view: View, behavior: BottomSheetBehavior<View>, heightAdjustment: Int) {
        val params = view.layoutParams
        params.height = Resources.getSystem().displayMetrics.heightPixels - heightAdjustment
        view.layoutParams = params
        behavior.peekHeight = params.height
    }

    /**
     * Injection runs before super.onCreate so the injected fields exist for everything after it,
     * and the style is set before the dialog is built from it. Unless rotation is allowed, the
     * current orientation is saved for restoreOrientation and the activity is locked to portrait;
     * a failure to set it is only logged.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.inject(this)
        setStyle(DialogFragment.STYLE_NORMAL, IconRes.ai_bottom_sheet_dialog)
        super.onCreate(savedInstanceState)

        if (!resources.getBoolean(BoolRes.allow_rotation)) {
            savedOrientation = activity?.requestedOrientation
            try {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Inflates through a cloned inflater wrapped in the content theme, so the sheet's views take
     * that theme whatever the activity uses.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val contextThemeWrapper = ContextThemeWrapper(activity, IconRes.ai_bottom_sheet_content)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        binding = MainScreenBinding.inflate(localInflater, container, false)
        return binding.root
    }

    /**
     * captionText confirms the language choice; it is enabled once an index is known.
     */
    private fun setUpLanguagePicker() {
        binding.captionText.setOnClickListener {onLanguagePicked(it)}
    }

    /**
     * Applies the language at selectedIndex, so onStatusChanged or onLanguageSelectClicked must
     * have set it. Languages are named by the part after " - " in each supported language's
     * toString and are ordered with device locale languages first. Then this shows a loading bar
     * if the model is missing, publishes the choice to the view model, starts a model download for
     * GOOGLE_TRANSLATE and requests the translation.
     */
    private fun onLanguagePicked(binding: View) {

        this.binding.bottomSheetExpand.isEnabled = false
        this.binding.thumbnailImage.isEnabled = false
        this.binding.translateAnimation.isVisible = true
        dialogCallback?.onLoadingStarted()
        this.binding.recyclerView.isVisible = false
        val osLang = LocaleList.getDefault()
        val languageNames: List<String> = (0 until osLang.size()).map {
            osLang[it].displayLanguage
        }
        // languages of the device locales come first, in locale order
        val vl = aiResponseViewModel.supportedLanguages().map {

            // Example: with device locales German then English, German sorts to 0, English to 1
            // and every other language to Int.MAX_VALUE. sortedBy is stable, so the others keep
            // their original order after those two. Each name maps back to the first supported
            // language with that name, so two entries sharing a name both resolve to that first
            // entry.
            it.toString().split(" - ")[1]
        }.sortedBy { name -> languageNames.indexOf(name).let { index -> if (index == -1) Int.MAX_VALUE else index } }
            .map { y ->
                aiResponseViewModel.supportedLanguages().first { it.toString().split(" - ")[1]== y }
            }
        val modifiedLanguageNames = vl.map {
            it.toString().split(" - ")[1]
        }
        // The ordering matches the list setUpGoogleTranslate hands to the picker adapter, so an
        // index picked there selects the same language here.
        val language = vl[selectedIndex!!]
        this.binding.footerLabel.text = null
        this.binding.translatedText.isVisible = true
        this.binding.translateIcon.isVisible = true
        this.binding.bottomSheetExpand.isEnabled = false
        this.binding.thumbnailImage.isEnabled = false
        val have = aiResponseViewModel.downloadedModelNames.value
        // The loading bar replaces the icon when the language's code prefix is missing from the
        // downloaded model names. A null set counts as available, since null == false is false, so
        // no loading bar is shown.
        if ( have?.contains(language.toString().substringBefore(" -")) == false) {
            this.binding.translateIcon.isVisible = false
            this.binding.loadingBar.isVisible = true
        } else
            this.binding.loadingBar.isVisible = false


        this.binding.translateAnimation.isVisible = false
        this.binding.emptytranslateIcon.isVisible = false
        this.binding.subtitleText.text = modifiedLanguageNames[selectedIndex!!]
        aiResponseViewModel.selectedLanguageLiveData.value = language
        // Compares the queryType read from the arguments, not the query last sent to the view
        // model.
        if (queryType == AiQueryType.GOOGLE_TRANSLATE) aiResponseViewModel.downloadLanguage(language)

        this.binding.captionText.isVisible = false
        this.binding.infoLayout.isVisible = true
        requestTranslation(language)
    }

    /**
     * Opens the smart reply panel. The first action is preset in errorText, and the query is
     * re-sent as SMART_REPLY when both queryType and description are set. The height subtracts a
     * smart reply offset for SMART_REPLY and AI_ASSISTANT and a default offset otherwise. Large
     * screens then override the height, fill the reply list, wire the language confirm button and
     * lock the sheet so it can't be hidden or dragged.
     */
    private fun setUpSmartReply(coordinator: CoordinatorLayout) {
        binding.secondaryLayout.isVisible = true
        binding.errorText.isVisible = true
        binding.endIcon.isVisible = true
        binding.messageText.text = resources.getString(StringRes.translate_action)
        binding.bannerLayout.isVisible = false
        binding.googleTranslate.isVisible = false
        binding.aIAssistantItems.isVisible = false
        binding.startIcon.isEnabled = false
        binding.errorText.text = aiResponseViewModel.smartReplyActions()?.first()

        queryType?.let { _ ->
            description?.let { aiResponseViewModel.setQuery(AiQueryType.SMART_REPLY, it) }
        }

        binding.primaryLabel.movementMethod = ScrollingMovementMethod()

        val heightMultiplier = when (queryType) {
            AiQueryType.SMART_REPLY, AiQueryType.AI_ASSISTANT -> resources.getDimensionPixelSize(
                DimenRes.smart_reply_sheet_offset
            )
            else -> resources.getDimensionPixelSize(DimenRes.default_sheet_offset)
        }

        applyDialogHeight(coordinator, bottomSheetBehavior, heightMultiplier)
        if (resources.getBoolean(BoolRes.is_large_screen)) {
            val fullscreenHeight =
                resources.getDimensionPixelSize(DimenRes.large_screen_sheet_offset)
            val halfScreenView = view?.findViewById<CoordinatorLayout>(ViewIds.bottom_sheet_layout)
            if (halfScreenView != null) {
                applyDialogHeight(halfScreenView, bottomSheetBehavior, fullscreenHeight)
            }
            val replies = aiResponseViewModel.smartReplyActions()
            val smartReplyAdapter = replies?.let {
                AiQueryAdapter(
                    it,
                    this,
                    authenticationId,
                    settings,
                    AiQueryType.SMART_REPLY
                )
            }
            binding.quickReplyRecycler.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.quickReplyRecycler.adapter = smartReplyAdapter
            setUpLanguagePicker()
            bottomSheetBehavior.isHideable = false
            bottomSheetBehavior.isDraggable = false
        }

    }

    /**
     * Opens the summary panel and asks the view model to summarize the description. refreshBar
     * shows and the copy button stays disabled until handleState or handleFailure receives code
     * 1007. Height uses the same fractions as onViewCreated; large screens override it with a
     * dimension offset and lock the sheet. The copy, back and expand listeners are reattached on
     * each call.
     */
    private fun setUpSummarize(coordinator: CoordinatorLayout) {
        binding.sectionLayout.isVisible = true

        binding.aIAssistantItems.isVisible = false
        binding.badgeImage.isEnabled = false
        binding.badgeImage.setOnClickListener { onCopySummaryClicked(it) }
        binding.checkIcon.setOnClickListener{onBackClicked(it)}

        binding.actionLabel.movementMethod = ScrollingMovementMethod()
        if (description != null) {
            binding.refreshBar.isVisible = true
            description?.let { aiResponseViewModel.summarize(it) }
        }
        val screenHeight = resources.displayMetrics.heightPixels
        val heightMultiplier = when (queryType) {
            AiQueryType.SUMMARISE -> 0.33
            AiQueryType.AI_ASSISTANT -> 0.33
            else -> 0.2
        }
        val maxHeight =  if (resources.getBoolean(BoolRes.is_large_screen))
            (screenHeight * 0.25).toInt()
        else (screenHeight * heightMultiplier).toInt()
        applyDialogHeight(coordinator, bottomSheetBehavior, maxHeight)

        binding.expandSummarize.setOnClickListener{onExpandSummarizeClicked(coordinator, it)}

        if (resources.getBoolean(BoolRes.is_large_screen)) {
            val fullscreenHeight =
                resources.getDimensionPixelSize(DimenRes.large_screen_sheet_offset)
            val halfScreenView = view?.findViewById<CoordinatorLayout>(ViewIds.bottom_sheet_layout)
            if (halfScreenView != null) {
                applyDialogHeight(halfScreenView, bottomSheetBehavior, fullscreenHeight)
            }
            bottomSheetBehavior.isHideable = false
            bottomSheetBehavior.isDraggable = false

        }
    }

    /**
     * Copies the summary text from actionLabel.
     */
    private fun onCopySummaryClicked(view: View) {
        val target = binding.actionLabel.text.toString()
        val clipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(resources.getString(StringRes.summary_clip_label), target)

        toast.showShortToast(resources.getString(StringRes.copied_to_clipboard))
        clipboardManager.setPrimaryClip(clip)
    }

    /**
     * Returns from the summary to the assistant menu and restores the title and header that the
     * summary flow replaced.
     */
    private fun onBackClicked(binding: View) {
        this.binding.titleText.text = resources.getString(StringRes.ai_assistant_title)
        this.binding.googleTranslate.isVisible = false
        this.binding.aIAssistantItems.isVisible = true
        this.binding.sectionLayout.isVisible = false
        this.binding.footerLayout.isVisible = false
        this.binding.listHeaderLayout.isVisible = true
    }

    private fun onExpandSummarizeClicked(coordinator: CoordinatorLayout, view: View) {
        toggleExpanded(binding.expandSummarize, coordinator)
    }

    /**
     * Flips the shared flag, marks the icon selected to match and applies the expanded or
     * collapsed offset, so both the sheet height and the behaviour state follow the new flag.
     */
    private fun toggleExpanded(icon: ImageView, coordinator: CoordinatorLayout) {
        expanded = !expanded

        icon.isSelected = expanded
        val height = resources.getDimensionPixelSize(
            if (expanded) DimenRes.expanded_sheet_offset
            else DimenRes.collapsed_sheet_offset
        )
        applyDialogHeight(coordinator, bottomSheetBehavior, height)

        bottomSheetBehavior.state =
            if (expanded) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED

    }


    private fun showTitle() {
        val title = aiResponseViewModel.titleText

        binding.titleText.text = title
    }

    /**
     * Builds the locale-ordered language names for the picker and shows the name part of the
     * detected source language in noteText whenever the view model reports one. The names are
     * fixed into the cardLayout listener when this runs; dialogLayout leaves the translation
     * panel.
     */
    private fun setUpGoogleTranslate() {
        val osLang = LocaleList.getDefault()
        val languageNames: List<String> = (0 until osLang.size()).map {
            osLang[it].displayLanguage
        }
        // languages of the device locales come first, in locale order
        val vl = aiResponseViewModel.supportedLanguages().map {
            it.toString().split(" - ")[1]
        }.sortedBy { name -> languageNames.indexOf(name).let { index -> if (index == -1) Int.MAX_VALUE else index } }
            .map { y ->
                aiResponseViewModel.supportedLanguages().first { it.toString().split(" - ")[1] == y }
            }
        val modifiedLanguageNames = vl.map { it.toString().split(" - ")[1] }
        aiResponseViewModel.detectedLanguageLiveData.observe(viewLifecycleOwner) {
            it?.let { binding.noteText.text = it.toString().split(" - ")[1] }
        }


        binding.cardLayout.setOnClickListener { onLanguageSelectClicked(modifiedLanguageNames, it) }

        binding.dialogLayout.setOnClickListener{onTranslateCancelClicked(it)}
    }

    /**
     * Opens the language list. With no account, or an account whose stored index is not -1, the
     * confirm button is enabled and selectedIndex is loaded from settings. With a stored -1, the
     * button keeps its current state until onStatusChanged reports a pick. The list uses an
     * AiQueryAdapter in GOOGLE_TRANSLATE mode with this dialog as its callback.
     */
    private fun onLanguageSelectClicked(modifiedLanguageNames: List<String>, binding: View) {
        val accountId = authenticationId

        if (accountId == null || settings.getSelectedLanguageIndex(accountId) != -1) {
            this.binding.captionText.isEnabled = true
            selectedIndex = accountId?.let { settings.getSelectedLanguageIndex(it) }
        }
        this.binding.recyclerView.isVisible = true

        this.binding.recyclerView.also {
            this.binding.translatedText.isVisible = false
            this.binding.translateIcon.isVisible = false
            this.binding.translateAnimation.isVisible = false
            this.binding.emptytranslateIcon.isVisible = false
            this.binding.infoLayout.isVisible = false
            this.binding.captionText.isVisible = true
            this.binding.rowLayout.isVisible = false
            val vl = AiQueryAdapter(
                modifiedLanguageNames,
                this,
                authenticationId, settings, AiQueryType.GOOGLE_TRANSLATE
            )
            it.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            it.adapter = vl
        }
    }

    /**
     * Restores the assistant title, icon and menu, and hides both the translation and smart reply
     * panels.
     */
    private fun onTranslateCancelClicked(binding: View) {
        this.binding.titleText.text = resources.getString(StringRes.ai_assistant_title)
        this.binding.logoImage.setImageResource(DrawableIds.ic_ai_assistant)
        this.binding.googleTranslate.isVisible = false
        this.binding.aIAssistantItems.isVisible = true
        this.binding.secondaryLayout.isVisible = false
    }

    /**
     * Stores the string it receives as clickedPosition for onTranslateClicked and shows it in
     * errorText. It then hides the reply list and brings back the result panel with the translate
     * button.
     */
    override fun onError(clickedPosition: String) {
        this.clickedPosition = clickedPosition
        binding.endIcon.isVisible = true
        binding.errorText.visibility = View.VISIBLE
        binding.resultLayout.visibility = View.VISIBLE
        binding.bannerLayout.visibility = View.GONE
        binding.quickReplyRecycler.visibility = View.GONE
        binding.errorText.text = clickedPosition
        binding.buttonLayout.isVisible = true
        binding.endIcon.isVisible = true
        binding.counterText.isVisible = false
        binding.messageText.isVisible = true


    }

    /**
     * After a configuration change the sheet height is recomputed with a fixed dimension offset,
     * replacing whatever height the current panel had set; nothing happens if the view is gone.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val coordinator = view?.findViewById<CoordinatorLayout>(ViewIds.bottom_sheet_layout)
        val maxHeight = resources.getDimensionPixelSize(DimenRes.configuration_sheet_offset)
        coordinator?.let { applyDialogHeight(it, bottomSheetBehavior, maxHeight) }
    }

    /**
     * Receives the picked language position, enables the confirm button and stores the index per
     * account so onLanguageSelectClicked can load it next time.
     */
    override fun onStatusChanged(status: Int) {
        selectedIndex = status
        binding.captionText.isEnabled = true
        authenticationId?.let { settings.setSelectedLanguageIndex(it, status) }

    }

    /**
     * Dismisses the progress dialog so it doesn't outlive the view, then detaches the translation
     * observers that observeTranslation registered.
     */
    override fun onDestroyView() {
        helper?.dismiss()
        helper = null
        super.onDestroyView()
        aiResponseViewModel.translationResults.removeObservers(viewLifecycleOwner)
    }

    /**
     * With a network, the translation is observed at once. Offline, ML Kit's model manager is
     * asked whether the model for the language code is on the device. If it is, the result is
     * observed; otherwise the loading state is cleared and a toast shows the view model's default
     * title.
     */
    private fun requestTranslation(language: Language) {
        if (aiResponseViewModel.hasNetwork()) {

            observeTranslation()
        } else {
            val downloadableLanguage = DownloadableModel.Builder(language.code)
                .build()
            aiResponseViewModel.modelManager.isModelDownloaded(downloadableLanguage)
                .addOnSuccessListener { result ->
                    if (result) observeTranslation() else {
                        this.binding.translateIcon.isVisible = false
                        this.binding.emptytranslateIcon.isVisible = true
                        this.binding.loadingBar.isVisible = false
                        toast.showLongToast(aiResponseViewModel.defaultTitle())
                    }
                }

        }
    }

    /**
     * Results with an exception, a null text or an empty text leave the panel unchanged; any other
     * text is shown through showTranslatedText.
     */
    private fun observeTranslation() {
        aiResponseViewModel.translationResults.observe(
            viewLifecycleOwner
        ) {
            it?.exception?.let { throwable ->
                throwable.toString()
            } ?: run {
                val translatedText = it?.text ?: ""
                if (translatedText.isEmpty()) return@observe
                showTranslatedText(translatedText)
            }
        }
    }

}
