/*
 * Implements Environment2 with no advertising info: adInfo always reads null.
 */
package app.ads

import adinfo.AdInfo
import android.content.Context
import app.analytics.Environment2

internal class NoOpAdContext(
    private val context: Context
) : Environment2 {
    override val adInfo: AdInfo? get() = null
}
