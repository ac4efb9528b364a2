/*
 * Shows the details of one message, chosen by a folder id, message id and part path stored in the
 * fragment's arguments. onCreate injects dependencies before super runs. onViewCreated then gets
 * the view model from a provider, starts the load, builds the two attachment delegates and
 * observes both the details item and the results stream. A result with code 1001 binds the header,
 * recipients, avatar, body and attachment views on success, or shows a toast on failure. Other
 * codes are read as MessageOperations ordinals and routed to the download and export handlers, and
 * every view access goes through the nullable binding.
 */
package app.messagedetail

import account.preferences.BitmapCache
import account.preferences.Event2
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.lifecycle.ViewModelProvider
import app.attachment.GlideCacheManager
import app.concurrency.StringRes
import injection.Injector
import app.mail.di.MessageBodyLoader
import app.mail.di.NonPlayableAttachmentsDelegate
import app.mail.di.NonPlayableAttachmentsDelegateFactory
import app.mail.di.PlayableAttachmentDelegate
import app.mail.di.PlayableAttachmentDelegateFactory
import app.message.detail.MessageDetailsItem
import app.message.list.Result2
import app.messaging.AttachmentPlayer
import app.messaging.MessageAttachments
import app.toast.ToastPresenter
import app.ui.BaseDialogFragment
import app.ui.binding.MessageViewBinding
import com.minonia.messaging.whitelabelmail.entity.Address
import com.minonia.messaging.whitelabelmail.entity.Attachment
import com.minonia.messaging.whitelabelmail.ui.folder.FolderId
import com.minonia.messaging.whitelabelmail.ui.message.viewholder.MessageOperations
import com.minonia.messaging.whitelabelmail.ui.widget.LabelValueView
import javax.inject.Inject
import javax.inject.Provider

/**
 * Implements AttachmentPlayer itself, while completionCallback is a separately injected
 * AttachmentPlayer that is handed to the body loader and both delegates.
 */
open class MessageDetailFragment : BaseDialogFragment(), AttachmentPlayer {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var completionCallback: AttachmentPlayer

    /**
     * Assigned in onViewCreated from the emlPreviewViewModel provider, not through
     * viewModelFactory; being lateinit, any read before that assignment throws.
     */
    private lateinit var viewModel: EmlPreviewViewModel

    @Inject
    lateinit var toast: ToastPresenter

    @Inject
    lateinit var bitmapCache: BitmapCache

    @Inject
    lateinit var glideUtils: GlideCacheManager

    @Inject
    lateinit var playableAttachmentDelegateFactory: PlayableAttachmentDelegateFactory

    @Inject
    lateinit var nonPlayableAttachmentsDelegateFactory: NonPlayableAttachmentsDelegateFactory


    /**
     * Both delegates are created in onViewCreated from the injected factories; the bind methods
     * and result handlers need them to exist first.
     */
    private lateinit var playableAttachmentDelegate: PlayableAttachmentDelegate
    private lateinit var nonPlayableAttachmentsDelegate: NonPlayableAttachmentsDelegate

    @Inject
    lateinit var emlPreviewViewModel: Provider<EmlPreviewViewModel>

    /**
     * Non-null only between onCreateView and onDestroyView, so callers use safe calls and silently
     * skip their work when the view is gone.
     */
    private val binding get() = _binding

    private var _binding: MessageViewBinding? = null

    /**
     * Set only by the emlMessageDetailsUI observer when it emits a non-null item; a null emission
     * keeps the previous item.
     */
    private lateinit var messageDetailsUIItem: MessageDetailsItem

    /**
     * Picks the bottom panel when there are file attachments, else the footer panel when there are
     * only inline ones, else nothing. The panel's x and y are passed to smoothScrollBy as deltas,
     * so a panel at y = 900 scrolls the root 900 pixels further from its current position.
     */
    private fun scrollToAttachment(attachments: MessageAttachments) {

        val p:View? = when {
            attachments.hasFileAttachments() -> {
                binding?.bottomPanel
            }

            attachments.hasInlineAttachments() -> {
                binding?.footerPanel
            }

            else -> {
                null
            }
        }
        if (p != null) {
            val x = p.x.toInt()
            val y = p.y.toInt()
            binding?.root?.smoothScrollBy(x, y)
        }
    }

