/*
 * Fills up to six singer images from a list of home-area entries and wires two focusable tiles to
 * navigation. setData keeps the list and loads each entry's image into the image view at the same
 * index through MyGlideUtils. The first tile's click reads the first stored entry's topic code and
 * opens the singer list, so it relies on setData having run; the second tile opens artist detail
 * through goActivity. Focus on either tile turns a stroke on or off around its own rounded image
 * through setNeedBorder.
 */
package com.lanvotix.ktv.ui.view.original

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.lanvotix.ktv.R
import com.lanvotix.ktv.activity.ArtistDetailActivity
import com.lanvotix.ktv.activity.OriginalSingerListActivity
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.lanvotix.ktv.utils.MyGlideUtils
import com.lanvotix.ktv.view.BorderImageView
import com.lanvotix.ktv.view.BorderScanRelativeLayout
import com.lanvotix.ktv.view.base.BaseLinearLayout
import com.dorrenor.rclayout.RCImageView

class OriginalSingerCenterImageView : BaseLinearLayout {
    private var mRlOne: BorderScanRelativeLayout? = null
    private var mRlTwo: BorderScanRelativeLayout? = null
    private var mIvPersonOne: RCImageView? = null
    private var mIvPersonTwo: RCImageView? = null
    private var mIvPersonThree: BorderImageView? = null
    private var mIvPersonFour: BorderImageView? = null
    private var mIvPersonFive: BorderImageView? = null
    private var mIvPersonSix: BorderImageView? = null
    /**
     * Holds the list from the last non-null setData call. It is read only when the first tile is
     * clicked, so a click before any data arrives passes a null topic code.
     */
    private var mData: List<HomeStaticAreaEntity?>? = null

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initView()
    }

    private fun initView() {
        val view = LayoutInflater.from(getContext()).inflate(
            R.layout.view_original_singer_image_center,
            this,
            true
        )
        mRlOne = view.findViewById(R.id.rl_layout_one)
        mRlTwo = view.findViewById(R.id.rl_layout_two)
        mIvPersonOne = view.findViewById(R.id.iv_person_one)
        mIvPersonTwo = view.findViewById(R.id.iv_person_two)
        mIvPersonThree = view.findViewById(R.id.iv_person_three)
        mIvPersonFour = view.findViewById(R.id.iv_person_four)
        mIvPersonFive = view.findViewById(R.id.iv_person_five)
        mIvPersonSix = view.findViewById(R.id.iv_person_six)
        // The first layout opens the singer list of the first entry's topic, the second opens
        // artist detail.
        mRlOne?.setOnClickListener { OriginalSingerListActivity.startActivity(context, mData?.getOrNull(0)?.treeTopics_code) }
        mRlTwo?.setOnClickListener { goActivity(context, ArtistDetailActivity::class.java) }
        // Each tile's focus drives only its own image's border: tile one drives image one and tile
        // two drives image two. Images three to six get no focus border here.
        mRlOne?.setOnFocusChangeListener(object : BorderScanRelativeLayout.OnFocusChangeListener {
            override fun onFocus(focus: Boolean) {
                setNeedBorder(focus, mIvPersonOne)
            }

        })
        mRlTwo?.setOnFocusChangeListener(object : BorderScanRelativeLayout.OnFocusChangeListener {
            override fun onFocus(focus: Boolean) {
                setNeedBorder(focus, mIvPersonTwo)
            }

        })
    }

    /**
     * Gaining focus sets a stroke of one unit scaled by the screen width ratio, and losing focus
     * sets it back to 0. A null image is left untouched in both cases.
     */
    fun setNeedBorder(needBorder: Boolean, imageView: RCImageView?) {
        if (imageView != null && needBorder) {
            imageView.setStrokeWidth((1 * mScreenManager.widthRadio).toFloat())
        } else if (imageView != null) {
            imageView.strokeWidth = 0F
        }
    }

    /**
     * A null list is ignored, which keeps the earlier data and images. A shorter list updates only
     * its first data.size images; for example, three entries update images one to three and leave
     * four to six as they were. A null entry passes a null image value to MyGlideUtils.
     */
    fun setData(data: List<HomeStaticAreaEntity?>?) {
        if (data != null) {
            mData = data
            if (data.size > 0) {
                MyGlideUtils.displayImage(mIvPersonOne, data[0]?.moduleimg)
            }
            if (data.size > 1) {
                MyGlideUtils.displayImage(mIvPersonTwo, data[1]?.moduleimg)
            }
            if (data.size > 2) {
                MyGlideUtils.displayImage(mIvPersonThree, data[2]?.moduleimg)
            }
            if (data.size > 3) {
                MyGlideUtils.displayImage(mIvPersonFour, data[3]?.moduleimg)
            }
            if (data.size > 4) {
                MyGlideUtils.displayImage(mIvPersonFive, data[4]?.moduleimg)
            }
            if (data.size > 5) {
                MyGlideUtils.displayImage(mIvPersonSix, data[5]?.moduleimg)
            }
        }
    }

}
