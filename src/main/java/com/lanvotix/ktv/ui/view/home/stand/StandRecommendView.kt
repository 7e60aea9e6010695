/*
 * Builds the ranking list on the standard-definition home page: a header row, a fixed run of
 * numbered song rows, and a footer row that opens the full list. initView creates every row once
 * and wires its clicks and focus. setData later fills the song rows and stores the list in
 * mDataList, which the row click handlers read when tapped. The footer code and the focus listener
 * can be set at any time, because both are read only when the event fires.
 */
package com.lanvotix.ktv.ui.view.home.stand

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.lanvotix.ktv.R
import com.lanvotix.ktv.activity.SongListActivity
import com.lanvotix.ktv.activity.VideoDetailControllerActivity
import com.lanvotix.ktv.utils.STAND_RECOMMEND_NUM
import com.lanvotix.ktv.utils.isKlok1200
import com.lanvotix.ktv.utils.MyGlideUtils
import com.lanvotix.ktv.view.BorderScanRelativeLayout
import com.lanvotix.ktv.view.BorderScanRelativeLayoutRc
import com.lanvotix.ktv.view.base.BaseLinearLayout
import com.dorrenor.base.BaseConstants
import com.dorrenor.bring.BringToFrontLinearLayout
import com.dorrenor.entity.MusicSmallEntity
import com.dorrenor.rclayout.RCImageView
import com.dorrenor.utils.StrUtils

import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 标清首页布局
 */
class StandRecommendView : BaseLinearLayout {
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private var mLlContent: BringToFrontLinearLayout? = null
    /**
     * Holds the entries last passed to setData; row click handlers index into it at click time, so
     * it must stay in the same order as the bound rows.
     */
    private val mDataList = mutableListOf<MusicSmallEntity>()
    private val MAX_NUM = STAND_RECOMMEND_NUM
    private var mCode: String? = null

    private fun initView() {
        LayoutInflater.from(context).inflate(
            R.layout.view_stand_recommend,
            this, true
        )
        mLlContent = findViewById(R.id.ll_content)
        // The range is inclusive, so MAX_NUM + 1 children are added: index 0 is the header,
        // MAX_NUM is the footer, and 1 to MAX_NUM - 1 are the song rows. setData relies on these
        // child indexes matching the rank numbers.
        for (i in 0..MAX_NUM) {
            val inflate: View = if (i == 0) {
                LayoutInflater.from(context).inflate(R.layout.item_home_recommend_top, null)
            } else if (i == MAX_NUM) {
                val inflate1 =
                    LayoutInflater.from(context).inflate(R.layout.item_home_recommend_bottom, null)
                inflate1.findViewById<BorderScanRelativeLayoutRc>(R.id.view_shadow)
                    .setOnClickListener {
                        if (BaseConstants.isFastDoubleClick()) return@setOnClickListener
                        // mCode is read when the click happens, so setRecommendCode may be called
                        // after initView.
                        SongListActivity.startActivity(
                            context,
                            2,
                            mCode,
                            null,
                            "", ""
                        )
                    }
                inflate1
            } else {
                val inflate2 =
                    LayoutInflater.from(context).inflate(R.layout.item_home_recommend, null)
                val rl_layout =
                    inflate2.findViewById<BorderScanRelativeLayout>(R.id.rl_layout)
                val tv_number = inflate2.findViewById<TextView>(R.id.tv_number)
                val img_number = inflate2.findViewById<RCImageView>(R.id.img_number)
                tv_number.text = i.toString()
                // Ranks 1 to 3 get an image badge; from rank 4 on, the badge is hidden and the
                // plain number is restyled instead.
                when (i) {
                    TOP_FOCUS -> {
                        img_number.setImageResource(R.mipmap.icon_number_frist)
                        img_number.visibility = View.VISIBLE
                    }
                    2 -> {
                        img_number.setImageResource(R.mipmap.icon_number_second)
                        img_number.visibility = View.VISIBLE
                    }
                    3 -> {
                        img_number.setImageResource(R.mipmap.icon_number_three)
                        img_number.visibility = View.VISIBLE
                    }
                    else -> {
                        img_number.visibility = GONE
                        tv_number.setBackgroundResource(R.drawable.transparent_radios)
                        tv_number.setTextColor(ContextCompat.getColor(context, R.color.recommend_sort))
                    }
                }
                rl_layout.setOnClickListener {
                    if (BaseConstants.isFastDoubleClick()) return@setOnClickListener
                    // Row i maps to mDataList[i - 1]; if setData has not supplied that many
                    // entries, the click does nothing. For example, row 3 opens the third entry
                    // only when at least three were set.
                    if (i > 0 && (i - 1) < (mDataList?.size ?: 0)) {
                        VideoDetailControllerActivity.startActivity(
                            context,
                            mDataList?.get(i - 1)?.code,
                            mDataList?.get(i - 1)?.name,
                            mDataList?.get(i - 1)?.singer
                        )
                    }
                }
                rl_layout.setOnFocusChangeListener(object :
                    BorderScanRelativeLayout.OnFocusChangeListener {
                    override fun onFocus(focus: Boolean) {
                        if (onFocusChangeListener != null) {
                            // Only the rank-1 row forwards focus changes to the listener set
                            // through setOnFocusChangeListener; focus on other rows is not
                            // reported.
                            if (i == TOP_FOCUS) {
                                onFocusChangeListener?.onFocus(focus)
                            }
                        }
                    }
                })
                inflate2
            }
            mLlContent?.addView(inflate)
        }
    }