    /**
     * When the item says to show an avatar, the bitmap is looked up in bitmapCache by the avatar's
     * address, with a null address looked up as an empty string. Present BIMI locations select the
     * variant that also takes glideUtils, and a null avatar leaves the view visible but not
     * filled.
     */
    private fun showAvatar() {
        if (messageDetailsUIItem.isShowAvatar) {
            binding?.avatarItem?.avatar?.visibility = View.VISIBLE
            val avatar = messageDetailsUIItem.avatar()
            val bimiLocations = messageDetailsUIItem.bimiLocations2()
            if (avatar != null) {
                val bitmap = bitmapCache.getBitmap(avatar.address3.orEmpty())
                if (bimiLocations != null) {
                    binding?.avatarItem?.avatar?.showAvatarWithBimi(avatar, bitmap, bimiLocations, glideUtils)
                } else {
                    binding?.avatarItem?.avatar?.showAvatar(avatar, bitmap)
                }
            }
        } else {
            binding?.avatarItem?.avatar?.visibility = View.GONE
        }
    }

    /**
     * Writes the item's displayDate into nameText, and returns early once the binding is gone.
     */
    private fun showSubject() {
        val view = binding?.avatarItem?.nameText ?: return
        view.text = messageDetailsUIItem.displayDate()
    }

    /**
     * Makes subjectText visible again after hideOptionalViews hid it, then puts the view model's
     * senderDisplayText into timeText; it is rerun after each toggle so the text follows the
     * display-name mode.
     */
    private fun showSummary() {
        val subject = binding?.avatarItem?.subjectText
        subject?.visibility = View.VISIBLE
        val time = binding?.avatarItem?.timeText ?: return
        time.text = viewModel.senderDisplayText
    }

    private fun setUpExpandListener() {
        val view = binding?.avatarItem?.detailPanel
        view?.setOnClickListener(View.OnClickListener {
            toggleDetails()
        })
    }

    /**
     * Reads formattedBcc, formattedCc and formattedRecipients in that order and passes them by
     * position. So formattedBcc fills the row for toAddresses, and formattedRecipients fills the
     * row for bccAddresses.
     */
    private fun showRecipients() {
        val toValues = viewModel.formattedBcc
        val ccValues = viewModel.formattedCc
        val bccValues = viewModel.formattedRecipients
        showAllRecipients(toValues, ccValues, bccValues)
    }

    /**
     * Clears the panel first so that repeated calls from the recipients click listener do not
     * stack duplicate rows. Each row takes its title from a different view model string.
     */
    private fun showAllRecipients(toValues: String, ccValues: String, bccValues: String) {
        binding?.avatarItem?.recipientPanel?.removeAllViews()
        addAddressRow(toValues, messageDetailsUIItem.toAddresses(), viewModel.subjectPlaceholder);
        addAddressRow(ccValues, messageDetailsUIItem.ccAddresses(), viewModel.placeholderText);
        addAddressRow(bccValues, messageDetailsUIItem.bccAddresses(), viewModel.defaultLabel);
    }

    /**
     * Tapping the recipient panel rebuilds its rows from the current view model strings.
     */
    private fun setUpRecipientsListener() {
        val view = binding?.avatarItem?.recipientPanel
        view?.setOnClickListener(View.OnClickListener {
            refreshRecipients()
        })
    }

    /**
     * Renders the item's subject2 as HTML into recipientText with flags 0; this two-argument
     * fromHtml exists from API 24.
     */
    private fun showBody() {
        val view = binding?.avatarItem?.recipientText ?: return
        view.text = Html.fromHtml(messageDetailsUIItem.subject2(), 0)
    }

