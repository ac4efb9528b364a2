/*
 * Supplies the rows of a home-screen list widget from the items held by MailWidgetModel.
 * Dependencies are injected in init. onCreate checks login and data state and may broadcast one
 * status action to MailListWidget. onDataSetChanged copies the model's items into mailListUIItems,
 * and getCount, getViewAt and getItemId all read that copy. Until the first onDataSetChanged the
 * widget shows no rows. Each row is built by getViewAt through the private setters, which set
 * colors, text, the attachment icon and a click fill-in intent.
 */
package com.minonia.messaging.whitelabelmail.ui.appwidgets

import account.preferences.AccountPreferences
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import app.concurrency.ColorResources
import app.concurrency.LayoutIds
import app.concurrency.StringRes
import app.concurrency.ViewIds
import app.di.BaseApplication
import app.widget.MailWidgetModel
import app.widget.WidgetMessageListUItem as WidgetMessageListItem
import com.minonia.messaging.whitelabelmail.MailListWidget
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccountStore
import javax.inject.Inject

@Keep
class MailListRemoteViewFactory(private val context: Context) : RemoteViewsService.RemoteViewsFactory {
    /**
     * Replaced only in onDataSetChanged; empty until that first runs.
     */
    private var mailListUIItems: List<WidgetMessageListItem> = emptyList()
    /**
     * Overwritten in onCreate with the stored active account's userId, which may be null.
     */
    private var authId: Long? = 0L

    init {
        // Inject dependencies from the application component
        (context.applicationContext as BaseApplication).appComponent.inject(this)
    }

    @Inject
    lateinit var widgetManager: MailWidgetModel

    @Inject
    lateinit var settings: AccountPreferences

    @Inject
    lateinit var activeAccountManager: ActiveAccountStore


    /**
     * The branches are exclusive and the first match wins. A logout is sent only when there is a
     * stored account id and isLoggedIn is false for it. When items exist and no logout applies,
     * nothing is broadcast.
     */
    override fun onCreate() {
        // If the active account is logged out, notify the widget
        authId = activeAccountManager.getStoredActiveAccount()?.accountId()?.userId
        if (authId != null && authId?.let { settings.isLoggedIn(it) } == false) {
            sendWidgetBroadCast("activeAccountLogout")
        } else if (!settings.isLoggedIn(widgetManager.lastUpdateTime) && widgetManager.items.isEmpty()) sendWidgetBroadCast(
            "noData"
        ) else if (widgetManager.items.isEmpty()) {
            // The list is synced but empty
            sendWidgetBroadCast("widgetListEmpty")
        }
    }

    /**
     * The host calls this before reading rows, so the copy taken here is what the next getCount
     * and getViewAt calls see.
     */
    override fun onDataSetChanged() {
        mailListUIItems = widgetManager.items
    }

    override fun onDestroy() {}

    override fun getCount(): Int {
        return mailListUIItems.size
    }

    /**
     * position indexes the snapshot from the last onDataSetChanged.
     */
    override fun getViewAt(position: Int): RemoteViews {
        val msgItemViews =
            RemoteViews(context.getPackageName(), LayoutIds.U)
        val msgItem = mailListUIItems[position]

        // Set sender
        msgItemViews.setTextViewText(ViewIds.Ka, msgItem.fromAddress)
        msgItemViews.setTextViewText(ViewIds.Ja, msgItem.date)

        // Set text colors for the read or unread state
        setReadOrUnread(msgItem, msgItemViews)

        // Set subject and preview
        setSubjectOrPreview(msgItem, msgItemViews)

        // Set attachment icon
        setAttachmentIcon(msgItem, msgItemViews)

        // Set deep link for each item click
        setItemDeepLinking(msgItem, msgItemViews)

        return msgItemViews
    }

    /**
     * Shown by the host while a row is still being built, with text from StringRes.Z8.
     */
    override fun getLoadingView(): RemoteViews {
        val loadingView = RemoteViews(context.getPackageName(), LayoutIds.V)
        loadingView.setTextViewText(ViewIds.Oa, context.getString(StringRes.Z8))
        return loadingView
    }

    override fun getViewTypeCount(): Int {
        return 2
    }

    /**
     * Paired with hasStableIds returning true, so the host can match rows by message id across
     * refreshes.
     */
    override fun getItemId(position: Int): Long {
        return mailListUIItems[position].id
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * Read rows use ColorResources.L and unread rows use M, applied alike to the sender, date and
     * subject views.
     */
    private fun setReadOrUnread(msgItem: WidgetMessageListItem, msgItemViews: RemoteViews) {
        // Choose text colors by the read state
        if (msgItem.isRead) {
            msgItemViews.setTextColor(
                ViewIds.Ka,
                ContextCompat.getColor(context, ColorResources.L)
            )
            msgItemViews.setTextColor(
                ViewIds.Ja,
                ContextCompat.getColor(context, ColorResources.L)
            )
            msgItemViews.setTextColor(
                ViewIds.Pa,
                ContextCompat.getColor(context, ColorResources.L)
            )
        } else {
            msgItemViews.setTextColor(
                ViewIds.Ka,
                ContextCompat.getColor(context, ColorResources.M)
            )
            msgItemViews.setTextColor(
                ViewIds.Ja,
                ContextCompat.getColor(context, ColorResources.M)
            )
            msgItemViews.setTextColor(
                ViewIds.Pa,
                ContextCompat.getColor(context, ColorResources.M)
            )
        }
    }

    /**
     * Both null and an empty string fall back to StringRes.Xa.
     */
    private fun setSubjectOrPreview(msgItem: WidgetMessageListItem, msgItemViews: RemoteViews) {
        val subjectOrPreview = msgItem.subjectOrBody
        if (subjectOrPreview != null && subjectOrPreview != "") {
            msgItemViews.setTextViewText(
                ViewIds.Pa,
                subjectOrPreview
            )
        } else {
            msgItemViews.setTextViewText(
                ViewIds.Pa,
                context.getText(StringRes.Xa)
            )
        }
    }

    private fun setAttachmentIcon(msgItem: WidgetMessageListItem, msgItemViews: RemoteViews) {
        if (msgItem.hasAttachments) {
            msgItemViews.setViewVisibility(ViewIds.Ha, View.VISIBLE)
        } else {
            msgItemViews.setViewVisibility(ViewIds.Ha, View.GONE)
        }
    }

    /**
     * A fill-in intent is merged into the collection's pending intent template when the row view
     * Na is clicked. The authenticationId extra is widgetManager.lastUpdateTime, and isReply is
     * always false here.
     */
    private fun setItemDeepLinking(msgItem: WidgetMessageListItem, msgItemViews: RemoteViews) {
        val msgItemIntent = Intent()
        msgItemIntent.putExtra("authenticationId", widgetManager.lastUpdateTime)
        msgItemIntent.putExtra("messageId", msgItem.id)
        msgItemIntent.putExtra("isReply", false)
        msgItemIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        msgItemViews.setOnClickFillInIntent(ViewIds.Na, msgItemIntent)
    }

    /**
     * Explicit broadcast to MailListWidget; the receiver tells the cases apart by the action
     * string alone.
     */
    private fun sendWidgetBroadCast(action: String) {
        val intent = Intent(context, MailListWidget::class.java)
        intent.setAction(action)
        context.sendBroadcast(intent)
    }
}
