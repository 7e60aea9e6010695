/*
 * Shows the installed apps as a focusable grid, launching an app on click or, in uninstall mode,
 * asking for confirmation and then opening the system uninstall screen. initView first wires the
 * adapter's click and focus listeners, the top bar's delete toggle and the broadcast receiver, and
 * then requests the list from the view model. The view model's callback fills the adapter. There
 * is no separate mode flag: uninstall mode is read from the first item's isUninstall, and
 * setUninstall writes it into every item. mSelectPosition, kept current by focus events, is the
 * index used both to restore selection when toggling and to remove a row when an EventBus event
 * reports an uninstall.
 */
package com.lanvotix.ktv.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.KeyEvent
import androidx.recyclerview.widget.RecyclerView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.databinding.ActivityMoreApplicationBinding
import com.lanvotix.ktv.dialog.AppCurrencyTipsDialog
import com.lanvotix.ktv.receiver.AppStatusReceiver
import com.lanvotix.ktv.ui.view.adapter.MineApplicationAdapter
import com.lanvotix.ktv.ui.view.application.ApplicationCenterTopView
import com.lanvotix.ktv.ui.viewmodel.application.ApplicationCallBack
import com.lanvotix.ktv.ui.viewmodel.application.ApplicationCenterViewModel
import com.lanvotix.ktv.view.SpaceItemDecorationGridView
import com.lanvotix.ktv.view.manager.CenterGridManager
import com.dorrenor.base.BaseActivity
import com.dorrenor.entity.ApplicationCenterEntity
import com.dorrenor.manager.ScreenManager
import com.dorrenor.network.event.ApplicationConnectEntity
import com.dorrenor.utils.FilesUtils
import com.dorrenor.utils.MyToastUtils
import com.dorrenor.utils.StrUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent

class MineApplicationActivity : BaseActivity<ActivityMoreApplicationBinding>(){

    companion object {

        /**
         * Used by both the layout manager and the spacing decoration, so the grid columns and the
         * spacing calculation agree.
         */
        const val GRID_COUNT = 6

        fun startActivity(context: Context?) {
            val intent = Intent(context, MineApplicationActivity::class.java)
            context?.startActivity(intent)
        }
    }

    /**
     * Updated only when an item gains focus, so after focus leaves the grid it still holds the
     * last focused index.
     */
    private var mSelectPosition = 0

    private val mViewModel: ApplicationCenterViewModel by viewModel()

    private val mMineApplicationAdapter: MineApplicationAdapter by lazy {
        MineApplicationAdapter(this, 1)
    }

    private val mApplicationReceiver: AppStatusReceiver by lazy {
        AppStatusReceiver()
    }

    private val mScreenManager: ScreenManager by KoinJavaComponent.inject(ScreenManager::class.java)

    override fun getLayoutId(): Int = R.layout.activity_more_application
    override fun isRegisterEventBus(): Boolean = true
    override fun transparentStatusBar(): Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.apply {
            registerReceiver()
            val gridLayoutManager = CenterGridManager(this@MineApplicationActivity, GRID_COUNT)
            recyclerView.layoutManager = gridLayoutManager
            // Spacing is 10 scaled by the screen width ratio and truncated; for example, a ratio
            // of 1.5 gives 15.
            recyclerView.addItemDecoration(SpaceItemDecorationGridView((10 * mScreenManager.getWidthRadio()).toInt(), GRID_COUNT))
            // With no item animator, the refreshAdapter and notifyItem* updates below redraw rows
            // without change animations.
            recyclerView.itemAnimator = null
            // Stable ids let RecyclerView keep each view bound to the same item across a full
            // notifyDataSetChanged.
            mMineApplicationAdapter.setHasStableIds(true)
            recyclerView.adapter = mMineApplicationAdapter
            mMineApplicationAdapter.setOnItemClickListener(object : MineApplicationAdapter.OnItemClickListener {
                override fun onItemClick(
                    position: Int,
                    title: String,
                    packageName: String,
                    isUninstall: Boolean
                ) {
                    // The flag comes from the clicked item, so in uninstall mode a click asks for
                    // confirmation instead of launching.
                    if (isUninstall) {
                        // 删除应用
                        if (!isActivityFinish()){
                            // The message is a prefix string, then the title (a non-null version
                            // of it), then a suffix string. The dialog result may be null, so the
                            // callback is attached with a safe call.
                            val dialog = AppCurrencyTipsDialog.show(supportFragmentManager).setData(StrUtils.getStrBuilder().append(getString(R.string.app_uninstall_one))
                                .append(StrUtils.getNotNullParam(title)).append(getString(R.string.app_uninstall_two)).toString(), getString(R.string.app_uninstall_hint))
                            dialog?.setCallback(object : AppCurrencyTipsDialog.Callback{
                                override fun onConfigClick() {
                                    // Confirming only starts the system uninstall screen. The grid
                                    // row is removed later, in onEvent.
                                    uninstallApk(packageName)
                                }
                            })
                        }

                    } else {
                        // 打开应用
                        packageName?.let {
                            val cPackContext = this@MineApplicationActivity
                            val pm = cPackContext.packageManager
                            // If the app is not installed, a toast naming the package is shown. If
                            // it is installed but has no launch intent, nothing happens.
                            val cCurrentApp = FilesUtils.checkPackInfo(cPackContext, it)
                            if (cCurrentApp) {
                                val intent: Intent? = pm.getLaunchIntentForPackage(it)
                                intent?.let { cPackContext.startActivity(it) }
                            } else {
                                MyToastUtils.showToast("没有安装${it}")
                            }
                        }
                    }
                }
            })
            mMineApplicationAdapter.setOnFocusChangeListener(object : MineApplicationAdapter.OnFocusChangeListener {
                override fun onFocus(focus: Boolean, position: Int, isSelect: Boolean) {
                    // Only a gain of focus updates the position. Losing focus leaves
                    // mSelectPosition unchanged.
                    if (focus) {
                        mSelectPosition = position
                    }
                    // The grid scrolls only to items that are not already selected. A fresh
                    // RecyclerView.State is passed to the smooth scroll call.
                    if (!isSelect){
                        gridLayoutManager.smoothScrollToPosition(recyclerView, RecyclerView.State(), position)
                    }
                }
            })

            viewTop.setOnTopClickListener(object : ApplicationCenterTopView.OnTopClickListener {
                override fun onDeleteClick() {

                    // 判断当前是否处于卸载模式
                    if (mMineApplicationAdapter.getDataList().size > 0) {
                        val item = mMineApplicationAdapter.getDataList()[0]
                        if(item is ApplicationCenterEntity && item.isUninstall){
                        setUninstall(false)
                        }else{
                            setUninstall(true)
                        }
                    }else{
                        setUninstall(true)
                    }

                }
            })
        }


