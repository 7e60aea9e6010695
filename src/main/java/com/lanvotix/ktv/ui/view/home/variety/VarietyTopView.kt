/*
 * Fills six fixed GradientImageTextView slots with names and images from a list of static area
 * entities, and turns a tap on each slot into a page jump by index. initView looks up the six
 * views and binds slot n to jumpPage(n). setData first hands the list to the base class, then
 * copies entries 0 to 5 into the slots in order. A shorter list leaves the remaining slots as they
 * were, entries past the sixth are not shown, and a null list changes no slot.
 */
package com.lanvotix.ktv.ui.view.home.variety

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.lanvotix.ktv.view.GradientImageTextView
import com.lanvotix.ktv.view.base.BaseStaticView

class VarietyTopView : BaseStaticView {

    private var mVarietyOne: GradientImageTextView? = null
    private var mVarietyTwo: GradientImageTextView? = null
    private var mVarietyThree: GradientImageTextView? = null
    private var mVarietyFour: GradientImageTextView? = null
    private var mVarietyFive: GradientImageTextView? = null
    private var mVarietySix: GradientImageTextView? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_variety_top, this, true)
        mVarietyOne = findViewById(R.id.variety_one)
        mVarietyTwo = findViewById(R.id.variety_two)
        mVarietyThree = findViewById(R.id.variety_three)
        mVarietyFour = findViewById(R.id.variety_four)
        mVarietyFive = findViewById(R.id.variety_five)
        mVarietySix = findViewById(R.id.variety_six)
        // Indices are zero-based and equal the list position setData shows in that slot, so a tap
        // on the third slot calls jumpPage(2).
        mVarietyOne?.setOnClickListener { jumpPage(0) }
        mVarietyTwo?.setOnClickListener { jumpPage(1) }
        mVarietyThree?.setOnClickListener { jumpPage(2) }
        mVarietyFour?.setOnClickListener { jumpPage(3) }
        mVarietyFive?.setOnClickListener { jumpPage(4) }
        mVarietySix?.setOnClickListener { jumpPage(5) }
    }

    override fun setData(data: List<HomeStaticAreaEntity>?) {
        // The base class receives the list before any slot is updated, including when it is null.
        super.setData(data)
        data?.run {
            // Each block checks size before calling get, so a three-item list fills slots one to
            // three and leaves four to six untouched.
            if (size > 0) {
                this@VarietyTopView.mVarietyOne?.setText(get(0)?.name)
                // Because of the safe call, a null entry passes null for both the name and the
                // image.
                this@VarietyTopView.mVarietyOne?.setImageResource(get(0)?.moduleimg)
            }
            if (size > 1) {
                this@VarietyTopView.mVarietyTwo?.setText(get(1)?.name)
               this@VarietyTopView. mVarietyTwo?.setImageResource(get(1)?.moduleimg)
            }
            if (size > 2) {
                this@VarietyTopView.mVarietyThree?.setText(get(2)?.name)
               this@VarietyTopView. mVarietyThree?.setImageResource(get(2)?.moduleimg)
            }
            if (size > 3) {
                this@VarietyTopView.mVarietyFour?.setText(get(3)?.name)
               this@VarietyTopView. mVarietyFour?.setImageResource(get(3)?.moduleimg)
            }
            if (size > 4) {
                this@VarietyTopView.mVarietyFive?.setText(get(4)?.name)
               this@VarietyTopView. mVarietyFive?.setImageResource(get(4)?.moduleimg)
            }
            if (size > 5) {
                this@VarietyTopView.mVarietySix?.setText(get(5)?.name)
              this@VarietyTopView.  mVarietySix?.setImageResource(get(5)?.moduleimg)
            }

        }

    }


}
