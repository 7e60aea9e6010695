/*
 * Shows one catalogue's topic area as rows of the dynamic layout. initView gives the base class
 * its root view, then asks the view model for the topics of the "code" extra. On failure the
 * callback toasts the message. On success it wraps the single HomeBodyDataAreaEntity in a one-item
 * list for setViewData and adds the back button.
 */
package com.lanvotix.ktv.activity

import android.os.Bundle
import com.lanvotix.ktv.R
import com.lanvotix.ktv.base.BaseDynamicActivity
import com.lanvotix.ktv.databinding.ActivityVarietyHotBinding
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyDataAreaEntity
import com.lanvotix.ktv.ui.viewmodel.variety.VarietyHotCallBack
import com.lanvotix.ktv.ui.viewmodel.variety.VarietyMoreViewModel
import com.dorrenor.utils.MyToastUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * @description:热门综艺（综艺首页-更多）
 */
class VarietyHotActivity : BaseDynamicActivity<ActivityVarietyHotBinding>() {

    private val mVarietyMoreViewModel: VarietyMoreViewModel by viewModel()

    override fun getLayoutId(): Int {
        return R.layout.activity_variety_hot
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Assigned before the request, so the root is in place before setViewData runs in the
        // callback.
        viewRoot = mBinding.viewRoot
        // Opened through goActivity without extras, so the code is null unless a caller adds one.
        mVarietyMoreViewModel.getCatalogueTopicsList(intent.getStringExtra("code"), mVarietyHotCallBack)
    }

    /**
     * On failure only the message is toasted; on success the one area is drawn as rows.
     */
    private val mVarietyHotCallBack = object : VarietyHotCallBack {
        override fun catalogueListMoreCallBack(data: HomeBodyDataAreaEntity?, msg: String?, isSuccess: Boolean) {
            if (!isSuccess) {
                MyToastUtils.showToast(msg)
            } else {
                // A successful reply with a null area gives setViewData null rather than an empty
                // list.
                setViewData(data?.let { listOf(it) })
                addBackButton(isSuccess)
            }
        }
    }

    override fun transparentStatusBar(): Boolean {
        return true
    }
}
