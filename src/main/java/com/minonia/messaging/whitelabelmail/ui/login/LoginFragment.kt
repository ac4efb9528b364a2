/*
 * Runs the email and password login form as a dialog fragment, either for a first sign-in or for
 * adding an account. Arguments from newInstance set the mode, and text watchers enable the login
 * button only while the email is well formed, the password is not empty and the domain check does
 * not return NO. Submitting checks the network, validates both fields, shows a progress dialog and
 * calls viewModel.login. The result comes back through the observed loginState: success runs the
 * view model's sync calls and leaves for the main screen or the guided tour, and failure shows an
 * info dialog. Typed text survives recreation through isEnteredState, which is written in
 * onSaveInstanceState and read in restoreState.
 */
package com.minonia.messaging.whitelabelmail.ui.login

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.concurrency.ExecutorProvider
import app.concurrency.IconRes
import app.concurrency.LayoutIds
import app.concurrency.StringRes
import app.concurrency.ViewIds
import app.factory.NetworkUtil
import app.message.list.Result2
import account.preferences.Event2
import app.rules.sheet.BaseDialog
import app.rules.sheet.CommonDialogListener
import app.rules.sheet.InfoDialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.minonia.messaging.whitelabelmail.ui.common.validation.Validator
import com.minonia.messaging.whitelabelmail.ui.guidedtour.GuidedTourActivity
import com.minonia.messaging.whitelabelmail.ui.main.MailActivity
import com.minonia.messaging.whitelabelmail.ui.settings.manageaccounts.ManageAccountsListFragment
import com.minonia.messaging.whitelabelmail.ui.widget.EditTextEx
import injection.Injector
import javax.inject.Inject
import progress.ProgressDialog

/**
 * Build instances through newInstance so the argument keys match the ones readArguments reads.
 */
class LoginFragment : BaseDialog() {
    @Inject
    lateinit var appExecutors: ExecutorProvider
    /**
     * Nullable and injected; when it is null, openUrl never starts an activity.
     */
    @JvmField
    @Inject
    var packageManager: PackageManager? = null
    /**
     * The view fields below are set in onCreateView and stay null until then, so every use goes
     * through a safe call.
     */
    private var emailField: EditTextEx? = null
    private var passwordField: EditTextEx? = null
    private var loginButton: Button? = null
    private var progressDialog: ProgressDialog? = null
    private var emailLayout: TextInputLayout? = null
    private var passwordLayout: TextInputLayout? = null
    private var infoLink: TextView? = null
    private var infoText: TextView? = null
    private var signupText: TextView? = null
    private var scrollView: ScrollView? = null

    //Login State
    private var isEnteredState = false
    /**
     * In add-account mode the button and title labels change, a NO domain result opens account
     * management instead of showing an error, and login receives a null id.
     */
    private var isAddAccount = false
    /**
     * Outside add-account mode this loads the stored username into a locked email field and is
     * passed to login; openManageAccounts also needs it.
     */
    private var authenticationId: Long? = null
    /**
     * Pre-fills the email field only in add-account mode.
     */
    private var userName: String? = null
    /**
     * Set only by restoreState when isEnteredState was saved as true, and put back into the fields
     * at the end of onViewCreated.
     */
    private var emailState: String? = null
    private var passwordState: String? = null

    private lateinit var viewModel: LoginViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * submitLogin compares isNetworkConnected() to true, so a null helper is handled the same way
     * as no network.
     */
    @JvmField
    @Inject
    var fragmentHelper: NetworkUtil? = null

    /**
     * Injection runs before super and before the ViewModelProvider call because viewModelFactory
     * must already be set. restoreState must run here so that onViewCreated can refill the fields.
     * A pending what's-new screen opens the guided tour while this fragment stays in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.inject(this)
        super.onCreate(savedInstanceState)
        readArguments()
        viewModel = ViewModelProvider(this, viewModelFactory)[LoginViewModel::class.java]

        activity?.let { act ->
            progressDialog = ProgressDialog(act).apply { create() }
            act.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }
        restoreState(savedInstanceState)
        if (viewModel.shouldShowWhatsNew()) {
            openGuidedTour(true)
        }
    }

    /**
     * Dismisses the progress dialog so it does not outlive the fragment.
     */
    override fun onDestroy() {
        progressDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * setupPasswordField is called here because it needs passwordField, which is only found once
     * the layout has been inflated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(LayoutIds.fragment_login, container, false)
        emailField = view.findViewById(ViewIds.email_input)
        passwordField = view.findViewById(ViewIds.password_input)
        loginButton = view.findViewById(ViewIds.login_button)
        emailLayout = view.findViewById(ViewIds.email_input_layout)
        passwordLayout = view.findViewById(ViewIds.password_input_layout)
        infoLink = view.findViewById(ViewIds.forgot_password_link)
        infoText = view.findViewById(ViewIds.login_info_text)
        signupText = view.findViewById(ViewIds.signup_text)
        scrollView = view.findViewById(ViewIds.login_scroll_view)
        setupPasswordField()
        return view
    }

