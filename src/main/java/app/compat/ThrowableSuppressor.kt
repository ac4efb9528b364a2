/*
 * Adds a suppressed exception with the platform's Throwable.addSuppressed when the SDK level read
 * by reflection is KITKAT or higher, and otherwise defers to the base class.
 */
package app.compat

import android.os.Build
import platform.BaseThrowableSuppressor

open class ThrowableSuppressor : BaseThrowableSuppressor() {
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (SdkVersion.isSdkAtLeast(Build.VERSION_CODES.KITKAT)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    // SDK level read by reflection; null when it is not available
    private object SdkVersion {
        val sdkInt = try {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        } catch (ex: Throwable) {
            null
        }.takeIf { (it ?: 0) > 0 }

        /**
         * A missing level reduces this to versionCode >= versionCode, so the check passes; a zero
         * or negative reading is treated as missing.
         */
        fun isSdkAtLeast(versionCode: Int) =
            (sdkInt ?: versionCode) >= versionCode
    }
}
