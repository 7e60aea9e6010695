/*
 * Builds a recommendation home tab lazily: the delayed load inflates a second layout into
 * llContent, keeps its view_root as cViewRoot and requests the body areas from the view model. The
 * body result goes to setData, sets the back button from its success flag, and then triggers the
 * static area request, whose result goes to the top view. addFrontView inserts a RecommendTopView
 * into cViewRoot with margins scaled to the screen. refreshLoad retries the body request while
 * cIsDataSuccess is false, and onPause cancels the request tagged "1006".
 */
package com.lanvotix.ktv.ui.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.lanvotix.ktv.R
import com.lanvotix.ktv.base.BaseHomeFragment
import com.lanvotix.ktv.databinding.FragmentHomeRecommendBinding
import com.lanvotix.ktv.ui.view.home.recommend.RecommendHotView
import com.lanvotix.ktv.ui.view.home.recommend.RecommendTopView
import com.lanvotix.ktv.ui.viewmodel.home.HomeViewCallBack
import com.lanvotix.ktv.ui.viewmodel.home.RecommendViewModel
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyDataAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.SongDataEntity
import com.lanvotix.ktv.utils.TAB2_TOP_MARGIN
import com.dorrenor.entity.MusicSmallEntity
import com.dorrenor.event.LoadingEventBus
import com.dorrenor.manager.RequestManager
import com.dorrenor.utils.MyToastUtils
import com.dorrenor.utils.StrUtils
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

class HotRecommendFragment : BaseHomeFragment<FragmentHomeRecommendBinding>() {

    /**
     * Supplied by Koin and scoped to this fragment; both requests report to mCallBack.
     */
    private val mViewModel: RecommendViewModel by viewModel()

    private var mViewRecommendHot: RecommendHotView? = null

    /**
     * Set in addFrontView and null before that, so static data that arrives earlier is dropped by
     * the safe call.
     */
    private var mViewRecommendTop: RecommendTopView? = null

    override fun getLayoutId(): Int = R.layout.fragment_home_recommend

    override fun initFragment(view: View, savedInstanceState: Bundle?) {
    }

    override fun actionsOnViewInflate() {
        // Exposes the fragment to the data binding layout as holder.
        mBinding?.holder = this
    }

    override fun lazyDelayLoad() {
        super.lazyDelayLoad()
        mBinding?.apply {
            // With a null parent the root's layout_ attributes are dropped, and llContent assigns
            // default params on addView.
            val view = LayoutInflater.from(requireContext())
                    .inflate(R.layout.lazy_fragment_home_recommend, null)
            // addFrontView adds into cViewRoot, so it must be set first or the safe call skips the
            // view.
            cViewRoot = view.findViewById(R.id.view_root)
            llContent.addView(view)
        }
        homeAreasBody()
    }

    override fun onPause() {
        super.onPause()
        // Stops the in-flight request tagged "1006" whenever the tab pauses; refreshLoad reissues
        // it only while cIsDataSuccess is false.
        RequestManager.cancelRequest("1006")
    }

    override fun refreshLoad() {
        super.refreshLoad()
        // The static callback here never changes cIsDataSuccess, so only the value the base class
        // keeps decides the retry.
        if (!cIsDataSuccess) {
            homeAreasBody()
        }
    }

    override fun addFrontView() {
        context?.let {
            mViewRecommendTop = RecommendTopView(it)
            val lParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            // Margins scale with the screen ratios. With widthRadio 2, each side margin is 66 px.
            lParams.topMargin = (cScreenManager.heightRadio * TAB2_TOP_MARGIN).toInt()
            lParams.leftMargin = (cScreenManager.widthRadio * 33).toInt()
            lParams.rightMargin = (cScreenManager.widthRadio * 33).toInt()
            // Lets children draw outside this view's bounds.
            mViewRecommendTop?.clipChildren = false
            mViewRecommendTop?.layoutParams = lParams
            cViewRoot?.addView(mViewRecommendTop)
        }
    }

    fun homeAreasHear() {
        mViewModel.homeAreasHear(mCallBack)
    }

    fun homeAreasBody() {
        mViewModel.homeAreasBody(mCallBack)
    }

    fun onClick(view: View) {

    }


    private val mCallBack = object : HomeViewCallBack {
        override fun homeAreaStaticBodyCallBack(
            data: List<HomeStaticAreaEntity?>?,
            msg: String?,
            isSuccess: Boolean
        ) {
            // On failure the views keep their previous content and only a toast is shown.
            if (!isSuccess) {
                MyToastUtils.showToast(StrUtils.getNotNullParam(msg))
            } else {
                // There is no size check: any successful list, even null, is handed to the views.
                mViewRecommendTop?.setData(data as List<HomeStaticAreaEntity>?)
                mViewRecommendHot?.setData(data as List<HomeStaticAreaEntity>?)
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
            // Runs even on failure, with whatever data came back, which may be null.
            setData(data as List<HomeBodyDataAreaEntity>?)
            // Back button visibility follows this body request's outcome.
            showBackButton(isSuccess)
            // Static areas are requested after every body result, so the two requests always run
            // in that order.
            homeAreasHear()
            cIsLoadSuccess = true
            // Loading is reported as finished on failure too.
            EventBus.getDefault().post(LoadingEventBus(true))
        }

        // This tab ignores music topic results; both music methods are empty to satisfy
        // HomeViewCallBack.
        override fun newsTopicsMusicCallBack(
            data: List<MusicSmallEntity?>?,
            msg: String?,
            isSuccess: Boolean
        ) {

        }

        override fun multiTopicsMusicCallBack(
            data: List<SongDataEntity?>?,
            msg: String?,
            sortLeftCode: String?,
            sortRightCode: String?,
            isSuccess: Boolean
        ) {

        }

    }

}
