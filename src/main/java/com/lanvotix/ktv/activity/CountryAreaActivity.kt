/*
 * Loads a country/area list through UserLoginViewModel and shows it in a keyboard-style selection
 * view. Picking an entry posts the chosen text as a ReturnEvent on the default EventBus and then
 * removes this activity. The request fires at the end of initView, after the selection listener is
 * attached, and mCallBack passes whatever list arrives, null included, straight to the view.
 */
package com.lanvotix.ktv.activity

import android.os.Bundle

import com.lanvotix.ktv.R
import com.lanvotix.ktv.databinding.ActivityCountryAreaActivityBinding
import com.lanvotix.ktv.entity.event.ReturnEvent
import com.lanvotix.ktv.ui.viewmodel.login.UserLoginViewModel
import com.lanvotix.ktv.ui.viewmodel.login.entity.CountryAreaEntity
import com.lanvotix.ktv.view.base.BaseKeyBoardView
import com.dorrenor.base.ActivityStacksManager
import com.dorrenor.base.BaseActivity
import com.dorrenor.base.BaseConstants
import com.dorrenor.interfaces.CallBack
import com.dorrenor.utils.ParameterUtils

import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 描述 国家地区列表
 */
class CountryAreaActivity : BaseActivity<ActivityCountryAreaActivityBinding>() {

    /**登录*/
    private val mLoginModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<UserLoginViewModel>() }

    override fun initView(savedInstanceState: Bundle?) {
        val mBinding = mBinding
        mBinding.viewCountryArea.returnType = 1
        mBinding.viewCountryArea.setOnViewSelectListener(object : BaseKeyBoardView.OnViewSelectListener{
            override fun onViewSelect(position: Int, content: String?, isActivityViewFocus: Boolean) {
                // Debounced so a double press cannot post two ReturnEvents.
                if (BaseConstants.isFastDoubleClick()) return
                // The event is posted before the activity is removed, so listeners get the
                // selection while this screen is still on the stack.
                EventBus.getDefault().post(ReturnEvent(content))
                ActivityStacksManager.removeActivity(this@CountryAreaActivity)
            }

        })
        // The common request parameters are signed before the request is sent.
        mLoginModel.countryArea(
            ParameterUtils.getSignatureAllParameter(ParameterUtils.getCommonParameter()),
            mCallBack
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_country_area_activity
    }

    override fun isRegisterEventBus(): Boolean {
       return true
    }

    override fun transparentStatusBar(): Boolean {
       return true
    }

    private val mCallBack: CallBack<List<CountryAreaEntity>?> = object : CallBack<List<CountryAreaEntity>?> {
        override fun callBack(data: List<CountryAreaEntity>?) {
            mBinding.viewCountryArea.setData(data)
        }

    }
}
