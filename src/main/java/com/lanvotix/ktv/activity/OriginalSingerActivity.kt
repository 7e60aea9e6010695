/*
 * Loads the original-singer page once, in initView, through the view model and renders the result.
 * A failure shows the returned message as a toast. On success, the fixed fields go to the centre
 * view and the topic columns go to setViewData, and then a back button is added. A successful
 * response with null data changes nothing on screen.
 */
package com.lanvotix.ktv.activity

import android.os.Bundle
import com.lanvotix.ktv.R
import com.lanvotix.ktv.base.BaseDynamicActivity
import com.lanvotix.ktv.databinding.ActivityOriginalSingerBinding
import com.lanvotix.ktv.ui.viewmodel.original.OriginListMoreCallBack
import com.lanvotix.ktv.ui.viewmodel.original.OriginalListModel
import com.lanvotix.ktv.ui.viewmodel.original.entity.OriginListMoreEntity
import com.dorrenor.utils.MyToastUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * @description:原创歌手
 */
class OriginalSingerActivity : BaseDynamicActivity<ActivityOriginalSingerBinding>() {

    private val mOriginalListModel: OriginalListModel by viewModel()

    override fun getLayoutId(): Int {
        return R.layout.activity_original_singer
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewRoot = mBinding.viewRoot

        mOriginalListModel.originListMore(mOriginListMoreCallBack)
    }

    private val mOriginListMoreCallBack = object : OriginListMoreCallBack {
        override fun originListMoreDataCallBack(data: OriginListMoreEntity?, msg: String?, isSuccess: Boolean) {
            if (!isSuccess) {
                MyToastUtils.showToast(msg)
            } else {
                // Only this success branch can run here, so addBackButton always receives true.
                data?.run {
                    mBinding.viewOriginalCenter.setData(fixed_field_list)
                    setViewData(topics_column_list)
                    addBackButton(isSuccess)
                }
            }
        }
    }

    override fun transparentStatusBar(): Boolean {
        return true
    }
}
