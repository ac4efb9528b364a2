/*
 * Signs the user in through interactive MSAL token acquisition with the multiple-account client
 * kept by the application, then hands the tokens to SSOLoginViewModel and moves on to the guided
 * tour or the mail screen. onCreate injects dependencies, reads the optional authentication id and
 * takes the shared client. A sign-in click loads the client's accounts, builds acquire-token
 * parameters and starts the interactive flow. The MSAL callback passes the tokens to the view
 * model, and the outcome returns through loginState to onLoginEventChanged. When an authentication
 * id is given, an e-mail is fetched first and used as the login hint for the prompt.
 */
package com.minonia.messaging.whitelabelmail.ui.login

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.microsoft.identity.client.AcquireTokenParameters
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.Prompt
import com.microsoft.identity.client.PublicClientApplicationConfiguration
import com.microsoft.identity.client.exception.MsalException
import com.microsoft.identity.client.exception.MsalServiceException
import com.microsoft.identity.common.java.authorities.Authority
import app.di.BaseApplication
import com.minonia.messaging.whitelabelmail.ui.guidedtour.GuidedTourActivity
import com.minonia.messaging.whitelabelmail.ui.main.MailActivity
import app.concurrency.DimenRes
import app.concurrency.ExecutorProvider
import app.concurrency.StringRes
import databinding.MailAliasServiceListParams
import injection.Injector
import app.factory.NetworkUtil
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.LogDispatcher
import app.message.list.Result2
import account.preferences.Event2
import progress.ProgressDialog
import app.rules.sheet.BaseDialog
import app.rules.sheet.CommonDialogListener
import app.rules.sheet.InfoDialogFragment
import app.toast.ToastPresenter

/**
 * Login screen that acquires tokens through the MSAL multiple-account client held by
 * the application (BaseApplication.getMsalClient), then signs in with them.
 */
class SSOLoginFragment : BaseDialog() {

    @Inject
    lateinit var log: LogDispatcher

    @JvmField
    @Inject
    var executorProvider: ExecutorProvider? = null

    /**
     * Checked before each sign-in attempt and again on MSAL service errors. A null checker counts
     * as offline on click, but it never triggers the no-network toast in onError.
     */
    @JvmField
    @Inject
    var networkChecker: NetworkUtil? = null

    @JvmField
    @Inject
    var packageManager: PackageManager? = null

    @Inject
    lateinit var toast: ToastPresenter

    /**
     * Null until onCreateView inflates it, so every view access goes through safe calls.
     */
    private var binding: MailAliasServiceListParams? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: SSOLoginViewModel

    /**
     * Assigned only in initSsoApp, and only when the application holds a client. getAuthorityUrl
     * reads it, so it must be set before loadAccounts runs.
     */
    private lateinit var clientApplicationConfig: PublicClientApplicationConfiguration

    /**
     * Assigned in the same step as clientApplicationConfig. The isInitialized checks on this field
     * guard every MSAL call, so they also guard the config.
     */
    private lateinit var b2cApp: IMultipleAccountPublicClientApplication

    private var accounts: List<SsoAccount>? = null

    private var actionButton: Button? = null

    private var loadingIndicator: ProgressDialog? = null

    /**
     * initSsoApp replaces this with a one-element list holding the configured client id, which is
     * the scope requested in loadAccounts.
     */
    var scopes: List<String> = listOf("")

    private var ssoAvailable: Boolean = false

    /**
     * Comes from the fragment arguments. When it is not null, onCreateView starts the re-login
     * e-mail fetch.
     */
    private var authenticationId: Long? = null

    /**
     * Filled by emailFlow during re-login. It only reaches MSAL if it arrives before the sign-in
     * click builds the parameters, and it falls back to an empty hint otherwise.
     */
    private var loginHint: String? = null

    /**
     * Rebuilt every time the account list loads, so each click uses the current loginHint and
     * authority.
     */
    private lateinit var ssoParameters: AcquireTokenParameters

    /**
     * A fragment created without arguments keeps authenticationId null.
     */
    private fun loadAuthenticationId() {
        arguments?.let {
            authenticationId = getAuthenticationId(it)
        }
    }

    /**
     * Three outcomes: offline shows the no-network toast; no MSAL client shows a status toast and
     * keeps the button visible; otherwise the account load starts and the button gives way to the
     * progress bar until a callback restores it.
     */
    private fun onSignInClick(view: View) {
        if(networkChecker?.isNetworkConnected() == true){
            if (this::b2cApp.isInitialized) {
                loadAccounts()
                binding?.signInButton?.setVisibility(View.GONE)
                binding?.progressBar?.setVisibility(View.VISIBLE)
            } else{
                binding?.progressBar?.setVisibility(View.GONE)
                binding?.signInButton?.setVisibility(View.VISIBLE)
                toast.showShortToast(resources.getString(StringRes.sso_login_status_3))
            }
        }else{
            toast.showLongToast(resources.getString(StringRes.no_network))
        }
    }

