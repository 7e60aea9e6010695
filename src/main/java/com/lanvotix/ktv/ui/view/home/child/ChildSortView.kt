/*
 * Shows three bordered images, and each image opens a page and takes its picture from a fixed slot
 * of the home-area list. Construction inflates the layout and gives each image two handlers. The
 * focus handler draws or removes a white stroke, and the click handler calls jumpPage with a fixed
 * index. Later, setData fills the images from list entries 6, 7 and 8. These are the same numbers
 * passed to jumpPage, so each image and its target share one slot index.
 */
package com.lanvotix.ktv.ui.view.home.child

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.lanvotix.ktv.view.BorderImageView
import com.lanvotix.ktv.view.base.BaseStaticView

class ChildSortView : BaseStaticView {

    private var mBivOne: BorderImageView? = null
    private var mBivTwo: BorderImageView? = null
    private var mBivThree: BorderImageView? = null

    constructor(context: Context) : super(context) {
        initView()
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_child_sort, this, true)
        mBivOne = findViewById(R.id.biv_one)
        mBivTwo = findViewById(R.id.biv_two)
        mBivThree = findViewById(R.id.biv_three)
        mBivOne?.setOnFocusChangeListener(object : BorderImageView.OnFocusChangeListener{
            override fun onFocus(focus: Boolean) {
                if (focus){
                    // Stroke width scales with screen width, so a widthRadio of 2.0 gives a 2 px
                    // border. The color is set again on every focus gain.
                    mBivOne?.setStrokeWidth((1*mScreenManager.widthRadio).toFloat())
                    mBivOne?.setStrokeColor(ContextCompat.getColor(context ,R.color.home_white))
                }else{
                    // Losing focus only zeroes the width and leaves the color as it was, because
                    // the next focus gain sets the color again anyway.
                    mBivOne?.setStrokeWidth(0F)
                }
            }

        })
        mBivTwo?.setOnFocusChangeListener(object : BorderImageView.OnFocusChangeListener{
            override fun onFocus(focus: Boolean) {
                if (focus){
                    mBivTwo?.setStrokeWidth((1*mScreenManager.widthRadio).toFloat())
                    mBivTwo?.setStrokeColor(ContextCompat.getColor(context ,R.color.home_white))
                }else{
                    mBivTwo?.setStrokeWidth(0F)
                }
            }

        })
        mBivThree?.setOnFocusChangeListener(object : BorderImageView.OnFocusChangeListener{
            override fun onFocus(focus: Boolean) {
                if (focus){
                    mBivThree?.setStrokeWidth((1*mScreenManager.widthRadio).toFloat())
                    mBivThree?.setStrokeColor(ContextCompat.getColor(context ,R.color.home_white))
                }else{
                    mBivThree?.setStrokeWidth(0F)
                }
            }

        })
        // Clicks map to the fixed slots 6, 7 and 8, which match the list indices read in setData.
        mBivOne?.setOnViewClickListener(object : BorderImageView.OnViewClickListener{
            override fun onViewClick(view: View) {
                jumpPage(6)
            }

        })
        mBivTwo?.setOnViewClickListener(object : BorderImageView.OnViewClickListener{
            override fun onViewClick(view: View) {
                jumpPage(7)
            }

        })
        mBivThree?.setOnViewClickListener(object : BorderImageView.OnViewClickListener{
            override fun onViewClick(view: View) {
                jumpPage(8)
            }

        })
    }

    override fun setData(dataList: List<HomeStaticAreaEntity>?) {
        super.setData(dataList)
        dataList?.let {
            // Each slot is bounds-checked on its own. A list of 8 entries fills mBivOne and
            // mBivTwo and leaves mBivThree unchanged, while a null list or one with 6 or fewer
            // entries changes no image. A null entry passes a null image to setImageNetWork.
            if (it.size > 6) setImageNetWork(mBivOne, it[6]?.moduleimg)
            if (it.size > 7) setImageNetWork(mBivTwo, it[7]?.moduleimg)
            if (it.size > 8) setImageNetWork(mBivThree, it[8]?.moduleimg)
        }
    }

}
