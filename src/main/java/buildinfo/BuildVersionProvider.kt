package buildinfo

import android.os.Build

/** The platform's SDK level, read through an object so it can be replaced. */
open class BuildVersionProvider {
    open fun sdkVersion(): Int = Build.VERSION.SDK_INT

    open fun getSdkInt(): Int = sdkVersion()

    open fun getSdkVersion(): Int = sdkVersion()
}