    private fun onNoOpClick(view: View) {}

    /**
     * Changes only the sign-in button's bottom margin to suit the new orientation. The cast
     * expects the button's layout params to be margin params.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val layoutParams = binding?.signInButton?.layoutParams
        val p = layoutParams as ViewGroup.MarginLayoutParams
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val marginLand = resources.getDimensionPixelSize(DimenRes.sign_in_bottom_margin_land)
            p.bottomMargin = marginLand
        } else {
            val margin = resources.getDimensionPixelSize(DimenRes.sign_in_bottom_margin)
            p.bottomMargin = margin
        }
        binding?.signInButton?.setLayoutParams(p)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that viewModelFactory and the other fields are
        // set before any use below.
        Injector.inject(this)
        super.onCreate(savedInstanceState)
        loadAuthenticationId()

        viewModel =
            ViewModelProvider(this, viewModelFactory).get(SSOLoginViewModel::class.java)

        // The soft keyboard is hidden and the MSAL client is read only when an activity is
        // attached.
        activity?.let { act ->
            act.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            initSsoApp()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = MailAliasServiceListParams.inflate(inflater, container, false)

        binding?.signInButton?.visibility = View.GONE
        binding?.statusView?.visibility = View.GONE
        binding?.progressText?.visibility = View.GONE
        binding?.progressBar?.visibility = View.VISIBLE

        // Both branches end with the button visible and the bar hidden. Only ssoAvailable differs,
        // and a click without a client reaches the status toast in onSignInClick.
        if (this::b2cApp.isInitialized) {
            binding?.progressBar?.visibility = View.GONE
            binding?.signInButton?.visibility = View.VISIBLE
            ssoAvailable = true
        } else {
            binding?.progressBar?.visibility = View.GONE
            binding?.signInButton?.visibility = View.VISIBLE
        }

        binding?.signInButton?.setOnClickListener {
            onSignInClick(it)
        }

        // Load the e-mail hint for re-login when an authentication id was passed.
        authenticationId?.let {
            fetchEmailIdForReLogin(it)
        }

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so login results are delivered only while the view exists.
        viewModel.loginState.observe(viewLifecycleOwner, ::onLoginEventChanged)

        actionButton?.setOnClickListener(::onNoOpClick)
    }

    /**
     * Only content not yet handled, as returned by getContentIfNotHandled, is acted on. Null
     * events and repeat deliveries are ignored.
     */
    private fun onLoginEventChanged(event: Event2<Result2<LoginError>>?) {
        event?.getContentIfNotHandled()?.let { result ->
            if (result.isSuccess) {
                onLoginComplete()
            } else {
                binding?.progressText?.visibility = View.VISIBLE
                val payload = result.getPayload()
                // Cycles through the progress messages, one every 1.5 seconds.
                viewLifecycleOwner.lifecycleScope.launch {
                    // The texts appear at about 1.5 s, 3 s and 4.5 s after launch. The loop is
                    // cancelled when the view is destroyed.
                    val messages = listOf(
                        resources.getString(StringRes.sso_login_status_1),
                        resources.getString(StringRes.sso_login_status_2),
                        resources.getString(StringRes.sso_login_status_3),
                    )
                    for (message in messages) {
                        delay(1500)
                        withContext(Dispatchers.Main) {
                            binding?.progressText?.text = message
                        }
                    }
                }
                binding?.progressBar?.visibility = View.GONE
                binding?.progressText?.visibility = View.GONE
                binding?.signInButton?.visibility = View.VISIBLE
                showLoginResult(payload)
            }
        }
    }

    /**
     * A null payload shows nothing. Otherwise the error's key becomes the dialog text.
     */
    private fun showLoginResult(payload: LoginError?) {
        payload?.let { result ->
            val desc = result.key()
            val url = result.url()
            val name = result.condition()

            // If url() is null or "", a plain error dialog with one positive button is shown. With
            // a URL, the dialog's positive button opens it and the negative label comes from
            // condition().
            val dialog = when {
                url.isNullOrEmpty() -> buildErrorDialog(desc)
                else -> buildLoginDialog(desc, url, name)
            }

            showDialog(dialog)
        }
    }

