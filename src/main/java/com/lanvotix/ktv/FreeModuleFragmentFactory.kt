/*
 * Each invoke builds a new FreeModuleFragment, with nothing cached between calls.
 */
package com.lanvotix.ktv

import com.lanvotix.ktv.ui.fragment.home.FreeModuleFragment

object FreeModuleFragmentFactory : () -> FreeModuleFragment {
    override fun invoke() = FreeModuleFragment()
}
