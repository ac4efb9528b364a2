/*
 * Backs the profile screen: it loads, edits and saves the user's display name and avatar photo for
 * the account set through setUserId. Name changes are checked against a comma-separated
 * banned-word list from the config, merged into the stored user attributes, saved, uploaded and
 * followed by a sync request. A picked or captured image is decoded into currentBitmap and written
 * as JPEG to a temp file whose path becomes pendingPhotoPath; commitPhotoChanges later copies it
 * to a per-user file, caches the bitmap under the account user name and stores the path in the
 * account settings. Work on disk, network or repositories runs on the background executor, and
 * outcomes reach the view as Result2 values through postResult.
 */
package com.minonia.messaging.whitelabelmail.ui.profile

import account.preferences.AccountPreferences
import account.preferences.BitmapCache
import app.permissions.PermissionAnalytics
import android.Manifest
import android.app.Application
import android.content.ContentResolver
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.concurrency.BoolRes
import app.concurrency.ExecutorProvider
import app.concurrency.StringRes
import app.contacts2.ContactSearchManager
import app.factory.NetworkUtil
import app.log.LogDispatcher
import app.message.list.Result2
import app.repository.AuthenticationRepository
import app.repository.ConfigRepository
import app.repository.PreferencesRepository
import com.google.common.collect.ImmutableMap
import com.minonia.messaging.whitelabelmail.entity.CommonData
import com.minonia.messaging.whitelabelmail.entity.SyncAccount
import com.minonia.messaging.whitelabelmail.entity.UserAttributes
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.messaging.whitelabelmail.ui.common.BaseViewModel
import com.minonia.messaging.whitelabelmail.ui.profile.MediaPermissions.getMediaPermissions
import com.minonia.messaging.whitelabelmail.ui.messages.UserInfoSync
import com.minonia.dradavel.NetworkUnavailableException
import storage.MockableBitmapFactory as BitmapDecoder
import files.FileOutputStreamFactory
import app.model.ListItem
import java.io.File
import java.io.FileDescriptor
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

/**
 * Profile screen ViewModel.
 */
