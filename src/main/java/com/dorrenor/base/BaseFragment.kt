/*
 * Base fragment that inflates its data-binding layout once and reuses it whenever the view is
 * recreated, can register on the default EventBus, and runs a delayed first load. On each resume,
 * the first resume with a created and visible view schedules lazyDelayLoad 500 ms later; once that
 * has run, every later resume calls refreshLoad instead. onPause cancels pending posts, so a pause
 * within the delay leaves the fragment unloaded until the next resume retries. It also offers
 * activity launch helpers and a reusable wait dialog.
 */
package com.dorrenor.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.dorrenor.dialog.CustomWaitDialog
import com.dorrenor.event.EmptyEvent
import com.dorrenor.event.LoadingEventBus
import com.dorrenor.utils.KLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment<VB : ViewDataBinding> : Fragment(), KLogger {

    /**
     * Kept across onCreateView calls and unbound only in onDestroy.
     */
    protected var mBinding: VB? = null
    private var mIsCreateView = false
    private var mIsLoaded = false
    var mCustomWaitDialog: CustomWaitDialog? = null
    protected var cIsLoadSuccess = false
    private var mHandler= Handler()

    companion object {
        var cIsCanTopRequestFocus = false
        const val DELAY_TIME = 500L //默认延迟加载的时间
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        retainInstance = true //fragment状态保留，配合onCreateView使用。
        if (mBinding == null) {
            // Inflated only on the first onCreateView; subclasses do one-time setup in
            // actionsOnViewInflate.
            mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
            actionsOnViewInflate()
        }
        if (isShouldEventBus()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        }
        mIsCreateView = true
        mBinding?.let {
            val parent = it.root.parent
            if (parent is ViewGroup) {
                // A reused root may still be attached to its old container, and a view can have
                // only one parent.
                parent.removeView(it.root)
            }
            return it.root
        }
        // Reached only when inflation gave no binding.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets LiveData-bound expressions in the layout follow this fragment's lifecycle.
        mBinding?.lifecycleOwner = this
        initFragment(view, savedInstanceState)
    }

    open fun actionsOnViewInflate() {}
    abstract fun getLayoutId(): Int
    abstract fun initFragment(view: View, savedInstanceState: Bundle?)

    override fun onDestroy() {
        super.onDestroy()
        mBinding?.unbind()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        onLodeData()
    }

    private fun onLodeData() {
        // Posted on every resume, before either load path runs.
        EventBus.getDefault().post(LoadingEventBus(false))
        if (mIsLoaded) {//第一次进去加载完成了就刷新，如果不刷新可被重载
            refreshLoad()
        }
        // mIsLoaded becomes true only inside the delayed runnable, so a first resume schedules
        // lazyLoad, and a resume after the 500 ms has passed calls only refreshLoad.
        if (!mIsLoaded && mIsCreateView && userVisibleHint) {
            lazyLoad()
        }
    }

    protected open fun isShouldEventBus(): Boolean {
        return false
    }

    open fun lazyLoad() {
        mHandler.postDelayed({
            // Set when the load runs, not when it is scheduled, so a load cancelled by onPause is
            // scheduled again on the next resume.
            mIsLoaded = true
            lazyDelayLoad()
        }, DELAY_TIME)
    }

    open fun lazyDelayLoad() {
        // 实现网络请求
    }

    open fun refreshLoad() {
        // The default refresh only posts LoadingEventBus(true); subclasses override it to reload
        // data.
        EventBus.getDefault().post(LoadingEventBus(true))
    }

    fun isLoadDataSuccess(): Boolean {
        return cIsLoadSuccess
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(emptyEvent: EmptyEvent) {

    }

    override fun onPause() {
        super.onPause()
        // Passing null removes every pending callback, including the delayed first load.
        mHandler.removeCallbacksAndMessages(null)
    }

    //    fragmentByActivity跳到传值activity
    open fun goActivityOneValues(context: Context, cls: Class<*>?, title: String, key: String, value: String) {
        val intent = Intent()
        // A null cls throws NullPointerException here.
        intent.setClass(context, cls!!)//cls是要转向的activity，context是上下文
        intent.putExtra(key, value)
        // The title always travels under the fixed "title" key, next to the caller's own key and
        // value.
        intent.putExtra("title", title)
        this.startActivity(intent)
    }
    //    fragmentByActivity跳到不传值activity
    open fun goActivity(context: Context, cls: Class<*>?) {
        val intent = Intent()
        intent.setClass(context, cls!!)//cls是要转向的activity，context是上下文
        this.startActivity(intent)
    }

    fun showHttpDialog() {
        // Shows the dialog only when there is an activity that is neither finishing
        // nor destroyed.
        if (activity != null && !activity!!.isFinishing && !activity!!.isDestroyed) {
            if (mCustomWaitDialog == null) {
                // Created once and reused for later calls.
                mCustomWaitDialog = CustomWaitDialog(activity)
            }
            mCustomWaitDialog?.show()
        }

    }

    fun dismissHttpDialog() {
        if (mCustomWaitDialog != null) {
            mCustomWaitDialog?.dismiss()
        }
    }

}
