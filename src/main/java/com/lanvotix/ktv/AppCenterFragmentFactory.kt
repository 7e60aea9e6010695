/*
 * Each call to invoke builds a new AppCenterFragment for whoever holds this function object.
 */
package com.lanvotix.ktv

import com.lanvotix.ktv.ui.fragment.home.AppCenterFragment

object AppCenterFragmentFactory : () -> AppCenterFragment {
    override fun invoke() = AppCenterFragment()
}
