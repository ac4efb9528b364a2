package prefs

import android.content.SharedPreferences
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/** Key/value settings kept in one SharedPreferences file. */
open class Preferences(private val sharedPreferences: SharedPreferences) {
    open fun getString(key: String, defaultValue: String?): String? = sharedPreferences.getString(key, defaultValue)

    open fun putString(key: String, value: String?) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    /** Like putString, but written to disk before it returns. */
    open fun commitString(key: String, value: String?) {
        sharedPreferences.edit().putString(key, value).commit()
    }

    open fun getValue(key: String, defaultValue: String?): String? = getString(key, defaultValue)

    open fun setValue(key: String, value: String?) = putString(key, value)

    open fun getLong(key: String, defaultValue: Long): Long = sharedPreferences.getLong(key, defaultValue)

    open fun putLong(key: String, value: Long) {
        sharedPreferences.edit().putLong(key, value).apply()
    }

    open fun remove(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }

    /** An object stored with putObject, or null when there is none. */
    open fun getObject(key: String): Any? {
        val encoded = getString(key, null) ?: return null
        return ObjectInputStream(ByteArrayInputStream(Base64.decode(encoded, Base64.NO_WRAP))).use { it.readObject() }
    }

    /** Stores a Serializable object under key (Java serialization, Base64 text); null removes it. */
    open fun putObject(key: String, value: Any?) {
        if (value == null) {
            remove(key)
            return
        }
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(value as Serializable) }
        putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP))
    }
}
