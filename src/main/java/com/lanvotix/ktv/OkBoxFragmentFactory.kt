package com.lanvotix.ktv

import com.lanvotix.ktv.ui.fragment.home.OKBoxFragment

/**
 * Each invoke builds a new OKBoxFragment, with nothing cached between calls.
 */
object OkBoxFragmentFactory : () -> OKBoxFragment {
    override fun invoke() = OKBoxFragment()
}
