/*
 * Builds the variety tab of the home screen and fills it the same way the shop tab is filled.
 * After the base lazy load, it inflates its layout into llContent, takes view_root and the
 * view_variety_top view from it, and asks VarietyViewModel for the body areas. One
 * HomeViewCallBack gets both answers. Each body answer, whether it succeeded or failed, fills the
 * list and then requests the header areas. A successful header answer goes to whichever
 * VarietyTopView mViewTop holds at that time. refreshLoad asks again only while cIsDataSuccess is
 * false, and onPause cancels the pending request.
 */
package com.lanvotix.ktv.ui.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.lanvotix.ktv.R
import com.lanvotix.ktv.base.BaseHomeFragment
import com.lanvotix.ktv.databinding.FragmentHomeVarietyBinding
import com.lanvotix.ktv.ui.view.home.variety.VarietyTopView
import com.lanvotix.ktv.ui.viewmodel.home.HomeViewCallBack
import com.lanvotix.ktv.ui.viewmodel.home.VarietyViewModel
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

class VarietyShowFragment : BaseHomeFragment<FragmentHomeVarietyBinding>() {

    private val mViewModel: VarietyViewModel by viewModel()
    /**
     * Assigned twice, once from the inflated layout in lazyDelayLoad and once as a new view in
     * addFrontView; header data reaches only the instance assigned last.
     */
    private var mViewTop: VarietyTopView? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_variety
    }

    override fun initFragment(view: View, savedInstanceState: Bundle?) {
    }

    override fun actionsOnViewInflate() {
        mBinding?.holder = this@VarietyShowFragment
    }

    override fun lazyDelayLoad() {
        super.lazyDelayLoad()
        mBinding?.let {
            val lazyFragmentHomeVariety =
                LayoutInflater.from(context).inflate(R.layout.lazy_fragment_home_variety, null)
            // Must be looked up before the layout is added, while cViewRoot is also being set for
            // addFrontView to use.
            mViewTop = lazyFragmentHomeVariety.findViewById(R.id.view_variety_top)
            cViewRoot = lazyFragmentHomeVariety.findViewById(R.id.view_root)
            it.llContent.addView(lazyFragmentHomeVariety)
        }
        // The header request follows from the body callback, not from here.
        homeAreasBody()
    }

    override fun onPause() {
        super.onPause()
        // Cancels the request under this tag when the tab is paused, so a late callback does not
        // update views that are going away.
        RequestManager.cancelRequest("1006")
    }

    override fun refreshLoad() {
        super.refreshLoad()
        // Skips the request pair once data is in, so repeated refreshes do not send duplicate
        // requests.
        if (cIsDataSuccess) {
            return
        }
        homeAreasBody()
    }

    override fun addFrontView() {
        context?.let {
            // Replaces any view found in lazyDelayLoad; this new view is the one added to
            // cViewRoot.
            mViewTop = VarietyTopView(it)
            val marBgParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Design units scaled by the screen ratios; for example, widthRadio 2.0 gives a left
            // margin of 32 * 2.0 = 64 px and a right margin of 66 px.
            marBgParams.topMargin = (42 * cScreenManager.heightRadio).toInt()
            marBgParams.leftMargin = (32 * cScreenManager.widthRadio).toInt()
            marBgParams.rightMargin = (33 * cScreenManager.widthRadio).toInt()
            mViewTop?.apply {
                setClipChildren(false)
                layoutParams = marBgParams
            }
            cViewRoot?.addView(mViewTop)

            // The 15-unit spacer only appears before the first data has loaded.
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

    fun homeAreasHear() {
        mViewModel.homeAreasHear(mCallBack)
    }

    fun homeAreasBody() {
        mViewModel.homeAreasBody(mCallBack)
    }

    //总接口
    private var mCallBack = object : HomeViewCallBack {
        override fun homeAreaBodyCallBack(data: List<HomeBodyDataAreaEntity?>?, msg: String?, isSuccess: Boolean) {
            if (!isSuccess) {
                MyToastUtils.showToast(
                    StrUtils.getNotNullParam(msg)
                )
            }
            // setData and showBackButton run on both outcomes; on failure the toast shows the
            // message, or a non-null fallback from StrUtils when msg is null.
            setData(data as List<HomeBodyDataAreaEntity>?)
            showBackButton(isSuccess)
            // Always chained after the body, so the header request goes out once per body answer.
            homeAreasHear()
            cIsLoadSuccess = true
            // Marks loading as done and broadcasts it even after a failure, so listeners stop
            // waiting either way.
            EventBus.getDefault().post(LoadingEventBus(true))
        }

        override fun homeAreaStaticBodyCallBack(data: List<HomeStaticAreaEntity?>?, msg: String?, isSuccess: Boolean) {
            if (!isSuccess) {
                MyToastUtils.showToast(
                    StrUtils.getNotNullParam(msg)
                )
            } else {
                // Fails quietly if mViewTop is null, since the call is made through a safe call.
                mViewTop?.setData(data as List<HomeStaticAreaEntity>?)
            }
        }

        override fun multiTopicsMusicCallBack(data: List<SongDataEntity?>?, msg: String?, sortLeftCode: String?, sortRightCode: String?, isSuccess: Boolean) {

        }

        override fun newsTopicsMusicCallBack(data: List<MusicSmallEntity?>?, msg: String?, isSuccess: Boolean) {

        }
    }

}
