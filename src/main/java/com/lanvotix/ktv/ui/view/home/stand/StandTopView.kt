/*
 * Builds the home screen's top bar: it inflates a fixed layout, looks up its child views once, and
 * wires each tile to a system Wi-Fi settings screen, an in-app activity, or a host callback.
 * Public refresh methods then redraw parts of the bar from shared state: network status from
 * NetUtil, and login, avatar, VIP text and ordered-song count from the UserInfoProvider singleton.
 * Those methods read the fields filled by initView, so each is only meaningful after construction.
 * The host supplies the camera tile's handler and asks hasViewFocus whether focus is inside the
 * bar.
 */
package com.lanvotix.ktv.ui.view.home.stand

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.lanvotix.ktv.R
import com.lanvotix.ktv.activity.SearchSongActivity
import com.lanvotix.ktv.activity.StandedMusicActivity
import com.lanvotix.ktv.activity.UserInfoActivity
import com.lanvotix.ktv.activity.VipAccountActivity
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.utils.MyGlideUtils
import com.lanvotix.ktv.utils.NetUtil
import com.lanvotix.ktv.view.BorderScanRelativeLayoutRc
import com.lanvotix.ktv.view.BorderScanRoundView
import com.lanvotix.ktv.view.ImageAndTextRadioView
import com.lanvotix.ktv.view.MarqueeFocusTextView
import com.lanvotix.ktv.view.base.BaseImageAndTextLinearLayout
import com.lanvotix.ktv.view.base.BaseLinearLayout
import com.dorrenor.base.BaseConstants
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.rclayout.RCImageView
import com.dorrenor.utils.StrUtils
import com.dorrenor.view.PxRelativeLayout

class StandTopView : BaseLinearLayout {
    /**
     * Both constructors run initView, so every view field is looked up before any public method
     * can be called.
     */
    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    /**
     * 动态切歌布局
     **/
    private var mSortScanRoundView: BorderScanRoundView? = null

    /**
     * Tile whose click opens the system Wi-Fi settings screen.
     */
    private var mWifiScanRoundView: BorderScanRoundView? = null

    /**
     * 动态视频布局
     **/
    private var mCameraScanRoundView: BorderScanRoundView? = null

    /**
     * 动态用户名布局
     **/
    private var mPeopleScanRoundView: BorderScanRoundView? = null

    /**
     * 动态头像布局
     **/
    private var mAvatarScanRoundView: BorderScanRoundView? = null

    /**
     * Container that initWifiStatus makes visible before drawing the network state.
     */
    private var mRlWifi: PxRelativeLayout? = null

    private var mSearchView: ImageAndTextRadioView? = null

    /**
     * Image that is reset to the default people icon when the user is logged out.
     */
    private var mIvHomeAvatar: AppCompatImageView? = null

    /**
     * Marquee text inside the VIP button: its scrolling and colour follow the button's focus, and
     * updateVipTitleDescStatus sets its content.
     */
    private var mTvContent: MarqueeFocusTextView? = null

    /**
     * Ordered-song count badge, updated by setStandSum.
     */
    private var mTvAlreadySum: TextView? = null

    private var mIvVip: ImageView? = null

    private var mRLVip: BorderScanRelativeLayoutRc? = null

    /**
     * The login prompt; resetLoginStatus keeps exactly one of it and mRlAvatar visible.
     */
    private var mRlLogin: PxRelativeLayout? = null

    private var mRlAvatar: PxRelativeLayout? = null

    private var mIvAvatar: RCImageView? = null

    /**
     * Failure marker, shown only when there is no line connection and Wi-Fi is not connected.
     */
    private var mIvWifiConnectFail: ImageView? = null

    /**
     * Network icon: setHaveNet shows the internet-line image, and setWifiConnect shows the Wi-Fi
     * image.
     */
    private var mIvNetStatus: ImageView? = null


