/*
 * Serves ViewPager2 pages directly from MainActivity's cFragmentList, so the page count and the
 * fragment at each position come from that list.
 */
package com.lanvotix.ktv

import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorrenor.base.BaseFragment

class MainPagerAdapter(
    private val activity: MainActivity
) : FragmentStateAdapter(activity) {

    /**
     * Returns the instance already held in the list, not a new one, and position must be less than
     * the list's current size.
     */
    override fun createFragment(position: Int): BaseFragment<*> {
        return activity.cFragmentList[position]
    }

    override fun getItemCount(): Int {
        return activity.cFragmentList.size
    }
}
