/*
 * Shows a horizontal, focusable row of home-page labels built from the static head list held by
 * UserInfoProvider. During construction, initView restores the stored selected position, turns
 * each recognised head item into a LabelEntity through addLabel, and hands the list to
 * HomeLabelAdapter. Focus events from the adapter are recorded and forwarded to the listener set
 * through setOnFocusChangeListener. When focus lands on a new position, the selected flags move
 * there through setSelectItem. Each change to the flags on the entries in mLabelList is followed
 * by an adapter notify call.
 */
package com.lanvotix.ktv.ui.view.home.stand

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.lanvotix.ktv.R
import com.lanvotix.ktv.entity.LabelEntity
import com.lanvotix.ktv.ui.view.adapter.HomeLabelAdapter
import com.lanvotix.ktv.view.TVFocusRecyclerView
import com.lanvotix.ktv.view.V7LinearLayoutManager
import com.dorrenor.provider.UserInfoProvider

class StandLabelView : LinearLayout {

    private var mRecyclerView: TVFocusRecyclerView? = null

    /**
     * True while a label in the list holds focus, as last reported by the adapter; read through
     * getRecyclerViewItemFocus.
     */
    private var mRecyclerViewItemFocus = false

    private var onFocusChangeListener: OnFocusChangeListener? = null

    private val mHomeLabelAdapter by lazy {
        HomeLabelAdapter(context, INIT_LABEL_POSITION)
    }

    /**
     * Position of the currently selected label. It starts at INIT_LABEL_POSITION, is replaced in
     * initView by the stored home position, and then moves with each focus gain on a different
     * label.
     */
    private var mOldPosition = INIT_LABEL_POSITION


