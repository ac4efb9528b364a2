/*
 * Maps each setting to a key in either a per-account SharedPreferences file or the general file,
 * both supplied by AccountPreferencesStore, with typed getters that fall back to fixed values or
 * to boolean and string resources when nothing is stored. Account-scoped methods take an account
 * id that only picks the file, while the swipe actions and recent searches ignore accounts and use
 * the general file. Signature handling and the server address book flag also depend on whether the
 * account currently returned by ActiveAccountStore is external, so the same id can give different
 * results as the active account changes. Per-account change listeners are kept in a map keyed by
 * account and key, so a repeat registration is ignored and a listener can later be removed by the
 * same pair. The general listener must be registered before it can be unregistered.
 */
package account.preferences

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.content.res.Resources
import app.concurrency.BoolRes
import app.concurrency.StringRes
import app.concurrency.ViewIds
import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccountStore

/**
 * Holds no SharedPreferences instance of its own; every call fetches one through
 * getAccountPreferences or generalPreferences, and the store names these files "Account_" plus the
 * id, or GENERAL_PREF.
 */
class AccountPreferences(
    private val sharedPreferencesManager: AccountPreferencesStore,
    private val resources: Resources,
    private val activeAccountManager: ActiveAccountStore
) {


    /**
     * The string values are the keys written into the preference files, so changing a value leaves
     * data saved under the old key unread by these getters. GENERAL_PREF and APP_PREF are file
     * names for the store (the general file and the suffix of the legacy file), not keys.
     */
    companion object {
        const val LOGIN_PREF = "loginPref"
        const val CLOUD_STATE_PREFERENCE = "CloudStatePreference"
        const val CLOUD_ACCOUNT_ID = "CloudAccountId"
        const val HUGE_MAIL_PREFERENCE = "HugeMailPreference"
        const val HUGE_MAIL_ACCOUNT_ID = "HugeMailAccountId"
        const val APP_LAUNCH_COUNT_PREFERENCE = "appLaunchCountPref"
        private const val NOTIFICATION_DEVICE_ID = "NOTIFICATION_DEVICE_ID"
        const val PROFILE_PICTURE_PREF = "profile_picture_pref"
        const val CURRENT_THEME = "current_theme"
        const val REMEMBER_RECIPIENT_PREF = "remember_recipient_pref"
        const val SHOW_CATEGORIES_PREF = "show_categories_pref"
        const val DEFAULT_UPLOAD_FOLDER = "defaultUploadFolder"
        const val SIGNATURE_PREF = "signature_pref"
        const val EXT_ACC_SIGNATURE_PREF = "ext_acc_signature_pref"
        const val SHOW_THREADS_PREF = "show_threads_pref"
        const val WIDGET_PREF = "widget_pref"
        const val RECENT_SEARCHES_PREF = "recent_searches_pref"
        const val SERVER_ADDRESSBOOK_PREF = "server_addressbook_pref"
        const val DEVICE_ADDRESSBOOK_PREF = "device_addressbook_pref"
        const val MANAGE_TAG_PREF = "manage_tag_pref"
        const val GENERAL_PREF = "GeneralPref"
        const val APP_PREF = "_preferences"

        //Swipe actions
        const val SWIPE_RIGHT_DELETE = "swipe_right_delete"
        const val SWIPE_RIGHT_MARK_READ = "swipe_right_mark_as_read"
        const val SWIPE_RIGHT_PIN_UNPIN = "swipe_right_pin_unpin"
        const val SWIPE_RIGHT_REPLAY = "swipe_right_reply"
        const val SWIPE_RIGHT_REPLAY_ALL = "swipe_right_reply_all"
        const val SWIPE_RIGHT_FORWARD = "swipe_right_forward"

        // pref key images
        const val BLOCK_IMAGES_PREF = "block_images_pref"
        const val ALLOW_IMAGES_PREF = "allow_images_except_spam_pref"

        //Swipe actions
        const val SWIPE_LEFT_DELETE = "swipe_left_delete"
        const val SWIPE_LEFT_MARK_READ = "swipe_left_mark_as_read"
        const val SWIPE_LEFT_PIN_UNPIN = "swipe_left_pin_unpin"
        const val SWIPE_LEFT_REPLAY = "swipe_left_reply"
        const val SWIPE_LEFT_REPLAY_ALL = "swipe_left_reply_all"
        const val SWIPE_LEFT_FORWARD = "swipe_left_forward"

        //pref key for show avatar
        private const val SHOW_AVATAR_PREF = "show_avatar_pref"
        private const val EXPIRY_PREFERENCE = "expiryPref"
        private const val SELECTED_LANGUAGE_INDEX_PREF = "selected_language_index"

        private const val TERMS_CONDITION_PREFERENCE = "termsConditionPref"

        private const val LAST_LOGGED_IN_DATE = "last_logged_in_date"

        //pref key for show thumbnail
        private const val SHOW_THUMBNAIL_PREF = "show_thumbnail_pref"
        private const val SHOW_QUOTED_TEXT_PREF = "show_quoted_text_pref"

    }


    /**
     * One listener per account and key pair, so registerListener can skip repeats and
     * unregisterListener can find the exact instance to remove; the map also keeps each listener
     * strongly reachable, which SharedPreferences itself does not do.
     */
    private val listenersByKey = hashMapOf<ListenerKey, OnSharedPreferenceChangeListener>()

    /**
     * Returns true if the active account is an external account
     */
    private val isExternalAccount: Boolean
        get() {
            val account = activeAccountManager.getActiveAccount()
            // Comparing to false is true only for a non-null account whose id is not default; with
            // no active account the null comparison yields false, so the account counts as not
            // external.
            return account?.accountId()?.isDefault == false
        }

    /**
     * AutoValue generates value-based equals and hashCode, so two keys built from the same account
     * id and key string are equal and hit the same map entry.
     */
    @AutoValue
    internal abstract class ListenerKey {
        abstract fun authenticationId(): Long
        abstract fun key(): String

        @AutoValue.Builder
        interface ListenerKeyBuilder {
            fun setAccountId(accountId: Long): ListenerKeyBuilder
            fun setKey(key: String): ListenerKeyBuilder
            fun build(): ListenerKey
        }

        companion object {
            fun newBuilder(): ListenerKeyBuilder {
                return AutoValue_AccountPreferences_ListenerKey.Builder()
            }
        }
    }

    /**
     * Set only by registerGeneralListener; calling unregisterGeneralListener before that throws
     * UninitializedPropertyAccessException, and a later registration overwrites the field, so only
     * the latest listener can be unregistered through it.
     */
    lateinit var generalPrefListener: OnSharedPreferenceChangeListener

    fun isShowThumbnail(accountId: Long): Boolean {
        return getAccountPreferences(accountId).getBoolean(SHOW_THUMBNAIL_PREF, false)
    }

    /**
     * Like every setter here, this writes through apply: readers see the value at once, while the
     * disk write happens in the background.
     */
    fun setShowThumbnail(accountId: Long, value: Boolean) {
        getAccountPreferences(accountId).edit().putBoolean(SHOW_THUMBNAIL_PREF, value).apply()
    }

    fun isShowQuotedText(accountId: Long): Boolean {
        // Quoted text defaults to shown: true is returned until false is stored.
        return (getAccountPreferences(accountId).getBoolean(SHOW_QUOTED_TEXT_PREF, true))
    }

    fun setShowQuotedText(accountId: Long, value: Boolean) {
        getAccountPreferences(accountId).edit().putBoolean(SHOW_QUOTED_TEXT_PREF, value).apply()
    }

    fun setLoggedIn(accountId: Long, value: Boolean) {
        val pref = getAccountPreferences(accountId).edit()
        pref.putBoolean(LOGIN_PREF, value)
        pref.apply()
    }

    fun isLoggedIn(accountId: Long): Boolean {
        return getAccountPreferences(accountId).getBoolean(LOGIN_PREF, false)
    }

    fun getHugeMailAccountId(accountId: Long): String? {
        return getAccountPreferences(accountId).getString(HUGE_MAIL_ACCOUNT_ID, null)
    }

    fun isHugeMailEnabled(accountId: Long): Boolean {
        return getAccountPreferences(accountId).getBoolean(HUGE_MAIL_PREFERENCE, false)
    }

    /**
     * These three flags use literal keys and have no setter in this class, so they read false
     * until some value is stored under those keys in the account file.
     */
    fun isHugeMailUpgraded(accountId: Long): Boolean =
        getAccountPreferences(accountId).getBoolean("huge_mail_upgraded_pref", false)

    fun isLimited(accountId: Long): Boolean = getAccountPreferences(accountId).getBoolean("limited_pref", false)

    fun isOfflineBlocked(accountId: Long): Boolean =
        getAccountPreferences(accountId).getBoolean("offline_blocked_pref", false)

    fun setAppLaunchCount(accountId: Long, count: Int) {
        getAccountPreferences(accountId).edit().putInt(APP_LAUNCH_COUNT_PREFERENCE, count).apply()
    }

    fun getAppLaunchCount(accountId: Long): Int {
        // Returns 0 when no count has been stored for the account.
        return getAccountPreferences(accountId).getInt(APP_LAUNCH_COUNT_PREFERENCE, 0)
    }

    /**
     * Passing null to putString removes the key, so getNotificationDeviceId returns its null
     * default again.
     */
    fun setNotificationDeviceId(accountId: Long, value: String?) {
        getAccountPreferences(accountId).edit().putString(NOTIFICATION_DEVICE_ID, value).apply()
    }

    fun getNotificationDeviceId(accountId: Long): String? {
        return getAccountPreferences(accountId).getString(NOTIFICATION_DEVICE_ID, null)
    }

    fun getProfilePicture(accountId: Long): String? {
        return getAccountPreferences(accountId).getString(PROFILE_PICTURE_PREF, null)
    }

    fun setProfilePicture(accountId: Long, value: String?) {
        getAccountPreferences(accountId).edit().putString(PROFILE_PICTURE_PREF, value).apply()
    }

    fun getCurrentTheme(accountId: Long): Int {
        // -1 is returned when no theme is stored, so callers must treat it as unset rather than as
        // a theme value.
        return getAccountPreferences(accountId).getInt(CURRENT_THEME, -1)
    }

    fun setCurrentTheme(accountId: Long, theme: Int) {
        getAccountPreferences(accountId).edit().putInt(CURRENT_THEME, theme).apply()
    }

    fun isRememberRecipient(accountId: Long): Boolean {
        return getAccountPreferences(accountId).getBoolean(REMEMBER_RECIPIENT_PREF, false)
    }

    fun setRememberRecipient(accountId: Long, value: Boolean) {
        getAccountPreferences(accountId).edit().putBoolean(REMEMBER_RECIPIENT_PREF, value).apply()
    }

    fun isShowCategories(accountId: Long): Boolean {
        // The resource default is evaluated on every call, even when a stored value exists,
        // because it is passed as an argument to getBoolean.
        return getAccountPreferences(accountId).getBoolean(
            SHOW_CATEGORIES_PREF, resources.getBoolean(
                BoolRes.default_show_categories
            )
        )
    }

    fun setShowCategories(accountId: Long, value: Boolean) {
        getAccountPreferences(accountId).edit().putBoolean(SHOW_CATEGORIES_PREF, value).apply()
    }

    fun getCloudAccountId(accountId: Long): String? {
        return getAccountPreferences(accountId).getString(CLOUD_ACCOUNT_ID, null)
    }

    fun setCloudAccountId(accountId: Long, value: String?) {
        getAccountPreferences(accountId).edit().putString(CLOUD_ACCOUNT_ID, value).apply()
    }

    fun getDefaultUploadFolder(accountId: Long): String? {
        return getAccountPreferences(accountId).getString(DEFAULT_UPLOAD_FOLDER, null)
    }

    fun setDefaultUploadFolder(accountId: Long, value: String?) {
        getAccountPreferences(accountId).edit().putString(DEFAULT_UPLOAD_FOLDER, value).apply()
    }

    /**
     * The branch is picked by the active account, not by accountId, which only selects the file.
     * External accounts read per-service entries from a JSON map, and all others read the plain
     * SIGNATURE_PREF string.
     */
    fun getSignature(accountId: Long): String {
        if (isExternalAccount) {
            return readExternalSignature(accountId)
        }
        return readSignature(accountId)
    }

    /**
     * Mirrors the test in getSignature, so a read after a write finds the text only while the
     * active account keeps the same external status.
     */
    fun setSignature(accountId: Long, signature: String) {
        if (isExternalAccount) {
            saveExternalSignatureForAccount(accountId, signature)
        } else {
            saveSignature(accountId, signature)
        }
    }

    private fun saveSignature(accountId: Long, value: String) {
        getAccountPreferences(accountId).edit().putString(SIGNATURE_PREF, value).apply()
    }

    private fun readSignature(accountId: Long): String {
        // A missing value falls back to the default_signature string resource.
        return getAccountPreferences(accountId).getString(SIGNATURE_PREF, null)
            ?: resources.getString(StringRes.default_signature)
    }

    private fun saveExternalSignature(accountId: Long, value: String) {
        getAccountPreferences(accountId).edit().putString(EXT_ACC_SIGNATURE_PREF, value).apply()
    }

    private fun readExternalSignatureJson(accountId: Long): String? {
        return getAccountPreferences(accountId).getString(EXT_ACC_SIGNATURE_PREF, null)
    }

    /**
     * Example: stored JSON {"7":"Regards"} with an active account whose serviceId is 7 gives
     * "Regards". A serviceId of 8, no stored JSON, or no active account each give the
     * default_signature resource.
     */
    private fun readExternalSignature(accountId: Long): String {
        val gson = Gson()
        val activeAccount = activeAccountManager.getActiveAccount()
        // The TypeToken keeps the HashMap<Long, String> type at runtime, so Gson turns the JSON
        // object's string keys back into Long keys.
        val type = object : TypeToken<HashMap<Long, String>>() {}.type
        val externalSignatureJson = readExternalSignatureJson(accountId)
        if (externalSignatureJson != null) {
            // Gson throws on malformed JSON; nothing catches it here, so the exception reaches the
            // caller of getSignature.
            val externalSignature: HashMap<Long, String> = gson.fromJson(externalSignatureJson, type)
            if (activeAccount != null) {
                val signature = externalSignature[activeAccount.accountId().serviceId]
                return signature ?: resources.getString(StringRes.default_signature)
            }
        }
        return resources.getString(StringRes.default_signature)
    }

    /**
     * Read-modify-write of the whole map: existing entries for other services in the same file are
     * kept. Example: stored {"7":"A"}, active serviceId 9 and signature "B" are saved as
     * {"7":"A","9":"B"}.
     */
    private fun saveExternalSignatureForAccount(accountId: Long, signature: String): Unit {
        val gson = Gson()
        val activeAccount = activeAccountManager.getActiveAccount()
        val type = object : TypeToken<HashMap<Long, String>>() {}.type
        val externalSignatureJson = readExternalSignatureJson(accountId)
        val externalSignature: HashMap<Long, String> =
            if (externalSignatureJson != null) {
                gson.fromJson(externalSignatureJson, type)
            } else {
                HashMap()
            }

        // With no active account nothing is added, but the map is still saved back: the unchanged
        // JSON, or "{}" when none was stored.
        activeAccount?.let {
            externalSignature[it.accountId().serviceId] = signature
        }
        val signatures = gson.toJson(externalSignature)
        saveExternalSignature(accountId, signatures)
    }

    fun isThreadsEnabled(accountId: Long): Boolean {
        return getAccountPreferences(accountId).getBoolean(SHOW_THREADS_PREF, false)
    }

    fun setThreadsEnabled(accountId: Long, value: Boolean) {
        getAccountPreferences(accountId).edit().putBoolean(SHOW_THREADS_PREF, value).apply()
    }

    /** Whether the message list runs in widget mode for this account; off unless stored. */
    fun isWidgetEnabled(accountId: Long): Boolean {
        return getAccountPreferences(accountId).getBoolean(WIDGET_PREF, false)
    }

    /** The stored search queries, read from the general file like the swipe actions. */
    fun getRecentSearches(): ArrayList<String> {
        // orEmpty turns a missing set into an empty list. Copying into a new ArrayList keeps
        // callers away from the set that SharedPreferences returned, and the order is that set's
        // iteration order, which is not sorted here.
        return ArrayList(generalPreferences.getStringSet(RECENT_SEARCHES_PREF, null).orEmpty())
    }

    // pref key for account details
    fun setTermsConditionAccepted(accountId: Long, value: Boolean) {
        getAccountPreferences(accountId).edit().putBoolean(TERMS_CONDITION_PREFERENCE, value)
            .apply()
    }

    fun isTermsConditionAccepted(accountId: Long): Boolean {
        return getAccountPreferences(accountId).getBoolean(TERMS_CONDITION_PREFERENCE, false)
    }

    fun setExpiry(accountId: Long, value: Boolean) {
        val pref = getAccountPreferences(accountId).edit()
        pref.putBoolean(EXPIRY_PREFERENCE, value)
        pref.apply()
    }

    fun isExpiry(accountId: Long): Boolean {
        return getAccountPreferences(accountId).getBoolean(EXPIRY_PREFERENCE, false)
    }

    fun setLastLoggedInDate(accountId: Long, lastLoggedInDate: Long) {
        getAccountPreferences(accountId).edit().putLong(LAST_LOGGED_IN_DATE, lastLoggedInDate)
            .apply()
    }

    fun getLastLoggedInDate(accountId: Long): Long {
        // 0 is returned when no login time has been stored.
        return getAccountPreferences(accountId).getLong(LAST_LOGGED_IN_DATE, 0L)
    }

    fun setAllowImagesExceptSpam(accountId: Long, value: Boolean) {
        getAccountPreferences(accountId).edit().putBoolean(ALLOW_IMAGES_PREF, value).apply()
    }

    fun isAllowImagesExceptSpam(accountId: Long): Boolean {
        // With no stored value, the result comes from the default_allow_images_except_spam
        // resource, so the default can differ between builds.
        return getAccountPreferences(accountId).getBoolean(
            ALLOW_IMAGES_PREF,
            resources.getBoolean(BoolRes.default_allow_images_except_spam)
        )
    }

    /**
     * Looked up on every access; the store calls getSharedPreferences with GENERAL_PREF each time.
     */
    private val generalPreferences: SharedPreferences
        get() = sharedPreferencesManager.getGeneralPreferences()

    /**
     * Builds a new map from swipe view ids to enabled flags on each call. With nothing stored, a
     * left swipe enables reply, reply all and forward and disables delete, mark as read and pin.
     * getSwipeRightActions uses the opposite defaults, so each action starts enabled on exactly
     * one side.
     */
    fun getSwipeLeftActions(): HashMap<Int, Boolean>
    {
        // Read once into a local so all six lookups use the same instance.
        val preferences = generalPreferences

        val map = HashMap<Int, Boolean>()
        map[ViewIds.swipe_action_delete]  = preferences.getBoolean(SWIPE_LEFT_DELETE, false)
        map[ViewIds.swipe_action_mark_as_read]  = preferences.getBoolean(SWIPE_LEFT_MARK_READ, false)
        map[ViewIds.swipe_action_pin_unpin]  = preferences.getBoolean(SWIPE_LEFT_PIN_UNPIN, false)
        map[ViewIds.swipe_action_reply]  = preferences.getBoolean(SWIPE_LEFT_REPLAY, true)
        map[ViewIds.swipe_action_reply_all]  = preferences.getBoolean(SWIPE_LEFT_REPLAY_ALL, true)
        map[ViewIds.swipe_action_forward]  = preferences.getBoolean(SWIPE_LEFT_FORWARD, true)

        return map
    }

    fun getSwipeRightActions(): HashMap<Int, Boolean>
    {
        val preferences = generalPreferences

        val map = HashMap<Int, Boolean>()
        map[ViewIds.swipe_action_delete]=preferences.getBoolean(SWIPE_RIGHT_DELETE, true)
        map[ViewIds.swipe_action_mark_as_read]=preferences.getBoolean(SWIPE_RIGHT_MARK_READ, true)
        map[ViewIds.swipe_action_pin_unpin]=preferences.getBoolean(SWIPE_RIGHT_PIN_UNPIN, true)
        //swipe right defaults reply, reply all and forward to false
        map[ViewIds.swipe_action_reply]=preferences.getBoolean(SWIPE_RIGHT_REPLAY, false)
        map[ViewIds.swipe_action_reply_all]=preferences.getBoolean(SWIPE_RIGHT_REPLAY_ALL, false)
        map[ViewIds.swipe_action_forward]=preferences.getBoolean(SWIPE_RIGHT_FORWARD, false)

        return map
    }

    /**
     * Twelve keys, left side first and then right; within each side pin comes before mark as read,
     * unlike the insertion order in the swipe getters, so this list must not be paired with those
     * maps by position. A new list is returned on each call.
     */
    fun getSwipeActionKeys(): ArrayList<String> {
        val list = arrayListOf(
            SWIPE_LEFT_DELETE,
            SWIPE_LEFT_PIN_UNPIN,
            SWIPE_LEFT_MARK_READ,
            SWIPE_LEFT_REPLAY,
            SWIPE_LEFT_REPLAY_ALL,
            SWIPE_LEFT_FORWARD,
            SWIPE_RIGHT_DELETE,
            SWIPE_RIGHT_PIN_UNPIN,
            SWIPE_RIGHT_MARK_READ,
            SWIPE_RIGHT_REPLAY,
            SWIPE_RIGHT_REPLAY_ALL,
            SWIPE_RIGHT_FORWARD
        )
        return ArrayList(list)
    }

    fun isBlockImages(accountId: Long): Boolean {
        return getAccountPreferences(accountId).getBoolean(
            BLOCK_IMAGES_PREF,
            resources.getBoolean(BoolRes.default_block_images)
        )
    }

    fun setBlockImages(accountId: Long, value: Boolean) {
        getAccountPreferences(accountId).edit().putBoolean(BLOCK_IMAGES_PREF, value).apply()
    }

    fun isDeviceAddressbookEnabled(accountId: Long): Boolean {
        return getAccountPreferences(accountId).getBoolean(
            DEVICE_ADDRESSBOOK_PREF,
            resources.getBoolean(BoolRes.default_device_addressbook)
        )
    }

    fun setDeviceAddressbookEnabled(accountId: Long, value: Boolean) {
        getAccountPreferences(accountId).edit().putBoolean(DEVICE_ADDRESSBOOK_PREF, value).apply()
    }

    fun isServerAddressbookEnabled(accountId: Long): Boolean {
        // External accounts always give false, and the && short-circuit skips the file read;
        // otherwise the stored value or the default_server_addressbook resource decides.
        // setServerAddressbookEnabled still stores values for external accounts, but they have no
        // effect while the active account is external.
        return !isExternalAccount && getAccountPreferences(accountId).getBoolean(
            SERVER_ADDRESSBOOK_PREF,
            resources.getBoolean(BoolRes.default_server_addressbook)
        )
    }

    fun setServerAddressbookEnabled(accountId: Long, value: Boolean) {
        getAccountPreferences(accountId).edit().putBoolean(SERVER_ADDRESSBOOK_PREF, value).apply()
    }

    /**
     * MANAGE_TAG_PREF has no getter in this class; the value is only written here.
     */
    fun setManageTag(accountId: Long, value: Boolean) {
        getAccountPreferences(accountId).edit().putBoolean(MANAGE_TAG_PREF, value).apply()
    }

    fun isGlobalFeatureEnabled(): Boolean {
        return resources.getBoolean(BoolRes.global_feature_enabled)
    }

    fun isFeatureEnabled(): Boolean {
        // Both resources must be true; when global_feature_enabled is false, feature_enabled is
        // never read.
        return isGlobalFeatureEnabled() && resources.getBoolean(BoolRes.feature_enabled)
    }

    fun isCloudStateEnabled(accountId: Long): Boolean {
        return getAccountPreferences(accountId).getBoolean(CLOUD_STATE_PREFERENCE, false)
    }

    fun setCloudStateEnabled(accountId: Long, value: Boolean) {
        getAccountPreferences(accountId).edit().putBoolean(CLOUD_STATE_PREFERENCE, value).apply()
    }

    fun setHugeMailAccountId(accountId: Long, value: String?) {
        getAccountPreferences(accountId).edit().putString(HUGE_MAIL_ACCOUNT_ID, value).apply()
    }

    fun setHugeMailEnabled(accountId: Long, value: Boolean) {
        getAccountPreferences(accountId).edit().putBoolean(HUGE_MAIL_PREFERENCE, value).apply()
    }

    fun isShowAvatar(accountId: Long): Boolean {
        return getAccountPreferences(accountId).getBoolean(SHOW_AVATAR_PREF, true)
    }

    fun setShowAvatar(accountId: Long, value: Boolean) {
        getAccountPreferences(accountId).edit().putBoolean(SHOW_AVATAR_PREF, value).apply()
    }

    fun setSelectedLanguageIndex(accountId: Long, index: Int) {
        getAccountPreferences(accountId).edit().putInt(SELECTED_LANGUAGE_INDEX_PREF, index).apply()
    }

    fun getSelectedLanguageIndex(accountId: Long): Int {
        // -1 is returned when no language index has been stored.
        return getAccountPreferences(accountId).getInt(SELECTED_LANGUAGE_INDEX_PREF, -1)
    }

    /**
     * Attaches to the general file only, so changes to the swipe keys and recent searches arrive
     * here rather than through registerListener.
     */
    fun registerGeneralListener(listener: OnSharedPreferenceChangeListener) {
        generalPrefListener = listener
        generalPreferences.registerOnSharedPreferenceChangeListener(listener)
    }

    /**
     * The listener is attached to the whole account file and is called for changes to any key in
     * it; key only names the registration. A second call with the same account and key is ignored,
     * and the first listener stays registered even if a different one is passed.
     */
    fun registerListener(
        accountId: Long,
        listener: OnSharedPreferenceChangeListener,
        key: String
    ) {
        val listenerKey = ListenerKey.newBuilder()
            .setAccountId(accountId)
            .setKey(key)
            .build()

        if (!listenersByKey.containsKey(listenerKey)) {
            listenersByKey[listenerKey] = listener
            getAccountPreferences(accountId)
                .registerOnSharedPreferenceChangeListener(listenersByKey[listenerKey])
        }
    }

    fun unregisterListener(
        accountId: Long,
        key: String
    ) {
        val listenerKey = ListenerKey.newBuilder()
            .setAccountId(accountId)
            .setKey(key)
            .build()

        // Does nothing when the pair was never registered. The entry is removed after
        // unregistering, so the same pair can be registered again.
        if (listenersByKey.containsKey(listenerKey)) {
            getAccountPreferences(accountId)
                .unregisterOnSharedPreferenceChangeListener(listenersByKey[listenerKey])
            listenersByKey.remove(listenerKey)
        }
    }

    fun unregisterGeneralListener() {
        generalPreferences.unregisterOnSharedPreferenceChangeListener(generalPrefListener)
    }

    /**
     * Removes the account's file through the store; listeners registered for that account stay in
     * listenersByKey until they are unregistered.
     */
    fun deleteAccountPreferences(accountId: Long) {
        sharedPreferencesManager.deleteAccountPreferences(accountId)
    }

    /**
     * Every account-scoped method passes through here, and the id becomes part of the file name as
     * given, with no range check.
     */
    private fun getAccountPreferences(accountId: Long): SharedPreferences {
        return sharedPreferencesManager.getAccountPreferences(accountId)
    }

}
