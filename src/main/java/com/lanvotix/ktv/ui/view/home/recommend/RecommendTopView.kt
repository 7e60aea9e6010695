/*
 * Shows a top recommend block of six image-and-text tiles inflated from view_recommend_top.
 * initView binds the tiles and wires each click to the inherited jumpPage with that tile's fixed
 * position, 0 to 5. setData first hands the list to BaseStaticView, then copies the name and
 * moduleimg of entries 0 to 5 onto the tile with the same position. Click index and data index
 * therefore line up, so tile n pairs with list entry n.
 */
package com.lanvotix.ktv.ui.view.home.recommend

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.lanvotix.ktv.view.GradientImageTextView
import com.lanvotix.ktv.view.base.BaseStaticView

class RecommendTopView : BaseStaticView {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    /**
     * These are the tile slots, indexed 0 to 5 in declaration order. A slot stays null if the
     * layout lacks its id, and every use of a slot is null-safe.
     */
    private var mIvOne: GradientImageTextView? = null
    private var mIvTwo: GradientImageTextView? = null
    private var mIvThree: GradientImageTextView? = null
    private var mIvFour: GradientImageTextView? = null
    private var mIvFive: GradientImageTextView? = null
    private var mIvSix: GradientImageTextView? = null

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_recommend_top, this)
        mIvOne = findViewById(R.id.iv_one)
        mIvTwo = findViewById(R.id.iv_two)
        mIvThree = findViewById(R.id.iv_three)
        mIvFour = findViewById(R.id.iv_four)
        mIvFive = findViewById(R.id.iv_five)
        mIvSix = findViewById(R.id.iv_six)


        // Each position is fixed here, independent of whether setData has run, and matches the
        // list index setData shows on that tile.
        mIvOne?.setOnClickListener { jumpPage(0) }
        mIvTwo?.setOnClickListener { jumpPage(1) }
        mIvThree?.setOnClickListener { jumpPage(2) }
        mIvFour?.setOnClickListener { jumpPage(3) }
        mIvFive?.setOnClickListener { jumpPage(4) }
        mIvSix?.setOnClickListener { jumpPage(5) }
    }

    /**
     * The list goes to BaseStaticView.setData before any tile is touched. A null or empty list
     * changes nothing here, so tiles keep what they showed before. A list of three fills tiles one
     * to three and leaves four to six as they were. Entries past index 5 are never shown.
     */
    override fun setData(dataList: List<HomeStaticAreaEntity>?) {
        super.setData(dataList)
        dataList?.apply {
            if (size > 0) {
                mIvOne?.setText(get(0)?.name)
                mIvOne?.setImageResource(get(0)?.moduleimg)
            }
            // Each check compares the size against that tile's index, so get is only called for an
            // index inside the list.
            if (dataList.size > 1) {
                mIvTwo?.setText(get(1)?.name)
                mIvTwo?.setImageResource(get(1)?.moduleimg)
            }
            if (dataList.size > 2) {
                mIvThree?.setText(get(2)?.name)
                mIvThree?.setImageResource(get(2)?.moduleimg)
            }
            if (dataList.size > 3) {
                mIvFour?.setText(get(3)?.name)
                mIvFour?.setImageResource(get(3)?.moduleimg)
            }
            if (dataList.size > 4) {
                mIvFive?.setText(get(4)?.name)
                mIvFive?.setImageResource(get(4)?.moduleimg)
            }
            if (dataList.size > 5) {
                mIvSix?.setText(get(5)?.name)
                mIvSix?.setImageResource(get(5)?.moduleimg)
            }
        }
    }
}
