/*
 * Each invoke builds a new VarietyShowFragment, with nothing cached between calls.
 */
package com.lanvotix.ktv

import com.lanvotix.ktv.ui.fragment.home.VarietyShowFragment

object VarietyShowFragmentFactory : () -> VarietyShowFragment {
    override fun invoke() = VarietyShowFragment()
}
