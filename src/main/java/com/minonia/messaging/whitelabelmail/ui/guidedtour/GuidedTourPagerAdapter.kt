package com.minonia.messaging.whitelabelmail.ui.guidedtour

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Pager adapter that handles display of each page view */
class GuidedTourPagerAdapter(
    fm: FragmentManager,
    private val items: List<GuidedTourItem>,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {

  /** @param position Index of the desired fragment representation */
  override fun createFragment(position: Int): Fragment {
    // Each page gets its item through arguments, so FragmentStateAdapter can recreate the page
    // after a state restore without this adapter.
    return GuidedTourPageFragment.newInstance(items[position])
  }

  override fun getItemCount(): Int {
    return items.size
  }
}
