/*
 * Shows a user's profile name fields and avatar in a dialog fragment and lets the user edit and
 * save them through ProfileViewModel. newInstance stores the account id, onCreate hands it to the
 * view model, and the options menu calls setEditing, which switches toolbar title, inputs, menu
 * items and avatar views together. A photo change goes from the action sheet through the view
 * model's PhotoActionListener to a permission check, then a picker or camera activity, and back
 * through onActivityResult to the view model. Save and photo outcomes come back as one-shot events
 * on the results LiveData, which decide toasts, progress and the avatar refresh.
 */
package com.minonia.messaging.whitelabelmail.ui.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.concurrency.ExecutorProvider
import app.R
import app.attachments.FileOpener
import app.attachments.SoftKeyboardUtil
import app.ui.BaseDialogFragment
import com.google.android.material.textfield.TextInputLayout
import app.ui.binding.ContactEditBinding
import account.preferences.Event2 as Event
import app.toast.ToastPresenter
import formatting.AddressFormatter
import injection.Injector
import app.model.ListItem
import javax.inject.Inject
import navigation.BackPressHandler
import app.message.list.Result2 as OperationResult
import app.rules.sheet.ActionSheetCallback
import app.rules.sheet.SelectionListDialog

open class ProfileFragment : BaseDialogFragment(), BackPressHandler {
    @Inject
    lateinit var toast: ToastPresenter

    @Inject
    lateinit var appExecutors: ExecutorProvider

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Written only through setEditing and restoreState, and saved under "isEditModeState" so a
     * recreated fragment comes back in the same mode.
     */
    var isEditMode = false
        private set

    /**
     * Both menu items are assigned in onCreateOptionsMenu, so setEditing and the text watchers
     * must not run before the menu is built or the lateinit access throws.
     */
    lateinit var saveMenuItem: MenuItem
    lateinit var editMenuItem: MenuItem

    // 931 while choosing a picture, 932 while taking a photo
    private var pendingPermissionRequest = 0

    private lateinit var profileViewModel: ProfileViewModel

    /**
     * Assigned in onCreateView; the avatar, text and toolbar helpers below all read it.
     */
    lateinit var binding: ContactEditBinding

    /**
     * Kept in a field so the sheet's own item callback can dismiss it after forwarding the choice.
     */
    private var actionSheet: SelectionListDialog? = null

    companion object {
        /**
         * The id is stored under "authenticationId", the same key onCreate reads back with
         * requireArguments, which throws if the fragment was built without arguments.
         */
        fun newInstance(authenticationId: Long): ProfileFragment {
            val fragment = ProfileFragment()
            val args = Bundle()
            args.putLong("authenticationId", authenticationId)
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment reaches the CREATED state; every result is routed by
     * pendingPermissionRequest.
     */
    private val permissionsLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result -> handlePermissionsResult(result) }

    private val pickerLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted -> handlePermissionResult(isGranted) }

    /**
     * Deletes the temporary photo file and always returns false.
     */
    override fun onBackPressed(): Boolean {
        profileViewModel.deleteTempPhotoFile()
        return false
    }

