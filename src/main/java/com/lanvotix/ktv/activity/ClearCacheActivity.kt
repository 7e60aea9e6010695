/*
 * Displays the current cache size and lets the user wipe it. initView shows a loading dialog and
 * asks CacheViewModel for the size; mCallBack closes that dialog and splits the returned text into
 * a number and a unit for two text views. The clear button removes the app cache and two
 * FilesUtils folders and resets the number to 0. The exit button removes this activity from the
 * stack.
 */
package com.lanvotix.ktv.activity

import android.os.Bundle
import android.view.View

import com.lanvotix.ktv.R
import com.lanvotix.ktv.databinding.ActivityClearCacheBinding
import com.lanvotix.ktv.ui.viewmodel.cache.CacheViewModel
import com.dorrenor.base.ActivityStacksManager
import com.dorrenor.base.BaseActivity
import com.dorrenor.base.BaseConstants
import com.dorrenor.interfaces.CallBack
import com.dorrenor.utils.ClientUtils
import com.dorrenor.utils.FilesUtils
import com.dorrenor.utils.MyToastUtils
import com.dorrenor.utils.StrUtils

import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 描述 清除缓存界面
 */
class ClearCacheActivity:BaseActivity<ActivityClearCacheBinding>() {


    /**缓存管理*/
    private val mCacheViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<CacheViewModel>() }

    override fun initView(savedInstanceState: Bundle?) {
        val mBinding = mBinding
        showRequestDialog()
        mCacheViewModel.cacheSize(mCallBack)
        // Focus starts on the clear view, so key navigation begins there.
        mBinding.viewClear.requestFocus()
        mBinding.viewClear.setOnClickListener(View.OnClickListener {view: View? ->
            if (BaseConstants.isFastDoubleClick()) {
                return@OnClickListener
            }
            ClientUtils.clearAllCache(this@ClearCacheActivity)
            FilesUtils.deleteFolderFile(FilesUtils.APP_MUSIC_PATH)
            FilesUtils.deleteFolderFile(FilesUtils.FREE_MUSIC)
            MyToastUtils.showToast(getString(R.string.clear_catch_success))
            // Only the number is reset; tvMemoryDesc keeps the unit set by the last size report.
            mBinding.tvMemory.text = StrUtils.getNotNullParam("0")
        })
        mBinding.viewExit.setOnClickListener(View.OnClickListener {view: View? ->
            if (BaseConstants.isFastDoubleClick()) {
                return@OnClickListener
            }
            ActivityStacksManager.removeActivity(this@ClearCacheActivity)
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_clear_cache
    }

    override fun transparentStatusBar(): Boolean {
        return true
    }

    private val mCallBack = object : CallBack<String?> {
        override fun callBack(data: String?) {
            dismissRequestDialog()
            val list: MutableList<String> = ArrayList()
            // Units are tested from largest to smallest, and the text is split at the first
            // occurrence of the unit letter. For example, "12.5MB" matches M rather than B and
            // becomes "12.5" and "MB".
            if (data != null && !StrUtils.isEmpty(data)) {
                if (data.contains("T")) {
                    list.add(data.substring(0, data.indexOf("T")))
                    list.add(data.substring(data.indexOf("T")))
                } else if (data.contains("G")) {
                    list.add(data.substring(0, data.indexOf("G")))
                    list.add(data.substring(data.indexOf("G")))
                } else if (data.contains("M")) {
                    list.add(data.substring(0, data.indexOf("M")))
                    list.add(data.substring(data.indexOf("M")))
                } else if (data.contains("K")) {
                    list.add(data.substring(0, data.indexOf("K")))
                    list.add(data.substring(data.indexOf("K")))
                } else if (data.contains("B")) {
                    list.add(data.substring(0, data.indexOf("B")))
                    list.add(data.substring(data.indexOf("B")))
                }
            }
            // If data was null or empty, or no unit letter was found, the list stays empty and the
            // raw text, or 0, goes into tvMemory alone.
            if (list.size > 1) {
                mBinding.tvMemory.text = list[0]
                mBinding.tvMemoryDesc.text = list[1]
            } else {
                mBinding.tvMemory.text = StrUtils.getNotNullParam(data, "0")
            }
        }
    }
}
