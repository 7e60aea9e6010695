/*
 * Supplies the fragment_advert_one layout to the base fragment and binds itself as the layout's
 * holder once the view is inflated; it sets up nothing else.
 */
package com.lanvotix.ktv.ui.fragment.advert

import android.os.Bundle
import android.view.View
import com.lanvotix.ktv.R
import com.lanvotix.ktv.databinding.FragmentAdvertOneBinding
import com.dorrenor.base.BaseFragment

class AdvertOneFragment : BaseFragment<FragmentAdvertOneBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_advert_one
    }

    override fun initFragment(view: View, savedInstanceState: Bundle?) {

    }

    override fun actionsOnViewInflate() {
        mBinding?.holder = this
    }
}
