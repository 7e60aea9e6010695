/*
 * Each invoke builds a new ElderFragment, with nothing cached between calls.
 */
package com.lanvotix.ktv

import com.lanvotix.ktv.ui.fragment.home.ElderFragment

object ElderFragmentFactory : () -> ElderFragment {
    override fun invoke() = ElderFragment()
}
