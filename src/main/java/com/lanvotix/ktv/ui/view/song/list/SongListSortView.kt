/*
 * Shows sort labels in a vertical, focus-aware list and moves the selected mark as focus moves.
 * setData seeds the list with the first label selected; the adapter's focus callback then forwards
 * each change to the outer OnFocusChangeListener, moves the selection when focus lands on a new
 * row and centres that row unless focus was requested by code. mOldPosition is the record of the
 * selected row shared by both selection paths, and both defer their work with post while the
 * RecyclerView is computing layout.
 */
package com.lanvotix.ktv.ui.view.song.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.view.adapter.SongListSortAdapter
import com.lanvotix.ktv.ui.viewmodel.song.entity.SongListSortEntity
import com.lanvotix.ktv.view.SpaceItemVerticalDecoration
import com.lanvotix.ktv.view.TVFocusRecyclerView
import com.lanvotix.ktv.view.manager.CenterLayoutManager
import com.dorrenor.manager.ScreenManager

import org.koin.java.KoinJavaComponent

/**
 *@Description 歌曲排序标签
 */

class SongListSortView : LinearLayout {

    private var mRecyclerView: TVFocusRecyclerView? = null
    private var mDataList: MutableList<SongListSortEntity?>? = null
    private var mCode: String? = null
    /**
     * Starts at 0 to match setData marking INIT_LABEL_POSITION, so a first focus on row 0 does not
     * redo the selection.
     */
    private var mOldPosition: Int = 0
    private val mSongListSortAdapter: SongListSortAdapter by lazy { SongListSortAdapter(context, 1) }
    private val mScreenManager: ScreenManager by KoinJavaComponent.inject(ScreenManager::class.java)

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(
            context: Context,
            attrs: AttributeSet?
    ) : super(context, attrs) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.view_song_list_sort, this, true)
        mRecyclerView = findViewById(R.id.recycler_view)
        val contentManager = CenterLayoutManager(context, RecyclerView.VERTICAL, false)
        mRecyclerView?.layoutManager = contentManager
        mRecyclerView?.addItemDecoration(SpaceItemVerticalDecoration((mScreenManager.heightRadio * 0).toInt()))
        // With no item animator, notifyItemChanged redraws the selection in place without a change
        // animation.
        mRecyclerView?.itemAnimator = null
        // Must come before the adapter is assigned below, because RecyclerView rejects
        // setHasStableIds once the adapter has observers.
        mSongListSortAdapter.setHasStableIds(true)
        mRecyclerView?.setCanFocusOutBottomVertical(false)
        mRecyclerView?.setCanFocusOutHorizontal(true)
        mRecyclerView?.adapter = mSongListSortAdapter

        mSongListSortAdapter.setOnFocusChangeListener(object : SongListSortAdapter.OnFocusChangeListener {
            override fun onFocus(name: String, code: String, focus: Boolean, isControlRequestFocus: Boolean, position: Int) {
                // The outer listener hears every focus change, including losses and repeats on the
                // same row, before the selection is updated.
                onFocusChangeListener?.onFocus(name, code, focus, position)
                // Only a gained focus on a different row moves the selection; e.g. focus going
                // from row 0 to row 2 selects row 2 and sets mOldPosition to 2.
                if (focus && mOldPosition != position) {
                    setSelectItemPosition(position, focus)
                    mOldPosition = position
                }
                // Focus requested by code skips the smooth scroll, leaving the list where it is.
                if (!isControlRequestFocus) {
                    contentManager.smoothScrollToPosition(mRecyclerView, RecyclerView.State(), position)
                }
            }
        })
    }


    interface OnFocusChangeListener {
        fun onFocus(name: String, code: String, focus: Boolean, position: Int)
    }

    private var onFocusChangeListener: OnFocusChangeListener? = null

    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    companion object {
        const val INIT_LABEL_POSITION = 0
    }


    fun setData(data: MutableList<SongListSortEntity?>?, code: String?) {
        mCode = code
        mDataList = data
        if (data != null) {
            // An empty list marks nothing and leaves mOldPosition unchanged, but the adapter is
            // still given the code and refreshed.
            if (data.size > 0) {
                data[INIT_LABEL_POSITION]?.isSelect = true
                mOldPosition = INIT_LABEL_POSITION
            }
            mSongListSortAdapter.setCode(code)
            mSongListSortAdapter.refreshAdapter(data)
        }
    }

    fun setSelectItemPosition(position: Int, focus: Boolean) {
        mRecyclerView?.apply {
            // Changing adapter items during a layout pass throws in RecyclerView, so the update is
            // posted to run after layout.
            if (isComputingLayout) {
                post { setSelectItem(position, false) }
            } else {
                setSelectItem(position, false)
            }
        }
    }


    fun setSelectItemPosition() {
        mRecyclerView?.apply {
            if (isComputingLayout) {
                post { setSelectItem() }
            } else {
                setSelectItem()
            }
        }
    }


    /**
     * Marks position selected with isInitData set to focus, clears every other row and redraws
     * each row that was selected before, plus the row at mOldPosition.
     */
    private fun setSelectItem(position: Int, focus: Boolean) {

        mDataList?.run {
            for (pos in 0 until size) {
                if (pos == position) {//点击
                    this[pos]?.apply {
                        isSelect = true
                        isInitData = focus
                    }
                } else {
                    this[pos]?.apply {
                        if (isSelect) mSongListSortAdapter.notifyItemChanged(pos)
                        isSelect = false
                        isInitData = false
                    }
                }
            }
            // Rows losing their selection are redrawn above, which also covers a posted call that
            // runs after the caller has already moved mOldPosition.
            mSongListSortAdapter.notifyItemChanged(mOldPosition)
        }
    }


    /**
     * Reasserts the selection at mOldPosition, flagging it as initial data and as a code-requested
     * focus while clearing those flags on every other row; only the mOldPosition row is redrawn.
     */
    private fun setSelectItem() {

        mDataList?.run {
            for (pos in 0 until size) {
                if (pos == mOldPosition) {//点击
                    this[pos]?.apply {
                        isSelect = true
                        isInitData = true
                        isControlRequestFocus = true
                    }
                } else {
                    this[pos]?.apply {
                        isSelect = false
                        isInitData = false
                        isControlRequestFocus = false
                    }
                }
            }
        }
        mSongListSortAdapter.notifyItemChanged(mOldPosition)

    }

}
