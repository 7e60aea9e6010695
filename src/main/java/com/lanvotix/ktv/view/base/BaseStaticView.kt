/*
 * A base LinearLayout for home static areas that keeps a copy of HomeStaticAreaEntity items and
 * turns a tap on one item into navigation. setData fills the list, and both jumpPage overloads
 * look up the item at the tapped position in it; until setData has run, neither jumpPage does
 * anything. The one-argument jumpPage picks an activity from the item's type string, and the
 * two-argument one shows an app download dialog whose confirm button opens the upgrade page.
 * setImageNetWork is a helper for subclasses that loads an image URL through MyGlideUtils.
 */
package com.lanvotix.ktv.view.base

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.activity.AppUpgradeActivity
import com.lanvotix.ktv.activity.ShopDetailControllerActivity
import com.lanvotix.ktv.activity.SongListActivity
import com.lanvotix.ktv.activity.VarietyDetailActivity
import com.lanvotix.ktv.activity.VarietySingerMoreActivity
import com.lanvotix.ktv.activity.VideoDetailControllerActivity
import com.lanvotix.ktv.dialog.AppCurrencyTipsDialog
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.lanvotix.ktv.utils.MyGlideUtils
import com.dorrenor.base.ActivityStacksManager
import com.dorrenor.base.BaseConstants
import com.dorrenor.utils.StrUtils

/**
 * @Description:    BaseStaticView
 */
open class BaseStaticView : BaseLinearLayout {

    /**
     * Null until the first setData call, so any jumpPage call before that is ignored.
     */
    var mDataList: MutableList<HomeStaticAreaEntity>? = null

    companion object {
        //应用下载
        const val APP_DOWNLOAD: String = "APP_DOWNLOAD"
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * A null dataList keeps the previous items. A non-null one replaces the contents of the same
     * list object instead of swapping the reference.
     */
    open fun setData(dataList: List<HomeStaticAreaEntity>?) {
        if (mDataList == null) {
            mDataList = ArrayList()
        }
        if (dataList != null) {
            mDataList?.clear()
            mDataList?.addAll(dataList)
        }
    }

    /**
     * Types "0" and "9" take the same branch. Type "3" and unknown types do nothing. A position at
     * or past the list size is ignored.
     */
    fun jumpPage(position: Int) {
        //点击快速处理
        if (BaseConstants.isFastDoubleClick()) {
            // A tap that BaseConstants reports as a fast double click is dropped here, so one tap
            // cannot open two pages.
            return
        }
        mDataList?.let {
            if (position < it.size) {
                //类型
                if (StrUtils.isEmpty(it[position]?.type)) {
                    return
                }
                //传递信息
                when (it[position]?.type) {
                    //二级页面  首页最近更新
                    "0" -> {
                        // For example, treeTopics_type "5" opens VarietyDetailActivity with
                        // treeTopics_code. "2" or an empty value opens SongListActivity with mode
                        // 3 and the same code.
                        if (!StrUtils.isEmpty(it[position]?.treeTopics_type) && "5" == it[position]?.treeTopics_type) {
                            VarietyDetailActivity.startActivity(this.context, it[position]?.treeTopics_code)
                        } else {
                            SongListActivity.startActivity(this.context, 3, it[position]?.treeTopics_code, null, "", "")
                        }
                    }
                    //点歌页 单曲详情页
                    "1" -> VideoDetailControllerActivity.startActivity(this.context, it[position]?.songs_code, it[position]?.name, "")

                    //自定义页
                    "2" -> VarietySingerMoreActivity.startActivity(this.context, it[position]?.topicsIndex_id)
                    //单曲语音说播放页
                    "3" -> {

                    }
                    //店铺详情页
                    "4" -> ShopDetailControllerActivity.startActivity(this.context, it[position]?.link)
                    // 首页最近更新的跳转
                    "9" -> {
                        if (!StrUtils.isEmpty(it[position]?.treeTopics_type) && "5" == it[position]?.treeTopics_type) {
                            VarietyDetailActivity.startActivity(this.context, it[position]?.treeTopics_code)
                        } else {
                            SongListActivity.startActivity(this.context, 3, it[position]?.treeTopics_code, null, "", "")
                        }
                    }

                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Only APP_DOWNLOAD is handled, and other type values do nothing. Unlike the one-argument
     * overload, this one has no fast double click check.
     */
    fun jumpPage(type: String?, position: Int) {
        mDataList?.let {
            if (position < it.size) {
                when (type) {
                    //应用跳转
                    APP_DOWNLOAD -> {
                        //判断顶部页面
                        if (ActivityStacksManager.isTopActivityFinish) {
                            //页面收回栈的时候 不去弹框
                        } else {
                            // The message is app_download_one, then the item name passed through
                            // StrUtils.getNotNullParam, then app_uninstall_two. The dialog is
                            // shown on the top activity's fragment manager.
                            AppCurrencyTipsDialog.show(ActivityStacksManager.topActivity?.supportFragmentManager)
                                    .setData(
                                            this.context.getString(R.string.app_download_one) + StrUtils.getNotNullParam(mDataList?.get(position)?.name)
                                                    + this.context.getString(R.string.app_uninstall_two),
                                            this.context.getString(R.string.app_download_hint)
                                    )?.setCallback(object : AppCurrencyTipsDialog.Callback {
                                        override fun onConfigClick() {
                                            // The item is read again when the button is clicked,
                                            // so a setData call made while the dialog is open
                                            // changes which link and name are sent.
                                            AppUpgradeActivity.startActivity(this@BaseStaticView.context, mDataList?.get(position)?.link, mDataList?.get(position)?.name, 2)
                                        }
                                    })
                        }
                    }

                }
            }
        }
    }

    /**
     * desc:图片设置
     */

    fun setImageNetWork(ivImage: ImageView?, imageUrl: String?) {
        // A null view or an empty URL leaves the view's current image unchanged.
        ivImage?.let {
            if (!StrUtils.isEmpty(imageUrl)) {
                MyGlideUtils.displayImage(it, imageUrl)
            }
        }
    }

}
