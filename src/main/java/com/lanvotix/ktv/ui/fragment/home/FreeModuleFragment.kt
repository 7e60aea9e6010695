/*
 * Builds a home tab lazily: the delayed load inflates a second layout into llContent, keeps its
 * view_root as cViewRoot and asks the view model for the body areas. The shared mCallBack takes
 * the body result, passes it to setData and only then requests the static areas, so the two
 * requests always run in that order. addViewFirst puts a hidden FreeModuleStaticView into
 * cViewRoot, and the static result decides whether it is shown. cIsDataSuccess holds the combined
 * outcome that refreshLoad checks before retrying. onPause cancels the request tagged "1006".
 */
package com.lanvotix.ktv.ui.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.lanvotix.ktv.R
import com.lanvotix.ktv.base.BaseHomeFragment
import com.lanvotix.ktv.databinding.FragmentHomeFreeModuleBinding
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.ui.view.home.free.FreeModuleStaticView
import com.lanvotix.ktv.ui.viewmodel.home.FreeModuleViewModel
import com.lanvotix.ktv.ui.viewmodel.home.HomeViewCallBack
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyDataAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.SongDataEntity
import com.lanvotix.ktv.utils.TAB2_HOR_MARGIN
import com.dorrenor.entity.MusicSmallEntity
import com.dorrenor.event.LoadingEventBus
import com.dorrenor.manager.RequestManager
import com.dorrenor.utils.MyToastUtils
import com.dorrenor.utils.StrUtils
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

class FreeModuleFragment : BaseHomeFragment<FragmentHomeFreeModuleBinding>() {

    /**
     * Supplied by Koin's viewModel delegate and scoped to this fragment; both requests go through
     * it and report back to mCallBack.
     */
    private val mViewModel: FreeModuleViewModel by viewModel()
    /**
     * Created in addViewFirst and null until then, so a static result that arrives earlier is
     * dropped by the safe calls in the callback.
     */
    private var freeCountryView: FreeModuleStaticView? = null

    override fun getLayoutId(): Int = R.layout.fragment_home_free_module

    override fun initFragment(view: View, savedInstanceState: Bundle?) {
    }

    override fun actionsOnViewInflate() {
        // Exposes the fragment to the data binding layout as holder.
        mBinding?.holder = this
    }

    override fun lazyDelayLoad() {
        super.lazyDelayLoad()
        mBinding?.apply {
            // With a null parent the root's layout_ attributes are dropped, and llContent gives it
            // default layout params when it is added.
            val view = LayoutInflater.from(requireContext())
                    .inflate(R.layout.lazy_fragment_home_free_module, null)
            // If cViewRoot is still null when addViewFirst runs, the safe call there adds nothing.
            cViewRoot = view.findViewById(R.id.view_root)
            llContent.addView(view)
        }
        // Starts the chain; the static areas are requested only from the body callback.
        homeAreasBody()
    }

    override fun addViewFirst(isDataSuccess: Boolean) {
        context?.let {
            freeCountryView = FreeModuleStaticView(it)
            val lParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            // A failed body load gets a larger top gap. With heightRadio 1.5 that is 42 px,
            // against 9 px after a success.
            if (!isDataSuccess) {
                lParams.topMargin = (cScreenManager.heightRadio * 28).toInt()
            } else {
                lParams.topMargin = (cScreenManager.heightRadio * 6).toInt()
            }
            // Both side margins use the same scaled TAB2_HOR_MARGIN, so the insets are symmetric.
            lParams.leftMargin = (cScreenManager.widthRadio * TAB2_HOR_MARGIN).toInt()
            lParams.rightMargin = (cScreenManager.widthRadio * TAB2_HOR_MARGIN).toInt()
            // Lets children draw outside this view's bounds.
            freeCountryView?.clipChildren = false
            freeCountryView?.layoutParams = lParams
            // stays hidden until the static area data arrives
            freeCountryView?.hasGone()
            cViewRoot?.addView(freeCountryView)
        }
    }

    override fun isHiddenLabelAfterFirst(): Boolean = true

    override fun refreshLoad() {
        super.refreshLoad()
        // A refresh only refetches when the last body or static area request failed. A successful
        // load is kept as is.
        if (!cIsDataSuccess) {
            homeAreasBody()
        }
    }

    override fun onPause() {
        super.onPause()
        // A later refreshLoad sends the request again only while cIsDataSuccess is false.
        RequestManager.cancelRequest("1006")
    }

    fun homeAreasHear() {
        mViewModel.homeAreasHear(mCallBack)
    }

    fun homeAreasBody() {
        mViewModel.homeAreasBody(mCallBack)
    }


    private val mCallBack = object : HomeViewCallBack {
        override fun homeAreaStaticBodyCallBack(
            data: List<HomeStaticAreaEntity?>?,
            msg: String?,
            isSuccess: Boolean
        ) {
            // cIsDataSuccess keeps a failed body (setData set it false) and adds this result, so
            // refreshLoad retries when either call failed.
            cIsDataSuccess = cIsDataSuccess && isSuccess
            if (!isSuccess) {
                MyToastUtils.showToast(StrUtils.getNotNullParam(msg))
                freeCountryView?.hasGone()
            } else {
                // Needs at least four entries. A list of 4 shows the view, while 3 entries or null
                // hide it, yet such a short success still counts as success in cIsDataSuccess.
                if (data != null && data.size > 3) {
                    freeCountryView?.hasVisibility()
                    freeCountryView?.setData(data as List<HomeStaticAreaEntity>?)
                } else {
                    freeCountryView?.hasGone()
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
            // Runs even on failure, with whatever data came back, which may be null.
            setData(data as List<HomeBodyDataAreaEntity>?)
            // Static areas are requested after every body result, failed or not.
            homeAreasHear()
            cIsLoadSuccess = true
            // Loading is reported as finished for a failed body load as well.
            EventBus.getDefault().post(LoadingEventBus(true))
        }

        // This tab does nothing with music topic results; both music methods are left empty to
        // satisfy HomeViewCallBack.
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
