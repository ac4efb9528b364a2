package app.auth

import android.app.Activity

/** Keeps the active account's server session alive while its screens are in use (BaseActivity.onResume). */
interface AccountRepository {
    fun refreshSession(activity: Activity)
}
