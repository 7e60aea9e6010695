/*
 * Shows three image tiles with optional titles on the right side of the standard-definition home
 * page. initView looks up the tiles, images and titles once and sends each tile's click to
 * jumpPage with its position 0, 1 or 2. setData hands the list to the base class and then fills
 * the same three positions from the first three entries.
 */
package com.lanvotix.ktv.ui.view.home.stand

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatImageView

import com.lanvotix.ktv.R
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.lanvotix.ktv.view.BorderScanRelativeLayoutRc
import com.lanvotix.ktv.view.LinearGradientTextView
import com.lanvotix.ktv.view.base.BaseStaticView
import com.dorrenor.utils.StrUtils

/**
 * 标清首页布局
 */
class StandRightView : BaseStaticView {
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private var  mRlRecommendVariety :BorderScanRelativeLayoutRc?=null
    private var  mRlRecommendTikTok :BorderScanRelativeLayoutRc?=null
    private var  mRlRecommendOriginal:BorderScanRelativeLayoutRc?=null
    private var mIvOne: AppCompatImageView? = null
    private var mIvTwo: AppCompatImageView? = null
    private var mIvThree: AppCompatImageView? = null

    private var mTvOne: LinearGradientTextView? = null
    private var mTvTwo: LinearGradientTextView? = null
    private var mTvThree: LinearGradientTextView? = null
    private fun initView() {
        LayoutInflater.from(context).inflate(
            R.layout.view_stand_right,
            this, true
        )
        mRlRecommendVariety = findViewById(R.id.rl_recommend_variety)
        mRlRecommendTikTok = findViewById(R.id.rl_recommend_tik_tok)
        mRlRecommendOriginal = findViewById(R.id.rl_recommend_original)
        mIvOne = findViewById(R.id.iv_one)
        mIvTwo = findViewById(R.id.iv_two)
        mIvThree = findViewById(R.id.iv_three)
        mTvOne = findViewById(R.id.tv_one)
        mTvTwo = findViewById(R.id.tv_two)
        mTvThree = findViewById(R.id.tv_three)
        // The indexes passed to jumpPage match the list positions bound in setData: the variety
        // tile is 0, the TikTok tile 1 and the original tile 2.
        mRlRecommendVariety?.setOnClickListener {
            jumpPage(0)
        }
        mRlRecommendTikTok?.setOnClickListener {
            jumpPage(1)
        }
        mRlRecommendOriginal?.setOnClickListener {
            jumpPage(2)
        }

    }

    override fun setData(dataList: List<HomeStaticAreaEntity>?) {
        // The base class receives the list first, even when it is null, before this view returns
        // early.
        super.setData(dataList)
        if (dataList == null) return
        // Each slot is bound only if the list reaches it. With two entries the third tile keeps
        // its previous title and image, and entries past the third are ignored.
        if (dataList.size > 0) {
            val name = dataList[0]?.name
            // An empty name hides the title with hasGone instead of leaving stale text; a present
            // name calls hasVisibility first in case an earlier bind hid it.
            if (!StrUtils.isEmpty(name)) {
                mTvOne?.hasVisibility()
                mTvOne?.setText(name)
            } else {
                mTvOne?.hasGone()
            }
            // The image is loaded through setImageNetWork whether or not the name was empty.
            setImageNetWork(mIvOne, dataList[0]?.moduleimg)
        }
        if (dataList.size > 1) {
            val name = dataList[1]?.name
            if (!StrUtils.isEmpty(name)) {
                mTvTwo?.hasVisibility()
                mTvTwo?.setText(name)
            } else {
                mTvTwo?.hasGone()
            }
            setImageNetWork(mIvTwo, dataList[1]?.moduleimg)
        }
        if (dataList.size > 2) {
            val name = dataList[2]?.name
            if (!StrUtils.isEmpty(name)) {
                mTvThree?.hasVisibility()
                mTvThree?.setText(name)
            } else {
                mTvThree?.hasGone()
            }
            setImageNetWork(mIvThree, dataList[2]?.moduleimg)
        }


    }
}
