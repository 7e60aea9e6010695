/*
 * Fills up to four image-and-text tiles from a list of static area entities, and sends a click on
 * each tile to jumpPage with that tile's index, 0 to 3. setData hands the list to the base class
 * first, then fills the tiles by position. A tile whose index is past the list's end is left as it
 * was.
 */
package com.lanvotix.ktv.ui.view.home.shop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.lanvotix.ktv.view.GradientImageTextView
import com.lanvotix.ktv.view.base.BaseStaticView

class ShopOnTopView : BaseStaticView {

    private var mBivOne: GradientImageTextView? = null
    private var mBivTwo: GradientImageTextView? = null
    private var mBivThree: GradientImageTextView? = null
    private var mBivFour: GradientImageTextView? = null


    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_shop_top, this, true)

        mBivOne = findViewById(R.id.biv_one)
        mBivTwo = findViewById(R.id.biv_two)
        mBivThree = findViewById(R.id.biv_three)
        mBivFour = findViewById(R.id.biv_four)

        // Indices follow tile order, one through four, matching the list positions that setData
        // uses.
        mBivOne?.setOnClickListener {
            jumpPage(0)
        }

        mBivTwo?.setOnClickListener {
            jumpPage(1)
        }

        mBivThree?.setOnClickListener {
            jumpPage(2)
        }

        mBivFour?.setOnClickListener {
            jumpPage(3)
        }
    }

    /**
     * A null list counts as size 0, so no tile changes. A list of two updates only the first two
     * tiles, and any entries past the fourth are ignored.
     */
    override fun setData(dataList: List<HomeStaticAreaEntity>?) {
        super.setData(dataList)
        if((dataList?.size?:0)>0){
            mBivOne?.setText(dataList?.get(0)?.name)
            mBivOne?.setImageResource(dataList?.get(0)?.moduleimg)
        }
        if((dataList?.size?:0)>1){
            mBivTwo?.setText(dataList?.get(1)?.name)
            mBivTwo?.setImageResource(dataList?.get(1)?.moduleimg)
        }
        if((dataList?.size?:0)>2){
            mBivThree?.setText(dataList?.get(2)?.name)
            mBivThree?.setImageResource(dataList?.get(2)?.moduleimg)
        }
        if((dataList?.size?:0)>3){
            mBivFour?.setText(dataList?.get(3)?.name)
            mBivFour?.setImageResource(dataList?.get(3)?.moduleimg)
        }
    }
}
