package w5

import com.google.android.play.core.appupdate.AppUpdateOptions

internal class CryptoProvider {
    fun createOptions(version: Int): AppUpdateOptions {
        return AppUpdateOptions.defaultOptions(version)
    }
}