    private val mLabelList = mutableListOf<LabelEntity>()


    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_stand_label, this, true)
        // The stored position is looked up with INIT_LABEL_POSITION as text, "1".
        val homeCodePosition =
            UserInfoProvider.getInstance().getHomeCodePosition(INIT_LABEL_POSITION.toString())

        // Set before the label loop below, because addLabel reads mOldPosition to decide which
        // label starts selected; a result of -1 or less falls back to 0.
        mOldPosition = if (homeCodePosition <= -1) {
            0
        } else {
            homeCodePosition
        }

        // Only items whose type is "0" to "6", "8", "9" or "10" become labels; null items and any
        // other type are skipped. The index i still counts skipped items, so for types "0", "7",
        // "1" the two labels are added with indexes 0 and 2.
        UserInfoProvider.getInstance().staticAreaHeadList?.let {
            for (i in 0 until it.size) {
                if (it[i] != null) {
                    val homeCodeItem = it[i]
                    if (homeCodeItem?.type == "0") {
                        addLabel(homeCodeItem.name, "0", i)
                    } else if (homeCodeItem?.type == "1") {
                        addLabel(homeCodeItem.name, "1", i)
                    } else if (homeCodeItem?.type == "2") {
                        addLabel(homeCodeItem.name, "2", i)
                    } else if (homeCodeItem?.type == "3") {
                        addLabel(homeCodeItem.name, "3", i)
                    } else if (homeCodeItem?.type == "4") {
                        addLabel(homeCodeItem.name, "4", i)
                    } else if (homeCodeItem?.type == "5") {
                        addLabel(homeCodeItem.name, "5", i)
                    } else if (homeCodeItem?.type == "6") {
                        addLabel(homeCodeItem.name, "6", i)
                    } else if (homeCodeItem?.type == "8") {
                        addLabel(homeCodeItem.name, "8", i)
                    } else if (homeCodeItem?.type == "9") {
                        addLabel(homeCodeItem.name, "9", i)
                    } else if (homeCodeItem?.type == "10") {
                        addLabel(homeCodeItem.name, "10", i)
                    }
                }
            }
        }

        mRecyclerView = findViewById(R.id.recycler_view)
        val layoutManager = V7LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mRecyclerView?.layoutManager = layoutManager
        mRecyclerView?.itemAnimator = null
        // Stable ids with no item animator keep each label's view in place when labels are
        // refreshed during focus moves.
        mHomeLabelAdapter.setHasStableIds(true)
        mRecyclerView?.adapter = mHomeLabelAdapter
        mHomeLabelAdapter.refreshAdapter(mLabelList)
        mHomeLabelAdapter.setOnFocusChangeListener(object : HomeLabelAdapter.OnFocusChangeListener {
            // Called by the adapter on each focus change of a label, with the label's position and
            // type.
            override fun onFocus(focus: Boolean, position: Int, type: String?) {
                mRecyclerViewItemFocus = focus
                if (onFocusChangeListener != null) {
                    onFocusChangeListener?.onFocus(focus, position, type)
                }
                if (focus && mOldPosition != position) {
                    mRecyclerView?.run {
                        // RecyclerView rejects adapter change notifications while it is computing
                        // a layout, so in that case the selection change is posted to run after
                        // the layout pass.
                        if (isComputingLayout) {
                            post { setSelectItem(position, false) }
                        } else {
                            setSelectItem(position, false)
                        }
                    }
                    // Only a gained focus at a new position updates this. Losing focus leaves the
                    // last selection in place for setSelectItem() to restore.
                    mOldPosition = position
                }
            }
        })
    }

    /**
     * A label starts selected, with isInitData set, when it is the first source item and the
     * stored position is 0, or when its type equals INIT_LABEL_POSITION as text, "1". With
     * mOldPosition 0 and types "0" then "1", both labels start selected.
     */
    private fun addLabel(name: String?, type: String?, index: Int) {
        if (mOldPosition == 0 && index == 0) {
            mLabelList?.add(LabelEntity(name, true, true, type))
        } else if (type == INIT_LABEL_POSITION.toString()) {
            mLabelList?.add(LabelEntity(name, true, true, type))
        } else {
            mLabelList?.add(LabelEntity(name, false, false, type))
        }
    }

    fun getRecyclerViewItemFocus() = mRecyclerViewItemFocus

    /**
     * @param position 标签
     * @param focus 标签是否显示焦点
     */
    fun setSelectItem(position: Int, focus: Boolean) {
        // Only the label at position is selected, and its isInitData follows focus; all others are
        // cleared. A position outside 0 until size leaves every label unselected.
        for (i in 0 until mLabelList.size) {
            if (i == position) {
                mLabelList?.get(i)?.isSelect = true
                mLabelList?.get(i)?.isInitData = focus
            } else {
                mLabelList?.get(i)?.isSelect = false
                mLabelList?.get(i)?.isInitData = false
            }
        }
        // Every label is refreshed, since the loop above changes the flags on every label.
        mHomeLabelAdapter.notifyItemRangeChanged(0, mLabelList.size)
    }

    /**
     * Puts the selection back on mOldPosition with isInitData set, then notifies the adapter about
     * that one position only.
     */
    fun setSelectItem() {
        for (i in 0 until mLabelList.size) {
            if (i == mOldPosition) {
                mLabelList?.get(i)?.isSelect = true
                mLabelList?.get(i)?.isInitData = true
            } else {
                mLabelList?.get(i)?.isSelect = false
                mLabelList?.get(i)?.isInitData = false
            }
        }
        mHomeLabelAdapter.notifyItemChanged(mOldPosition)
    }

    /**
     * A null listener is accepted and stops the forwarding of focus events.
     */
    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    interface OnFocusChangeListener {
        fun onFocus(focus: Boolean, position: Int, type: String?)
    }

    companion object {
        /**
         * Besides being the first value of mOldPosition, its text form "1" is passed to
         * getHomeCodePosition and is the label type that addLabel marks as selected.
         */
        const val INIT_LABEL_POSITION = 1
    }
}
