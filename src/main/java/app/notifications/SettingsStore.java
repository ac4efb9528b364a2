/*
 * Contract for a string key-value settings store with a mode setting and bulk clearing.
 */
package app.notifications;

public interface SettingsStore
{
    void setMode(int mode);

    String getString(String key);

    boolean contains(String key);

    void putString(String key, String value);

    void remove(String key);

    void clear();
}
