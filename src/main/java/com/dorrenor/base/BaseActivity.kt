/*
 * Base class for data-binding activities. onCreate keeps the screen on, inflates the layout
 * through the lazy binding and styles the status bar; it can also register with EventBus and
 * schedule delayed data loading before handing over to initView. Subclasses change this behaviour
 * through the open flag and hook methods rather than by overriding onCreate. A weak-referencing
 * DelayHandler turns message codes 1 and 2 into getDelayData and getCustomDataDelay calls.
 * onDestroy clears the handler queue, unregisters from EventBus, unbinds the layout and drops the
 * activity from ActivityStacksManager, while resume state gates key handling and picks the resume
 * hook.
 */
package com.dorrenor.base

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.lanvotix.ktv.R
import com.readystatesoftware.systembartint.SystemBarTintManager
import com.dorrenor.dialog.CustomWaitDialog
import com.dorrenor.dialog.Effectstype
import com.dorrenor.dialog.LowNetworkDialog
import com.dorrenor.dialog.NiftyDialogBuilder
import com.dorrenor.event.EmptyEvent
import com.dorrenor.network.event.EventNetEntity
import com.dorrenor.utils.KLogger

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity<VB : ViewDataBinding> : AppCompatActivity(), KLogger {



    //数据延时处理延迟间隔时长
    protected var mDelayTime: Long = DELAY_TIME
    abstract fun getLayoutId(): Int

    /**
     * The first read of mBinding calls setContentView, so the layout is attached at that moment.
     * onCreate reads it right after onCreateViewFront; a subclass that reads it earlier would
     * inflate the layout sooner.
     */
    val mBinding: VB by lazy<VB>{
        DataBindingUtil.setContentView<VB>(this@BaseActivity, getLayoutId());
    }

    /**
     * Starts true and is cleared after the first onResume, so onFirstResume runs once per instance
     * and every later resume calls onNoFirstResume.
     */
    private var mIsOnFirstResume = true

    /**
     * 是否处于onResume生命周期
     */
    private var mIsOnResume = false

    abstract fun  initView( savedInstanceState: Bundle?) ;

    open fun onCreateViewFront() { }

    protected open fun delayTime(): Long {
        return DELAY_TIME
    }

    //是否延时获取数据
    protected open fun isInitDelayData(): Boolean {
        return false
    }

    //是否注册EventBus
    protected open fun isRegisterEventBus(): Boolean {
        return false
    }

    open fun getDelayData() {}

    open fun getCustomDataDelay() {}

    /**
     * 首次进入调用此方法, 完全可见
     */
    open fun onFirstResume() {}

    /**
     * 非第一次进入调用此方法
     */
    open fun onNoFirstResume() {}

    /**
     * 开启沉浸式
     */
    protected open fun transparentStatusBar(): Boolean {
        return false
    }

    protected open fun setStatusBarColor(): Int {
        return ContextCompat.getColor(this, R.color.app_top);
    }

    /**
     * 返回true时不设置浅色状态栏模式
     */
    protected open fun needTranslucentStatusBarSizeColor(): Boolean {
        return false
    }

    /**
     * Created lazily by onCreate or setDelayTime; the handler is bound to the thread that creates
     * it, which in onCreate is the main thread.
     */
    private var mDelayHandler: DelayHandler?=null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //保存屏幕常亮
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Runs before mBinding is first read on the next line, so it executes before the content
        // view exists.
        onCreateViewFront()
        mBinding.lifecycleOwner = this;
        //初始化statusbar
        initSystemBarTint()
        //注册EventBus
        if (isRegisterEventBus()) {
            // The isRegistered check avoids a second registration, which EventBus rejects.
            if(!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        }

        // mDelayTime keeps DELAY_TIME unless this branch runs. With the defaults, message code 1
        // arrives 2000 ms later and triggers getDelayData.
        if (isInitDelayData()) {
            if (mDelayHandler == null) {
                mDelayHandler = DelayHandler(this)
            }
            //获取延时处理数据的间隔时间
            mDelayTime = delayTime()
            mDelayHandler?.sendEmptyMessageDelayed(1, mDelayTime)
        }

        initView(savedInstanceState);
   }

    override fun onDestroy() {
        super.onDestroy()
        // Drops this activity from the shared list. removeActivity also calls finish, which
        // reaches the override at the end of this class.
        ActivityStacksManager.removeActivity(this)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Clears both pending delay codes so neither hook runs after destruction. The weak
        // reference alone would still deliver them for as long as the activity object is
        // reachable.
        removeAllCallBackMessage()
        mBinding.unbind()
    }

    override fun onPause() {
        super.onPause()
        mIsOnResume = false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While the activity is not resumed every key is reported as consumed, so neither
        // onCustomKeyDown nor the default handling sees it.
        if (!mIsOnResume) return true
        return onCustomKeyDown(keyCode, event)
    }

    /**
     * By default the key goes to AppCompatActivity's handling; override this to react to keys
     * while resumed.
     */
    open fun onCustomKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        setOnResume()
        if (mIsOnFirstResume) {
            onFirstResume()
            mIsOnFirstResume = false
        } else {
            onNoFirstResume()
        }
    }

    private fun setOnResume() {
        this.mIsOnResume = true
    }


    /**
     * 初始化状态栏
     */
    protected open fun initSystemBarTint() {
        val window = window
        // In the transparent branch, content is laid out under a transparent status bar on API 21
        // and above, while API 19 and 20 only get the translucent flag. In the other branch the
        // bar is coloured with setStatusBarColor, through SystemBarTintManager on API 19 and 20.
        if (transparentStatusBar()) {
            if (Build.VERSION.SDK_INT >= 21) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = Color.TRANSPARENT
            } else if (Build.VERSION.SDK_INT >= 19) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
            // Returning true from needTranslucentStatusBarSizeColor skips the light-mode step.
            // Otherwise exactly one BaseConstants helper is called with true, chosen by the order
            // of the checks below.
            if (needTranslucentStatusBarSizeColor()) return

            if (BaseConstants.isMiUIV6OrAbove()) {
                BaseConstants.MIUISetStatusBarLightMode(this, true)
            } else if (BaseConstants.isFlymeV4OrAbove()) {
                BaseConstants.setFlymeLightStatusBar(this, true)
            } else {
                BaseConstants.setAndroidNativeLightStatusBar(this, true)
            }

            return
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = setStatusBarColor()
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val tintManager = SystemBarTintManager(this)
            tintManager.isStatusBarTintEnabled = true
            tintManager.setStatusBarTintColor(setStatusBarColor())
        }

        if (needTranslucentStatusBarSizeColor()) return

        if (BaseConstants.isMiUIV6OrAbove()) {
            BaseConstants.MIUISetStatusBarLightMode(this, true)
        } else if (BaseConstants.isFlymeV4OrAbove()) {
            BaseConstants.setFlymeLightStatusBar(this, true)
        } else {
            BaseConstants.setAndroidNativeLightStatusBar(this, true)
        }
    }

    /**
     * 切换fragment
     */
    open fun replaceFragment(manager: FragmentManager, to: Fragment, resId: Int) {
        // Hides every fragment this manager holds, then, in the same transaction, adds the target
        // with a back stack entry on first use or shows it again if it is already added. Among
        // this manager's fragments, only the target stays visible.
        val transaction = manager.beginTransaction()
        for (fragment in manager.fragments) {
            transaction.hide(fragment)
        }
        if (!to.isAdded) {
            transaction.add(resId, to).addToBackStack(null).commit()
        } else {
            transaction.show(to).commit()
        }
    }

    /**
     * 跳转界面
     */
    open fun intoActivity(context: Context, cla: Class<*>?) {
        // cla must be non-null, because the !! throws NullPointerException otherwise; the same
        // holds in goActivityOneValues.
        val intent = Intent()
        intent.setClass(context, cla!!)
        startActivity(intent)
    }

    open fun goActivityOneValues(context: Context, cla: Class<*>?, key: String, value: String) {
        val intent = Intent()
        intent.setClass(context, cla!!)
        intent.putExtra(key, value)
        startActivity(intent)
    }

    /**
     * Kept between calls: a position outside 1 to 14 reuses the effect of the previous dialogShow
     * call, or null on the first call.
     */
    private var effect: Effectstype? = null

    fun dialogShow(position: Int = 1,view: View?,cancle: Boolean): NiftyDialogBuilder {
        val dialogLogin = NiftyDialogBuilder.getInstance(this)



        // Example: position 5 selects SlideBottom, and the default of 1 selects Fadein.
        when (position) {
            1 -> effect = Effectstype.Fadein
            2 -> effect = Effectstype.Slideright
            3 -> effect = Effectstype.Slideleft
            4 -> effect = Effectstype.Slidetop
            5 -> effect = Effectstype.SlideBottom
            6 -> effect = Effectstype.Newspager
            7 -> effect = Effectstype.Fall
            8 -> effect = Effectstype.Sidefill
            9 -> effect = Effectstype.Fliph
            10 -> effect = Effectstype.Flipv
            11 -> effect = Effectstype.RotateBottom
            12 -> effect = Effectstype.RotateLeft
            13 -> effect = Effectstype.Slit
            14 -> effect = Effectstype.Shake
            else -> {
            }
        }
        // Shows the dialog with a 400 ms animation. cancle decides whether a touch outside closes
        // it, and the returned builder lets the caller dismiss it later.
        dialogLogin.withDuration(400)
                .withEffect(effect)
                .isCancelableOnTouchOutside(cancle)
                .setCustomView(view, this)
                .show()

        return dialogLogin
    }

    /**
     * @title: onEvent
     * @description: EventBus 必须要要有一个接收事件的方法，否则会报错
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(emptyEvent: EmptyEvent?) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventNetEntity?) {
        if (event == null) return
        // On a slow-network event, the low-network dialog is shown instead of running
        // haveNetCallBack. If BaseConstants.isFastDoubleClick(3000) returns true, the event falls
        // through to the callback.
        if (event.isHaveNetSlow && !BaseConstants.isFastDoubleClick(3000)) {
            // Every registered BaseActivity receives the event, but the dialog always goes to the
            // top entry of ActivityStacksManager, which may be null.
            val activity = ActivityStacksManager.topActivity
            LowNetworkDialog.show(activity?.supportFragmentManager)
            return
        }
        // 有网络回调
        haveNetCallBack(event)
    }

    /**
     * Hook for network events that did not open the low-network dialog; empty by default.
     */
    open fun haveNetCallBack(event: EventNetEntity?) {

    }

    /**
     * Posts code 2 (CUSTOM_DELAY_CODE), so getCustomDataDelay runs after time milliseconds. This
     * works even if isInitDelayData returned false, since the handler is created here on demand.
     */
    fun setDelayTime(time: Long) {
        if (mDelayHandler == null) {
            mDelayHandler = DelayHandler(this)
        }
        mDelayHandler?.sendEmptyMessageDelayed(2, time)
    }

    fun removeAllCallBackMessage() {
        mDelayHandler?.removeCallbacksAndMessages(null)
    }

    private var mCustomWaitDialog: CustomWaitDialog? = null

    /**
     * Skipped once the activity is finishing or destroyed; the dialog is created once and reused
     * by later calls.
     */
    fun showRequestDialog() {
        if (isFinishing || isDestroyed) return
        if (mCustomWaitDialog == null) mCustomWaitDialog = CustomWaitDialog(this)
        mCustomWaitDialog?.show()
    }

    fun dismissRequestDialog() {
        mCustomWaitDialog?.dismiss()
    }

    fun isActivityFinish(): Boolean {
        return isFinishing || isDestroyed
    }

    /**
     * Compares className with the class name of each running service that ActivityManager reports;
     * a null className matches none.
     */
    fun isServiceExisted(context: Context, className: String?): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val serviceList = activityManager
                .getRunningServices(Integer.MAX_VALUE)
        if (serviceList.isEmpty()) return false
        for (info in serviceList) {
            val serviceName = info.service.className
            if (serviceName == className) return true
        }
        return false
    }


    /**
     * Holds the activity weakly, so a queued message does not keep a destroyed activity from being
     * collected. If the activity has already been collected, the message does nothing.
     */
    private class DelayHandler(baseActivity: BaseActivity<*>) : Handler() {
        private val mBaseActivity: WeakReference<BaseActivity<*>> = WeakReference(baseActivity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity : BaseActivity<*>? = mBaseActivity.get()
            // Codes other than DELAY_CODE and CUSTOM_DELAY_CODE are ignored.
            when (msg.what) {
                DELAY_CODE ->  activity?.getDelayData()
                CUSTOM_DELAY_CODE ->  activity?.getCustomDataDelay()
            }

        }

    }

    companion object {
        const val DELAY_TIME: Long = 2000 //数据延时处理间隔时长默认为2000毫秒
        /**
         * These codes match the literals sent by onCreate (1) and setDelayTime (2).
         */
        const val DELAY_CODE = 1
        const val CUSTOM_DELAY_CODE = 2 //自己手动设置延时处理数据
    }

    override fun finish() {
        // Removes the entry without calling finish again; going through removeActivity here would
        // call finish and re-enter this override.
        ActivityStacksManager.removeActivityNoFinish(this)
        super.finish()
    }
}
