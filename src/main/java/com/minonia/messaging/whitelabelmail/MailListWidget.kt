package com.minonia.messaging.whitelabelmail

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import app.R
import app.concurrency.ViewIds
import com.minonia.messaging.whitelabelmail.ui.appwidgets.MailListWidgetService
import com.minonia.messaging.whitelabelmail.ui.main.MailActivity

/**
 * The home-screen widget: a message list that MailListWidgetService fills. A tap on a row opens
 * MailActivity with the row's fill-in extras (messageId, authenticationId); the compose button opens
 * MailActivity's composer (isWidgetFab). The app's own broadcasts (session expired, account logged
 * out, no data, empty list, new widget data) make every placed widget load its rows again, and
 * name the text its empty state shows.
 */
class MailListWidget : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        update(context, appWidgetManager, appWidgetIds, R.string.widget_empty)
    }

    private fun update(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray, emptyText: Int) {
        for (appWidgetId in appWidgetIds) {
            val serviceIntent = Intent(context, MailListWidgetService::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // The data makes each widget's intent distinct, so each gets its own factory.
            serviceIntent.data = Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME))
            val views = RemoteViews(context.packageName, R.layout.mail_list_widget)
            views.setRemoteAdapter(ViewIds.widgetMessageList, serviceIntent)
            views.setEmptyView(ViewIds.widgetMessageList, R.id.widgetEmpty)
            views.setTextViewText(R.id.widgetEmpty, context.getString(emptyText))
            val compose = Intent(context, MailActivity::class.java).putExtra("isWidgetFab", true)
            views.setOnClickPendingIntent(R.id.widgetCompose, PendingIntent.getActivity(context, -1 - appWidgetId, compose,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            val openMessage = Intent(context, MailActivity::class.java).putExtra("isWidgetLaunch", true)
            // Mutable, because each row merges its own extras into this template.
            views.setPendingIntentTemplate(ViewIds.widgetMessageList, PendingIntent.getActivity(context, appWidgetId, openMessage,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE))
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, ViewIds.widgetMessageList)
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action in APP_ACTIONS) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val ids = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)
                ?: appWidgetManager.getAppWidgetIds(ComponentName(context, MailListWidget::class.java))
            update(context, appWidgetManager, ids, EMPTY_TEXTS[intent.action] ?: R.string.widget_empty)
        }
    }

    companion object {
        private val APP_ACTIONS = setOf("sessionExpired", "activeAccountLogout", "noData", "widgetListEmpty",
            "widgetUpdate")
        private val EMPTY_TEXTS = mapOf("sessionExpired" to R.string.widget_logged_out,
            "activeAccountLogout" to R.string.widget_logged_out, "noData" to R.string.widget_no_data)
    }
}
