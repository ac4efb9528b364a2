package prefs

import android.content.SharedPreferences

/**
 * Settings kept in the SharedPreferences file given for secrets (the app hands in an encrypted one
 * where the device has a key store).
 */
open class EncryptedPreferences(sharedPreferences: SharedPreferences) : Preferences(sharedPreferences)
