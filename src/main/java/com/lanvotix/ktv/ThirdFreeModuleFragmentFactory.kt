/*
 * Each invoke builds a new FreeModuleFragment that is separate from those of the other factories.
 */
package com.lanvotix.ktv

import com.lanvotix.ktv.ui.fragment.home.FreeModuleFragment

object ThirdFreeModuleFragmentFactory : () -> FreeModuleFragment {
    override fun invoke() = FreeModuleFragment()
}
