/*
 * Shows the account screen of the app: login state, phone, avatar, VIP state and expiry, plus
 * entries to settings, help, upgrade and language screens. Data reaches the screen in two ways.
 * EventBus events (websocket login/logout, payment, login success) and button clicks either redraw
 * straight from UserInfoProvider through showResult, or ask UserInfoViewModel to fetch or clear
 * data. That ViewModel reports back through the single cUserInfoCallBack, which saves the result
 * into UserInfoProvider and then calls showResult. The cIsRequest flag limits repeat fetches from
 * websocket logins and new intents until the activity stops.
 */
package com.lanvotix.ktv.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.lanvotix.ktv.R
import com.lanvotix.ktv.databinding.ActivityUserInfoBinding
import com.lanvotix.ktv.dialog.ExitLoginDialog
import com.lanvotix.ktv.entity.event.LoginSuccessEvent
import com.lanvotix.ktv.ui.viewmodel.user.UserInfoCallBack
import com.lanvotix.ktv.ui.viewmodel.user.UserInfoViewModel
import com.lanvotix.ktv.user.TokenUserInfoEntity
import com.lanvotix.ktv.utils.DateUtil
import com.lanvotix.ktv.utils.MyGlideUtils
import com.lanvotix.ktv.view.BorderTextView
import com.lanvotix.ktv.view.base.BaseLinearLayout
import com.dorrenor.base.BaseActivity
import com.dorrenor.base.BaseConstants
import com.dorrenor.event.PaySuccessEvent
import com.dorrenor.event.WebSocketDataEvent
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.ClientUtils
import com.dorrenor.utils.FilesUtils
import com.dorrenor.utils.MyToastUtils
import com.dorrenor.utils.StrUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserInfoActivity : BaseActivity<ActivityUserInfoBinding>() {

    companion object {
        const val APP_IS_LOGIN_PAGE = "APP_IS_LOGIN_PAGE"
        /**
         * Even when cContext is null, the intent still gets the flag extra, but no class is set
         * and nothing is started. The flag decides whether initView fetches fresh user data or
         * only draws what is already stored.
         */
        fun startActivity(cContext: Context?, cIsLoginPage: Boolean) {
            val mIntent = Intent()
            cContext?.let { mIntent.setClass(it, UserInfoActivity::class.java) }
            mIntent.putExtra(APP_IS_LOGIN_PAGE, cIsLoginPage)
            cContext?.startActivity(mIntent)
        }
    }

    /**
     * Read from the intent in initView and again in onNewIntent. Only initView uses it to choose
     * between fetching and drawing.
     */
    private var cIsLoginPage: Boolean = false
    /**
     * Set to true only on the websocket login and onNewIntent paths, and cleared only in onStop,
     * so at most one fetch from those two paths runs per visible period. initView and the payment
     * handler call updateUserInfo without checking or setting it.
     */
    private var cIsRequest: Boolean = false
    private val cUserInfoViewModel: UserInfoViewModel by viewModel()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(webSocketDataEvent: WebSocketDataEvent?) {
        webSocketDataEvent?.apply {
            // The comparisons are case-sensitive because ignoreCase is false, so "Logout" would
            // fall through to the else branch and only be logged.
            if (event.equals("logout", false)) {
                MyToastUtils.showToast(getString(R.string.login_out))
                // Local login data is dropped before showResult runs, so the redraw takes the
                // logged-out branch.
                UserInfoProvider.getInstance().exitLogin()
                showResult()
            } else if (event.equals("login_success", false)) {
                FilesUtils.writeTextToFile("ws推送登录成功")
                // The pushed token must be stored before the fetch. cUserInfoCallBack saves the
                // stored token, not the one in the response, so skipping this step would save the
                // old token with the new profile.
                UserInfoProvider.getInstance().setUserToken(StrUtils.getNotNullParam(token))
                if (!cIsRequest) {
                    cIsRequest = true
                    cUserInfoViewModel.updateUserInfo(cUserInfoCallBack)
                }
            } else {
                FilesUtils.writeTextToFile("其他")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(paySuccessEvent: PaySuccessEvent?) {
        // The null-safe comparison ignores a null event or a failed payment. After it passes, the
        // smart cast lets the type be read without a null check.
        if (paySuccessEvent?.isSuccess == true) {
            // Type 1 only redraws from data already stored. Any other type fetches the profile
            // again, presumably because the VIP status or expiry changed on the server.
            if (paySuccessEvent.type == 1) {
                FilesUtils.writeTextToFile("会员支付成功")
                showResult()
            } else {
                cUserInfoViewModel.updateUserInfo(cUserInfoCallBack)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(loginSuccessEvent: LoginSuccessEvent?) {
        // The log line is written even for a null event, and it then shows null. Only an explicit
        // true triggers a redraw.
        FilesUtils.writeTextToFile("Main登录成功推送:" + loginSuccessEvent?.isLoginSuccess)
        if (loginSuccessEvent?.isLoginSuccess == true) showResult()
    }

    override fun initView(savedInstanceState: Bundle?) {
        cIsLoginPage = intent.getBooleanExtra(APP_IS_LOGIN_PAGE, false)
        mBinding.userBottomSingleView.setTitleDesc(
            StrUtils.getStrBuilder().append(getString(R.string.user_mine_five_desc))
                .append(ClientUtils.getAppVersion(this)).toString()
        )
        // The new-version icon is only ever set here and is never cleared, so the row keeps it
        // while this activity lives.
        if (UserInfoProvider.getInstance().isAppUpgrade()) {
            mBinding.userBottomSingleView.setLeftTopImage(R.drawable.ic_find_new_version)
        }
        // Language code 1 and code 2 have their own label. Any other value, including an unset
        // one, falls back to the third label.
        when (UserInfoProvider.getInstance().getLanguage()) {
            1 -> {
                mBinding.languageView.setTitleDesc(
                    StrUtils.getStrBuilder().append(getString(R.string.user_mine_six_desc))
                        .append(getString(R.string.user_mine_eleven)).toString()
                )
            }
            2 -> {
                mBinding.languageView.setTitleDesc(
                    StrUtils.getStrBuilder().append(getString(R.string.user_mine_six_desc))
                        .append(getString(R.string.user_mine_ten)).toString()
                )
            }
            else -> {
                mBinding.languageView.setTitleDesc(
                    StrUtils.getStrBuilder().append(getString(R.string.user_mine_six_desc))
                        .append(getString(R.string.user_mine_nine)).toString()
                )
            }
        }
        mBinding.tvLogin.setOnViewClickListener(object : BorderTextView.OnViewClickListener {
            override fun onViewClick(view: View?) {
                // Clicks are dropped during a fast double click or once the activity is finishing,
                // so the dialog cannot open over a closing screen.
                if (BaseConstants.isFastDoubleClick() || isActivityFinish()) {
                    return
                }
                if (UserInfoProvider.getInstance().isLogin()) {
                    if (isActivityFinish()) return
                    ExitLoginDialog.show(supportFragmentManager)
                        .setCallback(object : ExitLoginDialog.Callback {
                            override fun onExitLoginClick() {
                                // The progress dialog opened here is closed in exitCallBack on
                                // failure, or in clearDateCallBack after a successful logout has
                                // cleared the local database. If exitLogin never answers, it stays
                                // open.
                                showRequestDialog()
                                cUserInfoViewModel.exitLogin(cUserInfoCallBack)
                            }
                        })
                } else {
                    UserLoginActivity.startActivity(this@UserInfoActivity)
                }
            }
        })
        mBinding.clearCacheView.setOnViewClickListener(object : BaseLinearLayout.OnViewClickListener {
            override fun onViewClick(view: View?) {
                if (BaseConstants.isFastDoubleClick()) return
                intoActivity(this@UserInfoActivity, WeChatViewQualityActivity::class.java)
            }
        })
        mBinding.viewPicture.setOnViewClickListener(object : BaseLinearLayout.OnViewClickListener {
            override fun onViewClick(view: View?) {
                if (BaseConstants.isFastDoubleClick()) return
                intoActivity(this@UserInfoActivity, HomePlayQualityActivity::class.java)
            }
        })
        mBinding.viewQuestion.setOnViewClickListener(object : BaseLinearLayout.OnViewClickListener {
            override fun onViewClick(view: View?) {
                if (BaseConstants.isFastDoubleClick()) return
                ServiceCameraActivity.startActivity(
                    this@UserInfoActivity,
                    2
                )
            }
        })
        mBinding.viewInstruction.setOnViewClickListener(object : BaseLinearLayout.OnViewClickListener {
            override fun onViewClick(view: View?) {
                if (BaseConstants.isFastDoubleClick()) return
                intoActivity(this@UserInfoActivity, AppInstructionsActivity::class.java)
            }
        })
        mBinding.userBottomSingleView.setOnViewClickListener(object : BaseLinearLayout.OnViewClickListener {
            override fun onViewClick(view: View?) {
                if (BaseConstants.isFastDoubleClick()) return
                // The same provider flag that added the icon in initView decides here whether to
                // open the upgrade screen or just show a toast.
                if (UserInfoProvider.getInstance().isAppUpgrade()) {
                    intoActivity(this@UserInfoActivity, AppUpgradeCheckActivity::class.java)
                } else {
                    MyToastUtils.showToast(getString(R.string.app_upgrade_hint_desc))
                }
            }
        })
        mBinding.languageView.setOnViewClickListener(object : BaseLinearLayout.OnViewClickListener {
            override fun onViewClick(view: View?) {
                if (BaseConstants.isFastDoubleClick()) {
                    return
                }
                intoActivity(this@UserInfoActivity, LanguageSetUpActivity::class.java)
            }
        })
        mBinding.tvStartVip.setOnViewClickListener(object : BorderTextView.OnViewClickListener {
            override fun onViewClick(view: View?) {
                if (BaseConstants.isFastDoubleClick()) return
                VipAccountActivity.startActivity(this@UserInfoActivity, false)
            }
        })
        // Only a start marked as coming from the login flow triggers a network refresh. Other
        // starts draw cached provider data right away.
        if (cIsLoginPage) {
            cUserInfoViewModel.updateUserInfo(cUserInfoCallBack)
        } else {
            showResult()
        }
    }

    /**
     * The two setting labels are rebuilt on every resume, so a change made in
     * WeChatViewQualityActivity or HomePlayQualityActivity shows up when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        val mType: Int = UserInfoProvider.getInstance().getWeChatCameraViewShowType()
        // Type 1 and type 2 each get their own label. Every other value, including 0, gets the
        // third.
        val mViewType: String = when (mType) {
            1 -> {
                "显示30S"
            }
            2 -> {
                "一直显示"
            }
            else -> {
                "不显示"
            }
        }
        mBinding.clearCacheView.setTitleDesc(
            StrUtils.getStrBuilder().append(getString(R.string.user_mine_two_desc)).append(mViewType)
                .toString()
        )

        val mPlayType: Int = UserInfoProvider.getInstance().getHomePlayType()
        // Only 0 selects the first label. Any other value selects the second.
        val mPlayName: String = if (mPlayType == 0) {
            "推荐歌曲"
        } else {
            "收藏歌曲"
        }
        mBinding.viewPicture.setTitleDesc(
            StrUtils.getStrBuilder().append(getString(R.string.user_mine_two_desc)).append(mPlayName).toString()
        )
    }

    /**
     * Step two of logout. It is called from exitCallBack after the server confirms, and its result
     * comes back through clearDateCallBack.
     */
    fun clearLocalDate() {
        cUserInfoViewModel.clearLocalDbDate(cUserInfoCallBack)
    }

    override fun onStop() {
        super.onStop()
        // Reopens the guard, so the next websocket login or new intent after the screen comes back
        // can fetch again.
        cIsRequest = false
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The flag is refreshed from the new intent, but the fetch below runs whatever its value
        // is, as long as no guarded request is pending.
        cIsLoginPage = intent?.getBooleanExtra(APP_IS_LOGIN_PAGE, false) ?: false
        if (!cIsRequest) {
            cIsRequest = true
            cUserInfoViewModel.updateUserInfo(cUserInfoCallBack)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_info
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun transparentStatusBar(): Boolean {
        return true
    }

    /**
     * This callback is built during construction, before initView runs, so every ViewModel call
     * made in lifecycle methods gets a ready instance. One object serves fetch, logout and clear
     * results.
     */
    private val cUserInfoCallBack = object : UserInfoCallBack<String> {
        override fun userInfoDataCallBack(
            data: TokenUserInfoEntity?,
            msg: String?,
            isSuccess: Boolean
        ) {
            FilesUtils.writeTextToFile("UserInfoActivity-用户信息回调：$isSuccess")
            // On failure, or when data is null, nothing is saved or redrawn and cIsRequest stays
            // set. A retry from the guarded paths then has to wait for onStop.
            if (isSuccess) {
                FilesUtils.writeTextToFile("UserInfoActivity-用户信息回调-本地保存token为空：" + UserInfoProvider.getInstance().getUserToken().isNullOrEmpty())
                data?.apply {
                    FilesUtils.writeTextToFile("UserInfoActivity-用户信息回调-接口返回token为空：" + token.isNullOrEmpty())
                    // The token argument is the one already in the provider, not data.token. The
                    // stored phone is passed to getNotNullParam next to the response phone.
                    UserInfoProvider.getInstance()
                        .setLoginData(
                            UserInfoProvider.getInstance().getUserToken(),
                            StrUtils.getNotNullParam(phone, UserInfoProvider.getInstance().getUserPhone()),
                            headurl,
                            vip_status,
                            expired_at
                        )
                    showResult()
                }
            }

        }

        override fun exitCallBack(data: String?, msg: String?, isSuccess: Boolean) {
            FilesUtils.writeTextToFile("UserInfoActivity-退出登录回调：$isSuccess")
            if (isSuccess) {
                // Logout is two steps, a server call and then a local database clear. The request
                // dialog stays open until the clear reports back.
                clearLocalDate()
            } else {
                dismissRequestDialog()
                MyToastUtils.showToast(msg)
            }
        }

        override fun clearDateCallBack() {
            dismissRequestDialog()
            // This avatar is set before showResult, which sets its own avatar in both branches and
            // so replaces this image.
            mBinding.imgAvatar.setImageResource(R.mipmap.ic_un_login_avatar)
            showResult()
        }
    }

    private fun showResult() {
        FilesUtils.writeTextToFile("UserInfoActivity-显示用户信息")
        // Focus goes back to the login button on every redraw, so remote-control navigation starts
        // from a known view after login, logout or payment.
        mBinding.tvLogin.requestFocus()
        if (UserInfoProvider.getInstance().isLogin()) {
            mBinding.tvLogin.text = getString(R.string.exit_page_login)
            mBinding.tvUserStatus.text = StrUtils.getNotNullParam(UserInfoProvider.getInstance().getUserPhone())
            MyGlideUtils.displayAvatar(
                mBinding.imgAvatar,
                UserInfoProvider.getInstance().getUserAvatar(),
                R.mipmap.ic_default_user_avatar
            )
            // Any other VIP status leaves the VIP views untouched
            when (UserInfoProvider.getInstance().getVipStatus()) {
                // Status 2 and status 3 both show the text in red but use different hint strings.
                // Status 3 passes the grey colour with the date, while status 2 passes red. Each
                // branch builds the expiry text from DateUtil.formatTime on the stored VIP time.
                // For example, the hint string is followed by the formatted date, and that same
                // date string is passed again as the second argument.
                2 -> {

                    mBinding.tvStartVip.text = getString(R.string.vip_continue_desc)
                    mBinding.userDesc.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.user_desc_red
                        )
                    )
                    mBinding.userDesc.setColor(
                        StrUtils.getStrBuilder()
                            .append(getString(R.string.login_hint_two))
                            .append(DateUtil.formatTime(UserInfoProvider.getInstance().getVipDateTime()))
                            .toString(),
                        DateUtil.formatTime(UserInfoProvider.getInstance().getVipDateTime()),
                        ContextCompat.getColor(this, R.color.user_desc_red)
                    )
                }
                // Status 1 uses white both for the text and for the colour passed with the date.
                1 -> {
                    mBinding.tvStartVip.text = getString(R.string.vip_continue_desc)
                    mBinding.userDesc.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.user_desc_white
                        )
                    )
                    mBinding.userDesc.setColor(
                        StrUtils.getStrBuilder()
                            .append(getString(R.string.login_hint_three))
                            .append(DateUtil.formatTime(UserInfoProvider.getInstance().getVipDateTime()))
                            .toString(),
                        DateUtil.formatTime(UserInfoProvider.getInstance().getVipDateTime()),
                        ContextCompat.getColor(this, R.color.user_desc_white)
                    )
                }

                3 -> {

                    mBinding.tvStartVip.text = getString(R.string.vip_continue_desc)
                    mBinding.userDesc.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.user_desc_red
                        )
                    )
                    mBinding.userDesc.setColor(
                        StrUtils.getStrBuilder()
                            .append(getString(R.string.login_hint_four))
                            .append(DateUtil.formatTime(UserInfoProvider.getInstance().getVipDateTime()))
                            .toString(),
                        DateUtil.formatTime(UserInfoProvider.getInstance().getVipDateTime()),
                        ContextCompat.getColor(this, R.color.original_home_grey)
                    )
                }
                // Status 0 has no expiry date. The hint string is passed both as the full text and
                // as the part to colour.
                0 -> {
                    mBinding.tvStartVip.text = getString(R.string.user_open_vip)
                    mBinding.userDesc.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.user_desc_white
                        )
                    )
                    mBinding.userDesc.setColor(
                        getString(R.string.login_hint_five),
                        getString(R.string.login_hint_five),
                        ContextCompat.getColor(this, R.color.user_desc_white)
                    )
                }
            }
        } else {
            // Logged out, every VIP-related view is reset here. This differs from the logged-in
            // branch, where an unknown status leaves the views as they were.
            mBinding.tvLogin.text = getString(R.string.user_go_login)
            mBinding.tvUserStatus.text = StrUtils.getNotNullParam(
                getString(R.string.no_login)
            )
            mBinding.imgAvatar.setImageResource(R.mipmap.ic_default_un_login_avatar)
            mBinding.tvStartVip.text = getString(R.string.user_open_vip)
            mBinding.userDesc.setTextColor(ContextCompat.getColor(this, R.color.user_desc_white))
            mBinding.userDesc.setColor(
                getString(R.string.login_hint_one),
                getString(R.string.login_hint_one),
                ContextCompat.getColor(this, R.color.user_desc_white)
            )
        }


    }

}