    /**
     * Each event's content is read through contentIfNotHandled, and a null result is skipped. A
     * missing code becomes -1, which getOrNull maps to nothing. Code 1001 is the message load. Any
     * other code is taken as a MessageOperations ordinal and acted on only when the view model
     * counts it as a download operation.
     */
    private fun observeResult() {
        viewModel.results.observe(viewLifecycleOwner) { value: Event2<Result2<*>>?->
                if (value == null) {
                    return@observe
                }
                val event: Result2<*>? = value.contentIfNotHandled
                if (event != null) {
                    val code = event.code ?: -1
                    if (1001 == code) {
                        if (event.isSuccess) {
                            handleLoadResult(event)
                        } else {
                            showError(event)
                        }
                    } else {
                        val operation = MessageOperations.values().getOrNull(code) ?: return@observe
                        if (viewModel.isDownloadOperation(operation)) {
                            dispatchOperationResult(event, operation)
                        }
                    }
                }
            }
    }

    /**
     * Passes the application context, the view model's URL, log and resource loader, the details
     * item, the given view and completionCallback to MessageBodyLoader.create. The fragment must
     * be attached, because a null context makes the cast fail.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun openAttachmentPreview(view: View) {
        MessageBodyLoader.create(
            context?.applicationContext as Application,
            viewModel.dradavelUrl,
            messageDetailsUIItem,
            viewModel.log,
            viewModel.dradavelResourceLoader,
            view,
            completionCallback,
            false, true
        )
    }

    /**
     * A positive recipientCount shows the recipient panel; zero or less hides the footer panel
     * inside statusBlock instead, and neither branch undoes the other.
     */
    private fun showAttachmentCount() {
        val count = viewModel.recipientCount
        val footerPanel = binding?.avatarItem?.statusBlock?.footerPanel
        val recipientPanel = binding?.avatarItem?.recipientPanel
        if (count > 0) {
            if (recipientPanel != null) {
                recipientPanel.visibility = View.VISIBLE
            }
        } else {
            if (footerPanel != null) {
                footerPanel.visibility = View.GONE
            }
        }
    }

    /**
     * Flips the display-name mode in the view model and redraws only the summary text.
     */
    private fun toggleDetails() {
        viewModel.toggleDisplayNames()
        showSummary()
    }

    private fun refreshRecipients() {
        showRecipients()
    }

    /**
     * A row is appended only when the address list is non-null and non-empty, as a LabelValueView
     * holding the title and the formatted text.
     */
    private fun addAddressRow(
        formattedRecipients: String,
        recipients: List<Address>?,
        title: String
    ) {
        val target = binding?.avatarItem?.recipientPanel

        if (target != null && recipients != null) {
            if (recipients.isNotEmpty()) {
                val view = context?.let { LabelValueView(it) }
                view?.setValues(title, formattedRecipients)

                target.addView(view)
            }
        }
    }