    fun setData(dataList: List<MusicSmallEntity>?) {
        // A null or empty list is ignored, so the previous data and rows stay as they were.
        if (dataList == null || dataList.size == 0) return
        mDataList?.clear()
        mDataList?.addAll(dataList)
        for (i in 0..MAX_NUM) {
            val childAt = mLlContent?.getChildAt(i)
            // Child i is bound only when it exists, is not the header, and has a matching entry
            // dataList[i - 1]; rows past the list length keep their old content.
            if (i < (mLlContent?.childCount ?: 0) && i > 0 && (i - 1) < dataList.size) {
                val imageView = childAt?.findViewById<RCImageView>(R.id.img_avatar)
                val titleTv = childAt?.findViewById<TextView>(R.id.tv_title)
                val nameTv = childAt?.findViewById<TextView>(R.id.tv_name)
                val songimg = dataList[i - 1].songimg
                // On isKlok1200 devices an empty image URL shows a bundled placeholder; elsewhere
                // the URL is passed to MyGlideUtils as is.
                if (isKlok1200()) {
                    if (songimg.isNullOrEmpty()) {
                        imageView?.setImageResource(R.mipmap.dialog_exit_test)
                    } else {
                        MyGlideUtils.displayImage(imageView, songimg)
                    }
                } else {
                    MyGlideUtils.displayImage(imageView, songimg)
                }
                val name = StrUtils.getNotNullParam(dataList[i - 1].name)
                val singer = StrUtils.getNotNullParam(dataList[i - 1].singer)
                // Titles with any Chinese character are cut to 8 characters and all others to 14,
                // so a 19-letter English title shows only its first 14.
                val length = if (isHasChinese(name)) 8 else 14
                val filter = InputFilter.LengthFilter(length)
                // The filter is set before the text so that the new text passes through it;
                // setting it afterwards would not shorten text already shown.
                titleTv?.filters = arrayOf(filter)
                titleTv?.text = name
                nameTv?.text = singer
            }
        }
    }

    fun isHasChinese(content: String): Boolean {
        val localMatcher: Matcher = Pattern.compile("[\\u4e00-\\u9fa5]").matcher(content)
        return if (localMatcher.find()) true else false
    }

    companion object {
        const val TOP_FOCUS = 1
    }

    /**
     * 设置跳转榜单code
     */
    fun setRecommendCode(code: String?) {
        this.mCode = code
    }

    interface OnFocusChangeListener {
        fun onFocus(focus: Boolean)
    }

    private var onFocusChangeListener: OnFocusChangeListener? = null

    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }
}
