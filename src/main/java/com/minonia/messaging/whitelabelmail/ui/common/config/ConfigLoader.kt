/*
 * Reads the bundled raw config resource as UTF-8 JSON and parses it into a ConfigContainer with
 * Gson. An IOException is logged as severe and yields null. Gson's unchecked parse exceptions are
 * not caught and reach the caller.
 */
package com.minonia.messaging.whitelabelmail.ui.common.config

import android.content.res.Resources
import app.concurrency.RawResources
import app.log.LogDispatcher
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class ConfigLoader internal constructor(private val resources: Resources, private val gson: Gson, private val log: LogDispatcher) {
    fun load(): ConfigContainer? {
        try {
            // use closes the reader and the stream even on the early return from inside.
            resources.openRawResource(RawResources.config).use { inputStream ->
                BufferedReader(InputStreamReader(inputStream, "UTF-8")).use { reader ->
                    return gson.getAdapter(ConfigContainer::class.java).fromJson(reader)
                }
            }
        } catch (e: IOException) {
            log.logSevereWithThrowable(ConfigLoader::class.java.name, "error", e)
        }
        // Reached only after an IOException was caught and logged.
        return null
    }

}
