/*
 * Binds one expanded message inside a message-details RecyclerView: header, recipients, avatar,
 * attachments, tags, banners and an overflow popup menu. On each bind it routes user actions to a
 * MessageDetailViewModel freshly taken from a provider. bind() first calls bindDelegates to obtain
 * the model and the attachment delegates, then fills the views and builds the popup menu. Several
 * menu titles and visibilities are read on the io executor and applied on the main executor.
 * Operation results come back through the model's results LiveData, and handleOperationResult
 * turns them into menu, banner, toast and dialog updates; stop() shows the progress bar and
 * pause() hides it.
 */
package com.minonia.messaging.whitelabelmail.ui.message.viewholder

import javax.inject.Provider
import app.attachment.GlideCacheManager

import app.mail.di.MessageBodyLoader
import app.mail.di.NonPlayableAttachmentsDelegate
import app.mail.di.NonPlayableAttachmentsDelegateFactory
import app.mail.di.PlayableAttachmentDelegate
import app.mail.di.PlayableAttachmentDelegateFactory

import calendar.EventInviteView
import calendar.invite.StatusCallback

import account.preferences.BitmapCache
import account.preferences.InlineAttachmentLoader

import android.app.Application
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Html
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.common.collect.ImmutableList
import com.minonia.messaging.whitelabelmail.entity.Address
import com.minonia.messaging.whitelabelmail.entity.Attachment
import com.minonia.messaging.whitelabelmail.entity.Event
import com.minonia.messaging.whitelabelmail.ui.ai.AiQueryType
import com.minonia.messaging.whitelabelmail.ui.ai.AiResponseBottomSheetDialog
import com.minonia.messaging.whitelabelmail.ui.message.adapter.ExpandedState
import com.minonia.messaging.whitelabelmail.ui.message.viewholder.model.MessageDetailViewModel
import com.minonia.messaging.whitelabelmail.ui.messages.NamedValueItem
import com.minonia.messaging.whitelabelmail.ui.messages.FolderKeyedItem
import com.minonia.messaging.whitelabelmail.ui.widget.AvatarView
import com.minonia.messaging.whitelabelmail.ui.widget.LabelValueView
import com.minonia.messaging.whitelabelmail.ui.settings.tag.TagItem

import app.concurrency.ExecutorProvider
import app.concurrency.ViewIds
import app.concurrency.ResourceIds
import app.concurrency.StringRes
import app.concurrency.IconRes
import core.DrawableIds
import app.concurrency.DrawableResources

import app.log.LogDispatcher

import app.message.detail.MessageDetailsItem
import app.model.ListItem
import app.message.list.Result2
import app.toast.ToastPresenter

import app.rules.sheet.ActionSheetCallback
import app.rules.sheet.CommonDialogListener
import app.rules.sheet.InfoDialogFragment
import app.rules.sheet.SelectionListDialog

import app.messaging.AttachmentPlayer
import app.messaging.MessageAttachments

import navigation.NavigationController
import listener.MessageListAdapter
import app.navigation.AccountNavigator

/**
 * Implements AttachmentPlayer so that the delegates built in bindDelegates can call back into this
 * holder. The lateinit fields are only valid after bind() has run; reading one earlier throws
 * UninitializedPropertyAccessException.
 */
