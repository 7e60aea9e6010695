/*
 * Each invoke builds and returns a new HotRecommendFragment, with nothing cached between calls.
 */
package com.lanvotix.ktv

import com.lanvotix.ktv.ui.fragment.home.HotRecommendFragment

object HotRecommendFragmentFactory : () -> HotRecommendFragment {
    override fun invoke(): HotRecommendFragment {
        return HotRecommendFragment()
    }
}
