/*
 * Shows the About settings screen: a version label, a stop control and a row that is visible while
 * file logging runs. Taps on the version label go to AboutViewModel, which may start logging, and
 * taps on the stop control end it. Starts and stops reach the fragment as result events from the
 * view model, which show or hide the row. onResume also shows the row when logging is already on
 * as the screen comes back.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.about

import account.preferences.Event2 as Event
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.di.BaseApplication
import app.concurrency.StringRes
import injection.Injector
import app.message.list.Result2 as Result
import app.toast.ToastPresenter
import app.ui.binding.ItemSummaryBinding
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsBackStackFragment
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsOperations
import javax.inject.Inject

class AboutFragment : SettingsBackStackFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var toast: ToastPresenter

    private lateinit var binding: ItemSummaryBinding

    private lateinit var viewModel: AboutViewModel

    public override fun refreshOptions() {
        activityHost.setTitle(StringRes.settings_about)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection fills viewModelFactory and toast, which onViewCreated and showLoggingProgress
        // rely on.
        Injector.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ItemSummaryBinding.inflate(inflater, container, false)
        binding.leftLabel.setOnClickListener { viewModel.onVersionTap() }
        // The label text is formatted with the application's apiKey; the cast requires the
        // application context to be a BaseApplication.
        binding.leftLabel.text = getString(
            StringRes.about_version,
            (context?.applicationContext as BaseApplication).apiKey
        )
        binding.rightLabel.setOnClickListener { viewModel.stopLoggingByUser() }
        return binding.root
    }

    override fun onResume() {
        // This only ever shows the row; hiding it is left to the LOGGING_STOPPED result.
        if (viewModel.logging()) {
            binding.detailRow.visibility = View.VISIBLE
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[AboutViewModel::class.java]
        observeLoggingResult()
    }

    private fun observeLoggingResult() {
        viewModel.results.observe(viewLifecycleOwner) { event: Event<Result<*>> ->
            val result = event.contentIfNotHandled
            if (result != null) {
                val code = result.code
                if (code == SettingsOperations.LOGGING_STARTED.ordinal) {
                    showLoggingProgress()
                } else if (code == SettingsOperations.LOGGING_STOPPED.ordinal) {
                    hideLoggingProgress()
                }
            }
        }
    }

    private fun showLoggingProgress() {
        toast.showShortToast(getString(StringRes.logging_started))
        binding.detailRow.visibility = View.VISIBLE
    }

    private fun hideLoggingProgress() {
        binding.detailRow.visibility = View.GONE
    }

    companion object {
        @JvmStatic
        val instance: AboutFragment
            get() = AboutFragment()
    }
}
