/*
 * Each invoke builds a new ShopFragment, with nothing cached between calls.
 */
package com.lanvotix.ktv

import com.lanvotix.ktv.ui.fragment.home.ShopFragment

object ShopFragmentFactory : () -> ShopFragment {
    override fun invoke() = ShopFragment()
}
