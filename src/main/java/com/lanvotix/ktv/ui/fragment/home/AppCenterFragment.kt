/*
 * Loads the application-center home tab and places an ApplicationTopView at the top of its
 * content. Loading starts on the lazy delayed load and is repeated on refresh only while the last
 * load has failed. The result arrives through mCallBack, which records success, builds the top
 * view once and passes it the static area data. Tapping an item opens the loading dialog and asks
 * the view model for the application list, which mApplicationTopCallBack hands back to the top
 * view. Pausing cancels the pending request and clears the top view.
 */
package com.lanvotix.ktv.ui.fragment.home

import android.os.Bundle
import android.view.View
import com.lanvotix.ktv.R
import com.lanvotix.ktv.base.BaseHomeFragment
import com.lanvotix.ktv.databinding.FragmentApplicationCenterBinding
import com.lanvotix.ktv.ui.view.home.application.ApplicationTopView
import com.lanvotix.ktv.ui.viewmodel.application.ApplicationCallBack
import com.lanvotix.ktv.ui.viewmodel.home.ApplicationCenterViewModel
import com.lanvotix.ktv.ui.viewmodel.home.HomeViewCallBack
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyDataAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.SongDataEntity
import com.dorrenor.entity.ApplicationCenterEntity
import com.dorrenor.entity.MusicSmallEntity
import com.dorrenor.event.LoadingEventBus
import com.dorrenor.manager.RequestManager
import com.dorrenor.utils.MyToastUtils
import com.dorrenor.utils.StrUtils
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 应用中心
 */
class AppCenterFragment : BaseHomeFragment<FragmentApplicationCenterBinding>() {

    /**
     * 顶部View
     */
    internal var mApplicationTopView: ApplicationTopView? = null
    /**
     * Koin supplies this view model lazily, on first access.
     */
    private val mViewModel: ApplicationCenterViewModel by viewModel()

    override fun lazyDelayLoad() {
        super.lazyDelayLoad()
        homeAreasHear()
    }


    override fun onPause() {
        super.onPause()
        // Drops the request tagged "1010" while the fragment is paused, then empties the top
        // view's data.
        RequestManager.cancelRequest("1010")
        mApplicationTopView?.clearData()
    }

    override fun refreshLoad() {
        super.refreshLoad()
        // cIsDataSuccess is set by the static-area callback, so a refresh after a successful load
        // makes no new request.
        if (!cIsDataSuccess) {
            homeAreasHear()
        }
    }

    override fun actionsOnViewInflate() {
        mBinding?.holder = this
    }

    fun homeAreasHear() {
        mViewModel.homeAreasHear(mCallBack)
    }

    private var mCallBack: HomeViewCallBack = object : HomeViewCallBack {
        override fun homeAreaBodyCallBack(data: List<HomeBodyDataAreaEntity?>?, msg: String?, isSuccess: Boolean) {
        }

        override fun homeAreaStaticBodyCallBack(data: List<HomeStaticAreaEntity?>?, msg: String?, isSuccess: Boolean) {
            // This is recorded before branching, so refreshLoad retries only after a failure.
            cIsDataSuccess = isSuccess
            if (!isSuccess) {
                MyToastUtils.showToast(StrUtils.getNotNullParam(msg))
            } else {
                context?.run {
                    // The view is created and given its click listener only once, and later
                    // successful loads reuse it.
                    if (mApplicationTopView == null) {
                        mApplicationTopView = ApplicationTopView(this)
                        mApplicationTopView?.run {
                            setOnItemClickListener(object : ApplicationTopView.OnItemClickListener {
                                override fun onItemClick(position: Int) {
                                    showHttpDialog()
                                    mViewModel.appApplicationListData(mApplicationTopCallBack)
                                }
                            })
                        }
                    }

                }
                mApplicationTopView?.run {
                    // add the top view only once
                    if (mBinding?.llContent?.indexOfChild(this) == -1) mBinding?.llContent?.addView(this)
                    // Each successful load passes its static area list to the existing view.
                    setData(data as List<HomeStaticAreaEntity>?)
                }

            }
            // These lines run on failure as well, so a LoadingEventBus(true) is posted after every
            // static-area response.
            cIsLoadSuccess = true
            EventBus.getDefault().post(LoadingEventBus(true))
        }

        override fun newsTopicsMusicCallBack(data: List<MusicSmallEntity?>?, msg: String?, isSuccess: Boolean) {

        }


        override fun multiTopicsMusicCallBack(data: List<SongDataEntity?>?, msg: String?, sortLeftCode: String?, sortRightCode: String?, isSuccess: Boolean) {

        }
    }


    internal var mApplicationTopCallBack: ApplicationCallBack = object : ApplicationCallBack {
        override fun applicationListDateCallBack(data: List<ApplicationCenterEntity>?) {
            // The dialog opened by the item click is closed even when no list comes back, and a
            // null list leaves the top view unchanged.
            dismissHttpDialog()
            if (data != null) {
                mApplicationTopView?.setApplicationData(data as MutableList<ApplicationCenterEntity>)
                mApplicationTopView?.jumpAppData()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_application_center
    }

    override fun initFragment(view: View, savedInstanceState: Bundle?) {

    }
}