    /**
     * Only RESULT_OK is handled, so a cancelled picker or camera does nothing; request code 1
     * comes from pickImage and 2 from launchCamera.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            stop()
            if (requestCode == 1 && data != null) {
                onPhotoPicked(data)
            } else if (requestCode == 2) {
                onPhotoCaptured()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so viewModelFactory is set before the view model is
        // requested below.
        Injector.inject(this)
        super.onCreate(savedInstanceState)
        profileViewModel = ViewModelProvider(this, viewModelFactory)
            .get(ProfileViewModel::class.java)
        profileViewModel.setUserId(requireArguments().getLong("authenticationId"))
        // Only restores the flag; views are not touched until the menu exists and setEditing runs.
        restoreState(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first keeps items from a host menu from being listed next to the profile items.
        menu.clear()
        inflater.inflate(R.menu.profile_menu, menu)
        saveMenuItem = menu.findItem(R.id.action_save)
        editMenuItem = menu.findItem(R.id.action_edit)
        setEditing(isEditMode)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ContactEditBinding.inflate(inflater, container, false)
        // secondIcon is the only way to open the photo action sheet, and onEditClick ignores taps
        // outside edit mode.
        binding.secondIcon.setOnClickListener(createClickListener())
        return binding.getRoot()
    }

    override fun onDestroyView() {
        // The saved photo file is removed when the view goes away, so a captured photo not yet
        // consumed is lost on view destruction.
        profileViewModel.deleteSavedPhotoFile()
        super.onDestroyView()
        SoftKeyboardUtil.hideKeyboardForView(activity, view)
        pause()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()
        // The edit item goes through validateAndSave, which enters edit mode only when the network
        // is available.
        if (id == R.id.action_edit) {
            validateAndSave()
        } else if (id == R.id.action_save) {
            saveProfile()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Handles the platform permission callback for codes 931 and 932; only the first grant
        // result is checked, and an empty array skips both the action and the toast.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.size != 0) {
            val isGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED
            if (isGranted) {
                if (requestCode == 931) {
                    pickImage()
                } else if (requestCode == 932) {
                    launchCamera()
                }
            } else {
                pause()
                if (requestCode == 931) {
                    toast.showLongToast(getString(R.string.storage_permission_denied))
                } else if (requestCode == 932) {
                    toast.showLongToast(getString(R.string.camera_permission_denied))
                }
            }
        }
        // The view model is told about the requested permissions for these two codes whether or
        // not they were granted.
        if (requestCode == 931 || requestCode == 932) {
            profileViewModel.requestPermissions(permissions)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("isEditModeState", isEditMode)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The full name goes into hintView, while the editable first and last names are wired in
        // setupEditMode.
        profileViewModel.profileFullName.observe(getViewLifecycleOwner()) { fullName: String? ->
            binding.hintView.setText(fullName)
        }
        // The saving flag is mapped onto progress: true calls stop(), false calls pause().
        profileViewModel.saving.observe(getViewLifecycleOwner()) { visible: Boolean? -> this.setProgressVisible(visible) }
        setUpResultObserver()
        // Observers are attached before the sync so its results reach the views.
        profileViewModel.syncProfile()
        // A restored edit mode skips the avatar update, and setupEditMode decides the avatar when
        // the menu is built.
        if (!isEditMode) {
            scheduleImageUpdate()
        }
        // The account email is read off the main thread and shown in labelView.
        loadDataInBackground()
    }

    /**
     * Nothing happens without an activity or intent data; the content resolver is passed so the
     * view model can read the picked image.
     */
    private fun onPhotoPicked(data: Intent?) {
        val activity: Activity? = getActivity()
        if (activity != null) {
            if (data != null) {
                val cp = activity.getContentResolver()
                profileViewModel.onPhotoIntentReceived(data, cp)
            }
        }
    }

    private fun onPhotoCaptured() {
        profileViewModel.saveCapturedPhoto()
    }

    /**
     * Posting to the main looper runs the update on a later main-thread turn instead of inside the
     * current callback.
     */
    private fun scheduleImageUpdate() {
        val handler: Handler = Handler(Looper.getMainLooper())
        handler.post(Runnable { this.updateImage() })
    }

    private fun updateImage() {
        // A null photo falls back to the placeholder drawable.
        val profileBitmap = profileViewModel.photo
        if (profileBitmap != null) {
            binding.avatarImage.setImageBitmap(profileBitmap)
        } else {
            binding.avatarImage.setImageResource(R.drawable.avatar_placeholder)
        }
    }

    /**
     * statusText and secondIcon are hidden only when the avatar is visible and edit mode is off; a
     * hidden avatar or edit mode shows them, so the photo control stays reachable while editing.
     */
    private fun setImageVisibility(visibility: Int) {
        binding.avatarImage.setVisibility(visibility)
        binding.firstIcon.setVisibility(visibility)
        if (binding.avatarImage.getVisibility() == View.VISIBLE && !isEditMode) {
            binding.statusText.setVisibility(View.GONE)
            binding.secondIcon.setVisibility(View.GONE)
        } else {
            binding.statusText.setVisibility(View.VISIBLE)
            binding.secondIcon.setVisibility(View.VISIBLE)
        }
    }

