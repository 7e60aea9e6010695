/*
 * Builds the original-song home tab on top of BaseHomeFragment. lazyDelayLoad inflates a second
 * layout, stores its view_root as cViewRoot and starts the dynamic-area request. Requests chain
 * through one callback. The dynamic body result goes to setData and then starts the static-area
 * request. A static result with at least ten entries starts a multi-topic song request using the
 * codes at indexes 3, 8 and 9, and that result fills the top view's songs and the sort view's two
 * lists. addFrontView fills cViewRoot with three custom views whose margins scale with the screen
 * ratios.
 */
package com.lanvotix.ktv.ui.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.lanvotix.ktv.R
import com.lanvotix.ktv.base.BaseHomeFragment
import com.lanvotix.ktv.databinding.FragmentHomeOriginalSongBinding
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.ui.view.home.original.OriginalLatelySingView
import com.lanvotix.ktv.ui.view.home.original.OriginalSortView
import com.lanvotix.ktv.ui.view.home.original.OriginalTopView
import com.lanvotix.ktv.ui.viewmodel.home.HomeViewCallBack
import com.lanvotix.ktv.ui.viewmodel.home.OriginalViewModel
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyDataAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.SongDataEntity
import com.dorrenor.entity.MusicSmallEntity
import com.dorrenor.event.LoadingEventBus
import com.dorrenor.manager.RequestManager
import com.dorrenor.utils.MyToastUtils
import com.dorrenor.utils.StrUtils
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlin.LazyThreadSafetyMode

class OriginMusicFragment : BaseHomeFragment<FragmentHomeOriginalSongBinding>() {