    private fun initView() {
        // attachToRoot is true, so the layout's views become children of this view, and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_stand_top, this, true)
        mSortScanRoundView = findViewById(R.id.view_sort)
        mCameraScanRoundView = findViewById(R.id.view_camera)
        mPeopleScanRoundView = findViewById(R.id.view_people)
        mAvatarScanRoundView = findViewById(R.id.view_avatar)
        mWifiScanRoundView = findViewById(R.id.view_wifi)
        mRlWifi = findViewById(R.id.rl_wifi)
        mSearchView = findViewById(R.id.view_search)
        mIvHomeAvatar = findViewById(R.id.iv_home_avatar)
        mTvContent = findViewById(R.id.tv_content)
        mTvAlreadySum = findViewById(R.id.tv_already_sum)
        mIvVip = findViewById(R.id.iv_home_vip)
        mRLVip = findViewById(R.id.rl_vip)
        mRlLogin = findViewById(R.id.rl_login)
        mRlAvatar = findViewById(R.id.rl_avatar)
        mIvAvatar = findViewById(R.id.img_avatar)
        mIvWifiConnectFail = findViewById(R.id.iv_delete)
        mIvNetStatus = findViewById(R.id.iv_net_status)


        /**wifi点击 **/
        mWifiScanRoundView?.setOnClickListener {
            // Taps that BaseConstants reports as a fast double click are dropped, so one press
            // cannot open the same screen twice; most tiles below use the same guard.
            if (BaseConstants.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // If startActivity throws, for example when the device has no screen for
            // ACTION_WIFI_SETTINGS, the exception is only printed and the tap does nothing.
            try {
                val wifiIntent = Intent(Settings.ACTION_WIFI_SETTINGS)
                context.startActivity(wifiIntent)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        /**跳转福利页面 **/
        mSortScanRoundView?.setOnClickListener {
            if (BaseConstants.isFastDoubleClick()) {
                return@setOnClickListener
            }
            StandedMusicActivity.startActivity(context)
        }

        /**拍摄点歌 **/
        mCameraScanRoundView?.setOnClickListener { view ->
            if (BaseConstants.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // The camera tile does nothing on its own; it forwards to the listener from
            // setOnViewClickListener, and the tap is ignored if none is set.
            onViewClickListener?.onCameraSingClick(view)
        }
        /**个人信息 **/
        mPeopleScanRoundView?.setOnClickListener {
            if (BaseConstants.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // The people tile and the avatar tile open the same activity, passing false here and
            // true for the avatar.
            UserInfoActivity.startActivity(context, false)
        }
        /**头像**/
        mAvatarScanRoundView?.setOnClickListener {
            if (BaseConstants.isFastDoubleClick()) {
                return@setOnClickListener
            }
            UserInfoActivity.startActivity(context, true)
        }

        /** 用户VIP 按钮监听 **/
        mRLVip?.setOnFocusChangeListener(object : BorderScanRelativeLayoutRc.OnFocusChangeListener {
            // When focus arrives, the marquee starts and the text takes the selected colour; when
            // focus leaves, the marquee stops and the text goes back to the normal VIP colour.
            override fun onFocus(focus: Boolean) {
                mTvContent?.setTextMarqueeFocus(focus)
                if (focus) {
                    mTvContent?.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.vip_select_button_text
                        )
                    )
                } else {
                    mTvContent?.setTextColor(ContextCompat.getColor(context, R.color.home_vip))
                }
            }
        })

        /** 用户VIP **/
        mRLVip?.setOnClickListener { view ->
            VipAccountActivity.startActivity(context, true)
        }
        // The channel is checked only here, during inflation, so the VIP button stays hidden or
        // shown until the view is created again.
        if (UserInfoProvider.getInstance().getUserChannel().equals("yunxdz")){
            mRLVip?.visibility = GONE
        }
        // The search view has its own click interface rather than a plain OnClickListener; it
        // opens the search screen with argument 0.
        mSearchView?.setOnViewCLickListener(object : BaseImageAndTextLinearLayout.OnViewCLickListener {
            override fun onViewClick(view: View) {
                if (BaseConstants.isFastDoubleClick()) {
                    return
                }
                SearchSongActivity.startActivity(context, 0)
            }

        })
    }



    /**
     * The numeric state maps to two flags: -1 gives (false, false), 0 and 2 give (true, false),
     * and 1 gives (false, true). Any other value leaves the icons as they were.
     */
    fun initWifiStatus() {
        mRlWifi.hasVisibility()
        /**检查当前网络状态**/
        when (NetUtil.getNetWorkState(context)) {
            -1 -> setHaveNet(false, false)
            0 -> setHaveNet(true, false)
            1 -> setHaveNet(false, true)
            2 -> setHaveNet(true, false)
        }
    }

    /**
     * 设置网络状态
     */
    fun setHaveNet(isNetLine: Boolean, isWifiConnect: Boolean) {
        // With a line connection, isWifiConnect is ignored: the failure marker is hidden and the
        // line icon is shown.
        if (isNetLine) {
            //有网络
            mIvWifiConnectFail.hasGone()
            mIvNetStatus?.setImageResource(R.drawable.ic_is_internet_line)
        } else {
            //没有网络，显示wifi连接状态
            setWifiConnect(isWifiConnect)
        }
    }

    /**
     * 设置wifi是否连接
     */
    private fun setWifiConnect(isWifiConnect: Boolean) {
        //显示wifi图标
        mIvNetStatus?.setImageResource(R.drawable.ic_application_wifi)
        /**wifi是否连接**/
        if (isWifiConnect) {
            //连接隐藏状态
            mIvWifiConnectFail.hasGone()
        } else {
            //没有连接，显示无法连接
            mIvWifiConnectFail.hasVisibility()
        }
    }

    /**设置 点击事件**/
    private var onViewClickListener: OnViewClickListener? = null

    /**
     * Only one listener is held; a later call replaces it, and null clears it.
     */
    fun setOnViewClickListener(onViewClickListener: OnViewClickListener?) {
        this.onViewClickListener = onViewClickListener
    }

    /**
     * 更新 VIP  标题状态描述
     **/
    private fun updateVipTitleDescStatus() {
        // Each VIP status picks one description: 0 gives desc_three, 1 gives desc_four, 2 gives
        // desc_one, and 3 gives desc_two. An unknown status leaves the previous text in place.
        when (UserInfoProvider.getInstance().getVipStatus()) {
            0 ->                 /**是否使用过 vip **/
                mTvContent?.let {
                    // The text is built as the description, then the spacing string, then the
                    // channel's VIP message.
                    val strBuilder = StrUtils.getStrBuilder()
                    strBuilder.append(context.getString(R.string.vip_home_desc_three))
                    strBuilder.append(context.getString(R.string.content_space))
                    strBuilder.append(StrUtils.getNotNullParam(UserInfoProvider.getInstance().getChannelVipMessage()))
                    it.setText(strBuilder)
                }
            1 ->
                mTvContent?.let {
                    val strBuilder = StrUtils.getStrBuilder()
                    strBuilder.append(context.getString(R.string.vip_home_desc_four))
                    strBuilder.append(context.getString(R.string.content_space))
                    strBuilder.append(StrUtils.getNotNullParam(UserInfoProvider.getInstance().getChannelVipMessage()))
                    it.setText(strBuilder)
                }
            2 ->
                mTvContent?.let {
                    val strBuilder = StrUtils.getStrBuilder()
                    strBuilder.append(context.getString(R.string.vip_home_desc_one))
                    strBuilder.append(context.getString(R.string.content_space))
                    strBuilder.append(StrUtils.getNotNullParam(UserInfoProvider.getInstance().getChannelVipMessage()))
                    it.setText(strBuilder)
                }
            3 ->
                mTvContent?.let {
                    val strBuilder = StrUtils.getStrBuilder()
                    strBuilder.append(context.getString(R.string.vip_home_desc_two))
                    strBuilder.append(context.getString(R.string.content_space))
                    strBuilder.append(StrUtils.getNotNullParam(UserInfoProvider.getInstance().getChannelVipMessage()))
                    it.setText(strBuilder)
                }
        }
    }

    /**
     * 初始化登录状态
     */
    fun resetLoginStatus() {
        // Logged in shows the avatar block and loads the user's avatar; logged out shows the login
        // block and resets the home icon.
        if (UserInfoProvider.getInstance().isLogin()) {
            mRlAvatar.hasVisibility()
            mRlLogin.hasGone()
            // The people mipmap from the logged-out branch is passed as the third argument of the
            // avatar load.
            MyGlideUtils.displayAvatar(mIvAvatar, UserInfoProvider.getInstance().getUserAvatar(), R.mipmap.ic_home_people)
        } else {
            mRlAvatar.hasGone()
            mRlLogin.hasVisibility()
            mIvHomeAvatar?.setImageResource(R.mipmap.ic_home_people)
        }
    }

    fun setStandSum() {
        val alreadySongSum = UserInfoProvider.getInstance().getAlreadySongSum()
        /**用户点单数**/
        if (StrUtils.isEmpty(alreadySongSum) || alreadySongSum == "0") {
            mTvAlreadySum.hasGone()
            mTvAlreadySum?.setText("0")
        } else {
            //有值
            mTvAlreadySum.hasVisibility()
            mTvAlreadySum?.setText(alreadySongSum)
        }
    }

    /**
     * 设置用户数据
     **/
    fun setUserData() {
        // Refreshes the VIP text, the login/avatar block and the VIP icon in that order. The song
        // count is not included, so callers must call setStandSum separately.
        updateVipTitleDescStatus()
        resetLoginStatus()
        /**是否VIP用户**/
        if (UserInfoProvider.getInstance().isVipUser()) {
            mIvVip?.setImageResource(R.mipmap.vip_renew)
        } else {
            mIvVip?.setImageResource(R.mipmap.vip_renew)
        }
    }


    /*** 是否有布局获得焦点 */
    fun hasViewFocus(): Boolean {
        // Returns true if any of the seven interactive tiles holds focus; the search view reports
        // through its own hasViewFocus. The hosting screen can use this to tell whether focus is
        // inside the top bar.
        return mSortScanRoundView?.hasFocus() == true || mCameraScanRoundView?.hasFocus() == true || mPeopleScanRoundView?.hasFocus() == true || mAvatarScanRoundView?.hasFocus() == true
                || mSearchView?.hasViewFocus() == true || mWifiScanRoundView?.hasFocus() == true || mRLVip?.hasFocus() == true
    }

    /**
     * The single callback the host implements for the camera tile; it receives the tapped view.
     */
    interface OnViewClickListener {
        fun onCameraSingClick(view: View)
    }


}