    private fun launchCamera() {
        // start camera intent
        val activity: Activity? = getActivity()
        val cameraPickIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Without a saved photo path or an activity the camera intent is sent with no
        // EXTRA_OUTPUT, so the camera is given no file to write.
        val filename: String? = profileViewModel.savedPhotoPathValue
        if (filename != null) {
            if (activity != null) {
                val fo: FileOpener =
                    FileOpener(activity.getApplication())
                val authority: String = getString(R.string.file_provider_authority)
                // The file URI is built with the app's file provider authority from resources,
                // letting the camera app write into the saved photo path.
                val uri = fo.getFileUri(filename, authority)
                cameraPickIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            }
        }
        startActivityForResult(cameraPickIntent, 2)
    }

    private fun setUpResultObserver() {
        profileViewModel.results.observe(
            getViewLifecycleOwner(),
            { event: Event<OperationResult<*>> ->
                val result = event.getContentIfNotHandled()
                if (result != null) {
                    if (result.isSuccess()) {
                        handleResult(result)
                    } else {
                        showError(result)
                    }
                }
            })
    }

    private fun showError(result: OperationResult<*>) {
        pause()
        toast.showLongToast(result.message)
    }

    private fun handleResult(result: OperationResult<*>) {
        toast.showShortToast(result.message)
        val code: Int? = result.code
        // Result codes are compared with ProfileOperations ordinals, so the order of that enum
        // must match what the view model emits.
        if (code == ProfileOperations.SAVE.ordinal) {
            setEditing(false)
            // A successful save leaves edit mode and hides the keyboard; failures go to showError
            // instead.
            SoftKeyboardUtil.hideKeyboardForView(getActivity(), getView())
        } else if (code == ProfileOperations.TAKE_PHOTO.ordinal
            || code == ProfileOperations.CHOOSE_PICTURE.ordinal
        ) {
            // After a new photo is stored the avatar is redrawn and made visible, which also hides
            // statusText and secondIcon when not editing.
            pause()
            scheduleImageUpdate()
            setImageVisibility(View.VISIBLE)
        }
    }

    private fun createClickListener(): View.OnClickListener {
        return View.OnClickListener { view: View -> this.onEditClick(view) }
    }

    private fun onEditClick(view: View) {
        if (isEditMode) {
            // The sheet opens only in edit mode and only when the view model allows photo editing;
            // otherwise the tap does nothing.
            if (profileViewModel.isPhotoEditingEnabled()) {
                actionSheet = buildActionSheet(object :
                    ActionSheetCallback<ListItem> {
                    override fun onItemSelected(item: ListItem) {
                        // The callbacks returned here let the view model call back into the take,
                        // choose and remove photo flows.
                        profileViewModel.onPhotoItemClicked(item, createViewModelCallbacks())
                        if (actionSheet != null) {
                            actionSheet?.dismiss()
                        }
                    }

                    fun onCancel() {
                    }
                })
                showDialog(actionSheet)
            }
        }
    }

