/*
 * Shows a row of seven image tiles for the home screen's application area and turns tile clicks
 * into app launches. setData loads the first seven entries' images into the tiles in order, and
 * setApplicationData supplies a separate list of app records. A click on one of the first six
 * tiles is debounced and its index is recorded. jumpAppData then matches that tile's entry name
 * against the app records to launch the installed package, show a toast, or open a download page.
 * The seventh tile opens MineApplicationActivity instead, and the item-click listener only hears
 * about a click when no app records are set.
 */
package com.lanvotix.ktv.ui.view.home.application

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.lanvotix.ktv.R
import com.lanvotix.ktv.activity.MineApplicationActivity
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.lanvotix.ktv.utils.MyGlideUtils
import com.lanvotix.ktv.view.BorderImageView
import com.lanvotix.ktv.view.base.BaseStaticView
import com.dorrenor.base.BaseConstants
import com.dorrenor.entity.ApplicationCenterEntity
import com.dorrenor.utils.FilesUtils
import com.dorrenor.utils.MyToastUtils
import com.dorrenor.utils.StrUtils

class ApplicationTopView : BaseStaticView {

    /**
     * Tiles one to six map to click positions 0 to 5. Tile seven has no position and opens a
     * separate activity.
     */
    private var mBivOne: BorderImageView? = null
    private var mBivTwo: BorderImageView? = null
    private var mBivThree: BorderImageView? = null
    private var mBivFour: BorderImageView? = null
    private var mBivFive: BorderImageView? = null
    private var mBivSix: BorderImageView? = null
    private var mBivSeven: BorderImageView? = null
    private var mApplicationData: MutableList<ApplicationCenterEntity>? = null
    /**
     * Index of the last clicked tile, read by jumpAppData. It indexes both the inherited mDataList
     * and mApplicationData.
     */
    private var mSelectPosition: Int = 0
    private var onItemClickListener: OnItemClickListener? = null
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_application_top, this, true)
        mBivOne = findViewById(R.id.biv_one)
        mBivTwo = findViewById(R.id.biv_two)
        mBivThree = findViewById(R.id.biv_three)
        mBivFour = findViewById(R.id.biv_four)
        mBivFive = findViewById(R.id.biv_five)
        mBivSix = findViewById(R.id.biv_six)
        mBivSeven = findViewById(R.id.biv_seven)
        mBivOne?.setOnClickListener(View.OnClickListener {
            setOnItemClick(0)
        })
        mBivTwo?.setOnClickListener(View.OnClickListener {
            setOnItemClick(1)
        })
        mBivThree?.setOnClickListener(View.OnClickListener {
            setOnItemClick(2)
        })
        mBivFour?.setOnClickListener(View.OnClickListener {
            setOnItemClick(3)
        })
        mBivFive?.setOnClickListener(View.OnClickListener {
            setOnItemClick(4)
        })
        mBivSix?.setOnClickListener(View.OnClickListener {
            setOnItemClick(5)
        })
        mBivSeven?.setOnClickListener(View.OnClickListener {
            if (BaseConstants.isFastDoubleClick()) {
                return@OnClickListener
            }
            MineApplicationActivity.startActivity(context)
        })


    }

    override fun setData(dataList: List<HomeStaticAreaEntity>?) {
        super.setData(dataList)
        // A tile is filled only if the list reaches its index. A list of three fills tiles one to
        // three and leaves the other four as they were.
        dataList?.let {
            if (dataList.size > 0) {
                MyGlideUtils.displayImage(mBivOne, dataList[0]?.moduleimg)
            }
            if (dataList.size > 1) {
                MyGlideUtils.displayImage(mBivTwo, dataList[1]?.moduleimg)
            }
            if (dataList.size > 2) {
                MyGlideUtils.displayImage(mBivThree, dataList[2]?.moduleimg)
            }
            if (dataList.size > 3) {
                MyGlideUtils.displayImage(mBivFour, dataList[3]?.moduleimg)
            }
            if (dataList.size > 4) {
                MyGlideUtils.displayImage(mBivFive, dataList[4]?.moduleimg)
            }
            if (dataList.size > 5) {
                MyGlideUtils.displayImage(mBivSix, dataList[5]?.moduleimg)
            }
            if (dataList.size > 6) {
                MyGlideUtils.displayImage(mBivSeven, dataList[6]?.moduleimg)
            }
        }
    }

    private fun setOnItemClick(position: Int) {
        if (BaseConstants.isFastDoubleClick()) {
            return
        }
        // Stored before jumpAppData because that method reads the position from this field rather
        // than taking a parameter.
        mSelectPosition = position
        jumpAppData()
        // The listener is a fallback. With no app records, for example before setApplicationData
        // or after clearData, the raw position is reported instead of anything being launched.
        if (onItemClickListener != null) {
            if (mApplicationData == null || mApplicationData?.size == 0) {
                onItemClickListener?.onItemClick(mSelectPosition)
            }
        }

    }

    fun jumpAppData() {
        // Nothing happens when the app records are null. The position must also be below both list
        // sizes: with seven entries and three app records, position 4 does nothing here, and the
        // listener is not called either because the records are non-empty.
        mApplicationData?.let { applicationData ->
            if (mSelectPosition < (mDataList?.size
                    ?: 0) && mSelectPosition < applicationData.size
            ) {
                val name: String? = mDataList?.get(mSelectPosition)?.name
                for (i in applicationData.indices) {
                    // A blank name never matches, so the loop runs to the last index and falls
                    // through to the link check.
                    if (!StrUtils.isEmpty(name)) {
                        // The comparison is case-sensitive, so the tile name must equal the app
                        // name exactly.
                        if (applicationData[i]?.appName.equals(
                                name,
                                false
                            )
                        ) {
                            // A matched record without a package ends the whole method without
                            // launching or showing a toast.
                            val packageName: String = applicationData[i]?.appPackage ?: return
                            val packageManager = context.packageManager
                            val isInstall = FilesUtils.checkPackInfo(context, packageName)
                            if (isInstall) {
                                val intent =
                                    packageManager.getLaunchIntentForPackage(packageName)
                                intent?.let { context.startActivity(it) }
                            } else {
                                MyToastUtils.showToast("没有安装${packageName}")
                            }
                            return
                        }
                    }
                    // Reached only when no earlier record matched. The last record is still
                    // compared above first, so a match there wins.
                    if (i == applicationData.size - 1) {
                        val link: String = mDataList?.get(mSelectPosition)?.link ?: ""
                        if (!StrUtils.isEmpty(link)) {
                            // The download page opens only when the tile entry has a non-empty
                            // link; otherwise the click has no effect.
                            jumpPage("APP_DOWNLOAD", mSelectPosition)
                        }
                        return
                    }
                }
            }
        }
    }

    fun setApplicationData(applicationData: MutableList<ApplicationCenterEntity>?) {
        mApplicationData = applicationData
    }

    fun clearData() {
        // setApplicationData stores the caller's list itself, so clearing it before dropping the
        // reference empties the caller's list too.
        mApplicationData?.clear()
        mApplicationData = null
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }
}
