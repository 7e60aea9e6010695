/*
 * Each invoke builds a new ChildAreaFragment, with nothing cached between calls.
 */
package com.lanvotix.ktv

import com.lanvotix.ktv.ui.fragment.home.ChildAreaFragment

object ChildAreaFragmentFactory : () -> ChildAreaFragment {
    override fun invoke() = ChildAreaFragment()
}
