/*
 * Returns a new MailListRemoteViewFactory, built on the application context, each time the host
 * asks for a factory.
 */
package com.minonia.messaging.whitelabelmail.ui.appwidgets

import android.content.Intent
import android.widget.RemoteViewsService

class MailListWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return MailListRemoteViewFactory(applicationContext)
    }
}
