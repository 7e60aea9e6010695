/*
 * Shows the second advert page and wires its back-to-top view. A click posts a CurrentPageEvent
 * with page 0 over EventBus, unless it comes too soon after the previous click. Any focus change
 * on that view scrolls the content to its end.
 */
package com.lanvotix.ktv.ui.fragment.advert

import android.os.Bundle
import android.view.View
import com.lanvotix.ktv.R
import com.lanvotix.ktv.databinding.FragmentAdvertTwoBinding
import com.lanvotix.ktv.entity.event.CurrentPageEvent
import com.lanvotix.ktv.view.BackTopView
import com.lanvotix.ktv.view.base.BaseLinearLayout
import com.dorrenor.base.BaseConstants
import com.dorrenor.base.BaseFragment
import org.greenrobot.eventbus.EventBus

class AdvertTwoFragment : BaseFragment<FragmentAdvertTwoBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_advert_two
    }

    override fun initFragment(view: View, savedInstanceState: Bundle?) {
        mBinding?.run {
            viewBackTop.setOnViewClickListener(object : BaseLinearLayout.OnViewClickListener {
                override fun onViewClick(view: View?) {
                    // Repeated fast clicks are dropped, so one press posts one event.
                    if (BaseConstants.isFastDoubleClick()) return
                    EventBus.getDefault().post(CurrentPageEvent(0))
                }
            })
            viewBackTop.setOnFocusChangeListener(object : BackTopView.OnFocusChangeListener {
                override fun onFocus(focus: Boolean) {
                    // This runs both when focus is gained and when it is lost, because the flag is
                    // not checked.
                    scrollView.fullScroll(View.FOCUS_DOWN)
                }
            })
        }

    }

    override fun actionsOnViewInflate() {
        mBinding?.holder = this
    }

    override fun isShouldEventBus(): Boolean {
        return true
    }
}
