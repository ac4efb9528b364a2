package app.analytics

import adinfo.AdInfo

/**
 * The ad environment the application creates (BaseApplication.createDatabaseHelper); analytics
 * initializes it at start. This build has no ads (NoOpAdContext).
 */
interface Environment2 {
    val adInfo: AdInfo?

    fun initialize() {
    }
}
