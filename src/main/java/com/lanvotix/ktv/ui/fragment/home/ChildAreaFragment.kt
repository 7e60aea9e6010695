/*
 * Builds the children's tab of the home screen. In lazyDelayLoad it inflates a secondary layout
 * into the binding's llContent, keeps that layout's view_root as cViewRoot, and asks
 * ChildSpecialViewModel for the body areas. The shared cCallBack hands the body result to the base
 * class through setData, updates the back button, marks loading finished and posts
 * LoadingEventBus(true). Only then does it request the static areas, so the two requests run one
 * after the other. The static result fills an animal view and a sort view that addViewFirst
 * creates and appends to cViewRoot, and refreshSortPosition moves the sort view down when the
 * animal view is hidden.
 */
package com.lanvotix.ktv.ui.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.lanvotix.ktv.R
import com.lanvotix.ktv.base.BaseHomeFragment
import com.lanvotix.ktv.databinding.FragmentHomeChildAreaBinding
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.extension.isVisibility
import com.lanvotix.ktv.ui.view.home.child.ChildAnimalView
import com.lanvotix.ktv.ui.view.home.child.ChildSortView
import com.lanvotix.ktv.ui.viewmodel.home.ChildSpecialViewModel
import com.lanvotix.ktv.ui.viewmodel.home.HomeViewCallBack
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyDataAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.SongDataEntity
import com.lanvotix.ktv.utils.TAB_CHILD_MARGIN_LEFT
import com.dorrenor.entity.MusicSmallEntity
import com.dorrenor.event.LoadingEventBus
import com.dorrenor.manager.RequestManager
import com.dorrenor.utils.MyToastUtils
import com.dorrenor.utils.StrUtils
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 儿童主题
 */
