/*
 * Shows a left-side column of VarietySortListOneEntity rows for a TV screen: a single entry is
 * drawn as one image card, while two or more go into a focusable vertical list. setData fills
 * mDataList and marks the row whose code matches, or row 0, as selected. After that, the list
 * adapter's focus callback reports the selection to onViewSelectListener, forwards focus to
 * onFocusChangeListener, updates the select flags and scrolls. mDataList and mOldPosition are
 * shared by setData, the focus callback and the setSelectItemPosition overloads, which set the
 * entities' isSelect, isInitData and isControlRequestFocus flags and have the adapter redraw rows.
 * Listeners should be set before setData, since the single-entry path reports its selection during
 * that call.
 */
package com.lanvotix.ktv.ui.view.variety

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanvotix.ktv.R
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.ui.view.adapter.VarietyDetailProjectAdapter
import com.lanvotix.ktv.ui.viewmodel.variety.entity.VarietySortListOneEntity
import com.lanvotix.ktv.ui.viewmodel.variety.entity.VarietySortListTwoEntity
import com.lanvotix.ktv.utils.MyGlideUtils
import com.lanvotix.ktv.view.SpaceItemVerticalDecoration
import com.lanvotix.ktv.view.TVFocusRecyclerView
import com.lanvotix.ktv.view.manager.CenterLayoutManager
import com.dorrenor.manager.ScreenManager
import com.dorrenor.rclayout.RCImageView
import com.dorrenor.utils.StrUtils
import com.dorrenor.view.PxRelativeLayout

import org.koin.java.KoinJavaComponent

class VarietyDetailLeftView: LinearLayout {

    companion object {
        const val INIT_LABEL_POSITION = 0
    }

    /**
     * Resolved from Koin on first access; its widthRadio and heightRadio scale the stroke and
     * spacing below.
     */
    private val mScreenManager: ScreenManager by KoinJavaComponent.inject<ScreenManager>(ScreenManager::class.java)

    private val mVarietyDetailProjectAdapter by lazy {
        VarietyDetailProjectAdapter(context, 1)
    }

    /**
     * These child views are null until initView finds them in the inflated layout, so every method
     * reaches them through safe calls or a null guard.
     */
    private var mRlOne: PxRelativeLayout? = null
    private var mTvTitle: TextView? = null
    private var mTvTime: TextView? = null
    private var mIvOne: RCImageView? = null
    private var mRecyclerView: TVFocusRecyclerView? = null

    /**
     * This is the index of the row last selected by focus or by code. It starts at 0, matching the default
     * first-row selection.
     */
    private var mOldPosition: Int = 0

    //数据
    private val mDataList: MutableList<VarietySortListOneEntity> = mutableListOf()
    //外部回调
    private var onViewSelectListener: OnViewSelectListener? = null
    private var onFocusChangeListener: OnFocusChangeListener? = null

