/*
 * Hosts the compose screen. onCreate runs injection first, then sets the layout and installs the
 * toolbar as the action bar. It then sets up the up arrow from the fragment back stack depth and
 * asks the presenter to open compose from the launching intent. The loading methods change the
 * progress bar through runOnUiThread, so callers on any thread can use them. Before onCreate has
 * found the bar, they do nothing. Back navigation hides the soft keyboard and then pops the back
 * stack through popBackStackOrFinish.
 */
package com.minonia.messaging.whitelabelmail.ui.compose;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import app.ui.BaseActivity;
import app.attachments.SoftKeyboardUtil;

import app.R;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import navigation.ActionBarHost;
import navigation.NavigationController;
import navigation.ProgressController;

public class ComposeActivity extends BaseActivity implements
        ActionBarHost, dagger.android.HasAndroidInjector, ProgressController {

    DispatchingAndroidInjector<Object> androidInjector;
    NavigationController presenter;

    private ProgressBar progressBar;
    private Toolbar toolbar;

    private void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    private void hideLoadingIndicator() {
        progressBar.setVisibility(View.GONE);
    }

    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    private void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }


    /**
     * Skipped when the progress bar has not been found yet, as before onCreate sets it.
     */
    @Override
    public void showLoading() {
        if (progressBar != null) {
            runOnUiThread(this::showProgressBar);
        }
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    public void updateTitle(String str, Long num) {
        setTitle(str);
    }

    @Override
    protected boolean hasAccountSession() {
        return true;
    }

    @Override
    protected boolean shouldSendLogs() {
        return true;
    }

    /**
     * The progress bar is hidden on the UI thread, the same way hideLoading does it.
     */
    @Override
    public void dismiss() {
        if (progressBar != null) {
            runOnUiThread(this::hideProgressBar);
        }
    }

    @Override
    public void clearMenu() {
        // clear menu
        final Menu menu = toolbar.getMenu();

        if (menu != null) {
            menu.clear();
        }
    }

    @Override
    public void setToolbarBackground(Drawable drawable) {
        toolbar.setBackground(drawable);
    }

    public void setupNavigation() {
        final FragmentManager manager = getSupportFragmentManager();
        final ActionBar actionBar = getSupportActionBar();

        // With fewer than two back stack entries the screen is at its root, so the up arrow is
        // hidden. For example one entry hides it, and two entries show it and route its click to
        // onBackPressed. Without a toolbar no click listener is set.
        if (actionBar != null && manager.getBackStackEntryCount() < 2) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            return;
        } else if (actionBar == null || toolbar == null) {
            return;
        }

        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
    }

    /**
     * Not used by this activity.
     *
     * @param str
     */
    public void onResult(String str) {
    }

    public void retry(int i) {
        // not used by this activity
    }

    @Override
    public void onBackPressed() {
        // hide keyboard
        SoftKeyboardUtil.hideKeyboard(this);
        // The keyboard is hidden first so it does not stay open over the previous fragment or
        // after the activity closes.
        popBackStackOrFinish(getSupportFragmentManager());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, as dagger-android requires, so the injected
        // members are ready before fragments are restored.
        dagger.android.AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compose);

        // setup views
        this.progressBar = findViewById(R.id.loading);
        // setupNavigation below reads this toolbar and the action bar, so both must be set before
        // it runs.
        this.toolbar = findViewById(R.id.compose_toolbar);
        this.setSupportActionBar(toolbar);
        this.setupNavigation();

        // setup components
        this.signalSessionCheck();
        // Runs last, once the views and action bar exist, so the compose content has its toolbar
        // and progress bar in place.
        presenter.openComposeFromIntent(getIntent(), null, 0);
    }

    @Override
    public void hideLoading() {
        if (progressBar != null) {
            runOnUiThread(this::hideLoadingIndicator);
        }
    }

}
