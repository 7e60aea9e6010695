/*
 * Hosts a ViewPager2 whose pages come from a fixed fragment list. That list holds a single lazily
 * created AdvertOneFragment, added in the init block, so the pager shows one page.
 */
package com.lanvotix.ktv.activity

import android.os.Bundle

import com.lanvotix.ktv.R
import com.lanvotix.ktv.databinding.ActivityArtistDetailBinding
import com.lanvotix.ktv.ui.fragment.advert.AdvertOneFragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorrenor.base.BaseActivity
import com.dorrenor.base.BaseFragment

/**
 * 描述 歌手详情
 */
class ArtistDetailActivity : BaseActivity<ActivityArtistDetailBinding>(){


    private val cAdvertFragment by lazy { AdvertOneFragment() }


    /**
     * createFragment returns these same instances rather than new ones, so list order sets page
     * order and list size sets the item count.
     */
    private val cFragmentList = ArrayList<BaseFragment<*>>()

    init {
        cFragmentList.add(cAdvertFragment)
    }



    override fun initView(savedInstanceState: Bundle?) {
        val mBinding = mBinding


        // Keeps up to two pages on each side of the current one alive; with a single page this
        // changes nothing visible.
        mBinding.viewPager.setOffscreenPageLimit(2)
        mBinding.viewPager.setAdapter(object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): BaseFragment<*> {
                return cFragmentList[position]
            }

            override fun getItemCount(): Int {
                return cFragmentList.size
            }
        })
        mBinding.viewPager.setUserInputEnabled(true)
        mBinding.viewPager.setCurrentItem(0)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_artist_detail
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }


    override fun transparentStatusBar(): Boolean {
        return true
    }

}