    /**
     * Both constructors run initView, so the child views and adapter wiring exist before setData
     * or any setter can be called.
     */
    constructor(context: Context): super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        initView()
    }

    @SuppressLint("ResourceType", "ClickableViewAccessibility")
    private fun initView() {
        // Inflating with attachToRoot true makes the layout's views children of this LinearLayout,
        // so the findViewById calls that follow search them.
        LayoutInflater.from(context).inflate(R.layout.view_variety_detail_left, this, true)
        mRlOne = findViewById(R.id.rl_one)
        mTvTitle = findViewById(R.id.tv_title)
        mTvTime = findViewById(R.id.tv_time)
        mIvOne = findViewById(R.id.iv_one)
        mRecyclerView = findViewById(R.id.recycler_view)
        val contentManager = CenterLayoutManager(context, RecyclerView.VERTICAL, false)
        mRecyclerView?.layoutManager = contentManager
        // heightRadio times 0 always yields a spacing of 0, so the decoration adds no gap between
        // rows.
        mRecyclerView?.addItemDecoration(SpaceItemVerticalDecoration((mScreenManager.heightRadio * 0).toInt()))
        // With no item animator, notifyItemChanged rebinds a row in place without a change
        // animation.
        mRecyclerView?.itemAnimator = null
        // RecyclerView.Adapter refuses setHasStableIds once it has observers, so this must come
        // before the adapter is assigned below.
        mVarietyDetailProjectAdapter.setHasStableIds(true)
        mRecyclerView?.setCanFocusOutBottomVertical(false)
        mRecyclerView?.isCanFocusOutHorizontal = true
        mRecyclerView?.adapter = mVarietyDetailProjectAdapter
        mVarietyDetailProjectAdapter.setOnFocusChangeListener(object : VarietyDetailProjectAdapter.OnFocusChangeListener{
            override fun onFocus(
                name: String,
                code: String,
                focus: Boolean,
                isControlRequestFocus: Boolean,
                position: Int
            ) {
                // Only a gain of focus reports a selection; the entity is read from the adapter,
                // so a missing row passes a null code and null children.
                if (onViewSelectListener != null && focus) {
                    //选中
                    val entity = mVarietyDetailProjectAdapter.getItemDataByPosition(position)
                    onViewSelectListener?.onViewSelect(position, entity?.code, entity?.children_list)
                }
                // Forwarded for both gain and loss of focus.
                if (onFocusChangeListener != null) {
                    onFocusChangeListener?.onFocus(name, code, focus, position)
                }
                if (focus) {
                    // Refocusing the row already held in mOldPosition skips the reselect.
                    // mOldPosition is updated only after the call, so the direct path of
                    // setSelectItem still sees the old index. Example: focus moves from row 0 to
                    // row 3; row 0 had isSelect, so it is redrawn in the loop and again at the
                    // end, while row 3 is flagged but not notified there.
                    if (mOldPosition != position) {
                        setSelectItemPosition(position, focus)
                        mOldPosition = position
                    }
                }
                // Rows focused through a code request are not scrolled; for the others, the
                // CenterLayoutManager smooth-scrolls to the focused row using a fresh
                // RecyclerView.State.
                if (!isControlRequestFocus) {//不是控制请求跳转过来的
                    contentManager.smoothScrollToPosition(mRecyclerView, RecyclerView.State(), position)
                }
            }
        })
        // Draws a stroke around the single-entry image while it has focus, and sets it back to 0
        // on loss; with widthRadio 2 the stroke is 3 pixels wide.
        mIvOne?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                mIvOne?.setStrokeWidth((mScreenManager.widthRadio * 1.5).toFloat())
            } else {
                mIvOne?.setStrokeWidth(0f)
            }
        }
        // Registering a listener, even an empty one, makes the image clickable.
        mIvOne?.setOnClickListener {  }
    }

    /**
     * 设置选中位置
     */
    fun setSelectItemPosition(position: Int, focus: Boolean) {
        if (mRecyclerView == null) {
            return
        }
        // RecyclerView throws if notifyItemChanged runs while it computes a layout, so the update
        // is posted until after that pass. The focus argument is not passed on: setSelectItem
        // receives false, so the chosen row ends with isInitData false. When the call is posted,
        // the focus callback has already stored the new mOldPosition, so the final notify redraws
        // the new row.
        if (mRecyclerView!!.isComputingLayout) {
            mRecyclerView!!.post { setSelectItem(position, false) }
        } else {
            setSelectItem(position, false)
        }
    }

    /**
     * 设置选中位置
     */
    fun setSelectItemPosition(code: String?) {
        if (mRecyclerView == null) {
            return
        }
        if (mRecyclerView!!.isComputingLayout) {
            mRecyclerView!!.post { setSelectItem(code) }
        } else {
            setSelectItem(code)
        }
    }

    /**
     * 设置选中位置
     */
    fun setSelectItemPosition() {
        if (mRecyclerView == null) {
            return
        }
        // Reapplies the selection at mOldPosition, deferred the same way as the other overloads.
        if (mRecyclerView!!.isComputingLayout) {
            mRecyclerView!!.post { setSelectItem() }
        } else {
            setSelectItem()
        }
    }

    /**
     * 设置选中状态
     * @param position Int
     */
    private fun setSelectItem(position: Int, focus: Boolean) {
        // Marks only the row at position as selected; a row losing isSelect is redrawn before its
        // flags are cleared. A position outside 0 until size leaves every row unselected.
        if (mDataList != null) {
            for (i in 0 until mDataList.size) {
                if (i == position) {//选中
                    if (mDataList != null && mDataList[i] != null) {
                        mDataList[i]?.isSelect = true
                    }
                    if (mDataList != null && mDataList[i] != null) {
                        mDataList[i]?.isInitData = focus
                    }
                } else {
                    if (mDataList[i]?.isSelect == true) mVarietyDetailProjectAdapter.notifyItemChanged(i)
                    if (mDataList != null && mDataList[i] != null) {
                        mDataList[i]?.isSelect = false
                    }
                    if (mDataList != null && mDataList[i] != null) {
                        mDataList[i]?.isInitData = false
                    }
                }
            }
            //局部刷新
            mVarietyDetailProjectAdapter.notifyItemChanged(mOldPosition)
        }
    }

    /**
     * 设置选中状态
     */
    private fun setSelectItem() {
        if (mDataList != null) {
            for (i in 0 until mDataList.size) {
                // Also sets isControlRequestFocus on the mOldPosition row and clears it on the
                // rest. Only that row is notified, so other rows keep their drawn state until they
                // are rebound.
                if (i == mOldPosition) {//选中
                    if (mDataList != null && mDataList[i] != null) {
                        mDataList[i]?.isSelect = true
                    }
                    if (mDataList != null && mDataList[i] != null) {
                        mDataList[i]?.isInitData = true
                    }
                    if (mDataList != null && mDataList[i] != null) {
                        mDataList[i]?.isControlRequestFocus = true
                    }
                } else {//不选中
                    if (mDataList != null && mDataList[i] != null) {
                        mDataList[i]?.isSelect = false
                    }
                    if (mDataList != null && mDataList[i] != null) {
                        mDataList[i]?.isInitData = false
                    }
                    if (mDataList != null && mDataList[i] != null) {
                        mDataList[i]?.isControlRequestFocus = false
                    }
                }
            }
        }
        //局部刷新
        mVarietyDetailProjectAdapter.notifyItemChanged(mOldPosition)
    }

    /**
     * 设置选中状态
     * @param code String?
     */
    private fun setSelectItem(code: String?) {
        // The previous index is kept so that both the old row and the new row can be redrawn at
        // the end.
        val lastPosition = mOldPosition
        if (mDataList != null) {
            // All flags are cleared first, so a non-empty list ends with exactly one selected row;
            // isControlRequestFocus is left as it was.
            mDataList.forEach { it.isSelect = false; it.isInitData = false }
            for (i in 0 until mDataList.size) {
                if (!StrUtils.isEmpty(code) && mDataList[i]?.code.equals(code)) {//选中
                    if (mDataList != null && mDataList[i] != null) {
                        mDataList[i]?.isInitData = true
                    }
                    if (mDataList != null && mDataList[i] != null) {
                        mDataList[i]?.isSelect = true
                    }
                    mOldPosition = i
                    break
                }
                // Reached only when no earlier row matched, which includes a null or empty code.
                // Example: with 5 rows and no match, the last iteration selects row 0 and sets
                // mOldPosition to 0. On an empty list the loop does not run and mOldPosition keeps
                // its value.
                if (i == mDataList.size - 1) {//默认第一个选中
                    if (mDataList != null && mDataList[0] != null) {
                        mDataList[0]?.isInitData = true
                    }
                    if (mDataList != null && mDataList[0] != null) {
                        mDataList[0]?.isSelect = true
                    }
                    mOldPosition = 0
                }
            }
        }
        //局部刷新
        mVarietyDetailProjectAdapter.notifyItemChanged(lastPosition)
        mVarietyDetailProjectAdapter.notifyItemChanged(mOldPosition)
    }

    /**
     * 设置数据
     * @param data List<VarietySortListOneEntity>?
     */
    fun setData(code: String?, title: String?, data: List<VarietySortListOneEntity>?) {
        mTvTitle?.text = StrUtils.getNotNullParam(title)
        if (data != null) {
            // Rows are appended to mDataList, which is not cleared here, so each call adds to the
            // rows from earlier calls.
            mDataList.addAll(data)
        }
        if (mDataList != null) {
            // Same match-or-first rule as setSelectItem(code), but earlier flags are not cleared
            // first and mOldPosition is not changed.
            for (i in 0 until mDataList.size) {
                if (!StrUtils.isEmpty(code) && mDataList[i]?.code.equals(code)) {//选中
                    if (mDataList != null && mDataList[i] != null) {
                        mDataList[i]?.isInitData = true
                    }
                    if (mDataList != null && mDataList[i] != null) {
                        mDataList[i]?.isSelect = true
                    }
                    break
                }
                if (i == mDataList.size - 1) {//默认第一个选中
                    if (mDataList != null && mDataList[0] != null) {
                        mDataList[0]?.isInitData = true
                    }
                    if (mDataList != null && mDataList[0] != null) {
                        mDataList[0]?.isSelect = true
                    }
                }
            }
            // With one row, the image card shows it and position 0 is reported to
            // onViewSelectListener at once. The adapter is not refreshed in this branch.
            if (mDataList.size == 1) {
                mRlOne?.hasVisibility()
                mRecyclerView?.hasGone()
                //回调默认ID
                if (onViewSelectListener != null && onViewSelectListener !=null) {
                    onViewSelectListener?.onViewSelect(0, mDataList[0]?.code, mDataList[0]?.children_list)
                }
                // Focus moves to the image, so its focus listener in initView draws the stroke.
                mIvOne?.requestFocus()
                MyGlideUtils.displayImage(mIvOne, mDataList[0]?.listimg)
                mTvTime?.text = StrUtils.getNotNullParam(mDataList[0]?.name)
            } else if (mDataList.size > 1) {
                mRlOne?.hasGone()
                mRecyclerView?.hasVisibility()
                mVarietyDetailProjectAdapter.refreshAdapter(mDataList)
            }
        }
    }

    fun setOnViewSelectListener(onViewSelectListener: OnViewSelectListener?) {
        this.onViewSelectListener = onViewSelectListener
    }

    /**
     * This overload takes the nested OnFocusChangeListener, not View.OnFocusChangeListener, so it
     * registers no focus listener on this view itself; it only receives focus changes from list
     * rows.
     */
    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    /**
     * Called when a list row gains focus, and once by setData for a single-row list, with that
     * row's code and children.
     */
    interface OnViewSelectListener {
        fun onViewSelect(position: Int, code: String?, entity: List<VarietySortListTwoEntity>?)
    }

    /**
     * Called for both gain and loss of focus on list rows; the single-entry image does not report
     * here.
     */
    interface OnFocusChangeListener {
        fun onFocus(name: String?, code: String?, focus: Boolean, position: Int)
    }

}