    /**
     * Resolved through Koin on first access, with no locking in NONE mode.
     */
    private val cViewModel : OriginalViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel() }

    /**
     * Created in addFrontView; until then they are null, and callbacks that arrive earlier leave
     * them untouched.
     */
    private var cOriginalTop : OriginalTopView? = null
    private var cOriginalSort : OriginalSortView? = null
    private var cOriginalLatelySing : OriginalLatelySingView? = null

    override fun getLayoutId(): Int = R.layout.fragment_home_original_song

    override fun initFragment(view: View, savedInstanceState: Bundle?) {

    }

    override fun actionsOnViewInflate() {
        mBinding?.setHolder(this)
    }

    override fun lazyDelayLoad() {
        super.lazyDelayLoad()
        mBinding?.let {
            // Inflated with no parent; its view_root becomes cViewRoot, the container that
            // addFrontView fills.
            var mView = LayoutInflater.from(context).inflate(R.layout.lazy_fragment_home_original_song, null)
            cViewRoot = mView.findViewById(R.id.view_root)
            it.llContent.addView(mView)
        }
        /**
         * 初次加载
         */
        homeDynamicAreasBody()
    }

    override fun onPause() {
        super.onPause()
        // Cancels the request under this tag when the fragment pauses.
        RequestManager.cancelRequest("1006")
    }

    override fun refreshLoad() {
        super.refreshLoad()
        // Uses the base class flag, so a refresh retries only while the data has not loaded.
        if(!cIsDataSuccess) {
            homeDynamicAreasBody()
        }
    }

    override fun addFrontView() {
        context?.let { context ->
            cOriginalTop = OriginalTopView(context)
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. With heightRadio 1.5 the top margin is
            // 42 × 1.5 = 63 px, and with widthRadio 1.5 the side margins are 49.5, cut to 49 px by
            // toInt.
            var centerParams = LinearLayout.LayoutParams(-1, -2)
            centerParams.topMargin = (cScreenManager.heightRadio * 42).toInt()
            centerParams.leftMargin = (cScreenManager.widthRadio * 33).toInt()
            centerParams.rightMargin = (cScreenManager.widthRadio * 33).toInt()
            cOriginalTop?.clipChildren = false
            cOriginalTop?.layoutParams = centerParams
            // Views are added in this order: top, lately-sing, then sort.
            cViewRoot?.addView(cOriginalTop)

            cOriginalLatelySing = OriginalLatelySingView(context)
            var dynamicParams = LinearLayout.LayoutParams(-1, -2)

            dynamicParams.topMargin = (cScreenManager.heightRadio * 19).toInt()
            dynamicParams.leftMargin = (cScreenManager.widthRadio * 33).toInt()
            dynamicParams.rightMargin = (cScreenManager.widthRadio * 33).toInt()
            cOriginalLatelySing?.clipChildren = false
            cOriginalLatelySing?.layoutParams = dynamicParams
            cViewRoot?.addView(cOriginalLatelySing)

            cOriginalSort = OriginalSortView(context)
            // A new params object, so the sort view does not share margins with the lately-sing
            // view.
            dynamicParams = LinearLayout.LayoutParams(-1, -2)

            dynamicParams.topMargin = (cScreenManager.heightRadio * 19).toInt()
            dynamicParams.leftMargin = (cScreenManager.widthRadio * 33).toInt()
            dynamicParams.rightMargin = (cScreenManager.widthRadio * 33).toInt()
            cOriginalSort?.clipChildren = false
            cOriginalSort?.layoutParams = dynamicParams
            cViewRoot?.addView(cOriginalSort)
        }
    }

    fun homeStaticAreasHear(){
        cViewModel.homeStaticAreasHear(cCallBack)
    }

    fun homeDynamicAreasBody(){
        cViewModel.homeDynamicAreasBody(cCallBack)
    }

    /**
     * Takes three topic codes; the songs come back in multiTopicsMusicCallBack with the sort
     * codes.
     */
    fun refreshMultiTopicsMusic(treetopics_code1 : String?,treetopics_code2 : String?,treetopics_code3 : String?){
        cViewModel.refreshMultiTopicsMusic(treetopics_code1,treetopics_code2,treetopics_code3,cCallBack)
    }

    private val cCallBack = object : HomeViewCallBack{
        override fun homeAreaBodyCallBack(
            data: List<HomeBodyDataAreaEntity?>?,
            msg: String?,
            isSuccess: Boolean
        ) {
            // On failure the chain still goes on: setData gets the result, the back button is told
            // false, the static request is still made and loading is reported done.
            if (!isSuccess){
                MyToastUtils.showToast(StrUtils.getNotNullParam(msg))
            }
            setData(data as List<HomeBodyDataAreaEntity>?)
            showBackButton(isSuccess)
            // The static request is made only here, so it always follows a dynamic body result.
            homeStaticAreasHear()
            cIsLoadSuccess = true
            EventBus.getDefault().post(LoadingEventBus(true))
        }

        override fun homeAreaStaticBodyCallBack(
            data: List<HomeStaticAreaEntity?>?,
            msg: String?,
            isSuccess: Boolean
        ) {
            if (!isSuccess){
                MyToastUtils.showToast(StrUtils.getNotNullParam(msg))
                // On failure only the lately-sing view is hidden; the top view keeps whatever it
                // showed before.
                cOriginalLatelySing?.hasGone()
            }else{
                cOriginalTop?.setData(data as List<HomeStaticAreaEntity>?)

                // Index 9 needs at least 10 entries. With 9 entries the top view is filled, but
                // lately-sing is hidden and no song request is made.
                if (null != data && data.size > 9){
                    refreshMultiTopicsMusic(data[3]?.treeTopics_code,data[8]?.treeTopics_code,data[9]?.treeTopics_code)
                    cOriginalLatelySing?.hasVisibility()
                    cOriginalLatelySing?.setData(data as List<HomeStaticAreaEntity>?)
                }else{
                    cOriginalLatelySing?.hasGone()
                }

            }
        }

        override fun multiTopicsMusicCallBack(
            data: List<SongDataEntity?>?,
            msg: String?,
            sortLeftCode: String?,
            sortRightCode: String?,
            isSuccess: Boolean
        ) {
                // With one entry only the top songs are set. Two entries still set only the top
                // songs, since the sort view needs indexes 1 and 2. Three or more entries fill
                // both views.
                if (isSuccess){
                    data?.let{
                        if (it.size > 0){
                            cOriginalTop?.setSongData(it[0]?.data)
                        }
                        if (it.size > 2){
                            cOriginalSort?.setData(it[1]?.data,it[2]?.data,sortLeftCode,sortRightCode)
                        }
                    }
            }
        }

        // Left empty because this tab never asks for news topics.
        override fun newsTopicsMusicCallBack(
            data: List<MusicSmallEntity?>?,
            msg: String?,
            isSuccess: Boolean
        ) {
        }

    }
}
