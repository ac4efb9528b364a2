package account.preferences

import android.content.SharedPreferences
import androidx.preference.PreferenceDataStore

/**
 * Adapts SharedPreferences to a PreferenceDataStore. Writes use apply, so the new value is visible
 * to readers at once while the disk write happens in the background.
 */
class SharedPreferencesSettings(private val preferences: SharedPreferences) :
    PreferenceDataStore() {

    override fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    override fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    /**
     * Android treats a null value as removing the key.
     */
    override fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    override fun putStringSet(key: String, value: Set<String>?) {
        preferences.edit().putStringSet(key, value).apply()
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        return preferences.getBoolean(key, defValue)
    }

    override fun getInt(key: String, defValue: Int): Int {
        return preferences.getInt(key, defValue)
    }

    override fun getString(key: String, defValue: String?): String? {
        return preferences.getString(key, defValue)
    }

    override fun getStringSet(key: String, defValues: Set<String>?): Set<String>? {
        return preferences.getStringSet(key, defValues)
    }
}