        showRequestDialog()

        mViewModel.appApplicationListData(mCallBack)
    }


    /** 卸载应用程序  */
    fun uninstallApk(packageName: String?) {
        // Null or empty names return before any intent is built.
        if (StrUtils.isEmpty(packageName)) {
            return
        }

        packageName?.let {
            val packageURI = Uri.parse("package:$packageName")
            val uninstallIntent = Intent(Intent.ACTION_DELETE, packageURI)
            // The uninstall screen is started with request code 1.
            startActivityForResult(uninstallIntent,1)
        }
    }

    override fun onCustomKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // In uninstall mode, Back leaves the mode and consumes the key instead of closing the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mMineApplicationAdapter.getDataList().size > 0) {
                val item = mMineApplicationAdapter.getDataList()[0]
                if(item is ApplicationCenterEntity && item.isUninstall){
                    setUninstall(false)
                    return true
                }
            }
        }
        return super.onCustomKeyDown(keyCode, event)
    }

    /**
     * Entering the mode shows the "back" label and icon on the top bar, and leaving restores the
     * delete label and icon. Every item gets the flag, and the item at mSelectPosition is marked
     * selected and refreshed through the positional refreshAdapter overload. If the index is out
     * of range, for example 5 with only 4 items, the whole list is redrawn instead.
     */
    private fun setUninstall(isUninstall: Boolean){
        if (isUninstall){
            mBinding.viewTop.setViewDeleteData(getString(R.string.app_uninstall_back), R.drawable.ic_app_uninstall_back)
        }else{
            mBinding.viewTop.setViewDeleteData(getString(R.string.application_uninstall), R.drawable.ic_application_delete)
        }
        mMineApplicationAdapter.getDataList().forEach {
            it?.isUninstall = isUninstall
        }
        if (mSelectPosition < mMineApplicationAdapter.getDataList().size){
            val item = mMineApplicationAdapter.getDataList()[mSelectPosition]
            item?.isSelect = true
            mMineApplicationAdapter.refreshAdapter(mSelectPosition)
        }else{
            mMineApplicationAdapter.notifyDataSetChanged()
        }
    }

    private val mCallBack = object : ApplicationCallBack {
        override fun applicationListDateCallBack(data: List<ApplicationCenterEntity>?) {
            // Closes the loading dialog opened by showRequestDialog in initView. Null data leaves
            // the adapter unchanged.
            dismissRequestDialog()
            data?.let {
                mMineApplicationAdapter.refreshAdapter(it)
            }
        }
    }

    /**
     * 断网断WIFI发送的信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(
        applicationConnectEntity: ApplicationConnectEntity?
    ) {
        applicationConnectEntity?.let {
            // A wired connection takes precedence. Otherwise, an uninstall removes a row, and any
            // other event reports the Wi-Fi state with no wired line.
            if (it.isLocalNetLineConnect) {
                mBinding.viewTop.setHaveNet(
                    it.isLocalNetLineConnect,
                    false
                )
            } else if(it.isApplicationUnInstall){
                // The row removed is whichever one sits at mSelectPosition. For example, with 8
                // items and position 3, row 3 is removed and the range call rebinds positions 3 to
                // 6 (7 − 3 = 4 items) so their indices update.
                mMineApplicationAdapter.getDataList().removeAt(mSelectPosition)
                mMineApplicationAdapter.notifyItemRemoved(mSelectPosition)
                mMineApplicationAdapter.notifyItemRangeChanged(mSelectPosition,mMineApplicationAdapter.getDataList().size - mSelectPosition)

            } else {
                mBinding.viewTop.setHaveNet(false, it.isWifiConnect)
            }
        }
    }

    // 注册广播接收者
    private fun registerReceiver() {
        val intentFilter = IntentFilter()

        // Wi-Fi state and network-state actions plus the general connectivity action go to the
        // same receiver.
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)

        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(mApplicationReceiver, intentFilter)

        val packageFilter = IntentFilter()
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        // Package broadcasts carry a package: data URI, so without this scheme the filter would
        // not match ACTION_PACKAGE_REMOVED.
        packageFilter.addDataScheme("package");
        registerReceiver(mApplicationReceiver, packageFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The one receiver was registered with two filters. A single unregisterReceiver call
        // removes both registrations.
        unregisterReceiver(mApplicationReceiver)
    }
}