    /**
     * The view model syncs config, external accounts, storage accounts and folder actions before
     * navigation, which may finish the hosting activity.
     */
    private fun onLoginComplete() {
        viewModel.syncConfig()
        viewModel.syncExternalAccounts()
        viewModel.syncStorageAccounts()
        viewModel.refreshFolderActions()
        navigateAfterLogin()
        setProgressVisible(false)
    }

    private fun getAuthenticationId(bundle: Bundle): Long? {
        // A missing key, or a null stored by newInstance, gives null.
        return bundle.getSerializable(ARG_AUTHENTICATION_ID) as Long?
    }

    private fun showDialog(dialog: InfoDialogFragment?) {
        activity?.let { act ->
            dialog?.show(act.supportFragmentManager, "CommonDialog")
        }
    }

    private fun openGuidedTour(showWhatsNew: Boolean) {
        activity?.let { act ->
            val intent = Intent(act.applicationContext, GuidedTourActivity::class.java)
            // The guided tour reads this flag.
            intent.putExtra("showWhatsNew", showWhatsNew)
            startActivity(intent)
            // With the what's-new flag set, the current activity stays open and the view model
            // marks what's-new as dismissed. Without it, the activity is finished so the tour
            // replaces it.
            if (showWhatsNew) {
                viewModel.dismissWhatsNew()
            } else {
                act.finish()
            }
        }
    }

    private fun openMainActivity() {
        activity?.let { act ->
            val intent = Intent(act.applicationContext, MailActivity::class.java)
            startActivity(intent)
            act.finish()
        }
    }

    /**
     * If "don't show again" is set in the view model, the mail screen opens. Otherwise the full
     * guided tour runs, with showWhatsNew set to false.
     */
    private fun navigateAfterLogin() {
        if (viewModel.isDontShowAgainSet()) {
            openMainActivity()
        } else {
            openGuidedTour(false)
        }
    }

    /**
     * Does nothing while loadingIndicator is null.
     */
    private fun setProgressVisible(visible: Boolean) {
        loadingIndicator?.let {
            if (visible) {
                loadingIndicator?.show()
            } else {
                loadingIndicator?.dismiss()
            }
        }
    }

    private fun buildErrorDialog(description: String): InfoDialogFragment {
        return InfoDialogFragment.InfoDialogBuilder()
            .setDescription(description)
            .setPositiveButtonText(getString(StringRes.error_dialog_positive))
            .build()
    }

    private fun buildLoginDialog(
        desc: String?,
        url: String,
        button: String?
    ): InfoDialogFragment {
        // The negative button label is resolved by viewModel.nameOrDefault, so a null condition
        // still gets a label.
        return InfoDialogFragment.InfoDialogBuilder()
            .setDescription(desc)
            .setNegativeButtonText(viewModel.nameOrDefault(button))
            .setPositiveButtonText(getString(StringRes.login_dialog_positive))
            .setListener(object :
                CommonDialogListener {
                override fun onPositiveClick() {
                    launchUrlIntent(url)
                }

                // Adds no action of its own on the negative button.
                override fun onNegativeClick() {
                }
            })
            .build()
    }

    private fun launchUrlIntent(url: String) {
        val intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        requireContext().startActivity(intent)
    }

