/*
 * Pager adapter over a fixed list of fragments that uses BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so
 * only the fragment on screen reaches the resumed state. Missing titles are replaced with one
 * empty string per fragment.
 */
package com.dorrenor.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class BaseFragmentPagerAdapter(fm: FragmentManager, fragments: ArrayList<out Fragment>, titles: Array<String>? = null) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private var mFragments: ArrayList<out Fragment> = fragments
    private var mTitles: Array<String>? = titles

    init {
        if (titles == null || titles.isEmpty()) {
            // With three fragments and no titles this gives ["", "", ""], so each page title is an
            // empty string rather than null.
            this.mTitles = Array(fragments.size) { "" }
        }
    }

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getCount(): Int {
        return mFragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return if (mTitles == null  || mTitles!!.isEmpty()) {
            // Because init fills in missing titles, this branch runs only when the fragment list
            // is empty.
            super.getPageTitle(position)
        } else {
            // A titles array with fewer entries than fragments throws
            // ArrayIndexOutOfBoundsException for the later positions.
            mTitles!![position]
        }
    }
}