class ExpandedViewHolder
    constructor(
        itemView: View,
        private val messageVhViewModelProvider: Provider<MessageDetailViewModel>,
        private val dradavelResourceLoader: InlineAttachmentLoader,
        private val dradavelUrl: String,
        private val log: LogDispatcher,
        private val navigationController: NavigationController,
        private val messageDetailsAdapter: MessageListAdapter,
        private val dialogFactory: AccountNavigator,
        private val appExecutors: ExecutorProvider,
        private val eventView: EventInviteView,
        private val toast: ToastPresenter,
        private val playableAttachmentDelegateFactory: PlayableAttachmentDelegateFactory,
        private val nonPlayableAttachmentsDelegateFactory: NonPlayableAttachmentsDelegateFactory,
        private val bitmapCache: BitmapCache,
        private val glideUtils: GlideCacheManager,
    ) : BaseViewHolder(itemView),
        AttachmentPlayer {
        // Both delegates are recreated on every bind, after model is replaced, so they always work
        // against the current model.
        private lateinit var nonPlayableAttachmentsDelegate: NonPlayableAttachmentsDelegate
        private lateinit var playableAttachmentDelegate: PlayableAttachmentDelegate
        // This is the item from the latest bind. Most helpers read its flags, pinned state,
        // addresses and id from here.
        private lateinit var messageDetailsUIItem: MessageDetailsItem
        // Replaced on every bind. Before the swap, senderBlockedObserver and menuButtonObserver
        // are detached from the previous instance, so a reused holder stops reacting to the old
        // message's blocked and loading state.
        private lateinit var model: MessageDetailViewModel
        private lateinit var rowRecipients: LinearLayout
        private lateinit var headerContainer: LinearLayout
        private lateinit var bottomLayoutButtons: RelativeLayout
        private lateinit var subject: TextView
        private lateinit var flagContainer: View
        private lateinit var pinContainer: View
        // Built in setupPopupMenu during bind. Every setMenuItemTitle and setMenuItemVisible call
        // looks items up in it, including the tasks posted back from the io executor.
        private lateinit var popupMenu: PopupMenu
        // The label banner views are nullable and always used through ?. calls, so a layout that
        // lacks them just skips the banner.
        private var labelContainer: LinearLayout? = null
        private var labelIcon: ImageView? = null
        private var labelText: TextView? = null
        private var labelButton: Button? = null
        private lateinit var contentLoadingProgressBar: ContentLoadingProgressBar
        private lateinit var aIAssistant: ImageView
        private lateinit var isItPhishing: LinearLayout
        // The bundle seen by the last hasAttachmentChanged call. It starts null, so the first call
        // counts as a change.
        private var lastAttachmentState: MessageAttachments? = null
        // Kept so the selection callback in onSpamClick can dismiss the very dialog that invoked
        // it.
        private var bannerDialog: SelectionListDialog? = null
        private lateinit var popupContainer: RelativeLayout
        // All four spam options are assigned together in one main-thread task. Checking
        // markAsSpam.isInitialized in onSpamClick therefore covers the other three as well,
        // because a menu tap can arrive before the io-then-main round trip ends.
        private lateinit var markAsSpam: ListItem
        private lateinit var spamAndBlockSender: ListItem
        private lateinit var spamAndBlockDomain: ListItem
        private lateinit var notSpamAndSafeSender: ListItem
        // Looked up from ViewIds.tagList in bind. bindTagList drives its adapter, layout manager
        // and visibility.
        private var recipientsList: RecyclerView? = null
        // These hold the row last picked in the folder and category dialogs. Each is reset to null
        // before its dialog opens, so confirming without a pick does nothing.
        private var selectedItem: FolderKeyedItem? = null
        private var selectedLabel: NamedValueItem? = null
        // A single shared instance, so that bindHeaderButtons can remove it before adding it
        // again. Without that, repeated binds would stack listeners on the same tree observer.
        private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener { onScrollChanged() }
        // While loadingState is true the more button is hidden; in the outbox it stays hidden
        // either way.
        private val menuButtonObserver = Observer<Boolean> { setMenuButtonShown(it) }
        // Follows senderBlockedState: true shows the blocked-sender banner, false hides it.
        private val senderBlockedObserver = Observer<Boolean> {
            if (it) {
                showDefaultBlockBanner()
            } else {
                hideDefaultBanner()
            }
        }
        private val application = itemView.context.applicationContext as Application
        private val resources: Resources = itemView.resources

        // The cast assumes the folder dialog lists only FolderKeyedItem rows. Confirm moves the
        // message to the picked folder's folderKey; with no pick, or a pick without a folderId,
        // nothing happens.
        private val selectedItemListener =
            object : ActionSheetCallback<ListItem> {
                override fun onItemSelected(item: ListItem) {
                    selectedItem = item as FolderKeyedItem
                }

                override fun onConfirm() {
                    if (selectedItem != null) {
                        selectedItem?.folderId?.let {
                            model.onMoveToFolderClicked(it.folderKey)
                        }
                    }
                }
            }

        // Same pattern as the folder listener, for the category dialog: a picked NamedValueItem's
        // label goes to onMoveClicked on confirm.
        private val selectedLabelListener = object : ActionSheetCallback<ListItem> {
            override fun onItemSelected(item: ListItem) {
                selectedLabel = item as NamedValueItem
            }

            override fun onConfirm() {
                if (selectedLabel != null) {
                    selectedLabel?.label?.let {
                        model.onMoveClicked(it)
                    }
                }
            }
        }

        // Takes the title from model.blockImagesLabelRes. It is used when the show-images item is
        // first shown and after SHOW_IMAGES or BLOCK_IMAGES results.
        private fun updateShowImagesTitle() {
            setMenuItemTitle(ViewIds.menuShowImages, model.blockImagesLabelRes)
        }

        // Handles only the three download-type operations; any other operation that reaches here
        // is ignored.
        private fun handleAttachmentOperation(result: Result2<*>, operations: MessageOperations) {
            when (operations) {
                MessageOperations.DOWNLOAD_REGULAR -> {
                    handleDownloadRegularResult(result)
                }

                MessageOperations.DOWNLOAD_IMAGES -> {
                    handleDownloadImagesResult(result)
                }

                MessageOperations.EXPORT_ATTACHMENT -> {
                    handleExportAttachmentResult(result)
                }
                else -> Unit
            }
        }

        // The payload is the attachment, and a null payload skips everything. Otherwise the action
        // button is re-enabled whether the export succeeded or failed.
        private fun handleExportAttachmentResult(result: Result2<*>) {
            val attachment = result.payload as Attachment?
            if (attachment != null) {
                if (result.isSuccess) {
                    nonPlayableAttachmentsDelegate.exportAttachment(attachment)
                } else {
                    showErrorMessage(result.message)
                }
                nonPlayableAttachmentsDelegate.enableActionButton(attachment)
            }
        }

        // Dispatches an operation result published by the view model.
        private fun handleOperationResult(result: Result2<*>) {
            // The code carries a MessageOperations ordinal, and the values() lookup turns it back
            // into the operation.
            val index = result.code ?: -1
            val operations = MessageOperations.values()[index]
            // Download and quick-save results are routed first, whatever their success. Only the
            // remaining operations reach the failure and success branches below.
            if (model.isDownloadOperation(operations)) {
                handleAttachmentOperation(result, operations)
            } else if (model.isQuickSaveOperation(operations)) {
                handleAttachmentResult(result)
            } else if (!result.isSuccess) {
                if (!result.message.isNullOrEmpty()) {
                    if (model.isSyncOperation(operations)) {
                        bindAttachmentLabel(result.message, result.payload)
                    } else {
                        result.message?.let { setSource(it) }
                    }
                    result.message?.let { log.debug(expandedViewHolderName, it) }
                } else if (result.code == MessageOperations.BODY_WITHOUT_HTML_TAGS.ordinal) {
                    pause()
                    showAiResponse(messageDetailsUIItem.bodyString())
                }
            } else {
                when (operations) {
                    // Move-type results show their message, then leave the screen when this was
                    // the only message in the adapter (see handleMoveResult).
                    MessageOperations.SPAM,
                    MessageOperations.UN_SPAM,
                    MessageOperations.MOVE,
                    MessageOperations.DELETE,
                    MessageOperations.AUTO_MOVE_TRASH,
                    MessageOperations.MOVE_TRASH,
                    -> handleMoveResult(result.message)

                    // Blocking or unblocking the sender changes the label of the block-sender menu
                    // item and the banner state, so both are refreshed before the toast.
                    MessageOperations.BLOCK_SENDER,
                    MessageOperations.UNBLOCK_SENDER,
                    -> {
                        loadMenuTitleAsync()
                        showBlockSenderBanner()
                        result.message?.let { setSource(it) }
                    }

                    MessageOperations.ALLOW_SENDER -> {
                        showBlockSenderBanner()
                        result.message?.let { setSource(it) }
                    }

                    MessageOperations.DISALLOW_SENDER,
                    MessageOperations.SPAM_AND_BLOCK_SENDER,
                    MessageOperations.SPAM_AND_BLOCK_DOMAIN,
                    MessageOperations.UN_SPAM_AND_SAFE_SENDER,
                    -> {
                        result.message?.let { setSource(it) }
                    }

                    // Domain changes refresh the banner observer and, through an io-to-main hop,
                    // the block-domain menu title.
                    MessageOperations.BLOCK_DOMAIN,
                    MessageOperations.UNBLOCK_DOMAIN,
                    -> {
                        showBlockSenderBanner()
                        updateBlockState()
                        result.message?.let { setSource(it) }
                    }

                    MessageOperations.FLAG,
                    MessageOperations.UN_FLAG,
                    -> updateFlagTitle()

                    MessageOperations.PIN,
                    MessageOperations.UN_PIN,
                    -> updatePinTitle()

                    // Read-state results only swap the read/unread menu title; the subject style
                    // is not reapplied here.
                    MessageOperations.MARK_READ_ON_FIRST_EXPANSION,
                    MessageOperations.MARK_READ,
                    MessageOperations.MARK_UNREAD,
                    -> updateFlagTitleState()

                    MessageOperations.SHOW_IMAGES,
                    MessageOperations.BLOCK_IMAGES,
                    -> updateShowImagesTitle()

                    // A finished sync makes forward, reply and reply-all visible in the menu.
                    MessageOperations.SYNC -> showMenuItems()
                    MessageOperations.ISIT_PHISHING -> showPhishingWarning()
                    // The payload carries the AI text. It is passed through toString to the AI
                    // sheet after the spinner is hidden.
                    MessageOperations.BODY_WITHOUT_HTML_TAGS -> {
                        if (result.isSuccess) {
                            pause()
                            showAiResponse(result.payload.toString())
                        }
                    }

                    else -> Unit
                }
            }
            // Every path ends with the progress bar hidden.
            pause()
        }

        // The spam item's title is set at once from imagesLabelRes. Its visibility waits for
        // hasJunkFolder, which is read on the io executor and applied back on main.
        private fun refreshDetailsMenu() {
            appExecutors.ioExecutor.execute {
                updateImagesVisibility()
            }
            setMenuItemTitle(ViewIds.menuSpam, model.imagesLabelRes)
        }

        // On success with an attachment, the playable delegate loads the image into this row. On
        // failure, the result message is shown, or the generic error when the message is empty.
        private fun handleDownloadImagesResult(result: Result2<*>) {
            val downloadedAttachment = result.payload as Attachment?
            if (result.isSuccess) {
                if (downloadedAttachment != null) {
                    playableAttachmentDelegate.loadImage(downloadedAttachment, itemView)
                }
            } else {
                showErrorMessage(result.message)
            }
        }

        // Quick-save result: the attachment's action button is re-enabled first. Then a success
        // message shows as a toast, while a failure message opens a non-cancelable error dialog.
        private fun handleAttachmentResult(result: Result2<*>) {
            val message = result.message
            val attachment = result.payload as Attachment?
            attachment?.let { dispatchAttachment(it) }
            if (message != null) {
                if (result.isSuccess) {
                    setSource(message)
                } else {
                    showErrorDialog(message)
                }
            }
        }

        // Runs on the io executor from refreshDetailsMenu; only the menu change is posted back to
        // main.
        private fun updateImagesVisibility() {
            val hasJunkFolder = model.hasJunkFolder()
            appExecutors.mainExecutor.execute { setMenuItemVisibleAsync(hasJunkFolder) }
        }

        private fun setMenuItemVisibleAsync(visible: Boolean) {
            setMenuItemVisible(ViewIds.menuSpam, visible)
        }

        // The range size passed on is the adapter's count read after removeItem has already run.
        private fun removeFromAdapter(indexToRemove: Int) {
            messageDetailsAdapter.removeItem(indexToRemove)
            messageDetailsAdapter.notifyRemoved(
                indexToRemove,
                messageDetailsAdapter.itemCount,
            )
        }

        // The subject is parsed as HTML in legacy mode, so markup in it renders rather than
        // showing as tags. Tapping it collapses the message.
        private fun bindSubject(it: View) {
            subject = it.findViewById(ViewIds.subject)
            subject.text = Html.fromHtml(messageDetailsUIItem.subject2(), Html.FROM_HTML_MODE_LEGACY)
            subject.setOnClickListener { onSubjectClick() }
        }

        // File attachments win over inline ones, and with neither there is no scroll. The view's x
        // and y, taken relative to its own parent, become the scroll offsets. The list scrolls
        // only when the row's parent is a RecyclerView.
        private fun scrollToAttachment(messageDetailsAttachmentState: MessageAttachments) {
            val attachmentView =
                if (messageDetailsAttachmentState.hasFileAttachments()) {
                    itemView.findViewById<ViewGroup>(ViewIds.fileAttachments)
                } else if (messageDetailsAttachmentState.hasInlineAttachments()) {
                    itemView.findViewById<ViewGroup>(ViewIds.inlineAttachments)
                } else {
                    null
                }
            attachmentView?.let {
                val rowX = attachmentView.x.toInt()
                val rowY = attachmentView.y.toInt()
                val parent = itemView.parent as View
                if (parent is RecyclerView) {
                    parent.smoothScrollBy(rowX, rowY)
                }
            }
        }

        private fun onSubjectClick() {
            collapseMessage()
        }

        // Turns on full display names, then rewrites the sender text and rebuilds the recipient
        // rows from the model.
        private fun refreshMessage() {
            model.enableAllDisplayNames()
            updateSubject()
            bindRecipients()
        }

        // Read messages get subjectRead and unread ones subjectUnread; null flags leave the
        // current style in place.
        private fun applySubjectStyle() {
            messageDetailsUIItem.flags()?.let {
                subject.setTextAppearance(getSubjectTextStyle(it.isRead))
            }
        }

        // The cached bitmap is looked up by sender address, or by an empty string when the address
        // is null. When BIMI locations exist the BIMI variant is drawn. Later in bind,
        // setupClickListeners replaces the collapse listener set here with one that toggles
        // display names.
        private fun bindAvatar(it: View) {
            val avatarView = it.findViewById<AvatarView>(ViewIds.avatar)
            if (messageDetailsUIItem.isShowAvatar) {
                avatarView.visibility = View.VISIBLE
                val recipientInfo = messageDetailsUIItem.avatar()
                val bimiLocations = messageDetailsUIItem.bimiLocations2()
                recipientInfo?.let {
                    val cachedBitmap = bitmapCache.getBitmap(recipientInfo.address3.orEmpty())
                    if (bimiLocations != null) {
                        avatarView.showAvatarWithBimi(
                            recipientInfo,
                            cachedBitmap,
                            bimiLocations,
                            glideUtils,
                        )
                    } else {
                        avatarView.showAvatar(recipientInfo, cachedBitmap)
                    }
                    avatarView.setOnClickListener { onAvatarClick() }
                }
            } else {
                avatarView.visibility = View.GONE
            }
        }

        // One to three tags use a single horizontal row. More tags use a horizontal grid whose
        // span is computeRowCount(size, tagColumns); for example, 7 tags with tagColumns 3 give a
        // span of 3. A null or empty list drops the adapter and hides the list.
        private fun bindTagList(listItems: ImmutableList<TagItem>?) {
            listItems?.let {
                val size = listItems.size
                if (size > 0) {
                    val adapter = TagAdapter(listItems)
                    recipientsList?.visibility = RecyclerView.VISIBLE
                    if (size > 3) {
                        val numColumns = resources.getInteger(ResourceIds.tagColumns)
                        val rowCount = computeRowCount(size, numColumns)
                        setGridLayout(rowCount)
                    } else {
                        recipientsList?.layoutManager = LinearLayoutManager(
                            itemView.context,
                            LinearLayoutManager.HORIZONTAL,
                            false,
                        )
                    }
                    recipientsList?.adapter = adapter
                } else {
                    recipientsList?.adapter = null
                    recipientsList?.visibility = RecyclerView.GONE
                }
            } ?: run {
                recipientsList?.adapter = null
                recipientsList?.visibility = RecyclerView.GONE
            }
        }

        private fun onAvatarClick() {
            collapseMessage()
        }

        // Order matters here: the model is bound to the item and asked to sync before either
        // delegate is created with it. The attachment listener is attached only when
        // model.isAccountCapability is true.
        private fun bindDelegates(messageDetailsUIItem: MessageDetailsItem) {
            if (::model.isInitialized) {
                model.senderBlockedState.removeObserver(senderBlockedObserver)
                model.loadingState.removeObserver(menuButtonObserver)
            }
            model = messageVhViewModelProvider.get()
            model.bindMessageState(messageDetailsUIItem)
            model.onSyncRequested()
            playableAttachmentDelegate =
                playableAttachmentDelegateFactory.create(itemView, this, model, false)
            nonPlayableAttachmentsDelegate =
                nonPlayableAttachmentsDelegateFactory.create(model, this, false)
            if (model.isAccountCapability) {
                nonPlayableAttachmentsDelegate.setAttachmentListener { event, attachment ->
                    onAttachmentEvent(event, attachment)
                }
            }
            // These items are built on each bind from the current model's label resources.
            // handleSpamItemClick compares against exactly these fields.
            // The sender and domain labels read the blocked senders from the database: off the main thread.
            appExecutors.ioExecutor.execute {
            val markAsSpamText = resources.getString(model.imagesLabelRes)
            val spamAndBlockSenderText = resources.getString(model.blockSenderLabelRes)
            val spamAndBlockDomainText = resources.getString(model.domainBlockLabelRes)
            val notSpamAndSafeSenderText = resources.getString(model.errorRes)
            appExecutors.mainExecutor.execute {
            markAsSpam = ListItem(markAsSpamText)
            spamAndBlockSender = ListItem(spamAndBlockSenderText)
            spamAndBlockDomain = ListItem(spamAndBlockDomainText)
            notSpamAndSafeSender = ListItem(notSpamAndSafeSenderText)
            }
            }
        }

        // The flag passed after this holder is !loadImages, which is true when images are blocked
        // for this message.
        private fun loadDetailsAsync() {
            val loadImages = !model.isImagesBlockedForMessage
            MessageBodyLoader.create(
                application,
                dradavelUrl,
                messageDetailsUIItem,
                log,
                dradavelResourceLoader,
                itemView,
                this,
                !loadImages,
                false,
            )
        }

        private fun onAttachmentEvent(
            displayAttachmentEvent: Event?,
            attachment: Attachment,
        ) {
            downloadAttachment(displayAttachmentEvent, attachment)
        }

        // senderBlockLabelRes is read on the io executor; the menu title is then applied on main.
        private fun loadMenuTitleAsync() {
            appExecutors.ioExecutor.execute { loadSenderMenuTitle() }
        }

        private fun loadSenderMenuTitle() {
            val titleRes = model.senderBlockLabelRes
            appExecutors.mainExecutor.execute { setMenuItemTitle(ViewIds.menuBlockSender, titleRes) }
        }

        // A count above zero shows the number and scrolls to the attachments on tap. A null state
        // or a zero count hides the whole layout.
        private fun bindAttachmentCount(view: View, attachmentState: MessageAttachments?) {
            val attachmentCountLayout = view.findViewById<View>(ViewIds.attachmentCountLayout)
            if (attachmentState != null && attachmentState.attachmentCount > 0L) {
                val count = view.findViewById<TextView>(ViewIds.attachmentCount)
                count.text = attachmentState.attachmentCount.toString()
                attachmentCountLayout.setOnClickListener {
                    onAttachmentsClick(
                        attachmentState,
                    )
                }
                attachmentCountLayout.visibility = View.VISIBLE
            } else {
                attachmentCountLayout.visibility = View.GONE
            }
        }

        // Same io-then-main hop as loadMenuTitleAsync, but for the block-domain title.
        private fun updateBlockState() {
            appExecutors.ioExecutor.execute { queryMenuTitle() }
        }

        private fun onAttachmentsClick(attachmentState: MessageAttachments) {
            scrollToAttachment(attachmentState)
        }

        private fun queryMenuTitle() {
            val titleRes = model.domainBlockLabelRes
            appExecutors.mainExecutor.execute { setMenuItemTitle(ViewIds.menuBlockDomain, titleRes) }
        }

        // The banner title is a fixed string. The address line is written only when a from address
        // exists; otherwise the view keeps whatever text it held before.
        private fun showDefaultBlockBanner() {
            val blockedEmailBanner =
                itemView.findViewById<ViewGroup>(
                    ViewIds.blockedSenderBanner,
                )
            val domain =
                blockedEmailBanner.findViewById<TextView>(
                    ViewIds.blockedSenderBannerTitle,
                )
            val address =
                blockedEmailBanner.findViewById<TextView>(
                    ViewIds.blockedSenderBannerAddress,
                )
            domain.setText(StringRes.blockedSenderBannerTitle)
            messageDetailsUIItem.fromAddress()?.let {
                address.text = it.address
            }
            blockedEmailBanner.visibility = ViewGroup.VISIBLE
        }

        private fun hideDefaultBanner() {
            itemView.findViewById<ViewGroup>(ViewIds.blockedSenderBanner).visibility = View.GONE
        }

        // Needs the row's context to be a FragmentActivity; otherwise the cast throws
        // ClassCastException.
        private fun showAiDialog(aIQuickSummaryBottomSheetDialog: AiResponseBottomSheetDialog) {
            val context = itemView.context as FragmentActivity
            aIQuickSummaryBottomSheetDialog.show(
                context.supportFragmentManager,
                "AiResponseBottomSheetDialog",
            )
        }

        // Sets only the date. The sender text is written by updateSubject.
        private fun bindSender() {
            val messageDate = itemView.findViewById<TextView>(ViewIds.date)
            messageDate.text = messageDetailsUIItem.displayDate()
        }

        // With model.isFeatureEnabledA the delete is confirmed in a dialog first, and cancel does
        // nothing; otherwise it runs at once.
        private fun confirmAction() {
            if (model.isFeatureEnabledA) {
                dialogFactory.createInfoDialog(
                    resources.getString(StringRes.removeConfirmation),
                    object : CommonDialogListener {
                        override fun onConfirm() {
                            sendAndCollapse()
                        }

                        override fun onCancel() {
                        }
                    },
                ).show(
                    getFragmentManager(),
                    "CommonDialog",
                )
            } else {
                sendAndCollapse()
            }
        }

        private fun updateFlagTitle() {
            messageDetailsUIItem.flags()?.let { flags ->
                val titleRes = if (flags.isFlagged) StringRes.unflag else StringRes.flag
                setMenuItemTitle(ViewIds.menuFlag, titleRes)
            }
        }

        // The dialog text is the string for titleRes. The operation is sent to the model only when
        // the user confirms.
        private fun confirmOperation(titleRes: Int, operations: MessageOperations) {
            dialogFactory.createInfoDialog(
                resources.getString(titleRes),
                object : CommonDialogListener {
                    override fun onConfirm() {
                        dispatchOperation(operations)
                    }

                    override fun onCancel() {
                    }
                },
            ).show(
                getFragmentManager(),
                "CommonDialog",
            )
        }

        private fun bindFlagContainer(view: View) {
            flagContainer = view.findViewById<View>(ViewIds.flagContainer)
            updateFlagContainer()
        }

        // LiveData ignores a second observe call with the same observer and owner, so repeated
        // calls do not stack. When the account or feature check fails, the banner is simply
        // hidden.
        private fun showBlockSenderBanner() {
            if (model.isAccountAndFeatureOn) {
                model.senderBlockedState.observe(itemView.context as LifecycleOwner, senderBlockedObserver)
            } else {
                hideDefaultBanner()
            }
        }

        private fun updateSubject() {
            val subjectTextView = itemView.findViewById<TextView>(ViewIds.sender)
            subjectTextView.text = model.senderDisplayText
        }

        // The address list only decides whether the row appears; the row's text comes from label
        // and field, with null becoming empty.
        private fun addRecipientRow(
            it: View,
            field: String?,
            value: List<Address>?,
            label: String?,
        ) {
            if (!value.isNullOrEmpty()) {
                val labelValueView = LabelValueView(it.context)
                labelValueView.setValues(label.orEmpty(), field.orEmpty())
                rowRecipients.addView(labelValueView)
            }
        }

        // Both the header row and the avatar toggle display names, which overrides the avatar's
        // collapse listener set in bindAvatar.
        private fun setupClickListeners() {
            val headerView = itemView.findViewById<View>(ViewIds.senderRow)
            val avatarView = itemView.findViewById<AvatarView>(ViewIds.avatar)
            headerView.setOnClickListener { onHeaderClick() }
            avatarView.setOnClickListener { onHeaderClickStatic() }
        }

        private fun showDialog(dialog: DialogFragment) {
            val context = itemView.context as FragmentActivity
            dialog.show(context.supportFragmentManager, expandedViewHolderName)
        }

        private fun showAiResponse(queryResponse: String?) {
            showAiDialog(
                AiResponseBottomSheetDialog.Builder()
                    .setDescription(queryResponse)
                    .setQueryType(AiQueryType.AI_ASSISTANT)
                    .setMessageId(model.messageState.messageId())
                    .setAuthenticationId(model.accountId)
                    .build(),
            )
        }

        private fun onHeaderClick() {
            refreshAfterStateChange()
        }

        // A null or empty message falls back to the generic error string.
        private fun showErrorMessage(message: String?) {
            if (message.isNullOrEmpty()) {
                val string = application.getString(StringRes.genericError)
                setSource(string)
            } else {
                setSource(message)
            }
        }

        // Compares with equals, then stores the current bundle. Two calls in a row with the same
        // bundle therefore return true, then false.
        private fun hasAttachmentChanged(): Boolean {
            val attachmentState = model.messageBundle
            val changed = attachmentState != lastAttachmentState
            lastAttachmentState = attachmentState
            return changed
        }

        private fun onHeaderClickStatic() {
            refreshAfterStateChange()
        }

        // The banner shows the given text. When model.isErrorCode5001 accepts the payload, the
        // button reads undo and the undo icon is shown, and that same flag is later passed to
        // onLabelClick.
        private fun bindAttachmentLabel(label: String?, labelRef: Any?) {
            labelContainer?.visibility = View.VISIBLE
            labelText?.text = label
            val isAttachmentLabel = model.isErrorCode5001(labelRef)
            if (isAttachmentLabel) {
                labelButton?.text = resources.getString(StringRes.undo)
                labelIcon?.setImageResource(DrawableIds.bannerUndoIcon)
            }
            labelButton?.setOnClickListener { onLabelClick(isAttachmentLabel) }
        }

        // With model.isAccountOptionSet, the spinner shows and the body without HTML is requested;
        // the text arrives as a BODY_WITHOUT_HTML_TAGS result. Otherwise the consent dialog from
        // buildDeleteDialog opens first.
        private fun onAiButtonClick() {
            if (model.isAccountOptionSet) {
                stop()
                model.loadBodyWithoutHtml(model.messageState.messageId(), false)
            } else {
                showDialog(buildDeleteDialog())
            }
        }

        // The value passed in is used as the span of a horizontal grid, which means it sets the
        // number of rows.
        private fun setGridLayout(numColumns: Int) {
            val gridLayoutManager =
                GridLayoutManager(
                    itemView.context,
                    numColumns,
                    GridLayoutManager.HORIZONTAL,
                    false,
                )
            recipientsList?.layoutManager = gridLayoutManager
        }

        // The model is told of the tap, the banner is hidden, the spinner is shown, and a new sync
        // is started.
        private fun onLabelClick(isAttachmentLabel: Boolean) {
            model.onErrorRefreshClicked(isAttachmentLabel)
            labelContainer?.visibility = View.GONE
            stop()
            model.onSyncRequested()
        }

        // A message that is alone in the adapter is never collapsed.
        private fun collapseMessage() {
            if (messageDetailsAdapter.itemCount > 1) {
                messageDetailsAdapter.setExpandedState(messageDetailsUIItem, ExpandedState.COLLAPSED)
                messageDetailsAdapter.onItemClicked(bindingAdapterPosition)
            }
        }

        private fun updateFolderMenu() {
            val spam = popupMenu.menu.findItem(ViewIds.menuCategory)
            spam.isVisible = model.isSpamReportingAvailable
        }

        // A null event does nothing. Otherwise the call hops from the io executor to main before
        // the event view is shown.
        private fun downloadAttachment(
            displayAttachmentEvent: Event?,
            attachment: Attachment,
        ) {
            appExecutors.ioExecutor.execute {
                displayAttachmentEvent?.let {
                    appExecutors.mainExecutor.execute {
                        processAttachmentEvent(it, attachment)
                    }
                }
            }
        }

        // itemCount minus one is the number of messages left. With 3 in the adapter, 2 remain and
        // the screen stays; with 1, none remain and a back press closes the screen.
        private fun handleMoveResult(result: String?) {
            result?.let {
                setSource(it)
            }
            val itemCount = messageDetailsAdapter.itemCount - 1
            if (itemCount > 0) {
                noOp()
            } else {
                (itemView.context as FragmentActivity).onBackPressedDispatcher.onBackPressed()
            }
        }

        private fun observeMultiSelect() {
            model.loadingState.observe(itemView.context as LifecycleOwner, menuButtonObserver)
        }

        private fun dispatchAttachment(it: Attachment) {
            if (nonPlayableAttachmentsDelegate.findActionButton(it) != null) {
                nonPlayableAttachmentsDelegate.enableActionButton(it)
            } else {
                playableAttachmentDelegate.enableActionButton(it)
            }
        }

        // handleMessageResult is passed as the callback, so the event view's outcome ends either
        // in auto-trash or in a toast.
        private fun processAttachmentEvent(
            displayAttachmentEvent: Event,
            attachment: Attachment,
        ) {
            eventView.showEvent(
                model.accountId,
                itemView,
                displayAttachmentEvent,
                attachment,
                ::handleMessageResult,
            )
        }

        // The item shows only when image loading is allowed and the message has remote images; its
        // title is refreshed first.
        private fun updateShowImagesMenu() {
            if (model.isImageLoadingAllowed && model.hasRemoteImages()) {
                updateShowImagesTitle()
                setMenuItemVisible(ViewIds.menuShowImages, true)
            } else {
                setMenuItemVisible(ViewIds.menuShowImages, false)
            }
        }

        // The body is scanned once it has arrived: the first bind, before the message is synced, has none.
        private fun processMessageContent(item: MessageDetailsItem) {
            // Both steps need the feature flag. The attachment load uses the stored item's id,
            // which is the same as item's id when called from bind.
            if (model.isFeatureEnabledG && item.bodyString() != null) {
                model.scanEmlForMessages(item.messageId(), item.bodyString()!!)
                model.loadEmlAttachments(model.messageBundle, messageDetailsUIItem.messageId())
            }
        }

        // Visible only when the sender policy is enabled and the content has not loaded. It is
        // re-evaluated each time policiesLoaded emits.
        private fun updateAiAssistantVisibility() {
            aIAssistant.visibility =
                if (model.isSenderPolicyEnabled) {
                    if (!model.hasLoadedContent()) View.VISIBLE else View.GONE
                } else {
                    View.GONE
                }
        }

        // Every choice goes through a confirmation dialog. markAsSpam becomes SPAM or UN_SPAM
        // depending on hasLoadedContent, and an item matching none of the four fields does
        // nothing.
        private fun handleSpamItemClick(item: ListItem) {
            when {
                item == markAsSpam -> {
                    if (!model.hasLoadedContent()) {
                        confirmOperation(model.markReadLabelRes, MessageOperations.SPAM)
                    } else {
                        confirmOperation(model.markReadLabelRes, MessageOperations.UN_SPAM)
                    }
                }

                item == spamAndBlockSender -> {
                    confirmOperation(
                        model.moveLabelRes,
                        MessageOperations.SPAM_AND_BLOCK_SENDER,
                    )
                }

                item == spamAndBlockDomain -> {
                    confirmOperation(
                        model.deleteLabelRes,
                        MessageOperations.SPAM_AND_BLOCK_DOMAIN,
                    )
                }

                item == notSpamAndSafeSender -> {
                    confirmOperation(
                        model.loadingRes,
                        MessageOperations.UN_SPAM_AND_SAFE_SENDER,
                    )
                }
            }
        }

        private fun updateMarkMenu() {
            val showPin = popupMenu.menu.findItem(ViewIds.menuPin)
            showPin.isVisible = model.isFeatureEnabledForAccount
            updatePinTitle()
        }

        private fun showPhishingWarning() {
            isItPhishing.visibility = View.VISIBLE
        }

        // The outbox hides the button regardless of the loading state.
        private fun setMenuButtonShown(shown: Boolean) {
            val moreMenu = itemView.findViewById<ImageButton>(ViewIds.moreButton)
            if (shown || model.isOutboxFolder) {
                moreMenu.visibility = View.GONE
            } else {
                moreMenu.visibility = View.VISIBLE
            }
        }

        private fun updatePinTitle() {
            val titleRes =
                if (messageDetailsUIItem.isPinned) {
                    StringRes.unpin
                } else {
                    StringRes.pin
                }
            setMenuItemTitle(ViewIds.menuPin, titleRes)
        }

        private fun updateAttachmentDelegates() {
            val attachmentState = model.messageBundle
            nonPlayableAttachmentsDelegate.showActions(attachmentState, itemView)
        }

        // Ids not listed are ignored. The show-images item routes to toggleAIAssistant, which
        // switches image blocking. The sender-policy item opens the apply-tag screen for this
        // message when the policy is enabled, and a dialog offering the add-tag screen otherwise.
        private fun onMenuItemSelected(item: MenuItem) {
            when (item.itemId) {
                ViewIds.menuReply -> model.onReplyClicked()
                ViewIds.menuReplyAll -> model.onReplyAllClicked()
                ViewIds.menuForward -> {
                    model.onForwardClicked()
                }

                ViewIds.menuMove -> showLabelPicker()
                ViewIds.menuCategory -> {
                    showMoveDialog()
                }

                ViewIds.menuDelete ->
                    confirmAction()

                ViewIds.menuBlockSender -> model.onSenderBlockToggled()
                ViewIds.menuAllowSender -> model.onAllowSenderClicked()
                ViewIds.menuBlockDomain -> model.onAllowDomainClicked()
                ViewIds.menuFlag -> {
                    toggleFlag()
                }

                ViewIds.menuPin -> {
                    togglePin()
                }

                ViewIds.menuReadState -> {
                    toggleReadState()
                }

                ViewIds.menuSpam ->
                    onSpamClick()

                ViewIds.menuShowImages -> {
                    toggleAIAssistant()
                }

                ViewIds.menuConversation -> toggleConversation()
                ViewIds.menuRefresh -> refreshMessage()
                ViewIds.menuSenderPolicy -> {
                    if (model.isSenderPolicyEnabled) {
                        navigationController.openSetApplyTag(
                            model.accountId, false, true, listOf(messageDetailsUIItem.messageId()),
                            expandedViewHolderName, model.folderId,
                        )
                    } else {
                        showDialog(buildBlockDialog())
                    }
                }
            }
        }

        private fun bindPinContainer(view: View) {
            pinContainer = view.findViewById<View>(ViewIds.pinContainer)
            updatePinContainer()
        }

        private fun updateItemVisibility() {
            val listItem = popupMenu.menu.findItem(ViewIds.menuSenderPolicy)
            listItem.isVisible = model.isQuickSaveEnabled
        }

        private fun showMenuItems() {
            popupMenu.menu.apply {
                findItem(ViewIds.menuForward).isVisible = true
                findItem(ViewIds.menuReply).isVisible = true
                findItem(ViewIds.menuReplyAll).isVisible = true
            }
        }

        // The popup must exist before the update calls below, since all of them look up its items.
        // Several of them post io work, and its main-thread results arrive after this method
        // returns.
        private fun setupPopupMenu(view: View) {
            val moreButton = view.findViewById<ImageButton>(ViewIds.moreButton)
            hideMenuButtonIfNeeded(moreButton)
            popupMenu = PopupMenu(moreButton.context, moreButton)
            popupMenu.inflate(DrawableResources.messageDetailsMenu)
            popupMenu.setOnMenuItemClickListener {
                onMenuClick(it)
            }
            moreButton.setOnClickListener { onMenuButtonClick() }
            updateFlagTitleState()
            updateShowImagesMenu()
            updateFlagTitle()
            refreshDetailsMenu()
            loadMenuItemAsync(ViewIds.menuAllowSender)
            loadMenuItemAsync(ViewIds.menuBlockSender)
            loadSecondaryState()
            loadMenuTitleAsync()
            updateBlockState()
            updateMarkMenu()
            updateFolderMenu()
            updateItemVisibility()
        }

        // Rebinds only when the bundle has changed: inline attachments are bound, otherwise the
        // playable area is hidden.
        private fun updatePlayableAttachment() {
            val attachments = model.messageBundle
            if (hasAttachmentChanged()) {
                if (attachments.hasInlineAttachments()) {
                    playableAttachmentDelegate.bind(attachments)
                } else {
                    playableAttachmentDelegate.hide()
                }
            }
        }

        // Needs the row's context to be an AppCompatActivity; otherwise the cast throws
        // ClassCastException.
        private fun getFragmentManager(): FragmentManager {
            val context = itemView.context as AppCompatActivity
            return context.supportFragmentManager
        }

        // Returns false, so the PopupMenu listener reports the click as not handled.
        private fun onMenuClick(it: MenuItem): Boolean {
            onMenuItemSelected(it)
            return false
        }

        private fun setMenuItemVisible(itemId: Int, visible: Boolean) {
            popupMenu.menu.findItem(itemId).isVisible = visible
        }

        // The description comes from model.loadingText. Confirming opens the add-tag screen for
        // this message's id on the current account.
        private fun buildBlockDialog(): InfoDialogFragment =
            InfoDialogFragment.InfoDialogBuilder()
                .setDescription(model.loadingText)
                .setNegativeButtonText(resources.getString(StringRes.senderPolicyCancel))
                .setPositiveButtonText(resources.getString(StringRes.senderPolicyConfirm))
                .setListener(
                    object : CommonDialogListener {
                        override fun onConfirm() {
                            navigationController.openAddTag(
                                null,
                                false,
                                null,
                                null,
                                model.accountId,
                                listOf(messageDetailsUIItem.messageId()),
                                false,
                            )
                        }

                        override fun onCancel() {
                        }
                    },
                ).build()

        private fun onMenuButtonClick() {
            popupMenu.show()
        }

        private fun bindAvatarIcon() {
            val priorityIconView = itemView.findViewById<ImageView>(ViewIds.priorityIcon)
            val priorityIconId = messageDetailsUIItem.priorityIconId()
            if (priorityIconId != null) {
                priorityIconView.setImageResource(priorityIconId)
                priorityIconView.visibility = View.VISIBLE
            } else {
                priorityIconView.visibility = View.GONE
            }
        }

        // Example: with content not loaded and the sender outside the account domain, the list is
        // markAsSpam, spamAndBlockSender and spamAndBlockDomain. With content loaded, it is
        // markAsSpam and notSpamAndSafeSender.
        private fun buildSpamOptions(): MutableList<ListItem> {
            val dialogMenuItems = ArrayList<ListItem>()
            dialogMenuItems.add(markAsSpam)
            if (!model.hasLoadedContent()) {
                dialogMenuItems.add(spamAndBlockSender)
                if (!model.isSenderInAccountDomain) {
                    dialogMenuItems.add(spamAndBlockDomain)
                }
            } else {
                dialogMenuItems.add(notSpamAndSafeSender)
            }
            return dialogMenuItems
        }

        private fun setMenuItemTitle(itemId: Int, titleRes: Int) {
            popupMenu.menu.findItem(itemId).setTitle(titleRes)
        }

        // Non-cancelable with a single OK button, so the user must acknowledge the error.
        private fun showErrorDialog(message: String) {
            InfoDialogFragment.InfoDialogBuilder()
                .setDescription(message)
                .setTitle(resources.getString(StringRes.errorTitle))
                .setPositiveButtonText(resources.getString(StringRes.ok))
                .setCancelable(false)
                .build()
                .show(
                    getFragmentManager(),
                    expandedViewHolderName,
                )
        }

        // Ceiling division. 7 and 3 give 2 remainder 1, so 3; 6 and 3 give 2. A span of 0 throws
        // ArithmeticException.
        private fun computeRowCount(listSize: Int, span: Int): Int {
            val rest = listSize % span
            val columns = listSize / span
            if (rest == 0) {
                return columns
            } else {
                return columns + 1
            }
        }

        // When selectedIds is null nothing is recorded. Ids in this set are skipped by
        // markReadIfNeeded, so a message the user marked unread is not marked read again on the
        // next bind.
        private fun updateSelection(selected: Boolean) {
            if (selected) {
                messageDetailsAdapter.selectedIds?.add(messageDetailsUIItem.messageId())
            } else {
                messageDetailsAdapter.selectedIds?.remove(messageDetailsUIItem.messageId())
            }
        }

        // A count above zero shows the number, and tapping it toggles the recipient rows and their
        // arrow; zero hides the layout.
        private fun bindRecipientsCount(view: View) {
            val recipientCount = model.recipientCount
            val recipientLayout = view.findViewById<View>(ViewIds.recipientCountLayout)
            val arrowIcon = view.findViewById<ImageView>(ViewIds.recipientArrow)
            if (recipientCount > 0) {
                val count = view.findViewById<TextView>(ViewIds.recipientCount)
                count.text = recipientCount.toString()
                recipientLayout.visibility = View.VISIBLE
                recipientLayout.setOnClickListener { toggleRecipients(arrowIcon) }
            } else {
                recipientLayout.visibility = View.GONE
            }
        }

        private fun getSubjectTextStyle(isRead: Boolean): Int {
            if (isRead) {
                return IconRes.subjectRead
            } else {
                return IconRes.subjectUnread
            }
        }

        // A read message gets the "mark as unread" title, an unread one "mark as read"; null flags
        // leave the title unchanged.
        private fun updateFlagTitleState() {
            messageDetailsUIItem.flags()?.let {
                val menuId =
                    if (it.isRead) {
                        StringRes.markAsUnread
                    } else {
                        StringRes.markAsRead
                    }
                setMenuItemTitle(ViewIds.menuReadState, menuId)
            }
        }

        private fun toggleRecipients(arrowButton: ImageView) {
            if (rowRecipients.visibility != View.VISIBLE) {
                arrowButton.setImageResource(DrawableIds.arrowUp)
                rowRecipients.visibility = View.VISIBLE
            } else {
                arrowButton.setImageResource(DrawableIds.arrowDown)
                rowRecipients.visibility = View.GONE
            }
        }

        private fun noOp() {
        }

        // Rebuilds the rows from the model's current formatted strings, which change after
        // display-name toggles.
        private fun bindRecipients() {
            bindRecipientRows(
                itemView,
                model.formattedBcc,
                model.formattedCc,
                model.formattedRecipients,
            )
        }

        // Returns early until the spam options exist. Without the account capability, or in trash,
        // junk or outbox, the markAsSpam flow runs directly. Otherwise a selection dialog lists
        // buildSpamOptions, and a pick dismisses it before being handled.
        private fun onSpamClick() {
            if (!::markAsSpam.isInitialized) return
            if (model.isAccountCapability) {
                if (model.isTrashOrJunkOrOutbox) {
                    handleSpamItemClick(markAsSpam)
                } else {
                    val dialogMenuItems = buildSpamOptions()
                    bannerDialog =
                        dialogFactory.createSelectionDialog(
                            dialogMenuItems,
                            object : ActionSheetCallback<ListItem> {
                                override fun onItemSelected(item: ListItem) {
                                    bannerDialog?.dismiss()
                                    handleSpamItemClick(item)
                                }

                                override fun onConfirm() {
                                }
                            },
                        )
                    bannerDialog?.show(getFragmentManager(), "CommonDialog")
                }
            } else {
                handleSpamItemClick(markAsSpam)
            }
        }

        // Clears the rows, then adds up to three in the order To, Cc, Bcc, each with its label
        // text from the model.
        private fun bindRecipientRows(
            it: View,
            toField: String?,
            ccField: String?,
            bccField: String?,
        ) {
            rowRecipients.removeAllViews()
            addRecipientRow(
                it,
                toField,
                messageDetailsUIItem.toAddresses(),
                model.subjectPlaceholder,
            )
            addRecipientRow(
                it,
                ccField,
                messageDetailsUIItem.ccAddresses(),
                model.placeholderText,
            )
            addRecipientRow(
                it,
                bccField,
                messageDetailsUIItem.bccAddresses(),
                model.defaultLabel,
            )
        }

        // contentIfNotHandled hands each event over once, so a result is not processed twice after
        // re-observation.
        private fun subscribeToBus() {
            val lifecycleOwner = itemView.context as LifecycleOwner
            model.results.observe(lifecycleOwner) {
                it.contentIfNotHandled?.let { result ->
                    handleOperationResult(result)
                }
            }
        }

        private fun hideMenuButtonIfNeeded(moreButton: ImageButton) {
            if (model.isOutboxFolder) {
                moreButton.visibility = View.GONE
            }
        }

        private fun setupRecipientsClick() {
            rowRecipients.setOnClickListener { onRecipientsClick() }
        }

        // A view that is null or not shown counts as hidden. Otherwise its global visible rect is
        // tested for overlap with the full display rect.
        private fun isVisibleOnScreen(view: View?): Boolean {
            if (view == null) return false
            if (!view.isShown) return false

            val actualPosition = Rect()
            view.getGlobalVisibleRect(actualPosition)
            val screen =
                Rect(
                    0,
                    0,
                    Resources.getSystem().displayMetrics.widthPixels,
                    Resources.getSystem().displayMetrics.heightPixels,
                )
            return actualPosition.intersect(screen)
        }

        private fun onRecipientsClick() {
            toggleHeader()
        }

        private fun refreshAfterStateChange() {
            model.toggleDisplayNames()
            updateSubject()
        }

        // Acts only on an unread message: the subject gets a normal typeface, the menu offers
        // "mark as unread", and the model is told the message was read on first expansion.
        private fun markAsUnread() {
            if (messageDetailsUIItem.flags()?.isRead == false) {
                subject.setTypeface(null, Typeface.NORMAL)
                setMenuItemTitle(ViewIds.menuReadState, StringRes.markAsUnread)
                model.onMarkReadOnFirstExpansion()
            }
        }

        // The scroll listener is removed before it is added, so rebinding the same header leaves a
        // single listener.
        private fun bindHeaderButtons(header: View) {
            header.findViewById<View>(ViewIds.replyButton)
                .setOnClickListener { onFirstButtonClick() }
            header.findViewById<View>(ViewIds.replyAllButton).setOnClickListener {
                onNoClick()
            }
            header.findViewById<View>(ViewIds.forwardButton).setOnClickListener {
                onUnreadClick()
            }
            header.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
            header.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
        }

        private fun toggleHeader() {
            model.toggleRecipientNames()
            bindRecipients()
        }

        // When selectedIds is null nothing happens, and messages whose id is already in the set
        // are left alone.
        private fun markReadIfNeeded() {
            messageDetailsAdapter.selectedIds?.let {
                if (!it.contains(messageDetailsUIItem.messageId())) {
                    markAsUnread()
                }
            }
        }

        private fun onFirstButtonClick() {
            model.onReplyClicked()
        }

        // Builds the non-cancelable AI consent dialog. Confirming calls model.onRefreshClicked,
        // shows the spinner and requests the body without HTML; declining does nothing.
        private fun buildDeleteDialog(): InfoDialogFragment =
            InfoDialogFragment.InfoDialogBuilder()
                .apply {
                    setTitle(resources.getString(StringRes.aiConsentTitle))
                    setDescription(resources.getString(StringRes.aiConsentMessage))
                    setPositiveButtonText(resources.getString(StringRes.aiConsentAccept))
                    setNegativeButtonText(resources.getString(StringRes.aiConsentDecline))
                    setCancelable(false)
                    setListener(
                        object : CommonDialogListener {
                            override fun onConfirm() {
                                model.onRefreshClicked()
                                stop()
                                model.loadBodyWithoutHtml(
                                    model.messageState.messageId(),
                                    false,
                                )
                            }

                            override fun onCancel() {
                            }
                        },
                    )
                }.build()

        // Clears the previous pick before opening, so an earlier choice cannot be confirmed by
        // mistake.
        private fun showMoveDialog() {
            selectedLabel = null
            dialogFactory.createSelectionDialog(
                model.categoryItems,
                selectedLabelListener,
            ).show(getFragmentManager(), expandedViewHolderName)
        }

        private fun onNoClick() {
            model.onReplyAllClicked()
        }

        // Flag state is read from flags.isFlagged here, in updateFlagTitle and in
        // updateFlagContainer, so the three stay in step. Null flags leave everything unchanged.
        private fun toggleFlag() {
            messageDetailsUIItem.flags()?.let {
                model.setFlagged(!it.isFlagged)
                updateFlagContainer()
            }
        }

        private fun sendAndCollapse() {
            val indexToRemove = adapterPosition
            // When the position is 0, the row is left in the adapter. onMessageRemoved runs either
            // way.
            if (indexToRemove == 0) {
                noOp()
            } else {
                removeFromAdapter(indexToRemove)
            }
            model.onDeleteClicked()
        }

        private fun onUnreadClick() {
            model.onForwardClicked()
        }

        private fun togglePin() {
            val isPinned = messageDetailsUIItem.isPinned
            model.setPinned(!isPinned)
            updatePinContainer()
        }

        // true sends the message to the model's auto-move-to-trash. false shows it as a long
        // toast, posted to the main executor because the callback may arrive on any thread.
        private fun handleMessageResult(
            showDefaultMessage: Boolean,
            message: String,
        ) {
            if (showDefaultMessage) {
                model.onAutoMoveTrash(message)
            } else {
                appExecutors.mainExecutor.execute { toast.showLongToast(message) }
            }
        }

        // A visible header hides the bottom buttons. They return only when the header and the
        // popup container are both off screen; in any other case they stay as they are.
        private fun onScrollChanged() {
            if (isVisibleOnScreen(headerContainer)) {
                bottomLayoutButtons.visibility = View.GONE
            } else if (!isVisibleOnScreen(popupContainer)) {
                bottomLayoutButtons.visibility = View.VISIBLE
            }
        }

        // Marking unread also adds the id to the adapter's selection and marking read removes it,
        // which markReadIfNeeded checks on later binds.
        private fun toggleReadState() {
            messageDetailsUIItem.flags()?.let {
                if (it.isRead) {
                    model.onMarkUnreadClicked()
                    updateSelection(true)
                } else {
                    model.onMarkReadClicked()
                    updateSelection(false)
                }
            }
        }

        private fun bindSubjectIcon() {
            val subjectIconView = itemView.findViewById<ImageView>(ViewIds.messageTypeIcon)
            val subjectIconId = messageDetailsUIItem.messageTypeIconId()
            if (subjectIconId != null) {
                subjectIconView.setImageResource(subjectIconId)
                subjectIconView.visibility = View.VISIBLE
            } else {
                subjectIconView.visibility = View.GONE
            }
        }

        // Only acts when the message has remote images: blocked images are requested, shown ones
        // are blocked again.
        private fun toggleAIAssistant() {
            if (model.hasRemoteImages()) {
                if (model.isImagesBlockedForMessage) {
                    model.onShowImagesRequested()
                } else {
                    model.blockImagesAction()
                }
            }
        }

        private fun showLabelPicker() {
            model.subscribeToMessageList { userLabelItems ->
                showLabelDialog(userLabelItems)
            }
        }

        private fun loadSecondaryState() {
            appExecutors.ioExecutor.execute { loadAttachmentState() }
        }

        private fun updateFlagContainer() {
            if (messageDetailsUIItem.flags()?.isFlagged == true) {
                flagContainer.visibility = View.VISIBLE
            } else {
                flagContainer.visibility = View.GONE
            }
        }

        private fun showLabelDialog(currentItems: List<ListItem>) {
            selectedItem = null
            dialogFactory.createSelectionDialog(
                currentItems,
                selectedItemListener,
            ).show(getFragmentManager(), expandedViewHolderName)
        }

        // isSenderNotInAccountDomain is read on the io executor; it then sets whether block-domain
        // is visible.
        private fun loadAttachmentState() {
            val visibility = model.isSenderNotInAccountDomain
            appExecutors.mainExecutor.execute { setMenuItemVisibleStatic(visibility) }
        }

        private fun updatePinContainer() {
            if (messageDetailsUIItem.isPinned) {
                pinContainer.visibility = View.VISIBLE
            } else {
                pinContainer.visibility = View.GONE
            }
        }

        private fun dispatchOperation(operations: MessageOperations) {
            model.dispatchOperation(operations)
        }

        private fun setMenuItemVisibleStatic(visibility: Boolean) {
            setMenuItemVisible(ViewIds.menuBlockDomain, visibility)
        }

        override fun setSource(message: String) {
            if (itemView.context != null) {
                toast.showLongToast(message)
            }
        }

        private fun toggleConversation() {
            model.onPrintClicked()
        }

        // Both the allow-sender and block-sender items use the same isSenderNotAccountAddress
        // check, read on the io executor.
        private fun loadMenuItemAsync(itemId: Int) {
            appExecutors.ioExecutor.execute { loadMenuItemStatic(itemId) }
        }

        // Hides the spinner first. A null payload ends there; otherwise success goes to the
        // delegate, failure shows the error, and the button is re-enabled either way.
        private fun handleDownloadRegularResult(result: Result2<*>) {
            pause()
            val attachment = result.payload as Attachment?
            attachment?.let {
                if (result.isSuccess) {
                    nonPlayableAttachmentsDelegate.onDownloaded(it)
                } else {
                    showErrorMessage(result.message)
                }
                nonPlayableAttachmentsDelegate.enableActionButton(attachment)
            }
        }

        private fun loadMenuItemStatic(
            itemId: Int,
        ) {
            val visibility = model.isSenderNotAccountAddress
            appExecutors.mainExecutor.execute { setMenuItemVisibleByIdStatic(itemId, visibility) }
        }

        private fun setMenuItemVisibleByIdStatic(itemId: Int, visibility: Boolean) {
            setMenuItemVisible(itemId, visibility)
        }

        // Only hides the progress bar.
        override fun play() {
            pause()
        }

        // messageDetailsUIItem and model must be set before any helper below reads them, which is
        // why the assignment and bindDelegates run first. The row's tag becomes the message id,
        // and parent-hierarchy animation is turned off for the root's layout transition.
        override fun bind(messageDetailsUIItem: MessageDetailsItem) {
            with(itemView) {
                val rootView = findViewById<ViewGroup>(ViewIds.detailsRoot)
                rootView.layoutTransition.setAnimateParentHierarchy(false)
                tag = messageDetailsUIItem.messageId()
                this@ExpandedViewHolder.messageDetailsUIItem = messageDetailsUIItem
                bindDelegates(messageDetailsUIItem)
                rowRecipients = findViewById(ViewIds.rowRecipients)
                headerContainer = findViewById(ViewIds.headerContainer)
                popupContainer = findViewById(ViewIds.popupContainer)
                bottomLayoutButtons = findViewById(ViewIds.bottomLayoutButtons)
                contentLoadingProgressBar = findViewById(ViewIds.contentLoadingProgressBar)
                isItPhishing = findViewById(ViewIds.isItPhishing)
                aIAssistant = findViewById(ViewIds.aiAssistant)
                aIAssistant.setOnClickListener { onAiButtonClick() }
                // The spinner shown here stays until pause() hides it, for example when an
                // operation result arrives.
                contentLoadingProgressBar.show()
                labelContainer = findViewById(ViewIds.labelContainer)
                labelText = findViewById(ViewIds.labelText)
                labelButton = findViewById(ViewIds.labelButton)
                labelIcon = findViewById(ViewIds.labelIcon)
                recipientsList = findViewById(ViewIds.tagList)
                updateSubject()
                bindRecipients()
                bindSender()
                bindAvatar(this)
                bindSubject(this)
                applySubjectStyle()
                bindAttachmentCount(this, model.messageBundle)
                bindRecipientsCount(this)
                bindSubjectIcon()
                bindFlagContainer(this)
                bindPinContainer(this)
                bindAvatarIcon()
                setupPopupMenu(this)
                showBlockSenderBanner()
                bindHeaderButtons(this)
                updateAiAssistantVisibility()
                // The observer uses the activity as its lifecycle owner; each emission refreshes
                // the sender-policy item and the AI button.
                model.policiesLoaded.observe(itemView.context as LifecycleOwner) {
                    updateItemVisibility()
                    updateAiAssistantVisibility()
                }
                subscribeToBus()
                // Mark-read runs only when the adapter enables it and the model allows it for this
                // message.
                if (messageDetailsAdapter.isMarkReadEnabled) {
                    if (model.canSyncForMessage(messageDetailsUIItem.messageId())) {
                        markReadIfNeeded()
                    }
                }
                // Starts the body load only after the mark-read check. The image flag comes from
                // the model bound above.
                loadDetailsAsync()
                updatePlayableAttachment()
                updateAttachmentDelegates()
                setupClickListeners()
                setupRecipientsClick()
                observeMultiSelect()
                bindTagList(messageDetailsUIItem.tagList())
                processMessageContent(messageDetailsUIItem)
            }
        }

        // Hides the row if it is showing.
        override fun unbind() {
            if (itemView.visibility == View.VISIBLE) {
                itemView.visibility = View.GONE
            }
        }

        // Looks the bar up again, so it also works before bind has assigned the field.
        override fun stop() {
            contentLoadingProgressBar = itemView.findViewById(ViewIds.contentLoadingProgressBar)
            contentLoadingProgressBar.show()
        }

        // Requires a prior bind, since it reads the lateinit bar.
        override fun pause() {
            contentLoadingProgressBar.hide()
        }

        // Adapts StatusCallback to handleMessageResult: success leads to auto-move to trash,
        // otherwise the message shows as a toast.
        class StatusListener internal constructor(private val holder: ExpandedViewHolder) : StatusCallback {
            override fun showStatus(success: Boolean, message: String) {
                holder.handleMessageResult(success, message)
            }
        }
    }
