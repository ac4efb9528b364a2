/*
 * Re-authenticates an account whose credentials have expired, through either a browser OAuth flow
 * (accountType true) or a password dialog (accountType false). onCreate reads the arguments, binds
 * the view model and subscribes to its results before starting any request, so every outcome comes
 * back through handleAuthResult or handleErrorResult. For OAuth, a successful result with
 * OAUTH_REQUEST_CODE carries the AuthorizationRequest that opens a Custom Tab, and the browser's
 * answer returns through onActivityResult. Whether an account id was passed decides the exit path:
 * restarting MailActivity, or handing a fragment result under OAUTH_ACTION_KEY to the parent.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.oauth

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputType
import androidx.activity.ComponentActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.concurrency.ColorResources
import app.concurrency.StringRes
import com.minonia.messaging.whitelabelmail.ui.common.AccountId
import com.minonia.messaging.whitelabelmail.ui.main.MailActivity
import com.minonia.messaging.whitelabelmail.ui.settings.account.BrowserDescriptorMatcher
import app.rules.sheet.DismissListener
import app.rules.sheet.InputDialogFragment
import app.rules.sheet.InputTextListener
import app.toast.ToastPresenter
import injection.Injector
import javax.inject.Inject
import app.log.LogDispatcher
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import app.factory.NetworkUtil
import progress.ProgressDialog as ProgressWheel
import app.message.list.Result2

class AccountExpiryFragment() : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var toast: ToastPresenter

    @Inject
    lateinit var log: LogDispatcher

    @Inject
    lateinit var networkUtil: NetworkUtil

    /**
     * Created in onCreate and used for every later request and result.
     */
    private lateinit var accountExpiryViewModel: AccountExpiryViewModel
    /**
     * Assigned in setUpProgressWheel only when an activity is attached, and every
     * setProgressVisible call depends on that assignment.
     */
    private lateinit var progressWheel: ProgressWheel

    /**
     * Assigned only by showPasswordDialog, so showPasswordError relies on the dialog having been
     * built first.
     */
    private lateinit var updatePasswordInputDialog: InputDialogFragment

    private lateinit var emailAddress: String
    /**
     * Left uninitialized when the arguments hold no account id, and hasAccountId reads that state
     * to pick between relaunching MailActivity and posting a fragment result.
     */
    private lateinit var accountId: AccountId
    /**
     * True selects the OAuth browser flow and false the password dialog, both in onCreate and in
     * handleErrorResult.
     */
    private var accountType: Boolean = false
    /**
     * When true, navigateBack goes to the main screen instead of popping the back stack.
     */
    private var isNotificationFlow: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first because viewModelFactory, toast and networkUtil are all read later
        // in this method.
        Injector.inject(this)
        super.onCreate(savedInstanceState)

        // The progress wheel is set up before any result can arrive, because both result handlers
        // hide it.
        setUpProgressWheel()
        readArguments()

        accountExpiryViewModel = ViewModelProvider(this, viewModelFactory)[AccountExpiryViewModel::class.java]
        // Observation is registered before either flow starts, so a posted result always has a
        // subscriber.
        observeViewModel()

        // When offline, a toast is shown and no flow starts. The fragment either returns to the
        // main screen or posts an empty OAUTH_ACTION result, so the parent sees no code.
        if (networkUtil.isNetworkConnected()) {
            if (accountType) {
                // Without a context, no configuration fetch is started.
                context?.let {
                    val packageName = it.packageName
                    accountExpiryViewModel.fetchServiceConfiguration(emailAddress, packageName)
                }
            } else {
                startPasswordFlow()
            }
        } else {
            toast.showLongToast(
                getString(StringRes.noNetworkConnection),
            )
            if (hasAccountId()) {
                navigateToMain()
            } else {
                sendResult(OAUTH_ACTION_KEY, Bundle())
            }
        }
    }

    private fun setUpProgressWheel() {
        activity?.let {
            progressWheel = ProgressWheel(it)
            progressWheel.create()
        }
    }

    /**
     * True only when readArguments found a non-null AccountId in the arguments.
     */
    private fun hasAccountId(): Boolean = this::accountId.isInitialized

    private fun readArguments() {
        val args = requireArguments()
        // Calling toString on a missing value turns the email into the text "null".
        emailAddress = args.getString(EMAIL_ADDRESS_ARG).toString()
        args.readAccountId()?.let { accountId = it }
        // Missing booleans read as false, which means the password flow and not the notification
        // flow.
        accountType = args.getBoolean(ACCOUNT_TYPE_ARG)
        isNotificationFlow = args.getBoolean(NOTIFICATION_FLOW_ARG)
    }

    /**
     * Builds an AppAuth AuthorizationService that restricts browsers through
     * BrowserDescriptorMatcher, wraps the request's URI in a toolbar-coloured Custom Tabs intent,
     * and launches AppAuth's request intent for a result. Each step is null-safe, so if no context
     * is attached nothing is launched.
     */
    @SuppressLint("ResourceAsColor")
    private fun startOAuthFlow(request: AuthorizationRequest) {
        val authService = context?.let {
            val appAuthConfiguration: AppAuthConfiguration = AppAuthConfiguration.Builder()
                .setBrowserMatcher(BrowserDescriptorMatcher(resources))
                .build()
            AuthorizationService(it, appAuthConfiguration)
        }
        val builder: CustomTabsIntent.Builder? = authService?.createCustomTabsIntentBuilder(request.toUri())
        builder?.setToolbarColor(ColorResources.toolbar)
        val customTabsIntent: CustomTabsIntent? = builder?.build()
        val intent = customTabsIntent?.let {
            authService?.getAuthorizationRequestIntent(
                request,
                it,
            )
        }
        intent?.logIntentExtras()
        // OAUTH_REQUEST_CODE is the value that onActivityResult checks to recognise this launch.
        intent?.let { startActivityForResult(it, OAUTH_REQUEST_CODE) }
    }

    /**
     * Logs every extra of the launch intent at finer level as a key and value pair, printing
     * "NULL" for null values.
     */
    private fun Intent.logIntentExtras() {
        val extras = extras
        extras?.keySet()?.forEach { key ->
            log.logFiner("openOAuthFlow :: intent data", "$key : ${extras[key] ?: "NULL"}")
        }
    }

    private fun observeViewModel() {
        // Only results that getContentIfNotHandled still returns are dispatched, and isSuccess
        // chooses the handler.
        accountExpiryViewModel.results.observe(this) {
            it.getContentIfNotHandled()?.let { result ->
                if (result.isSuccess) {
                    handleAuthResult(result)
                } else {
                    handleErrorResult(result)
                }
            }
        }
    }

    /**
     * A success with OAUTH_REQUEST_CODE and a payload starts the browser flow, and a success with
     * ACCOUNT_UPDATE_RESULT_CODE goes to the main screen. Any other code, or a null code, only
     * hides the progress wheel.
     */
    private fun handleAuthResult(result: Result2<*>) {
        setProgressVisible(false)
        val resultCode = result.code
        if (resultCode != null) {
            when (resultCode) {
                OAUTH_REQUEST_CODE -> {
                    if (result.payload != null) {
                        // The payload is cast to AuthorizationRequest, because the view model
                        // posts that type under this code.
                        startOAuthFlow(result.payload as AuthorizationRequest)
                    }
                }

                ACCOUNT_UPDATE_RESULT_CODE -> navigateToMain()
            }
        }
    }

    /**
     * Only failures with ACCOUNT_UPDATE_RESULT_CODE and a message reach the user. For example, a
     * configuration error posted with code 5005 is logged here and nothing else happens beyond
     * hiding the progress wheel.
     */
    private fun handleErrorResult(result: Result2<*>) {
        setProgressVisible(false)
        val resultCode = result.code
        log.logFiner("Process error code :: ", resultCode.toString())
        val resultMessage = result.message

        if (
            resultCode != null &&
            resultCode == ACCOUNT_UPDATE_RESULT_CODE &&
            resultMessage != null
        ) {
            // In the OAuth flow the error is shown as a toast and the fragment leaves. In the
            // password flow it is shown inside the still-open dialog, so the user can retry.
            if (accountType) {
                toast.showLongToast(resultMessage)
                navigateBack()
            } else {
                showPasswordError(resultMessage)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this fragment's OAuth launch with returned data is handled. A response with neither
        // an AuthorizationResponse nor an exception does nothing.
        if (requestCode == OAUTH_REQUEST_CODE && data != null) {
            val response = AuthorizationResponse.fromIntent(data)
            val exception = AuthorizationException.fromIntent(data)
            // The loopback server is closed as soon as the browser returns, whether the result is
            // a success or a failure.
            accountExpiryViewModel.stopWebServer()

            if (response != null) {
                if (hasAccountId()) {
                    // With a known account, the code is submitted, and the outcome arrives later
                    // as an ACCOUNT_UPDATE_RESULT_CODE result.
                    accountExpiryViewModel.submitAuthCode(
                        accountId,
                        response.authorizationCode,
                        response.request.redirectUri.toString(),
                    )
                } else {
                    // Without an account, the fragment is popped and the parent receives the code
                    // and redirect URI under OAUTH_ACTION_KEY.
                    dispatchBackPressed()
                    sendResult(
                        OAUTH_ACTION_KEY,
                        Bundle().apply {
                            putString(OAUTH_CODE_KEY, response.authorizationCode)
                            putString(OAUTH_URI_KEY, response.request.redirectUri.toString())
                        },
                    )
                }
            } else if (exception != null) {
                log.logFiner(
                    "OAuth flow auth code error: ",
                    "${exception.errorDescription} : code ${exception.code}",
                )
                toast.showLongToast(exception.errorDescription)
                dispatchBackPressed()
                // Without an account id, navigateToMain only posts an empty OAUTH_ACTION result.
                navigateToMain()
            }
        }
    }

    private fun sendResult(key: String, bundle: Bundle) {
        // Uses the parent fragment manager, so a listener registered there for the key receives
        // the bundle.
        parentFragmentManager.setFragmentResult(key, bundle)
    }

    /**
     * Does nothing when the host activity is not a ComponentActivity.
     */
    private fun dispatchBackPressed() {
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * MailActivity is started and the current activity finished only when there is both an
     * activity and an account id. Otherwise the parent gets an empty OAUTH_ACTION result.
     */
    private fun navigateToMain() {
        val currentActivity = activity
        if (currentActivity != null && hasAccountId()) {
            val intent = Intent(currentActivity.applicationContext, MailActivity::class.java)
            startActivity(intent)
            currentActivity.finish()
        } else {
            sendResult(OAUTH_ACTION_KEY, Bundle())
        }
    }

    /**
     * A notification-started flow returns to the main screen, and any other flow simply goes back.
     */
    private fun navigateBack() {
        if (isNotificationFlow) {
            navigateToMain()
        } else {
            dispatchBackPressed()
        }
    }

    /**
     * API 33 and later use the type-checked getSerializable, while older versions cast the untyped
     * value, and a missing key yields null in both cases.
     */
    private fun Bundle.readAccountId(): AccountId? = if (Build.VERSION.SDK_INT >= 33) {
        this.getSerializable(ACCOUNT_ID_ARG, AccountId::class.java)
    } else {
        this.getSerializable(ACCOUNT_ID_ARG) as AccountId?
    }

    private fun setProgressVisible(value: Boolean) {
        if (value) {
            progressWheel.show()
        } else {
            progressWheel.hide()
        }
    }

    /**
     * Entering text shows progress and sends the password for validation and update. The outcome
     * comes back as an ACCOUNT_UPDATE_RESULT_CODE result, and accountId must already be set.
     */
    private fun startPasswordFlow() {
        val passwordListener = object : InputTextListener {
            override fun onTextEntered(inputText: String) {
                setProgressVisible(true)
                accountExpiryViewModel.updatePassword(accountId, inputText)
            }
        }
        showPasswordDialog(passwordListener, emailAddress)
    }

    private fun showPasswordError(message: String) {
        updatePasswordInputDialog.setErrorMessage(message)
    }

    /**
     * Builds a masked text input titled for a password update, with the email as hint. The dialog
     * is shown on the activity's fragment manager only when an activity is attached. After
     * showing, a dismiss listener is set so that closing the dialog runs navigateBack.
     */
    private fun showPasswordDialog(listener: InputTextListener, hint: String) {
        updatePasswordInputDialog = InputDialogFragment.InputDialogBuilder()
            .setTitle(getString(StringRes.updatePasswordTitle))
            .setHint(hint)
            .setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            .setInputTextListener(listener)
            .build()

        activity?.let { activity ->
            updatePasswordInputDialog.show(activity.supportFragmentManager, this::class.java.name)
            updatePasswordInputDialog.setDismissListener(object : DismissListener {
                override fun onDismiss() {
                    navigateBack()
                }
            })
        }
    }

    companion object {
        private const val EMAIL_ADDRESS_ARG = "emailAddress"
        private const val ACCOUNT_ID_ARG = "accountId"
        private const val ACCOUNT_TYPE_ARG = "accountType"
        private const val NOTIFICATION_FLOW_ARG = "isNotificationFlow"
        private const val OAUTH_ACTION_KEY = "OAUTH_ACTION"
        private const val OAUTH_CODE_KEY = "oAuthCode"
        private const val OAUTH_URI_KEY = "oAuthRedirectUri"
        /**
         * Must equal the view model's OAUTH_REQUEST_CODE, since its posted results are matched
         * against this value.
         */
        private const val OAUTH_REQUEST_CODE = 5005

        // Result code of an account update, used for both success and failure results
        private const val ACCOUNT_UPDATE_RESULT_CODE = 1003

        /**
         * A null accountId is stored as null, so readAccountId returns null and the fragment takes
         * the paths that report back through fragment results.
         */
        @JvmStatic
        fun newInstance(
            emailAddress: String,
            accountId: AccountId?,
            accountType: Boolean,
            isNotificationFlow: Boolean,
        ): AccountExpiryFragment = AccountExpiryFragment().apply {
            arguments = Bundle().apply {
                putString(EMAIL_ADDRESS_ARG, emailAddress)
                putSerializable(ACCOUNT_ID_ARG, accountId)
                putBoolean(ACCOUNT_TYPE_ARG, accountType)
                putBoolean(NOTIFICATION_FLOW_ARG, isNotificationFlow)
            }
        }
    }
}
