/*
 * Shows either the onboarding tour or the what's-new pages in a ViewPager2 and decides where the
 * user goes when it ends. onViewCreated reads two boolean flags from the host activity's intent,
 * loads items from GuidedTourViewModel, wires the pager, indicator and skip label, then picks
 * which controls are visible. Skip, got it and back all end in completeTour, which either just
 * finishes the activity or saves the checkbox choice, reports whether the last page was reached
 * and starts MailActivity. onLastPage is the state shared between the page callback and
 * completeTour.
 */
package com.minonia.messaging.whitelabelmail.ui.guidedtour

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import resources.AttrIds
import app.concurrency.LayoutIds
import app.concurrency.StringRes
import app.concurrency.ViewIds
import com.minonia.messaging.whitelabelmail.ui.main.MailActivity
import navigation.BackPressHandler
import me.relex.circleindicator.CircleIndicator3
import injection.Injector
import javax.inject.Inject

/**
 * Fragment for guided tour or what's new view
 */
class GuidedTourFragment : Fragment(), BackPressHandler {

  private lateinit var skipButton: TextView
  private lateinit var dontShowAgainCheckBox: CheckBox
  private lateinit var viewPager: ViewPager2
  private lateinit var indicator: CircleIndicator3
  private lateinit var viewModel: GuidedTourViewModel
  private var fromSettings: Boolean = false
  private var showWhatsNew: Boolean = false
  private lateinit var bottomLayout: RelativeLayout
  private lateinit var gotItButton: Button
  private lateinit var whatsNewTitle: TextView

  /**
   * Set only by the page callback, which exists in tour mode with more than one page; otherwise it
   * stays false when the tour is dismissed.
   */
  private var onLastPage: Boolean = false

  /* Completes the tour and navigates to the MailActivity (or exits) */
  private fun completeTour() {
    // In settings or what's-new mode the tour ends without saving the checkbox or reporting
    // dismissal, so those entries never change the stored preference.
    if (fromSettings || showWhatsNew) {
      finishActivity()
      return
    }
    // Both view-model calls run before openMainActivity because that call finishes the activity.
    viewModel.setDontShowAgain(dontShowAgainCheckBox.isChecked)
    viewModel.onTourDismissed(onLastPage)
    openMainActivity()
  }
  private fun finishActivity(){
    activity?.finish()
  }

  private fun applySettingsMode() {
    if (fromSettings) {
      dontShowAgainCheckBox.visibility = View.GONE
      skipButton.setText(StringRes.tourDoneLabel)
    }
  }

  private fun readIntentExtras() {
    activity?.let { activity ->
      val intent = activity.intent
      // Each flag is overwritten only when its extra is present, so a missing extra leaves the
      // field at false.
      if (intent.hasExtra("settings_guided_tour")) {
        fromSettings = intent.getBooleanExtra("settings_guided_tour", false)
      }
      if (intent.hasExtra("showWhatsNew")) {
        showWhatsNew = intent.getBooleanExtra("showWhatsNew", false)
      }
    }
  }

  private fun applyStatusBarColor() {
    activity?.let { activity ->
      val activityWindow = activity.window
      // Resolve the status bar color from the theme
      val condition = TypedValue()
      // With resolveRefs true the theme attribute is followed to a color resource, whose id is
      // then read with getColor.
      activity.theme.resolveAttribute(AttrIds.themeAttr, condition, true)
      activityWindow.statusBarColor = activity.getColor(condition.resourceId)
    }
  }

  private fun showWhatsNewControls() {
    bottomLayout.visibility = View.GONE
    whatsNewTitle.visibility = View.VISIBLE
    gotItButton.visibility = View.VISIBLE
  }

  private fun showTourControls() {
    bottomLayout.visibility = View.VISIBLE
    whatsNewTitle.visibility = View.GONE
    gotItButton.visibility = View.GONE
  }

  private fun openMainActivity() {
    activity?.let { activity ->
      val appContext: Context = activity.applicationContext
      val mailActivity = Intent(appContext, MailActivity::class.java)
      startActivity(mailActivity)
      activity.finish()
    }
  }

  /**
   * Returning true consumes the back press, so back always goes through completeTour instead of
   * the default navigation.
   */
  override fun onBackPressed(): Boolean {
    completeTour()
    return true
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(LayoutIds.guidedTour, container, false)
    skipButton = view.findViewById(ViewIds.skip)
    dontShowAgainCheckBox = view.findViewById(ViewIds.dontShowAgain)
    viewPager = view.findViewById(ViewIds.viewPager)
    indicator = view.findViewById(ViewIds.indicator)
    bottomLayout = view.findViewById(ViewIds.bottomLayout)
    whatsNewTitle = view.findViewById(ViewIds.whatsNewTitle)
    gotItButton = view.findViewById(ViewIds.gotItButton)

    return view
  }

  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    Injector.inject(this)

    // The flags must be read before applySettingsMode and loadItems, which both depend on them;
    // Injector.inject above must run first because viewModelFactory is used just below.
    readIntentExtras()
    applySettingsMode()
    applyStatusBarColor()
    viewModel = ViewModelProvider(this, viewModelFactory)[GuidedTourViewModel::class.java]

    if (viewModel.loadItems(showWhatsNew).isNotEmpty()) {
      val items = viewModel.loadItems(showWhatsNew)
      val adapter = GuidedTourPagerAdapter(childFragmentManager, items, this.lifecycle)
      viewPager.adapter = adapter
      // The indicator and label callback are attached only for two or more pages; a single page
      // keeps the label set by applySettingsMode or the layout.
      if (adapter.itemCount > 1) {
        indicator.setViewPager(viewPager)
        if (!showWhatsNew) {
          viewPager.registerOnPageChangeCallback(
              object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                  // ViewPager2 reports the first visible page here, so with 3 items onLastPage
                  // becomes true once position is 2; while dragging back from page 2, position is
                  // already 1 and the label returns to skip.
                  onLastPage = position == adapter.itemCount - 1
                  if (onLastPage || fromSettings) {
                    skipButton.setText(StringRes.tourDoneLabel)
                  } else {
                    skipButton.setText(StringRes.tourSkipLabel)
                  }
                }

                override fun onPageSelected(position: Int) {}

                override fun onPageScrollStateChanged(state: Int) {}
              })
        }
      }
    } else {
      // if there are no items to display, close the activity
      finishActivity()
    }

    skipButton.setOnClickListener { completeTour() }
    gotItButton.setOnClickListener { completeTour() }
    // Controls are swapped after the listeners are set; what's-new mode hides bottomLayout and
    // shows the title and got-it button instead.
    if(showWhatsNew) {
      showWhatsNewControls()
    }else{
      showTourControls()
    }
  }

  companion object {
    /** Create new instance of this fragment */
    fun newInstance(): GuidedTourFragment {
      // Arguments stay empty; the mode flags come from the activity intent, not from this bundle.
      val args = Bundle()
      val fragment = GuidedTourFragment()
      fragment.setArguments(args)
      return fragment
    }
  }
}