    /**
     * On API 33 and above it uses the typed getSerializable overload, and below that the
     * deprecated untyped call with a cast; an absent key yields null.
     */
    @Suppress("DEPRECATION")
    private fun getFolderId(arguments: Bundle): FolderId? {
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            arguments.getSerializable("folderIdKey", FolderId::class.java)
        } else {
            arguments.getSerializable("folderIdKey") as FolderId?
        }
    }

    /**
     * Delegates straight to pause; no playback is started here.
     */
    override fun play() {
        pause()
    }

    /**
     * Runs once from onViewCreated so the avatar, icons, subject, more button and status-block
     * parts start hidden. showAvatar, showSummary and bindAttachment later make some of them
     * visible again.
     */
    private fun hideOptionalViews() {
        binding?.avatarItem?.avatar?.visibility = View.GONE

        binding?.avatarItem?.flagIcon?.visibility = View.GONE

        binding?.avatarItem?.statusIcon?.visibility = View.GONE

        binding?.avatarItem?.starIcon?.visibility = View.GONE

        binding?.avatarItem?.statusBlock?.leadPanel?.visibility = View.GONE

        binding?.avatarItem?.moreButton?.visibility = View.GONE

        binding?.avatarItem?.subjectText?.visibility = View.GONE

        binding?.avatarItem?.statusBlock?.iconC?.visibility = View.GONE

        binding?.avatarItem?.statusBlock?.iconB?.visibility = View.GONE

        binding?.avatarItem?.statusBlock?.detailText?.visibility = View.GONE

        binding?.avatarItem?.statusBlock?.detailText?.visibility = View.GONE
    }

    /**
     * Runs after a successful load result. Display names are enabled before showSummary reads
     * senderDisplayText, and the preview loader gets the root view before the click listeners are
     * attached. When attachmentState is non-null, the count, the playable delegate and the action
     * buttons are bound with the fragment's view.
     */
    private fun bindDetails() {
        viewModel.enableAllDisplayNames()
        showSummary()
        showRecipients()
        showSubject()
        showAvatar()
        showBody()
        showAttachmentCount()
        val root = binding?.root
        if (root != null) {
            openAttachmentPreview(root)
        }
        setUpExpandListener()
        setUpRecipientsListener()


        val attachmentInfo = viewModel.attachmentState
        if (attachmentInfo != null) {
            bindAttachment(attachmentInfo)
            val view = view
            if (view != null) {
                bindPlayableAttachment(view)
                showAttachmentActions( view)
            }
        }
    }

    /**
     * A positive count shows the lead panel with the count as text, so 3 attachments display "3",
     * and tapping it scrolls to the attachments; a count of zero hides the panel.
     */
    open fun bindAttachment(attachmentInfo: MessageAttachments) {
        val attachmentPanel = binding?.avatarItem?.statusBlock?.leadPanel
        if (attachmentInfo.attachmentCount.toInt() > 0) {
            val attachmentTextView =  binding?.avatarItem?.statusBlock?.titleText
            attachmentTextView?.text =  attachmentInfo.attachmentCount.toString()

            attachmentPanel?.setOnClickListener(View.OnClickListener { scrollToAttachment(attachmentInfo) })
            attachmentPanel?.visibility = View.VISIBLE
        } else {
            attachmentPanel?.visibility = View.GONE
        }
    }

    /**
     * Uses the given message when it is non-empty, otherwise the generic error string; without a
     * context nothing is shown. Both paths end in setSource.
     */
    open fun showErrorMessage(message: String?) {
        if (message != null && message.isNotEmpty()) {
            setSource(message)
        } else {
            val context = this.context
            if (context != null) {
                val resources = context.applicationContext
                if (resources != null) {
                    val string = resources.getString(StringRes.error_generic)
                    if (string != null) {
                        setSource(string)
                    }
                }
            }
        }
    }

    /**
     * Passes the current attachmentState, which may be null, to the non-playable delegate along
     * with the view.
     */
    open fun showAttachmentActions( view: View) {
        val attachmentState = viewModel.attachmentState
        nonPlayableAttachmentsDelegate.showActions(attachmentState, view)
    }

    /**
     * Binds the playable delegate to the attachment state when the view model says the
     * blocked-images banner should show, and hides it otherwise.
     */
    open fun bindPlayableAttachment(view: View) {
        if (viewModel.shouldShowBlockedImagesBanner()) {
            playableAttachmentDelegate.bind(viewModel.attachmentState)
        } else {
            playableAttachmentDelegate.hide()
        }
    }


    override fun refreshOptions() {
        activityHost.setTitle(StringRes.message_details_title)
    }

    override fun stop() {
        super.stop()
    }

    /**
     * Injection runs before super.onCreate, so the injected fields are set before the base class's
     * onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.inject(this)
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned root itself.
        _binding = MessageViewBinding.inflate(inflater, container, false)
        return binding?.root

    }

    /**
     * Clearing the binding makes later view work from pending callbacks a no-op.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    /**
     * The view model is assigned first because loadMessage, both factories and the observers use
     * it. Loading starts only when a folder id is present; a missing message id reads as 0, and
     * the part path may be null. Both observers use viewLifecycleOwner, which ties them to the
     * same lifetime as the binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = emlPreviewViewModel.get()
        requireArguments().run {
            val folderId = getFolderId(requireArguments())
            if (folderId != null) {
                viewModel.loadMessage(folderId, getLong("messageIdKey"), getString("partPathKey"))
            }
        }
        playableAttachmentDelegate = playableAttachmentDelegateFactory.create(view, completionCallback, viewModel, true)
        nonPlayableAttachmentsDelegate = nonPlayableAttachmentsDelegateFactory.create(viewModel, completionCallback, true)
        // LiveData.observe must run on the main thread.
        viewModel.emlMessageDetailsUI.observe(viewLifecycleOwner) { item ->
            if (item != null) {
                messageDetailsUIItem = item
            }
        }
        // stop and hideOptionalViews run before observeResult is registered, so the optional views
        // are already hidden when a result arrives to bind them.
        stop()
        hideOptionalViews()
        observeResult()
    }

    override fun pause() {
        super.pause()
    }

    /**
     * Stores the three values under the same keys that onViewCreated and getFolderId read back.
     */
    companion object {
        @JvmStatic
        fun newInstance(
            folderId: FolderId,
            messageId: Long,
            partPath: String
        ): MessageDetailFragment {
            return buildInstance(folderId, messageId, partPath)
        }

        fun buildInstance(
            folderId: FolderId,
            messageId: Long,
            partPath: String
        ): MessageDetailFragment {
            val fragment = MessageDetailFragment()
            val b = Bundle()
            b.putSerializable("folderIdKey", folderId)
            b.putLong("messageIdKey", messageId)
            b.putString("partPathKey", partPath)
            fragment.arguments = b
            return fragment
        }
    }

    /**
     * Checks code 1001 again, although observeResult routes only that code here; pause runs first
     * either way.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun handleLoadResult(result: Result2<*>) {
        pause()
        if (result.code == 1001) {
            bindDetails()
        }
    }

    /**
     * Shows the result message as a long toast and leaves the layout unchanged.
     */
    private fun showError(result: Result2<*>) {
        pause()
        toast.showLongToast(result.message)
    }

    /**
     * A null payload ends processing with no feedback. Otherwise success exports through the
     * delegate and failure shows the message, and in both cases the attachment's action button is
     * re-enabled.
     */
    open fun onExportAttachmentResult(
        result: Result2<*>
    ) {
        val attachment = result.payload as Attachment?
        if (attachment != null) {
            val success = result.isSuccess
            if (success) {
                nonPlayableAttachmentsDelegate.exportAttachment(attachment)
            } else {
                showErrorMessage(result.message)
            }
            nonPlayableAttachmentsDelegate.enableActionButton(attachment)
        }
    }


    /**
     * On success the attachment's image is loaded into the fragment's current view, which is null
     * after onDestroyView. Failure shows the message without touching the delegate.
     */
    open fun onDownloadImagesResult(
        result: Result2<*>
    ) {
        if (result.isSuccess) {
            val attachment = result.payload as Attachment?
            if (attachment != null) {
                playableAttachmentDelegate.loadImage(attachment, view)
            }
        } else {
            showErrorMessage(result.message)
        }
    }

    /**
     * Follows the export flow, except that pause runs first and success marks the attachment as
     * downloaded.
     */
    open fun onDownloadRegularResult(
        result: Result2<*>
    ) {
        pause()
        val attachment = result.payload as Attachment?
        if (attachment != null) {
            val success = result.isSuccess
            if (success) {
                nonPlayableAttachmentsDelegate.onDownloaded(attachment)
            } else {
                showErrorMessage(result.message)
            }
            nonPlayableAttachmentsDelegate.enableActionButton(attachment)
        }
    }

    /**
     * Only these three operations are handled; any other MessageOperations value is ignored, even
     * if isDownloadOperation accepted it.
     */
    open fun dispatchOperationResult(
        result: Result2<*>,
        operation: MessageOperations
    ) {
        when (operation) {
            MessageOperations.DOWNLOAD_IMAGES -> {
                onDownloadImagesResult(result)
            }
            MessageOperations.DOWNLOAD_REGULAR -> {
                onDownloadRegularResult(result)
            }
            MessageOperations.EXPORT_ATTACHMENT -> {
                onExportAttachmentResult(result)
            }
            else -> {}
        }
    }

    /**
     * Shows the message as a long toast only while the binding has a root whose context is
     * available; otherwise the message is dropped.
     */
    override fun setSource(message: String) {
        val view = binding?.root?.rootView
        val context =  view?.context
        if (context != null) {
            toast.showLongToast(message)
        }
    }
}