    companion object {
        private const val ARG_AUTHENTICATION_ID: String = "authenticationId"

        /**
         * The id is stored as a Serializable so that a null id can also be passed.
         * getAuthenticationId reads it back in onCreate.
         */
        fun newInstance(authenticationId: Long?): SSOLoginFragment {
            val args = Bundle()
            val fragment = SSOLoginFragment()
            args.putSerializable(ARG_AUTHENTICATION_ID, authenticationId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * A new callback is built for each token request, and it reports back through the binding and
     * the view model.
     */
    private fun authInteractiveCallback(): AuthenticationCallback {
        return object : AuthenticationCallback {
            override fun onSuccess(authenticationResult: IAuthenticationResult) {
                binding?.progressBar?.visibility = View.VISIBLE
                binding?.titleText?.visibility = View.GONE
                binding?.descriptionText?.visibility = View.GONE
                val accessToken: String = authenticationResult.accessToken
                // The id token may be null. Only when it is present are both tokens sent to the
                // view model, and the login result then arrives through loginState.
                val idToken: String? = authenticationResult.account.idToken
                log.logFiner("TAG", "SSO-onSuccess: $authenticationResult")
                if (idToken != null){
                    binding?.signInButton?.visibility = View.GONE
                    binding?.progressBar?.visibility = View.VISIBLE
                    binding?.progressText?.visibility = View.VISIBLE
                    // While handleSsoResponse works, the token status texts are shown in turn,
                    // each after a 1.5 s delay.
                    viewLifecycleOwner.lifecycleScope.launch{
                        viewModel.handleSsoResponse(accessToken, idToken)
                        val messages = listOf(
                            resources.getString(StringRes.sso_token_status_1),
                            resources.getString(StringRes.sso_token_status_2),
                            resources.getString(StringRes.sso_token_status_3),
                        )
                        for (message in messages) {
                            delay(1500)
                            withContext(Dispatchers.Main) {
                                binding?.progressText?.text = message
                            }
                        }
                    }
                } else {
                    binding?.progressBar?.visibility = View.GONE
                    binding?.signInButton?.visibility = View.VISIBLE
                }
            }

            @SuppressLint("SetTextI18n", "LogNotTimber")
            override fun onError(exception: MsalException) {
                log.logFiner(
                    SSOLoginFragmentTag.getTag(),
                    "SSO--Authentication failed: $exception"
                )
                binding?.progressBar?.visibility = View.GONE
                binding?.signInButton?.visibility = View.VISIBLE
                val myException = exception
                if (myException is MsalServiceException) {
                    // Only service exceptions get a toast. An "access_denied" code always shows
                    // the access-denied text, and other codes show the no-network text only when
                    // the checker reports offline. Any other MsalException just restores the
                    // button.
                    when (myException.errorCode) {
                        "access_denied" -> toast.showLongToast(resources.getString(StringRes.sso_access_denied))
                        else -> {
                            if (networkChecker?.isNetworkConnected() == false){
                                toast.showLongToast(resources.getString(StringRes.no_network))
                            }
                        }
                    }
                }
            }

            /**
             * Also hides loadingIndicator, if one is set, so the user can press sign-in again.
             */
            override fun onCancel() {
                setProgressVisible(false)
                binding?.progressBar?.visibility = View.GONE
                binding?.signInButton?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Reads the client held by BaseApplication and does not create one. If the client is null,
     * only a severe log is written and b2cApp stays uninitialised.
     */
    private fun initSsoApp() {
        context?.let {
            val msalClient = (requireActivity().application as BaseApplication).msalClient
            if (msalClient != null) {
                b2cApp = msalClient
                clientApplicationConfig = b2cApp.configuration
                scopes = listOf(clientApplicationConfig.clientId)
                ssoAvailable = true
            } else {
                log.logSevere(
                    "b2cApp :",
                    "not initialized"
                )
            }
        }
    }

    fun getAuthorityUrl(): String {
        // Uses only the first configured authority. The cast requires it to be an Authority.
        val authorityUrl = (clientApplicationConfig.authorities[0] as Authority).authorityURL.toString()
        return authorityUrl
    }

    /**
     * The asynchronous account load comes first, and the interactive request starts only after it
     * completes. The loaded accounts are kept in accounts as SsoAccount values.
     */
    private fun loadAccounts() {
        b2cApp.getAccounts(object : IPublicClientApplication.LoadAccountsCallback {
            override fun onTaskCompleted(result: List<IAccount>) {
                accounts = SsoAccount.fromAccounts(result)

                val parameter = AcquireTokenParameters.Builder()
                    .startAuthorizationFromActivity(activity)
                    .fromAuthority(getAuthorityUrl())
                    .withScopes(scopes)
                    .withPrompt(Prompt.LOGIN)
                    .withCallback(authInteractiveCallback()).withLoginHint(loginHint.orEmpty())
                    .build()

                ssoParameters = parameter
                b2cApp.acquireToken(ssoParameters)
            }

            override fun onError(exception: MsalException) {
                binding?.progressBar?.visibility = View.GONE
                binding?.signInButton?.visibility = View.VISIBLE
                // Shows the exception message as a short toast after the button is restored.
                showError(exception)
            }
        })
    }

    private fun showError(e: Exception) {
        toast.showShortToast(e.message)
    }

    /**
     * Collection runs in the fragment's lifecycleScope. It restarts on each STARTED and stops on
     * STOPPED, so every emitted e-mail overwrites loginHint.
     */
    private fun fetchEmailIdForReLogin(authenticationId: Long) {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.emailFlow.collect { email ->
                    loginHint = email
                    log.logFiner(
                        SSOLoginFragmentTag.getTag(),
                        "Relogin Email ID updated: $loginHint"
                    )
                }
            }
        }
        // Called after the collector is launched, so the e-mail produced by this fetch reaches
        // loginHint through emailFlow.
        viewModel.fetchEmailAndUpdate(authenticationId)
    }
}