    private fun handlePermissionResult(result: Boolean) {
        // Routed by the same pendingPermissionRequest codes as the multi-permission launcher; a
        // granted result starts the action and then reports the permission to the view model.
        if (pendingPermissionRequest == 931) {
            if (result) {
                pickImage()
                profileViewModel.requestPermissions(arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE))
            } else {
                toast.showLongToast(getString(R.string.storage_permission_denied))
            }
        } else if (pendingPermissionRequest == 932) {
            if (result) {
                launchCamera()
                profileViewModel.requestPermissions(arrayOf<String>(Manifest.permission.CAMERA))
            } else {
                toast.showLongToast(getString(R.string.camera_permission_denied))
            }
        }
    }

    private fun handlePermissionsResult(result: Map<String, Boolean>) {
        // Every entry must be granted; for example {READ_MEDIA_IMAGES=true,
        // READ_MEDIA_VIDEO=false} counts as denied, while an empty map leaves the flag true.
        var isGauranteed = true
        for (isGranted in result.values) {
            if (!isGranted) {
                isGauranteed = false
                break
            }
        }
        // pendingPermissionRequest was set just before the launch, so 931 leads to the picker and
        // 932 to the camera.
        if (pendingPermissionRequest == 931) {
            if (isGauranteed) {
                pickImage()
                profileViewModel.requestPermissions(arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE))
            } else {
                toast.showLongToast(getString(R.string.storage_permission_denied))
            }
        } else if (pendingPermissionRequest == 932) {
            if (isGauranteed) {
                launchCamera()
                profileViewModel.requestPermissions(arrayOf<String>(Manifest.permission.CAMERA))
            } else {
                toast.showLongToast(getString(R.string.camera_permission_denied))
            }
        }
    }

    private fun pickImage() {
        val choosePictureIntent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        // Request code 1 is what onActivityResult matches to route the returned intent to
        // onPhotoPicked.
        startActivityForResult(choosePictureIntent, 1)
    }

    /**
     * Setups views states when isEditMode changes
     */
    private fun setupEditMode(editMode: Boolean) {
        // Without an activity nothing is changed, including the name observers.
        if (getActivity() != null) {
            if (editMode) {
                setToolbarTitle(R.string.edit_profile)
                // In edit mode with no photo and editing allowed the avatar is hidden, which shows
                // statusText and secondIcon so the user can add one.
                if (profileViewModel.photo == null) {
                    if (profileViewModel.isPhotoEditingEnabled()) {
                        setImageVisibility(View.GONE)
                    } else {
                        scheduleImageUpdate()
                        setImageVisibility(View.VISIBLE)
                    }
                } else {
                    scheduleImageUpdate()
                    setImageVisibility(View.VISIBLE)
                }
                // Each watcher reports its length error on its own layout but enables save from
                // both fields.
                binding.nameInput.addTextChangedListener(createTextWatcher(binding.nameLayout))
                binding.phoneInput.addTextChangedListener(createTextWatcher(binding.phoneLayout))

                // Name observers are dropped while editing so later LiveData updates do not
                // overwrite what the user is typing.
                profileViewModel.profileFirstName
                    .removeObservers(getViewLifecycleOwner())
                profileViewModel.profileLastName
                    .removeObservers(getViewLifecycleOwner())
            } else {
                setToolbarTitle(R.string.profile)
                setImageVisibility(View.VISIBLE)

                // Leaving edit mode re-observes the names, so the fields return to the stored
                // values; the last name is written into phoneInput.
                profileViewModel.profileFirstName.observe(getViewLifecycleOwner()
                ) { firstName: String? ->
                    binding.nameInput.setText(
                        firstName
                    )
                }
                profileViewModel.profileLastName.observe(getViewLifecycleOwner()
                ) { lastName: String? ->
                    binding.phoneInput.setText(
                        lastName
                    )
                }
            }
        }
    }

    private fun loadDataInBackground() {
        val bgExecutor: java.util.concurrent.Executor = appExecutors.getIoExecutor()
        bgExecutor.execute { this.fetchAndShow() }
    }

    /**
     * Runs on the IO executor; only the view update is posted back to the main executor.
     */
    private fun fetchAndShow() {
        val hint = profileViewModel.accountEmail
        val mainExecutor: java.util.concurrent.Executor = appExecutors.getMainExecutor()
        mainExecutor.execute { this.showAsyncText(hint) }
    }

    private fun showAsyncText(label: String?) {
        binding.labelView.setText(label)
    }

    private fun createTextWatcher(l: TextInputLayout): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // At 50 characters or more the field shows max_length_error; for example 49
                // characters clears the error and 50 sets it.
                val limitReached = s.length > 0 && s.length >= 50
                val errorText =
                    if (limitReached) java.lang.String.format(
                        getString(R.string.max_length_error), AddressFormatter.format("50")
                    ) else null
                setLayoutError(errorText, l)
                val fName = binding.nameInput.getText().toString()
                val lName = binding.phoneInput.getText().toString()
                // Save is enabled only while both fields are under 50 characters, so 49 and 49
                // enable it and 50 in either field disables it.
                saveMenuItem.setEnabled(fName.length < 50 && lName.length < 50)
            }

            override fun afterTextChanged(s: Editable) {
            }
        }
    }

    private fun setLayoutError(errorText: String?, l: TextInputLayout) {
        // setError is called only when the text changes, such as null to a message or one message
        // to another; null to null and equal messages make no call.
        if ((l.getError() == null && errorText != null)
            || (l.getError() != null && !(l.getError() == errorText))
        ) {
            l.setError(errorText)
        }
    }

    /**
     * Needs both binding and the menu items to be assigned, so it may only run after onCreateView
     * and onCreateOptionsMenu.
     */
    fun setEditing(editMode: Boolean) {
        isEditMode = editMode
        setupEditMode(editMode)
        saveMenuItem.setVisible(editMode)
        editMenuItem.setVisible(!editMode)
        // The name fields accept input only in edit mode.
        binding.nameInput.setEnabled(editMode)
        binding.phoneInput.setEnabled(editMode)
    }

    fun createViewModelCallbacks(): ProfileViewModel.PhotoActionListener {
        return object : ProfileViewModel.PhotoActionListener {
            override fun onTakePhoto() {
                takePhotoWithPermission()
            }

            override fun onChoosePicture() {
                pickPhotoWithPermission()
            }

            override fun onRemovePhoto() {
                // The view model's reset callback triggers another avatar refresh once the picture
                // has been reset, on top of the immediate one below.
                profileViewModel.setPictureCallback(object : ProfileViewModel.PictureCallback {
                    override fun onPictureReset() {
                        scheduleImageUpdate()
                    }
                })
                scheduleImageUpdate()
                setImageVisibility(View.GONE)
            }
        }
    }

    /**
     * Permission is checked through the view model; when missing, 932 is recorded before the
     * launch so handlePermissionsResult can resume with the camera.
     */
    private fun takePhotoWithPermission() {
        if (profileViewModel.hasCameraPermission()) {
            launchCamera()
        } else {
            pendingPermissionRequest = 932
            permissionsLauncher.launch(
                arrayOf<String>(Manifest.permission.CAMERA)
            )
        }
    }

    private fun pickPhotoWithPermission() {
        if (profileViewModel.hasStoragePermission()) {
            pickImage()
        } else {
            pendingPermissionRequest = 931
            // On Android 13 or later the view model's photoPermissions are requested; older
            // versions ask for READ_EXTERNAL_STORAGE.
            if (profileViewModel.isAndroid13OrLater) {
                permissionsLauncher.launch(profileViewModel.photoPermissions)
            } else {
                permissionsLauncher.launch(
                    arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE)
                )
            }
        }
    }

    /**
     * A null bundle, as on first creation, keeps the default of false.
     */
    fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            isEditMode = savedInstanceState.getBoolean("isEditModeState")
        }
    }

    override fun refreshOptions() {
        setToolbarTitle(R.string.profile)
    }

    open fun setToolbarTitle(title: Int) {
        binding.toolbar.setTitle(title)
    }

    protected fun enableEditMode() {
        setEditing(true)
    }

    protected fun saveProfile() {
        val firstName = textOf(binding.nameInput.getText())
        val lastName = textOf(binding.phoneInput.getText())
        // textOf turns a null Editable into an empty string, so the view model always gets two
        // strings.
        profileViewModel.onSaveClicked(firstName, lastName)
    }

    private fun textOf(text: Editable?): String {
        if (text != null) {
            return text.toString()
        }
        return ""
    }

    private fun buildActionSheet(callback: ActionSheetCallback<ListItem>): SelectionListDialog {
        return SelectionListDialog.Builder()
            .setTitle(getString(R.string.profile_photo))
            .setItems(profileViewModel.photoItems)
            .setPositiveButtonText(getString(R.string.cancel))
            .build(callback)
    }

    private fun showDialog(dialog: DialogFragment?) {
        val activity: FragmentActivity? = getActivity()
        if (activity != null) {
            if (dialog != null) {
                // Nothing is shown when the fragment has no activity or the dialog is null.
                dialog.show(activity.getSupportFragmentManager(), ProfileFragmentTag.getProfileFragmentName())
            }
        }
    }

    private fun validateAndSave() {
        // The view model is told about the edit click before the network check, and edit mode is
        // entered only when networkAvailable is true.
        profileViewModel.onEditClicked()
        if (profileViewModel.networkAvailable) {
            setEditing(true)
        } else {
            toast.showLongToast(getString(R.string.no_network_connection))
        }
    }

    private fun setProgressVisible(visible: Boolean?) {
        // A null value changes nothing.
        when (visible) {
            true -> stop()
            false -> pause()
            null -> {}
        }
    }
}
