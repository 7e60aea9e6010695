/*
 * Builds the shop tab of the home screen and fills it in two requests. After the base fragment's
 * lazy load, it inflates the content layout into llContent, stores its view_root as cViewRoot and
 * asks ShopFragmentViewModel for the body areas. Both answers come back through one
 * HomeViewCallBack. The body answer fills the base list and then starts the static header request,
 * whose success feeds the ShopOnTopView that addFrontView placed at the top of cViewRoot.
 * refreshLoad asks again only while cIsDataSuccess is false, and onPause cancels the pending
 * request.
 */
package com.lanvotix.ktv.ui.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.lanvotix.ktv.R
import com.lanvotix.ktv.base.BaseHomeFragment
import com.lanvotix.ktv.databinding.FragmentHomeShopBinding
import com.lanvotix.ktv.ui.view.home.shop.ShopOnTopView
import com.lanvotix.ktv.ui.viewmodel.home.HomeViewCallBack
import com.lanvotix.ktv.ui.viewmodel.home.ShopFragmentViewModel
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyDataAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.SongDataEntity
import com.dorrenor.entity.MusicSmallEntity
import com.dorrenor.event.LoadingEventBus
import com.dorrenor.manager.RequestManager
import com.dorrenor.utils.MyToastUtils
import com.dorrenor.utils.StrUtils
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShopFragment : BaseHomeFragment<FragmentHomeShopBinding>() {

    private val cViewModel: ShopFragmentViewModel by viewModel()
    /**
     * Created in addFrontView and filled only by a successful header callback, so it stays null
     * until addFrontView has run with a context.
     */
    private var cViewShopTop: ShopOnTopView? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_shop
    }

    override fun initFragment(view: View, savedInstanceState: Bundle?) {
    }

    override fun actionsOnViewInflate() {
        mBinding?.holder = this
    }

    override fun lazyDelayLoad() {
        super.lazyDelayLoad()
        // Inflated with no parent and then added to llContent, so its own root layout params are
        // not used; cViewRoot must be set here before addFrontView can attach anything to it.
        mBinding?.let {
            val lazyFragmentHomeShop =
                LayoutInflater.from(context).inflate(R.layout.lazy_fragment_home_shop, null)
            cViewRoot = lazyFragmentHomeShop.findViewById(R.id.view_root)
            it.llContent.addView(lazyFragmentHomeShop)
        }
        // Starts the chain: the body callback in turn requests the header areas.
        homeDynamicAreasBody()
    }

    override fun onPause() {
        super.onPause()
        // Drops the in-flight request under this tag when the tab is left, so its callback won't
        // touch views that are going away.
        RequestManager.cancelRequest("1006")
    }

    override fun refreshLoad() {
        super.refreshLoad()
        // Once data has loaded, a refresh does nothing, which avoids a duplicate body and header
        // request pair.
        if (cIsDataSuccess) {
            return
        }
        homeDynamicAreasBody()
    }

    override fun isHiddenLabelTag(): Boolean {
        return true
    }

    override fun isHiddenLabelAfterFirst(): Boolean {
        return true
    }


    override fun addFrontView() {
        context?.let {
            cViewShopTop = ShopOnTopView(it)
            val marBgParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Margins are design units scaled by the screen ratios; for example, heightRadio 1.5
            // gives a top margin of 42 * 1.5 = 63 px, truncated by toInt.
            marBgParams.topMargin = (42 * cScreenManager.heightRadio).toInt()
            marBgParams.leftMargin = (33 * cScreenManager.widthRadio).toInt()
            marBgParams.rightMargin = (33 * cScreenManager.widthRadio).toInt()
            cViewShopTop?.apply {
                setClipChildren(false)
                layoutParams = marBgParams
            }
            cViewRoot?.addView(cViewShopTop)

            // A 15-unit spacer is added only while no data has loaded yet.
            if (!cIsDataSuccess) {
                val viewStatus = View(it)
                val statusParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (15 * cScreenManager.heightRadio).toInt()
                )
                viewStatus.layoutParams = statusParams
                cViewRoot?.addView(viewStatus)
            }
        }
    }

    fun homeStaticAreasHear() {
        cViewModel.homeStaticAreasHear(mCallBack)
    }

    fun homeDynamicAreasBody() {
        cViewModel.homeDynamicAreasBody(mCallBack)
    }

    //总接口
    private var mCallBack = object : HomeViewCallBack {
        override fun homeAreaBodyCallBack(data: List<HomeBodyDataAreaEntity?>?, msg: String?, isSuccess: Boolean) {
            if (!isSuccess) {
                MyToastUtils.showToast(
                    StrUtils.getNotNullParam(msg)
                )
            }
            // Runs on failure too, so the list is reset with whatever data came back, possibly
            // null.
            setData(data as List<HomeBodyDataAreaEntity>?)
            showBackButton(isSuccess)
            // The header is always requested after the body answer, whether it succeeded or not,
            // so header data never arrives before the body.
            homeStaticAreasHear()
            // Set after setData, so the load counts as finished even when the request failed; the
            // event below tells listeners that loading has ended.
            cIsLoadSuccess = true
            EventBus.getDefault().post(LoadingEventBus(true))
        }

        override fun homeAreaStaticBodyCallBack(data: List<HomeStaticAreaEntity?>?, msg: String?, isSuccess: Boolean) {
            if (!isSuccess) {
                MyToastUtils.showToast(
                    StrUtils.getNotNullParam(msg)
                )
            } else {
                // Only a successful answer replaces the header content; on failure the top view
                // keeps what it had.
                cViewShopTop?.setData(data as List<HomeStaticAreaEntity>?)
            }
        }

        override fun multiTopicsMusicCallBack(data: List<SongDataEntity?>?, msg: String?, sortLeftCode: String?, sortRightCode: String?, isSuccess: Boolean) {

        }

        override fun newsTopicsMusicCallBack(data: List<MusicSmallEntity?>?, msg: String?, isSuccess: Boolean) {

        }
    }


}
