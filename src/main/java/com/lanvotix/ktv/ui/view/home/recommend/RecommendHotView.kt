/*
 * Shows three bordered images for the hot recommend area and opens a page when one is clicked. It
 * reads the same kind of area list as OriginalTopView, but uses entries 6, 7 and 8 where
 * OriginalTopView uses 0–2. Each image's click passes that same index to jumpPage, so an image's
 * picture and its target come from one entry.
 */
package com.lanvotix.ktv.ui.view.home.recommend

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.lanvotix.ktv.view.BorderImageView
import com.lanvotix.ktv.view.base.BaseStaticView

/**
 * 首页---推荐---热门推荐分区---总绳view
 */
class RecommendHotView : BaseStaticView {

    private var mIvOne: BorderImageView? = null
    private var mIvTwo: BorderImageView? = null
    private var mIvThree: BorderImageView? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_recommend_hot, this, true)
        mIvOne = findViewById(R.id.iv_one)
        mIvTwo = findViewById(R.id.iv_two)
        mIvThree = findViewById(R.id.iv_three)

        // The listener indexes 6–8 match the entries that setData loads into these images.
        mIvOne?.setOnViewClickListener(object : BorderImageView.OnViewClickListener {
            override fun onViewClick(view: View) {
                jumpPage(6)
            }
        })
        mIvTwo?.setOnViewClickListener(object : BorderImageView.OnViewClickListener {
            override fun onViewClick(view: View) {
                jumpPage(7)
            }
        })
        mIvThree?.setOnViewClickListener(object : BorderImageView.OnViewClickListener {
            override fun onViewClick(view: View) {
                jumpPage(8)
            }
        })
    }

    /**
     * The base setData runs first. An entry is drawn only when the list reaches its index; for
     * example, a list of 8 entries fills the first two images and leaves the third unchanged. A
     * null list skips all three.
     */
    override fun setData(dataList: List<HomeStaticAreaEntity>?) {
        super.setData(dataList)
        dataList?.let {
            if (it.size > 6) {
                setImageNetWork(mIvOne, it[6]?.moduleimg)
            }
            if (it.size > 7) {
                setImageNetWork(mIvTwo, it[7]?.moduleimg)
            }
            if (it.size > 8) {
                setImageNetWork(mIvThree, it[8]?.moduleimg)
            }
        }
    }

}
