/*
 * Builds the song-stand home tab only when its delayed load runs. It inflates a second layout into
 * the binding's llContent, wires the center and recommend views' click and focus changes to
 * EventBus posts, and asks the view model for the home areas. Results come back through one
 * callback object. A successful static-area result fills the right view and, by position, gives
 * the topic code for the recommend list (index 3) and the free-song video (index 4). The index 3
 * code starts a second request, whose success fills the recommend view and stops refreshLoad from
 * asking again.
 */
package com.lanvotix.ktv.ui.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.lanvotix.ktv.R
import com.lanvotix.ktv.databinding.FragmentHomeSongStandBinding
import com.lanvotix.ktv.entity.event.KeyBoardFocusEvent
import com.lanvotix.ktv.entity.event.VideoEvent
import com.lanvotix.ktv.ui.view.home.stand.StandCenterView
import com.lanvotix.ktv.ui.view.home.stand.StandRecommendView
import com.lanvotix.ktv.ui.view.home.stand.StandRightView
import com.lanvotix.ktv.ui.viewmodel.home.HomeViewCallBack
import com.lanvotix.ktv.ui.viewmodel.home.SongStandViewModel
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyDataAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeVideoEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.SongDataEntity
import com.dorrenor.base.BaseFragment
import com.dorrenor.entity.MusicSmallEntity
import com.dorrenor.event.LoadingEventBus
import com.dorrenor.manager.RequestManager
import com.dorrenor.utils.MyToastUtils
import com.dorrenor.utils.StrUtils
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlin.LazyThreadSafetyMode

class OKBoxFragment : BaseFragment<FragmentHomeSongStandBinding>() {

    /**
     * Resolved through Koin on first access; NONE mode adds no locking, so the first access must
     * come from a single thread.
     */
    private val mViewModel: SongStandViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel() }

    /**
     * These views exist only after lazyDelayLoad inflates the lazy layout, so every use is
     * null-safe and does nothing before then.
     */
    private var mStandCenterView: StandCenterView? = null
    private var mStandRightView: StandRightView? = null
    private var mStandRecommendView: StandRecommendView? = null
    private var mView: View? = null


    /**
     * Set only when the recommend song list loads successfully; until then each refreshLoad
     * repeats the areas request.
     */
    private var cIsStaticDataLoadSuccess = false

    override fun initFragment(view: View, savedInstanceState: Bundle?) {

    }

    override fun lazyDelayLoad() {
        super.lazyDelayLoad()
        mBinding?.let { binding ->
            mView = LayoutInflater.from(context).inflate(R.layout.lazy_fragment_home_song_stand, null)
            mStandCenterView = mView?.findViewById(R.id.view_home_center)
            mStandRecommendView = mView?.findViewById(R.id.view_home_recommend)
            mStandRightView = mView?.findViewById(R.id.view_home_right)

            mStandCenterView?.setOnVideoViewClickClickListener(object : StandCenterView.OnVideoViewClickListener {
                override fun onVideoViewClick(view: View, isFocus: Boolean, isClick: Boolean) {
                    EventBus.getDefault().post(VideoEvent(isFocus, isClick, false))
                }

            })
            // Posted once per delayed load with the third flag true, while the listener above
            // always posts false for it.
            EventBus.getDefault().post(VideoEvent(false, false, true))
            mStandRecommendView?.setOnFocusChangeListener(object : StandRecommendView.OnFocusChangeListener {
                override fun onFocus(focus: Boolean) {
                    EventBus.getDefault().post(KeyBoardFocusEvent(focus, 1))
                }

            })

            binding.llContent.addView(mView)
        }

        // This runs even when mBinding was null; cIsLoadSuccess and the loading event are set
        // right away, before any callback arrives.
        mViewModel.homeAreasHear(mCallBack)
        cIsLoadSuccess = true
        EventBus.getDefault().post(LoadingEventBus(true))

    }

    override fun refreshLoad() {
        super.refreshLoad()
        if (!cIsStaticDataLoadSuccess) {
            mViewModel.homeAreasHear(mCallBack)
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancels requests by these tags so a result cannot arrive while the fragment is paused.
        RequestManager.cancelRequest("1010")
        RequestManager.cancelRequest("1011")
    }

    fun requestVideoFocus(){
        // Returns early when the view is not created yet, so a call before lazyDelayLoad has no
        // effect.
        mStandCenterView?: return
        mStandCenterView?.requestVideoFocus()

    }

    override fun isShouldEventBus(): Boolean = true

    /**
     * Called with the index 3 area code; the songs come back in newsTopicsMusicCallBack.
     */
    fun setNewsTopicsSong(treetopics_code : String?){
        mViewModel.newsTopicsSong(treetopics_code,mCallBack)
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_home_song_stand
    }

    /**
     * Shared by both requests; the body and multi-topic handlers are left empty in this tab.
     */
    private val mCallBack = object : HomeViewCallBack {
        override fun homeAreaBodyCallBack(
            data: List<HomeBodyDataAreaEntity?>?,
            msg: String?,
            isSuccess: Boolean
        ) {
        }

        override fun homeAreaStaticBodyCallBack(
            data: List<HomeStaticAreaEntity?>?,
            msg: String?,
            isSuccess: Boolean
        ) {
            if (!isSuccess){
                MyToastUtils.showToast(StrUtils.getNotNullParam(msg))
            }else{
                // The cast drops element nullability without checking the elements.
                mStandRightView?.setData(data as List<HomeStaticAreaEntity>?)
                data?.let{
                    // Needs at least 4 entries for index 3; with exactly 4 the recommend code is
                    // set but no video code, and with 5 or more the index 4 code also goes to the
                    // video event and the center view.
                    if (it.size > 3){
                        mStandRecommendView?.setRecommendCode(it[3]?.treeTopics_code)
                        setNewsTopicsSong(it[3]?.treeTopics_code)
                    }
                    if (it.size >4){
                        EventBus.getDefault().post(HomeVideoEntity(it[4]?.treeTopics_code))
                        mStandCenterView?.setFreeSongCode(it[4]?.treeTopics_code)
                    }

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
        }

        override fun newsTopicsMusicCallBack(
            data: List<MusicSmallEntity?>?,
            msg: String?,
            isSuccess: Boolean
        ) {
            // A failure is ignored without a message, so the flag stays false and the next
            // refreshLoad asks again.
            if (isSuccess){
                mStandRecommendView?.setData(data as List<MusicSmallEntity>?)
                cIsStaticDataLoadSuccess = true
            }
        }

    }
}