class ChildAreaFragment : BaseHomeFragment<FragmentHomeChildAreaBinding>() {
    /**
     * Both views exist only after addViewFirst runs. Until then every call on them goes through ?.
     * and does nothing.
     */
    private var cChildAnimalView: ChildAnimalView? = null       //动物view
    private var cChildSortView: ChildSortView? = null
    private val cViewModel: ChildSpecialViewModel by viewModel()
    /**
     * One callback object serves both requests made through cViewModel. Only the two area
     * callbacks do any work here; the two music callbacks are left empty.
     */
    private val cCallBack = object : HomeViewCallBack {
        override fun homeAreaStaticBodyCallBack(
            data: List<HomeStaticAreaEntity?>?,
            msg: String?,
            isSuccess: Boolean
        ) {
            // On failure the message is toasted, the animal view is hidden and the sort view's top
            // margin is recomputed.
            if (!isSuccess) {
                MyToastUtils.showToast(StrUtils.getNotNullParam(msg))
                cChildAnimalView?.hasGone()
                refreshSortPosition()
            } else {
                if (data != null) {
                    // More than 3 entries show the animal view with the whole list, and more than
                    // 8 also give that same list to the sort view. With 5 entries only the animals
                    // get data; with 2 the animal view is hidden.
                    if (data.size > 3) {
                        cChildAnimalView?.hasVisibility()
                        cChildAnimalView?.setData(data as List<HomeStaticAreaEntity>?)

                        if (data.size > 8) {
                            cChildSortView?.setData(data as List<HomeStaticAreaEntity>?)
                        }
                    } else {
                        cChildAnimalView?.hasGone()
                    }
                } else {
                    cChildAnimalView?.hasGone()
                    refreshSortPosition()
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
            // The body list is passed on even when the request failed and the list may be null.
            // showBackButton receives the success flag.
            setData(data as List<HomeBodyDataAreaEntity>?)
            showBackButton(isSuccess)
            // The static areas are requested only after the body has arrived, which chains the
            // second request onto the first.
            homeStaticAreasHear()
            // Loading is flagged finished and the event is posted whether or not the body request
            // succeeded.
            cIsLoadSuccess = true
            EventBus.getDefault().post(LoadingEventBus(true))
        }

        //几首歌曲的回调
        override fun multiTopicsMusicCallBack(
            data: List<SongDataEntity?>?,
            msg: String?,
            sortLeftCode: String?,
            sortRightCode: String?,
            isSuccess: Boolean
        ) {

        }

        //单集歌曲的回调
        override fun newsTopicsMusicCallBack(
            data: List<MusicSmallEntity?>?,
            msg: String?,
            isSuccess: Boolean
        ) {

        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_child_area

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
            // The lazy layout is inflated with no parent and then added to llContent. Its
            // view_root becomes cViewRoot, the container that addViewFirst appends to; while
            // cViewRoot is null those addView calls do nothing.
            val viewRoot = LayoutInflater.from(context)
                .inflate(R.layout.lazy_fragment_home_child_special, null)
            cViewRoot = viewRoot.findViewById(R.id.view_root)
            it.llContent.addView(viewRoot)
        }
        // This starts the body request, and the static request follows from its callback.
        homeDynamicAreasBody()
    }


    override fun addViewFirst(isDataSuccess: Boolean) {
        context?.let {
            cChildAnimalView = ChildAnimalView(it)
            cChildSortView = ChildSortView(it)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // The top margin is scaled by the screen height ratio: 28 when data did not load, 6
            // when it did. With a ratio of 1.5 that gives 42 or 9 pixels.
            if (!isDataSuccess) {
                layoutParams.topMargin = (28 * cScreenManager.getHeightRadio()).toInt()
            } else {
                layoutParams.topMargin = (6 * cScreenManager.getHeightRadio()).toInt()
            }
            // The horizontal margins are scaled by the width ratio, so at a ratio of 2 the right
            // margin is 66.
            layoutParams.leftMargin = (TAB_CHILD_MARGIN_LEFT * cScreenManager.getWidthRadio()).toInt()
            layoutParams.rightMargin = (33 * cScreenManager.getWidthRadio()).toInt()
            cChildAnimalView?.setClipChildren(false)
            cChildAnimalView?.layoutParams = layoutParams


            val layoutParams1 = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // The sort view sits 20 units below the animal view and keeps 14 units of space below
            // itself, both scaled by the height ratio.
            layoutParams1.topMargin = (20 * cScreenManager.getHeightRadio()).toInt()
            layoutParams1.leftMargin = (TAB_CHILD_MARGIN_LEFT * cScreenManager.getWidthRadio()).toInt()
            layoutParams1.rightMargin = (33 * cScreenManager.getWidthRadio()).toInt()
            layoutParams1.bottomMargin = (14 * cScreenManager.getHeightRadio()).toInt()
            cChildSortView?.setClipChildren(false)
            cChildSortView?.layoutParams = layoutParams1
            // Children are added in order, animals above the sort view.
            cViewRoot?.addView(cChildAnimalView)
            cViewRoot?.addView(cChildSortView)
        }

    }

    /**
     * 动物不显示的时候，刷新排行榜的位置
     */
    fun refreshSortPosition() {
        // This acts only while cIsDataSuccess is false and the animal view reports not visible.
        // The cast needs the LinearLayout.LayoutParams set in addViewFirst. With a height ratio of
        // 1.5 the margin becomes 63.
        if (!cIsDataSuccess) {
            if (cChildAnimalView?.isVisibility() == false) {
                val layoutParams = cChildSortView?.layoutParams as LinearLayout.LayoutParams
                layoutParams.topMargin = (42 * cScreenManager.getHeightRadio()).toInt()
                cChildSortView?.layoutParams = layoutParams
            }
        }
    }

    fun homeStaticAreasHear() {
        cViewModel.homeStaticAreasHear(cCallBack)
    }

    fun homeDynamicAreasBody() {
        cViewModel.homeDynamicAreasBody(cCallBack)
    }

    override fun refreshLoad() {
        super.refreshLoad()
        // A refresh repeats the body request only while cIsDataSuccess is false. Through the
        // callback, the static request then runs again as well.
        if (!cIsDataSuccess) {
            homeDynamicAreasBody()
        }
    }

    override fun onPause() {
        super.onPause()
        // On pause the request "1006" is cancelled; ElderFragment cancels the same one.
        RequestManager.cancelRequest("1006")
    }
}
