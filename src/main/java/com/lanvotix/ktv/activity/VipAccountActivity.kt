/*
 * Runs the VIP purchase screen. It loads the pay-type options and the package list, and when a
 * package is clicked it requests an order. The order result is then handed to a channel-specific
 * pay activity, to the in-process TVPayment flow or to PayCameraDialog. Every view-model request
 * reports back through the one callback object mVipUserAccountCallBack, which also dismisses the
 * loading dialog that initView and the list listener open. Payment completion and login arrive
 * later as EventBus events, which dismiss the pay dialog, refresh user info or remove this
 * activity from the stack.
 */
package com.lanvotix.ktv.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.Toast

import com.lanvotix.ktv.R
import com.lanvotix.ktv.databinding.ActivityVipUserAccountBinding
import com.lanvotix.ktv.dialog.PayCameraDialog
import com.lanvotix.ktv.ui.view.vip.VipSetMealListView
import com.lanvotix.ktv.ui.viewmodel.vip.VipUserAccountCallBack
import com.lanvotix.ktv.ui.viewmodel.vip.VipUserAccountViewModel
import com.lanvotix.ktv.ui.viewmodel.vip.entity.PayOrderEntity
import com.lanvotix.ktv.ui.viewmodel.vip.entity.PayTypeEntity
import com.lanvotix.ktv.ui.viewmodel.vip.entity.VipPackageListEntity
import com.lanvotix.ktv.ui.viewmodel.vip.entity.VipUserAccountEntity
import com.lanvotix.ktv.user.TokenUserInfoEntity
import com.lanvotix.ktv.utils.DateUtil
import com.lanvotix.ktv.utils.MyGlideUtils
import com.lanvotix.ktv.utils.Utils
import com.dorrenor.base.ActivityStacksManager
import com.dorrenor.base.BaseActivity
import com.dorrenor.event.PaySuccessEvent
import com.dorrenor.event.WebSocketDataEvent
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.FilesUtils
import com.dorrenor.utils.MyToastUtils
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils
import com.ixvevio.pay.PayInfo
import com.ixvevio.pay.TVPayment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class VipAccountActivity : BaseActivity<ActivityVipUserAccountBinding>() {

    /**
     * This view model is injected by Koin. Its requests return nothing directly and report their
     * results through the callback object passed in.
     */
    private val mVipUserAccountViewModel: VipUserAccountViewModel by viewModel()
    /**
     * This is the selected pay type. It starts at 0, matching the initial getVipUserAccount("0")
     * request, so choosing type 0 first causes no reload. It is sent with both the package query
     * and the order request.
     */
    private var mPayType = 0

    /**
     * 支付成功后是否关闭本页面
     */
    private var mIsPrePage = false

    /**
     * This is set only in the non-channel branch of payOrderCallBack. A "pay_success" event
     * dismisses it, and onDestroy clears it.
     */
    private var mPayCameraDialog: PayCameraDialog? = null
    /**
     * This is true only while package item 0 holds focus. onCustomKeyDown reads it to decide
     * whether to take DPAD_UP.
     */
    private var mIsMealListFirstFocus = false

    companion object {
        const val IS_PRE_PAGE = "IS_PRE_PAGE"
        /**
         * Both proxy flags open VipAgentActivity and drop isBackPrePage. Only the plain path
         * stores the flag as IS_PRE_PAGE, and it skips the launch when context is null.
         */
        fun startActivity(context: Context?, isBackPrePage: Boolean) {
            if (UserInfoProvider.getInstance().isChannelProxy) {
                VipAgentActivity.startActivity(context)
            }else if (UserInfoProvider.getInstance().isCountryProxy){
                VipAgentActivity.startActivity(context)
            }else {
                val intent = Intent(context, VipAccountActivity::class.java)
                intent.putExtra(IS_PRE_PAGE, isBackPrePage)
                context?.startActivity(intent)
            }
        }
    }

    private val mVipUserAccountCallBack = object : VipUserAccountCallBack {
        override fun vipUserAccountCallBack(
            data: VipUserAccountEntity?,
            msg: String?,
            isSuccess: Boolean
        ) {
            // The package request ends the loading dialog whatever the outcome. On failure no
            // message is shown and the list keeps its old contents.
            dismissRequestDialog()
            if (isSuccess) {
                mBinding.viewVipSetMealList.setData(data?.packages?.data)
            }
        }

        override fun payTypeCallBack(data: PayTypeEntity?, msg: String?, isSuccess: Boolean) {
            if (isSuccess) {
                // hasPaypal falls back to 0 when data is null. On success this method leaves the
                // shared loading dialog for vipUserAccountCallBack to dismiss. On failure it shows
                // the message and closes the dialog itself.
                mBinding.viewVipSetMealList.setHasPayPal(data?.hasPaypal ?: 0)
                mBinding.viewVipModulePlate.showVipHintLayout(data?.hasPaypal ?: 0)
            } else {
                MyToastUtils.showToast(msg)
                dismissRequestDialog()
            }
        }

        override fun payOrderCallBack(
            data: PayOrderEntity?,
            payTitle: String?,
            price: Int,
            msg: String?,
            isSuccess: Boolean
        ) {
            dismissRequestDialog()
            if (isSuccess) {
                // This runs after the dialog is dismissed, so a finishing activity opens no
                // payment screen and records no order info.
                if (isActivityFinish()) {
                    return
                }
                UserInfoProvider.getInstance().orderInfo.put(
                    "Um_Key_UserID",
                    Utils.mobileEncrypt(UserInfoProvider.getInstance().userPhone)
                )
                val orderInfo = UserInfoProvider.getInstance().orderInfo
                // This is integer division. For example, a price of 1999 gives p = 19 and the
                // remainder is lost. The truncated value is stored as the item price and is also
                // passed to PayCameraDialog.
                val p = price / 100
                orderInfo.put("Um_Key_ItemPrice", p)
                // The channel route needs both payway 1 from the server and pay type 0 in the list
                // view; any other combination falls to PayCameraDialog. A channel matching none of
                // the five strings opens nothing, and only the price and mPayType 0 are recorded.
                if (data?.payway == 1 && mBinding.viewVipSetMealList.getPayType() == 0) {
                    UserInfoProvider.getInstance().mPayType = 0
                    when (UserInfoProvider.getInstance().userChannel) {
                        "sansungtv" -> {
                            UserInfoProvider.getInstance().orderInfo.put(
                                "Um_Key_ItemCategory",
                                "sansungtv-pay"
                            )
                            DalsaRiaPayHandlerActivity.startActivity(this@VipAccountActivity, data)
                        }
                        "DB_znds_pay1" -> {
                            UserInfoProvider.getInstance().orderInfo.put(
                                "Um_Key_ItemCategory",
                                "DalsaRia-pay"
                            )
                            DalsaRiaPayHandlerActivity.startActivity(this@VipAccountActivity, data)
                        }
                        "huanshitv" -> {
                            UserInfoProvider.getInstance().orderInfo.put(
                                "Um_Key_ItemCategory",
                                "HuanShi-pay"
                            )
                            HuanShiPayHandlerActivity.startActivity(this@VipAccountActivity, data)
                        }
                        "DB_znds_pay" -> {
                            UserInfoProvider.getInstance().orderInfo.put(
                                "Um_Key_ItemCategory",
                                "DalsaRia-pay"
                            )
                            DalsaRiaPayHandlerActivity.startActivity(this@VipAccountActivity, data)
                        }
                        "shafatv" -> {
                            UserInfoProvider.getInstance().orderInfo.put(
                                "Um_Key_ItemCategory",
                                "ShaFa-pay"
                            )
                            // This channel builds the payment in this activity instead of starting
                            // a handler activity.
                            createShaFaPay(data)
                        }
                    }
                } else {
                    UserInfoProvider.getInstance().orderInfo.put(
                        "Um_Key_ItemCategory",
                        "LanvoTix-pay"
                    )
                    FilesUtils.writeTextToFile("支付弹窗，获取支付方式$mPayType")
                    // UserInfoProvider.mPayType records 1 for the dialog path and 0 for the
                    // channel path.
                    UserInfoProvider.getInstance().mPayType = 1
                    // The dialog reference is kept so that a later "pay_success" event can dismiss
                    // it.
                    mPayCameraDialog = PayCameraDialog.show(supportFragmentManager)
                        .setData(payTitle, p, mPayType, data)
                }
            } else {
                MyToastUtils.showToast(msg)
            }
        }

        override fun userInfoDataCallBack(
            data: TokenUserInfoEntity?,
            msg: String?,
            isSuccess: Boolean
        ) {
            dismissRequestDialog()
            if (isSuccess) {
                // expiredAt falls back to 0L when data or its field is null. Even that 0 is passed
                // to showVipMessage and posted in PaySuccessEvent.
                val expiredAt = data?.expired_at ?: 0L
                data?.let {
                    // The stored token is reused, and the stored phone is kept when the response
                    // has no phone.
                    UserInfoProvider.getInstance().setLoginData(
                        UserInfoProvider.getInstance().userToken,
                        StrUtils.getNotNullParam(it.phone, UserInfoProvider.getInstance().userPhone),
                        it.headurl,
                        it.vip_status,
                        expiredAt)
                }
                FilesUtils.writeTextToFile("支付成功获取用户信息成功，会员到期时间戳$expiredAt===$isSuccess====本地保存更新日期${UserInfoProvider.getInstance().getVipDateTime()}")
                showVipMessage(expiredAt)
                showLoginMsg()
                EventBus.getDefault()
                    .post(PaySuccessEvent(true, expiredAt.toString()))
            }
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        // This defaults to false when the launching intent lacks the extra, so a payment success
        // then does not close the page.
        mIsPrePage = intent.getBooleanExtra(IS_PRE_PAGE, false)
        showLoginMsg()
        // One loading dialog covers both the pay-type request and the package request that follow.
        showRequestDialog()
        mVipUserAccountViewModel.payType(mVipUserAccountCallBack)
        getVipUserAccount("0")
        mBinding.viewVipSetMealList.setOnChangePayListener(object : VipSetMealListView.OnChangePayListener {
            override fun onPayChange(payType: Int) {
                // Selecting the pay type already shown does nothing, so no request is sent and no
                // dialog is opened.
                if (mPayType == payType) {
                    return
                }
                showRequestDialog()
                // The old type's packages are cleared before the reload, so they are not shown
                // while the new list loads.
                mBinding.viewVipSetMealList.clearAdapter()
                mPayType = payType
                getVipUserAccount(payType.toString())
            }

            override fun onItemClick(data: VipPackageListEntity, position: Int) {
                // A logged-out user is sent to login instead. A later "login_success" event
                // refreshes user info through userInfoDataCallBack.
                if (!UserInfoProvider.getInstance().isLogin) {
                    UserLoginActivity.startActivity(this@VipAccountActivity)
                    return
                }
                showRequestDialog()
                // The order carries the current mPayType. A missing price is sent as 0.
                mVipUserAccountViewModel.payOrder(data?.id, data?.name, data?.price
                        ?: 0, mPayType, mVipUserAccountCallBack)
            }

            override fun onFocus(focus: Boolean, position: Int) {
                // Focus leaving item 0, or any event on another position, resets the flag to
                // false.
                mIsMealListFirstFocus = position == 0 && focus
            }
        })
        // The default argument reads the VIP time saved in UserInfoProvider.
        showVipMessage()
    }

    @SuppressLint("SetTextI18n")
    private fun showLoginMsg() {
        if (UserInfoProvider.getInstance().isLogin) {

            MyGlideUtils.displayAvatar(
                mBinding.imgAvatar, UserInfoProvider.getInstance().userAvatar,
                R.mipmap.ic_default_user_avatar)
            mBinding.tvUserPhone.text =
                StrUtils.getNotNullParam(UserInfoProvider.getInstance().userPhone)
        } else {
            mBinding.tvUserPhone.text = StrUtils.getNotNullParam(getString(R.string.no_login))
            mBinding.imgAvatar.setImageResource(R.mipmap.ic_default_user_avatar)
        }
        // The service background logo is loaded whether or not the user is logged in.
        MyGlideUtils.displayImage(
            mBinding.ivVipAccountOne,
        UserInfoProvider.getInstance().getServiceBackGroundLogo(),
            R.drawable.transparent_radios
        )
    }

    /**
     * This builds a PayInfo from the order and starts TVPayment. The SDK reports the outcome
     * asynchronously through the lambda.
     */
    private fun createShaFaPay(data: PayOrderEntity?) {
        val payInfo = PayInfo()
        var params = org.json.JSONObject()
        try {
            params.put("name", "me")
            params.put("orderId", data?.ordersinfo?.orderscode)

            payInfo.customData = params
            payInfo.name = data?.ordersinfo?.productname
            payInfo.quantity = 1
            payInfo.notifyUrl = data?.ordersinfo?.notifyurl
            // The price is divided by 100.00 as a double. For example, 1999 becomes 19.99, and a
            // missing price gives 0.0.
            payInfo.price = (data?.ordersinfo?.ordersprice ?: 0.00) / 100.00

            payInfo.setExtras("收款信息：沙发管家", "QQ群：123456789", "电话：021-12345678")
            // Only states 2 and 11 are handled, and all others are ignored. State 11 posts
            // "pay_user_success", which the WebSocketDataEvent handler here answers by removing
            // this activity.
            TVPayment.create(payInfo) { state, message ->
                when (state) {
                    2 -> {//订单创建失败 请联系客服
                        Toast.makeText(this@VipAccountActivity, "订单创建失败，请联系客服", Toast.LENGTH_SHORT).show()
                    }
                    11 -> {//客户支付成功
                        EventBus.getDefault()
                            .post(WebSocketDataEvent("pay_user_success", null, null, null, null))
                    }
                }
            }
        } catch (e: Exception) {
            // Errors while building the payment are only printed, and the user sees no message.
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the reference makes a later "pay_success" event skip the dismiss call.
        mPayCameraDialog = null
    }

    override fun onCustomKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only DPAD_UP pressed while item 0 has focus is consumed here, after setSelectItem is
        // called. Every other key goes to the base class.
        if (keyCode === KeyEvent.KEYCODE_DPAD_UP) {
            if (mIsMealListFirstFocus) {
                mBinding.viewVipSetMealList.setSelectItem()
                return true
            }
        }
        return super.onCustomKeyDown(keyCode, event)
    }

    /**
     * The default argument is evaluated at each call, so calls without an argument always use the
     * currently stored VIP time.
     */
    private fun showVipMessage(time: Long = UserInfoProvider.getInstance().getVipDateTime()) {
        if (UserInfoProvider.getInstance().isLogin) {
            // Statuses 1 to 3 append the formatted time to different prefix strings. Any other
            // logged-in status leaves tvDesc unchanged.
            when (UserInfoProvider.getInstance().vipStatus) {
                0 -> {
                    mBinding.tvDesc.text = getString(R.string.vip_user_desc)
                }
                1 -> {
                    mBinding.tvDesc.text =
                        StrUtils.getStrBuilder().append(getString(R.string.login_hint_three))
                            .append(DateUtil.formatTime(time)).toString()
                }
                2 -> {
                    mBinding.tvDesc.text =
                        StrUtils.getStrBuilder().append(getString(R.string.login_hint_two))
                            .append(DateUtil.formatTime(time)).toString()
                }
                3 -> {
                    mBinding.tvDesc.text =
                        StrUtils.getStrBuilder().append(getString(R.string.login_hint_four))
                            .append(DateUtil.formatTime(time)).toString()
                }
            }
        } else {
            mBinding.tvDesc.text = getString(R.string.vip_user_un_login_desc)
        }
    }

    /**
     * This is public and only forwards the request. Its result arrives in vipUserAccountCallBack.
     */
    fun getVipUserAccount(payType: String?) {
        mVipUserAccountViewModel.vipUserAccount(payType, mVipUserAccountCallBack)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(paySuccessEvent: PaySuccessEvent?) {
        // Only successful events with type 1 refresh the text, using the stored VIP time.
        if (paySuccessEvent?.isSuccess == true && paySuccessEvent.type == 1) {
            showVipMessage()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(webSocketDataEvent: WebSocketDataEvent?) {
        if (webSocketDataEvent != null) {
            if (webSocketDataEvent.event.equals("pay_success")) {
                if (mPayCameraDialog != null) {
                    mPayCameraDialog?.dismiss()
                }
                // The page closes only when it was opened with IS_PRE_PAGE true and the provider's
                // isNeedPaySuccess is set. Otherwise it stays open after the dialog is dismissed.
                if (mIsPrePage && UserInfoProvider.getInstance().isNeedPaySuccess) {
                    ActivityStacksManager.removeActivity(this)
                }
            } else if (webSocketDataEvent.event.equals("pay_user_success")) {
                // "pay_user_success" closes the page without checking mIsPrePage.
                ActivityStacksManager.removeActivity(this)
            } else if (webSocketDataEvent.event.equals("login_success")) {
                //登录成功后刷新用户信息
                mVipUserAccountViewModel.userInfoData(mVipUserAccountCallBack)
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_vip_user_account
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun transparentStatusBar(): Boolean {
        return true
    }
}