class ProfileViewModel(
    applicationNew: Application,
    log: LogDispatcher,
    appExecutors: ExecutorProvider,
    private val preferencesRepository: PreferencesRepository,
    private val authenticationRepository: AuthenticationRepository,
    private val resources: Resources,
    private val packageManager: PackageManager,
    private val settings: AccountPreferences,
    private val fileOutputStreamFactory: FileOutputStreamFactory,
    private val contactsUtils: ContactSearchManager,
    private val bitmapDecoder: BitmapDecoder,
    private val networkUtil: NetworkUtil,
    private val permissionAnalyticsDelegate: PermissionAnalytics,
    private val profileAnalyticsDelegate: ProfileAnalytics,
    private val bitmapCache: BitmapCache,
    private val userInfoSyncDelegate: UserInfoSync,
    private val configRepository: ConfigRepository
) : BaseViewModel(applicationNew, log, appExecutors) {

    /**
     * Kept in a field so permission checks and file-directory lookups can reach the application
     * context.
     */
    private val application: Application = applicationNew

    /**
     * Backing value for the public saving property; it is true while a name save or a profile sync
     * is in progress.
     */
    private val isSaving = MutableLiveData<Boolean>()
    /**
     * The three menu items are created by createPhotoItems, called from setUserId, so photoItems
     * and onPhotoItemClicked must not be used before setUserId.
     */
    private lateinit var removePhotoItem: ListItem
    private lateinit var takePhotoItem: ListItem
    private lateinit var choosePictureItem: ListItem
    /**
     * Bitmap currently shown as the avatar; it is written from background tasks and cleared when
     * the user removes the photo.
     */
    private var currentBitmap: Bitmap? = null
    /**
     * Path profileTemp.bmp in the app's files directory; it holds the re-encoded chosen or
     * captured photo until commitPhotoChanges moves it to the per-user file.
     */
    private var tempPhotoPath: String? = null
    /**
     * Path savedPhotoTemp.jpg in the external cache directory; it stays null when that directory
     * is unavailable, and the photo paths that use it then do nothing.
     */
    private var savedPhotoPath: String? = null
    /**
     * File that commitPhotoChanges will commit; writeBitmapToFile sets it to whatever path it last
     * wrote, and removing the photo clears it.
     */
    private var pendingPhotoPath: String? = null
    /**
     * Set when the user removes the photo, so that loadPhotoAsync won't reload the old avatar;
     * choosing a new photo or saving resets it.
     */
    private var photoRemoved: Boolean = false

    /**
     * One-shot listener that refreshPhotoFromServer notifies once and then clears.
     */
    private var pictureCallback: PictureCallback? = null
    private var userId: Long = 0

    /**
     * TIRAMISU is API level 33.
     */
    val isAndroid13OrLater: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    private fun getFirstName(userAttributes: UserAttributes?): String? {
        return userAttributes?.firstName
    }

    private fun getLastName(userAttributes: UserAttributes?): String? {
        return userAttributes?.lastName
    }

    /**
     * Joins both names with one space and trims, so a missing last name gives just the first name;
     * e.g. "Ann" and null give "Ann". Returns null only when no attributes exist.
     */
    private fun getFullName(userAttributes: UserAttributes?): String? {
        return userAttributes?.let {
            "${it.firstName.orEmpty()} ${it.lastName.orEmpty()}".trim()
        }
    }

    private fun hasCamera(): Boolean {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }

    private fun isCameraAvailable(): Boolean {
        return hasCamera()
    }

    /**
     * Asks the platform whether the permission is currently granted to the application; it does
     * not request the permission.
     */
    private fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            application.applicationContext,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun hasCameraPermission(): Boolean {
        return hasPermission(Manifest.permission.CAMERA)
    }

    fun hasStoragePermission(): Boolean {
        return hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    fun isPhotoEditingEnabled(): Boolean {
        return resources.getBoolean(BoolRes.photo_editing_enabled)
    }

    /**
     * Runs on the background executor, so isSaving is updated with postValue. The flag goes false
     * again after both success and a RepositoryException.
     */
    private fun saveNameToPreferences(
        userAttributes: UserAttributes,
        firstName: String,
        lastName: String
    ) {
        isSaving.postValue(true)

        val attributes: Map<String, String>? = userAttributes.attributes

        // Copies the existing attributes into a mutable map so that only the two name keys change
        // and every other attribute is kept.
        val attrMap: MutableMap<String, String> = HashMap()

        attributes?.let { attrs ->
            attrMap.putAll(attrs)
        }

        attrMap[FIRST_NAME] = firstName
        attrMap[LAST_NAME] = lastName

        val newAttributes: UserAttributes = userAttributes.toBuilder()
            .attributes(ImmutableMap.copyOf(attrMap))
            .build()
        try {
            // Saves locally first, then uploads, then requests a sync; if the save or the upload
            // throws a RepositoryException, the later steps are skipped and an error is posted.
            preferencesRepository.saveUserAttributes(newAttributes)
            preferencesRepository.uploadUserAttributes(newAttributes)
            userInfoSyncDelegate.requestSync(userId)
        } catch (e: RepositoryException) {
            log.logSevere(TAG, "Failed to set preferences")
            showErrorWithFallback(e, resources.getString(StringRes.preferences_save_error))
        }

        isSaving.postValue(false)
    }

    /**
     * Splits each name on whitespace and on any of ~ _ . < > : ; - and returns true if a
     * lowercased word equals a blocked entry. Example: "Jo.Admin" gives "Jo" and "Admin", and
     * "admin" in the list matches. A null list always returns false.
     */
    private fun containsBlockedName(
        firstName: String,
        lastName: String,
        blockedWords: List<String>?
    ): Boolean {
        val firstNameWords: List<String> = firstName
            .split(NAMES_SPLIT_REGEX)

        val lastNameWords: List<String> = lastName
            .split(NAMES_SPLIT_REGEX)

        firstNameWords.forEach { word ->
            blockedWords?.let { blocked ->
                if (blocked.contains(word.lowercase())) {
                    return true
                }
            }
        }

        lastNameWords.forEach { word ->
            blockedWords?.let { blocked ->
                if (blocked.contains(word.lowercase())) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Reads the user name of the stored authentication for the current user.
     */
    val accountEmail: String?
        get() = authenticationRepository.getAuthentication(userId).userName

    /**
     * Each read of these three properties maps a fresh LiveData from the repository, so an
     * observer should keep the instance it got and not read the property again.
     */
    val profileFirstName: LiveData<String?>
        get() = preferencesRepository.observeUserAttributes(userId).map(::getFirstName)

    val profileLastName: LiveData<String?>
        get() = preferencesRepository.observeUserAttributes(userId).map(::getLastName)

    val profileFullName: LiveData<String?>
        get() = preferencesRepository.observeUserAttributes(userId).map(::getFullName)

    /**
     * Rebuilt on each read: "remove" appears only while a photo is shown, "take photo" only if the
     * device has any camera, and "choose picture" always comes last.
     */
    val photoItems: List<ListItem>
        get() {
            val photoItemList = ArrayList<ListItem>()
            if (currentBitmap != null) {
                photoItemList.add(removePhotoItem)
            }
            if (isCameraAvailable()) {
                photoItemList.add(takePhotoItem)
            }
            photoItemList.add(choosePictureItem)
            return photoItemList
        }

    val photo: Bitmap?
        get() = currentBitmap

    val saving: LiveData<Boolean>
        get() = isSaving

    val savedPhotoPathValue: String?
        get() = savedPhotoPath

    val photoPermissions: Array<String>
        get() = getMediaPermissions()

    val networkAvailable: Boolean
        get() = networkUtil.isNetworkConnected()

    /**
     * Must be called before the other methods, since it fixes the user and creates the menu items
     * and file paths they need. loadPhotoAsync is queued first, but it only reads userId, which is
     * already set.
     */
    fun setUserId(value: Long) {
        userId = value

        loadPhotoAsync()

        createPhotoItems()

        application.filesDir
            ?.let {
                tempPhotoPath = String.format("%s/%s", it.absolutePath, TEMP_FILE)
            }

        application.applicationContext.externalCacheDir
            ?.let {
                savedPhotoPath = String.format("%s/%s", it, CAPTURED_PHOTO_TEMP_FILE)
            }
    }

    private fun createPhotoItems() {
        removePhotoItem = ListItem(resources.getString(StringRes.remove_photo))
        takePhotoItem = ListItem(resources.getString(StringRes.take_photo))
        choosePictureItem = ListItem(resources.getString(StringRes.choose_picture))
    }

    /**
     * Only records the permission request for analytics; the actual request is made elsewhere.
     */
    fun requestPermissions(permissions: Array<String>) {
        permissionAnalyticsDelegate.logPermissionRequest(permissions, StringRes.photo_permission_request)
    }

    /**
     * Decodes the file at savedPhotoPath on a background thread, re-saves it to tempPhotoPath and
     * then deletes the saved file.
     */
    fun saveCapturedPhoto() {
        appExecutors.background().execute { writeCapturedPhoto() }
    }

    /**
     * Copies the image behind the intent's data URI to the temp files on a background thread; an
     * intent without data does nothing.
     */
    fun onPhotoIntentReceived(data: Intent, contentResolver: ContentResolver) {
        appExecutors.background().execute { readPhotoFromIntent(data, contentResolver) }
    }

    /**
     * Items are matched by equality with the three items made in createPhotoItems; an unknown item
     * does nothing. Removing clears the shown bitmap and the pending file, but the stored photo is
     * reset only if commitPhotoChanges later finds a picture callback set.
     */
    fun onPhotoItemClicked(item: ListItem, photoActionListener: PhotoActionListener) {
        if (removePhotoItem == item) {
            photoRemoved = true
            currentBitmap = null
            pendingPhotoPath = null
            photoActionListener.onRemovePhoto()
            logOperation(ProfileOperations.REMOVE_PICTURE)
        } else if (takePhotoItem == item) {
            photoRemoved = false
            photoActionListener.onTakePhoto()
            logOperation(ProfileOperations.TAKE_PHOTO)
        } else if (choosePictureItem == item) {
            photoRemoved = false
            photoActionListener.onChoosePicture()
            logOperation(ProfileOperations.CHOOSE_PICTURE)
        }
    }

    fun onEditClicked() {
        logOperation(ProfileOperations.EDIT)
    }

    /**
     * Does nothing when neither name differs from the stored attributes. With no stored
     * attributes, a new record with revision 0 is used as the base, so any non-null name counts as
     * changed.
     */
    fun saveName(firstName: String, lastName: String) {
        appExecutors.background().execute {
            val user: UserAttributes? = preferencesRepository.getUserAttributes(userId)
            val userAttributes = user
                ?: UserAttributes.builder().id(userId).revision(0L).build()

            val wasFirstNameChanged = firstName != userAttributes.firstName
            val wasLastNameChanged = lastName != userAttributes.lastName

            if (wasFirstNameChanged || wasLastNameChanged) {
                val account: SyncAccount? = configRepository.getConfig()
                val commonData: CommonData? = account?.commonData
                val bannedNamesString: String? = commonData?.bannedDisplayNames
                // Lowercases the whole list before splitting on commas and drops empty entries, so
                // "Admin,,Root" gives "admin" and "root".
                val bannedNames: List<String>? = bannedNamesString
                    ?.lowercase()
                    ?.split(",")
                    ?.filter { it.isNotEmpty() }

                if (!containsBlockedName(firstName, lastName, bannedNames)) {
                    saveNameToPreferences(userAttributes, firstName, lastName)
                } else {
                    postResult(
                        Result2
                            .builder<Any>()
                            .success(false)
                            .message(resources.getString(StringRes.banned_name_error))
                            .build()
                    )
                }
            }
        }
    }

    /**
     * With a pending photo, it first resets the stored picture from the contact photo, then
     * decodes the pending file, caches it under the account user name, copies it to the per-user
     * file and finally stores that path. Without one, it only refreshes if a picture callback is
     * waiting.
     */
    fun commitPhotoChanges() {
        appExecutors.background().execute {
            if (pendingPhotoPath?.isNotEmpty() == true) {
                refreshPhotoFromServer()

                val key: String? = authenticationRepository.getAuthentication(userId).userName
                val bitmap = decodeAndSetPhoto(pendingPhotoPath)

                key?.let { photoKey ->
                    bitmap?.let { userAvatarBitmap ->
                        bitmapCache.setBitmap(photoKey, userAvatarBitmap)
                    }
                }

                // When the pending file is the temp file, commitPendingPhoto writes the per-user
                // file, and writeBitmapToFile sets pendingPhotoPath to that path, so the next line
                // stores the final file rather than the temp one.
                commitPendingPhoto()

                settings.setProfilePicture(userId, pendingPhotoPath)
            } else if (pictureCallback != null) {
                refreshPhotoFromServer()
            }
        }
    }

    fun setPictureCallback(pictureCallback: PictureCallback?) {
        this.pictureCallback = pictureCallback
    }

    /**
     * Uses setValue, which LiveData only allows on the main thread, so this must be called from
     * there; the background part resets the flag with postValue in finally, also after a failure.
     */
    fun syncProfile() {
        isSaving.setValue(true)
        appExecutors.background().execute {
            try {
                preferencesRepository.syncPreferences(userId)
            } catch (e: Exception) {
                log.logSevereWithThrowable(TAG, "Failed to sync", e)
                postResult(
                    Result2.builder<Any>()
                        .success(false)
                        .message(resources.getString(StringRes.sync_error))
                        .build()
                )
            } finally {
                isSaving.postValue(false)
            }
        }
    }

    /**
     * Trims characters at or below the space character from both ends. An empty first name stops
     * the save with an error, but an empty last name is allowed.
     */
    fun onSaveClicked(firstName: String, lastName: String) {
        logOperation(ProfileOperations.SAVE)
        photoRemoved = false

        val trimmedFirstName = firstName.trim { it <= ' ' }
        val trimmedLastName = lastName.trim { it <= ' ' }

        if (trimmedFirstName.isEmpty()) {
            postResult(
                Result2.builder<Any>()
                    .success(false)
                    .message(resources.getString(StringRes.first_name_empty_error))
                    .build()
            )
            return
        }

        // Both calls only queue background work, so the success result for SAVE below is posted
        // before the name or the photo is actually saved.
        saveName(trimmedFirstName, trimmedLastName)
        commitPhotoChanges()

        showOperationResult(ProfileOperations.SAVE.ordinal)
    }

    private fun logOperation(profileOperations: ProfileOperations) {
        profileAnalyticsDelegate.track(profileOperations)
    }

    private fun showErrorMessage(e: Throwable, stringResourceId: Int) {
        postResult(
            Result2
                .builder<Any>()
                .success(false)
                .message(resources.getString(stringResourceId))
                .throwable(e)
                .build()
        )
    }

    /**
     * Uses the network-unavailable message only when the exception is a RepositoryException whose
     * cause is a NetworkUnavailableException; otherwise the fallback text is used.
     */
    private fun showErrorWithFallback(throwable: RuntimeException, fallbackString: String) {
        val errorMessage: String = (throwable as? RepositoryException)
            ?.cause
            ?.let {
                if (it is NetworkUnavailableException)
                    resources.getString(StringRes.network_unavailable_error)
                else fallbackString
            } ?: fallbackString
        postResult(
            Result2
                .builder<Any>()
                .success(false)
                .message(errorMessage)
                .throwable(throwable)
                .build()
        )
    }

    /**
     * The operation is sent as the ordinal of its ProfileOperations value in a successful Result2.
     */
    private fun showOperationResult(operationCode: Int) {
        postResult(
            Result2
                .builder<Any>()
                .success(true)
                .code(operationCode)
                .build()
        )
    }

    /**
     * Does nothing if a bitmap is already shown, the user has removed the photo, or photo editing
     * is disabled by resource. Otherwise the cache, keyed by the account user name, is tried
     * before the path stored in the account settings.
     */
    private fun loadPhotoAsync() {
        appExecutors.background().execute {
            if (currentBitmap == null) {
                if (!photoRemoved && isPhotoEditingEnabled()) {
                    val key: String = authenticationRepository.getAuthentication(userId).userName

                    val bmp = bitmapCache.getBitmap(key)
                    if (bmp != null) {
                        currentBitmap = bmp
                        return@execute
                    }

                    currentBitmap = loadPhotoFromPreferences()
                }
            }
        }
    }

    private fun loadPhotoFromPreferences(): Bitmap? {
        val profilePicture = settings.getProfilePicture(userId)
        return if (profilePicture?.isNotEmpty() == true) {
            decodeAndSetPhoto(profilePicture)
        } else {
            null
        }
    }

    /**
     * Takes the contact photo for the account user name when one exists and caches it, or removes
     * the cached avatar when none does. The stored profile picture path is cleared either way.
     */
    private fun refreshPhotoFromServer() {
        val photoKey: String? = authenticationRepository.getAuthentication(userId).userName

        photoKey?.let { photoKeyValue ->
            val contactPhoto: Bitmap? = contactsUtils.loadContactPhoto(photoKeyValue)

            if (contactPhoto != null) {
                currentBitmap = contactPhoto
                bitmapCache.setBitmap(photoKeyValue, contactPhoto)
            } else {
                bitmapCache.removeBitmap(photoKeyValue)
            }
        }

        settings.setProfilePicture(userId, null)

        pictureCallback?.let { callback ->
            callback.onPictureReset()
            setPictureCallback(null)
        }
    }

    /**
     * Decoding also sets currentBitmap and posts a CHOOSE_PICTURE success. Only an
     * OutOfMemoryError is caught; it is reported, and null is returned, which is also the result
     * for a null path.
     */
    private fun decodeAndSetPhoto(profilePictureUri: String?): Bitmap? {
        try {
            if (profilePictureUri != null) {
                val bmp = bitmapDecoder.decodeFile(profilePictureUri)
                currentBitmap = bmp
                showOperationResult(ProfileOperations.CHOOSE_PICTURE.ordinal)
                return bmp
            }
        } catch (ex: OutOfMemoryError) {
            log.logSevereWithThrowable(TAG, "Can't save image from picker.", ex)
            showErrorMessage(ex, StringRes.photo_save_error)
        }

        return null
    }

    /**
     * Only a photo sitting in the temp file is copied. For user 42 the target is
     * filesDir/profile_42.bmp, and the temp file is deleted afterwards.
     */
    private fun commitPendingPhoto() {
        if (pendingPhotoPath?.equals(tempPhotoPath, ignoreCase = true) == true) {
            val filePath = "${application.filesDir.absolutePath}/${buildPhotoFileName()}"
            writeBitmapToFile(currentBitmap, filePath)
            deleteTempPhotoFile()
        }
    }

    private fun buildPhotoFileName(): String {
        return String.format(PATH_PROFILE, userId)
    }

    private fun setSelectedPhoto() {
        showOperationResult(ProfileOperations.TAKE_PHOTO.ordinal)
    }

    /**
     * The chosen image is decoded from the descriptor, written to savedPhotoPath, decoded back
     * into currentBitmap and then written to tempPhotoPath, which leaves pendingPhotoPath pointing
     * at the temp file. Nothing is done if either path or the descriptor is missing.
     */
    private fun readPhotoFromUri(contentResolver: ContentResolver, uri: Uri) {
        try {
            val profileTemp = savedPhotoPath
            val capturedTemp = tempPhotoPath
            contentResolver.openFileDescriptor(uri, "r")
                ?.use { parcelFileDescriptor ->
                    val fileDescriptor: FileDescriptor? = parcelFileDescriptor.fileDescriptor

                    if (fileDescriptor != null && profileTemp != null && capturedTemp != null) {
                        val fileDescriptorBitmap =
                            bitmapDecoder.decodeDescriptor(fileDescriptor)

                        writeBitmapToFile(fileDescriptorBitmap, profileTemp)

                        val chosenPhoto = decodeAndSetPhoto(profileTemp)

                        writeBitmapToFile(chosenPhoto, capturedTemp)
                    }
                }
        } catch (ex: IOException) {
            handlePictureError(ex, "Can't save image from file descriptor.", StringRes.photo_save_error)
        } catch (ex: IllegalArgumentException) {
            handlePictureError(ex, "Can't save image from file descriptor.", StringRes.photo_save_error)
        } catch (ex: OutOfMemoryError) {
            handlePictureError(ex, "Can't save image from file descriptor.", StringRes.photo_save_error)
        } finally {
            // The intermediate file in the external cache is deleted even when reading or writing
            // failed.
            deleteSavedPhotoFile()
        }
    }

    /**
     * Writes a JPEG at quality 100, then points pendingPhotoPath and currentBitmap at the result
     * and posts a TAKE_PHOTO success. A null path or bitmap is skipped with no error.
     */
    private fun writeBitmapToFile(bitmap: Bitmap?, path: String?) {
        try {
            path?.let { photoPath ->
                bitmap?.let { savedBitmap ->
                    fileOutputStreamFactory.create(photoPath)
                        .use { outputStream ->
                            savedBitmap.compress(
                                Bitmap.CompressFormat.JPEG, 100, outputStream
                            )
                            pendingPhotoPath = photoPath
                            currentBitmap = savedBitmap
                            setSelectedPhoto()
                        }
                }
            }
        } catch (ex: IOException) {
            handlePictureError(ex, "Can't save photo.", StringRes.photo_save_error)
        } catch (ex: IllegalArgumentException) {
            handlePictureError(ex, "Can't save photo.", StringRes.photo_save_error)
        } catch (ex: OutOfMemoryError) {
            handlePictureError(ex, "Can't save photo.", StringRes.photo_save_error)
        }
    }

    private fun handlePictureError(throwable: Throwable, errorMessage: String, messageId: Int) {
        log.logSevereWithThrowable(TAG, errorMessage, throwable)
        showErrorMessage(throwable, messageId)
    }

    /**
     * The result of delete is not checked, so a file that cannot be removed is left without any
     * report.
     */
    private fun deleteFile(fileName: String) {
        val file = File(fileName)
        val exists: Boolean = file.exists()
        if (exists) {
            file.delete()
        }
    }

    /**
     * A file that fails to decode is still deleted, and no temp copy is made.
     */
    private fun writeCapturedPhoto() {
        try {
            savedPhotoPath
                ?.let {
                    val bitmap: Bitmap? = bitmapDecoder.decodeFile(it)
                    if (bitmap != null) tempPhotoPath?.let { path ->
                        writeBitmapToFile(bitmap, path)
                    }
                    deleteSavedPhotoFile()
                }
        } catch (ex: OutOfMemoryError) {
            log.logSevereWithThrowable(TAG, "Can't save photo.", ex)
            showErrorMessage(ex, StringRes.photo_save_error)
        }
    }

    private fun readPhotoFromIntent(data: Intent, contentResolver: ContentResolver) {
        data.data?.let {
            readPhotoFromUri(contentResolver, it)
        }
    }

    /**
     * Public so the view can drop the intermediate file, for example after a cancelled capture;
     * when the external cache was unavailable, there is nothing to delete.
     */
    fun deleteSavedPhotoFile() {
        savedPhotoPath?.let {
            deleteFile(it)
        }
    }

    fun deleteTempPhotoFile() {
        tempPhotoPath?.let {
            deleteFile(it)
        }
    }

    /**
     * Notified once after refreshPhotoFromServer resets the stored picture; it is cleared right
     * after that.
     */
    interface PictureCallback {
        fun onPictureReset()
    }

    /**
     * Implemented by the view to start the camera, the picker or photo removal when a menu item is
     * chosen.
     */
    interface PhotoActionListener {
        fun onTakePhoto()
        fun onChoosePicture()
        fun onRemovePhoto()
    }

    companion object {
        /**
         * Formatted with the user id, giving names like profile_42.bmp in the app's files
         * directory.
         */
        const val PATH_PROFILE: String = "profile_%d.bmp"
        private const val TEMP_FILE = "profileTemp.bmp"
        /**
         * Attribute keys under which the names are stored in the user attribute map.
         */
        private const val FIRST_NAME = "attr.user.FirstName"
        private const val LAST_NAME = "attr.user.LastName"
        private const val CAPTURED_PHOTO_TEMP_FILE = "savedPhotoTemp.jpg"
        /**
         * Separators for checking names: whitespace and the characters ~ _ . < > : ; and -.
         */
        private val NAMES_SPLIT_REGEX = Regex("[\\s~_.<>:;-]")
        private const val TAG = "ProfileViewModel"
    }
}
