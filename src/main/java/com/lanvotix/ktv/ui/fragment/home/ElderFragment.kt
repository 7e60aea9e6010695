/*
 * Builds the elder tab of the home screen on the same pattern. lazyDelayLoad inflates a secondary
 * layout into llContent, keeps its view_root as cViewRoot and asks ElderSpecialViewModel for the
 * body areas. mCallBack passes the body result to the base class, updates the back button, marks
 * loading finished, posts LoadingEventBus(true), and then requests the static areas. That second
 * result fills a country view, which addViewFirst creates hidden and appends to cViewRoot. Pausing
 * cancels request "1006".
 */
package com.lanvotix.ktv.ui.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.lanvotix.ktv.R
import com.lanvotix.ktv.base.BaseHomeFragment
import com.lanvotix.ktv.databinding.FragmentHomeElderSpecialBinding
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.ui.view.home.elder.ElderCountryView
import com.lanvotix.ktv.ui.viewmodel.home.ElderSpecialViewModel
import com.lanvotix.ktv.ui.viewmodel.home.HomeViewCallBack
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyDataAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.SongDataEntity
import com.lanvotix.ktv.utils.TAB_ELDER_MARGIN_LEFT
import com.lanvotix.ktv.utils.TAB_ELDER_MARGIN_RIGHT
import com.dorrenor.entity.MusicSmallEntity
import com.dorrenor.event.LoadingEventBus
import com.dorrenor.manager.RequestManager
import com.dorrenor.utils.MyToastUtils
import com.dorrenor.utils.StrUtils
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 老年人首页
 */
class ElderFragment : BaseHomeFragment<FragmentHomeElderSpecialBinding>() {
    /**
     * This is created in addViewFirst and is null before that, so a static result arriving earlier
     * changes nothing.
     */
    private var mViewElderCountry: ElderCountryView? = null //国家版图
    private val mViewModel: ElderSpecialViewModel by viewModel()

    /**
     * The music callbacks are empty; only the body and static area results are handled.
     */
    private val mCallBack: HomeViewCallBack = object : HomeViewCallBack {
        override fun homeAreaStaticBodyCallBack(
            data: List<HomeStaticAreaEntity?>?,
            msg: String?,
            isSuccess: Boolean
        ) {
            if (!isSuccess) {
                MyToastUtils.showToast(StrUtils.getNotNullParam(msg))
                mViewElderCountry?.hasGone()
            } else {
                // The view is shown only for a non-null list of more than 3 entries. A list of 3
                // or fewer, a null list or a failed request all leave it gone.
                if (data != null && data.size > 3) {
                    mViewElderCountry?.hasVisibility()
                    mViewElderCountry?.setData(data as List<HomeStaticAreaEntity>?)
                } else {
                    mViewElderCountry?.hasGone()
                }
            }

        }

        override fun homeAreaBodyCallBack(
            data: List<HomeBodyDataAreaEntity?>?,
            msg: String?,
            isSuccess: Boolean
        ) {
            if (!isSuccess) {
                MyToastUtils.showToast(StrUtils.getNotNullParam(msg))
            }
            // The body list is passed on even after a failure, when it may be null.
            setData(data as List<HomeBodyDataAreaEntity>?)
            showBackButton(isSuccess)
            // The static request is chained after the body result, whether that result succeeded
            // or not.
            homeAreasHear()
            // Loading is flagged finished and the event is posted in every case.
            cIsLoadSuccess = true
            EventBus.getDefault().post(LoadingEventBus(true))
        }

        override fun multiTopicsMusicCallBack(
            data: List<SongDataEntity?>?,
            msg: String?,
            sortLeftCode: String?,
            sortRightCode: String?,
            isSuccess: Boolean
        ) {

        }

        override fun newsTopicsMusicCallBack(
            data: List<MusicSmallEntity?>?,
            msg: String?,
            isSuccess: Boolean
        ) {

        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_elder_special
    }

    override fun initFragment(view: View, savedInstanceState: Bundle?) {
    }

    override fun actionsOnViewInflate() {
        mBinding?.setHolder(this)
    }

    override fun isHiddenLabelAfterFirst(): Boolean {
        return true
    }

    override fun lazyDelayLoad() {
        super.lazyDelayLoad()
        mBinding?.let {
            val viewRoot = LayoutInflater.from(context)
                .inflate(R.layout.lazy_fragment_home_elder_special, null)
            // The lazy layout's view_root becomes cViewRoot, which addViewFirst appends the
            // country view to.
            cViewRoot = viewRoot.findViewById(R.id.view_root)
            it.llContent.addView(viewRoot)
        }
        // This starts the body request; the static request follows from mCallBack.
        homeAreasBody()
    }

    override fun addViewFirst(isDataSuccess: Boolean) {
        context?.let {
            mViewElderCountry = ElderCountryView(it)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // The top margin is 28 when data did not load and 6 when it did, scaled by the height
            // ratio; at a ratio of 2 that is 56 or 12 pixels.
            if (!isDataSuccess) {
                layoutParams.topMargin = (28 * cScreenManager.getHeightRadio()).toInt()
            } else {
                layoutParams.topMargin = (6 * cScreenManager.getHeightRadio()).toInt()
            }
            layoutParams.leftMargin = (TAB_ELDER_MARGIN_LEFT * cScreenManager.getWidthRadio()).toInt()
            layoutParams.rightMargin = (TAB_ELDER_MARGIN_RIGHT * cScreenManager.getWidthRadio()).toInt()
            mViewElderCountry?.setClipChildren(false)
            mViewElderCountry?.layoutParams = layoutParams
            // The view starts gone and becomes visible only when the static callback accepts more
            // than 3 entries.
            mViewElderCountry?.hasGone()
            mViewElderCountry?.let { it1 -> cViewRoot?.addView(it1) }
        }

    }

    override fun refreshLoad() {
        super.refreshLoad()
        // A refresh repeats the body request only while cIsDataSuccess is false. The static
        // request then follows again.
        if (!cIsDataSuccess) {
            homeAreasBody()
        }
    }

    fun homeAreasHear() {
        mViewModel.homeAreasHear(mCallBack)
    }

    fun homeAreasBody() {
        mViewModel.homeAreasBody(mCallBack)
    }

    override fun onPause() {
        super.onPause()
        // This is the same "1006" cancellation that ChildAreaFragment makes on pause.
        RequestManager.cancelRequest("1006")
    }

}
