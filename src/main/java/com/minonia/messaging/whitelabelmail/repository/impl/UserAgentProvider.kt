/*
 * Builds an HTTP user agent string of the form name/key (locale Android release)
 * manufacturer/model. It takes these from the app name resource, the API key held by
 * MailApplication, the first configured locale and the device build fields.
 */
package com.minonia.messaging.whitelabelmail.repository.impl

import android.content.Context
import android.content.res.Resources
import android.os.Build
import app.concurrency.StringRes
import com.minonia.messaging.whitelabelmail.app.MailApplication

class UserAgentProvider(private val resources: Resources, private val context: Context) {

    private val locale: String
        get() =  resources.configuration.locales[0].toString()

    fun getUserAgent(): String {
        // The cast throws ClassCastException if the application context is not a MailApplication.
        val baseApplication = context.applicationContext as MailApplication
        val apiKey = baseApplication.getApiKey()

        return String.format("%s/%s (%s Android %s) %s/%s",
                // app name:
                resources.getString(StringRes.appName),
                // api key:
                apiKey,
                // locale:
                locale,
                // android version:
                Build.VERSION.RELEASE,
                // manufacturer:
                Build.MANUFACTURER,
                // model:
                Build.MODEL)
    }
}
