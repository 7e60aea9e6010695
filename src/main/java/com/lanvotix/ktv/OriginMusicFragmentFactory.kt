package com.lanvotix.ktv

import com.lanvotix.ktv.ui.fragment.home.OriginMusicFragment

/**
 * Each invoke builds a new OriginMusicFragment, with nothing cached between calls.
 */
object OriginMusicFragmentFactory : () -> OriginMusicFragment {
    override fun invoke() = OriginMusicFragment()
}