    /**
     * isEnteredState is true only while the last updateLoginEnabled passed all checks. If the
     * password is empty, for example, no field text is saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("isEnteredState", isEnteredState)
        if (isEnteredState) {
            outState.putString("emailState", emailField?.text.textOf())
            outState.putString("passwordState", passwordField?.text.textOf())
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * The loginState observer is tied to viewLifecycleOwner, so results reach handleResource only
     * while the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = viewModel.loginState
        data.observe(viewLifecycleOwner) { event -> handleResource(event) }

        // Only IME_ACTION_NEXT is consumed here and moves focus to the password field; other
        // actions return false and keep their default handling.
        emailField?.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_NEXT -> {
                    passwordField?.requestFocus()
                    return@setOnEditorActionListener true
                }
            }
            false
        }

        // Both DONE and UNSPECIFIED submit the form, so the same path as the button also runs from
        // the keyboard.
        passwordField?.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_UNSPECIFIED, EditorInfo.IME_ACTION_DONE -> {
                    submitLogin()
                    return@setOnEditorActionListener true
                }
            }
            false
        }

        setupInfoLink()
        updateInfoVisibility()

        emailField?.addTextChangedListener(createEmailWatcher())
        passwordField?.addTextChangedListener(createPasswordWatcher())

        loginButton?.setOnClickListener { submitLogin() }
        // Losing focus validates the email without moving focus back, but it still marks the field
        // and disables the button.
        emailField?.setOnFocusChangeListener { _, hasFocus -> onEmailFocusLost(hasFocus) }

        if (isAddAccount) {
            loginButton?.setText(StringRes.add_account)
            signupText?.setText(StringRes.add_account_title)
            scrollView?.background = null
            userName?.let {
                emailField?.setText(it)
            }
        } else {
            // The username is read on the io executor and applied on the main executor. Because it
            // arrives later, it can replace the restored email set below.
            authenticationId?.let { id ->
                appExecutors.ioExecutor.execute {
                    val email = viewModel.getUsername(id)
                    appExecutors.mainExecutor.execute {
                        showEmail(email)
                    }
                }
            }
        }

        // Setting the restored text fires the watchers, which work out the button state and
        // isEnteredState again.
        if (isEnteredState) {
            emailField?.setText(emailState)
            passwordField?.setText(passwordState)
        }
    }

    /**
     * Disabling the field fixes the email to the account that belongs to authenticationId.
     */
    private fun showEmail(email: String) {
        emailField?.setText(email)
        emailField?.isEnabled = false
    }

    /**
     * Every change checks again whether login can be enabled and clears any error shown for this
     * field.
     */
    private fun createEmailWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateLoginEnabled()
                emailLayout?.error = null
                emailLayout?.isErrorEnabled = false
            }

            override fun afterTextChanged(s: Editable) {}
        }
    }

    private fun createPasswordWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateLoginEnabled()
                passwordLayout?.error = null
                passwordLayout?.isErrorEnabled = false
            }

            override fun afterTextChanged(s: Editable) {}
        }
    }

    /**
     * Reads the boxed Long written by newInstance; the result is null when the key is missing or a
     * null id was stored.
     */
    private fun readAuthenticationId(bundle: Bundle): Long? {
        return bundle.getSerializable("authenticationId") as Long?
    }

    /**
     * All three checks must pass. For example, a well-formed email with an empty password turns
     * the button off and sets isEnteredState to false.
     */
    private fun updateLoginEnabled() {
        val email = emailField?.text.textOf()
        val password = passwordField?.text.textOf()
        val canEnable = (viewModel.isEmailValid(email)
                && viewModel.isPasswordNotEmpty(password)
                && viewModel.validateEmailDomain(email) != Validator.DradavelDomainResult.NO)

        loginButton?.isEnabled = canEnable
        isEnteredState = canEnable
    }

    /**
     * The transformation masks the characters, and the inputType pairs the text class with the
     * password variation.
     */
    private fun setupPasswordField() {
        passwordField?.transformationMethod = PasswordTransformationMethod.getInstance()
        passwordField?.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
        if (context != null) {
            passwordField?.setTextAppearance(IconRes.PasswordTextAppearance)
        }
    }

    /**
     * The touch listener reports only ACTION_DOWN and returns false, so LinkMovementMethod still
     * handles the tap on the link.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupInfoLink() {
        infoLink?.setMovementMethod(LinkMovementMethod.getInstance())
        infoLink?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                viewModel.onForgotPasswordPressed()
            }
            false
        }
    }

    /**
     * The info text is only ever made visible here; nothing in this method hides it.
     */
    private fun updateInfoVisibility() {
        if (viewModel.isLoginOptionEnabled()) {
            infoText?.setMovementMethod(LinkMovementMethod.getInstance())
            infoText?.visibility = View.VISIBLE
        }
    }

    /**
     * A dialog with only an OK button and no listener.
     */
    private fun buildErrorDialog(message: String): InfoDialogFragment {
        return InfoDialogFragment.InfoDialogBuilder()
                .setDescription(message)
                .setPositiveButtonText(getString(StringRes.ok))
                .build()
    }

    /**
     * The negative button's label comes from viewModel.nameOrDefault(condition), and the positive
     * button opens the url.
     */
    private fun buildActionDialog(
        message: String,
        condition: String,
        url: String,
    ): InfoDialogFragment {
        return InfoDialogFragment.InfoDialogBuilder()
                .setDescription(message)
                .setNegativeButtonText(viewModel.nameOrDefault(condition))
                .setPositiveButtonText(getString(StringRes.open_link))
                .setListener(object : CommonDialogListener {
                    override fun onPositiveClick() {
                        // The positive button opens the url. The condition only labels the
                        // negative button.
                        openUrl(url)
                    }

                    override fun onNegativeClick() {
                    }
                })
                .build()
    }

    /**
     * Turns a null Editable into an empty string, so the validators never receive null.
     */
    private fun Editable?.textOf(): String = this?.toString().orEmpty()

    /**
     * The view intent starts only when packageManager is set and some activity can resolve it;
     * otherwise nothing happens.
     */
    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

        if (packageManager?.let { intent.resolveActivity(it) } != null) {
            startActivityForResult(intent, 348)
        }
    }

    /**
     * Does nothing when the fragment is detached or no dialog is given.
     */
    private fun showDialog(dialog: InfoDialogFragment?) {
        val act = activity
        if (act != null && dialog != null) {
            dialog.show(act.supportFragmentManager, "CommonDialog")
        }
    }

    /**
     * The error always goes on the email layout and disables the login button; focus moves only
     * when asked.
     */
    private fun showFieldError(messageRes: Int, focus: Boolean) {
        emailLayout?.error = getString(messageRes)
        loginButton?.isEnabled = false
        if (focus) {
            emailField?.requestFocus()
        }
    }

    /**
     * Reacts only when focus leaves the field.
     */
    private fun onEmailFocusLost(hasFocus: Boolean) {
        if (hasFocus) return
        val email = emailField?.text.textOf()
        validateEmail(email, showError = false)
    }

    /**
     * Checks run in order: empty, then format, then domain. For example, "user@host" with a NO
     * domain result opens account management in add-account mode, and in the other mode it shows
     * email_domain_error. Every failing branch returns false.
     */
    private fun validateEmail(email: String, showError: Boolean): Boolean {
        return when {
            email.isEmpty() -> {
                showFieldError(StringRes.email_empty_error, showError)
                false
            }

            !viewModel.isEmailValid(email) -> {
                showFieldError(StringRes.email_invalid_error, showError)
                false
            }

            viewModel.validateEmailDomain(email) == Validator.DradavelDomainResult.NO -> {
                if (isAddAccount) {
                    openManageAccounts(email)
                } else {
                    showFieldError(StringRes.email_domain_error, showError)
                }
                false
            }

            else -> true
        }
    }

    /**
     * On failure this shows the empty-password error and moves focus to the password field.
     */
    private fun validatePassword(password: String): Boolean {
        if (TextUtils.isEmpty(password) && !viewModel.isPasswordNotEmpty(password)) {
            passwordLayout?.error = getString(StringRes.password_empty_error)
            passwordField?.requestFocus()
            return false
        }
        return true
    }

    /**
     * onLoginButtonPressed runs even when offline. The password is checked first, so when both
     * fields fail, the email validation's focus request comes last and the email field ends up
     * focused.
     */
    private fun submitLogin() {
        viewModel.onLoginButtonPressed()
        if (fragmentHelper?.isNetworkConnected() == true) {
            emailLayout?.error = null
            passwordLayout?.error = null
            val email = emailField?.text.textOf()
            val password = passwordField?.text.textOf()
            val passwordValid = validatePassword(password)
            val emailValid = validateEmail(email, showError = true)
            if (emailValid && passwordValid) {
                setProgressVisible(true)
                // In add-account mode the id is withheld, so login runs without an existing
                // authentication id.
                viewModel.login(email, password, if (!isAddAccount) authenticationId else null)
            }
        } else {
            val dialog = buildErrorDialog(
                getString(StringRes.no_network_error),
            )
            showDialog(dialog)
        }
    }

    /**
     * The dialog is backed out of first. The back stack is then popped before
     * ManageAccountsListFragment replaces the container, with the email passed along.
     */
    private fun openManageAccounts(email: String?) {
        dialog?.onBackPressed()
        // Navigation happens only when both the activity and an authentication id exist. Without
        // an id the dialog is only backed out of.
        activity?.let {
            authenticationId?.let { id ->
                it.supportFragmentManager.popBackStackImmediate()
                val fragment = ManageAccountsListFragment.createInstance(id, email)
                val tag = fragment.javaClass.name
                it.supportFragmentManager
                    .beginTransaction()
                    .replace(ViewIds.fragmentContainer, fragment, tag)
                    .addToBackStack(ManageAccountsListFragment::class.java.name)
                    .commit()
            }
        }
    }

    /**
     * A null bundle means a fresh start, so the defaults are kept.
     */
    private fun restoreState(bundle: Bundle?) {
        if (bundle != null) {
            isEnteredState = bundle.getBoolean("isEnteredState")
            if (isEnteredState) {
                emailState = bundle.getString("emailState")
                passwordState = bundle.getString("passwordState")
            }
        }
    }

    /**
     * With no arguments, normal mode is used and the id and username stay null.
     */
    private fun readArguments() {
        arguments?.let {
            isAddAccount = it.getBoolean("isAddAccount", false)
            authenticationId = readAuthenticationId(it)
            userName = it.getString("userName")
        }
    }

    /**
     * Does nothing when no progress dialog was created because no activity was attached in
     * onCreate.
     */
    private fun setProgressVisible(visible: Boolean) {
        progressDialog?.let {
            if (visible) it.show() else it.dismiss()
        }
    }
    /**
     * Acts only when getContentIfNotHandled returns content; success and failure are then told
     * apart by isSuccess().
     */
    private fun handleResource(event: Event2<Result2<LoginError>>?) {
        event?.getContentIfNotHandled()?.let { result ->
            if (result.isSuccess()) {
                onLoginSuccess()
            } else {
                result.payload?.let { error ->
                    handleLoginError(error)
                }
            }
        }
    }

    /**
     * A non-empty condition chooses the two-button link dialog; otherwise a plain message dialog
     * is shown. Either way, the progress dialog is dismissed.
     */
    private fun handleLoginError(error: LoginError) {
        val message = error.key()
        val condition = error.condition()
        val dialog = if (!condition.isNullOrEmpty()) {
            buildActionDialog(message, condition, error.url())
        } else {
            buildErrorDialog(message)
        }
        showDialog(dialog)
        setProgressVisible(false)
    }

    /**
     * Runs the view model's sync and refresh calls before leaving the screen.
     */
    private fun onLoginSuccess() {
        viewModel.syncConfig()
        viewModel.syncExternalAccounts()
        viewModel.syncStorageAccounts()
        viewModel.refreshFolderActions()
        navigateAfterLogin()
        setProgressVisible(false)
    }

    /**
     * Add-account mode, or a "don't show again" setting, goes straight to the main screen;
     * otherwise the guided tour opens.
     */
    private fun navigateAfterLogin() {
        if (isAddAccount || viewModel.isDontShowAgainSet()) {
            openMainActivity()
        } else {
            openGuidedTour(false)
        }
    }

    /**
     * With showWhatsNew set, the what's-new flag is dismissed and the activity stays; otherwise
     * the hosting activity finishes after the tour starts.
     */
    private fun openGuidedTour(showWhatsNew: Boolean) {
        val act = activity
        if (act != null) {
            val intent = Intent(act.applicationContext, GuidedTourActivity::class.java)
            intent.putExtra("showWhatsNew", showWhatsNew)
            startActivity(intent)
            if (showWhatsNew) {
                viewModel.dismissWhatsNew()
            } else {
                act.finish()
            }
        }
    }

    /**
     * Finishes the hosting activity so back does not return to login.
     */
    private fun openMainActivity() {
        val act = activity
        if (act != null) {
            val intent = Intent(act.applicationContext, MailActivity::class.java)
            startActivity(intent)
            act.finish()
        }
    }

    companion object {
        /**
         * Writes the keys that readArguments reads, and authenticationId may be null.
         */
        fun newInstance(isAddAccount: Boolean, authenticationId: Long?, userName: String?): LoginFragment {
            val bundle = Bundle()
            val fragment = LoginFragment()
            bundle.putBoolean("isAddAccount", isAddAccount)
            bundle.putSerializable("authenticationId", authenticationId)
            bundle.putString("userName", userName)
            fragment.arguments = bundle
            return fragment
        }
    }
}
