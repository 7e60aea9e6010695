/*
 * Builds a twelve-key numeric login keypad as a three-column RecyclerView grid and passes key
 * events to listeners inherited from BaseKeyBoardView. Every constructor goes through initView,
 * which settles the view type, inflates the layout, adds grid spacing and the adapter, then wires
 * the adapter's click and focus callbacks. A click passes the key position and label on, and
 * gaining focus reports a boundary code.
 */
package com.lanvotix.ktv.ui.view.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.view.adapter.NumberKeyboardAdapter
import com.lanvotix.ktv.utils.LOGIN_KEY_ITEM_VER_MARGIN
import com.lanvotix.ktv.view.SpaceItemDecorationGridView
import com.lanvotix.ktv.view.base.BaseKeyBoardView

class NumberUnionLoginBordView : BaseKeyBoardView {

    companion object {
        /**
         * Both codes equal positions in mTitleList: 11 is the last key and 9 the first key of the
         * bottom row.
         */
        const val KEYBOARD_DELETE = 11
        const val KEYBOARD_CLEAR = 9

        const val GRID_COUNT = 3
    }

    private var mRecyclerView: RecyclerView? = null
    /**
     * List order is grid order: digits 1 to 9 fill three rows, and the bottom row holds index 9,
     * then 0, then index 11.
     */
    private val mTitleList = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "清空", "0", "回删")
    /**
     * Built on first use inside initView with type 1, and the real type is applied right after
     * through setViewType.
     */
    private val mNumberKeyboardAdapter by lazy {
        NumberKeyboardAdapter(context, 1)
    }

    private var mViewType = 1

    constructor(context: Context) : super(context) {
        initView(null, 1)
    }


    constructor(context: Context, viewType: Int) : super(context) {
        initView(null, viewType)
    }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        initView(attr, 1)
    }

    private fun initView(attrs: AttributeSet?, viewType: Int) {
        // The argument is stored first so that a styled attribute from XML, index 0 read with
        // default 1, can override it.
        setViewType(viewType)
        if (attrs != null) {
            val typeArray = context.obtainStyledAttributes(attrs, R.styleable.NumberBordView)
            mViewType = typeArray.getInteger(0, 1)
            typeArray.recycle()
        }
        var inflate = LayoutInflater.from(context)
        inflate?.inflate(
            R.layout.view_number_union_login_key_board,
            this,
            true
        )
        mRecyclerView = findViewById(R.id.recycler_view)
        val layoutManager = GridLayoutManager(context, GRID_COUNT)
        mRecyclerView?.layoutManager = layoutManager
        mRecyclerView?.let {
            // The gap scales a base margin by the screen width ratio, e.g. ratio 1.5 times margin
            // 20 gives 30, truncated by toInt.
            it.addItemDecoration(
                SpaceItemDecorationGridView(
                    (mScreenManager.getWidthRadio() * LOGIN_KEY_ITEM_VER_MARGIN).toInt(),
                    mTitleList.size,
                    GRID_COUNT
                )
            )
        }
        mRecyclerView?.adapter = mNumberKeyboardAdapter
        mNumberKeyboardAdapter.setViewType(mViewType)
        mNumberKeyboardAdapter.refreshAdapter(mTitleList)
        mNumberKeyboardAdapter.setOnTitleClickListener(object :
            NumberKeyboardAdapter.OnTitleClickListener {
            override fun onTitleClick(position: Int, content: String?) {
                onViewSelectListeners?.onViewSelect(position, content, false)
            }
        })
        mNumberKeyboardAdapter.setOnFocusChangeListener(object :
            NumberKeyboardAdapter.OnFocusChangeListener {
            override fun onFocus(focus: Boolean, position: Int) {
                // Only gaining focus is reported; losing focus sends nothing.
                if (focus) {
                    // The left column reports a different boundary than the other columns
                    if (position == 0 || position == 3 || position == 6 || position == 9) {
                        // Positions 0, 3, 6 and 9 form the left column of the grid; the other
                        // eight keys send 12.
                        onViewBoundaryListeners?.onViewBoundary(KEYBOARD_DELETE)
                    } else {
                        onViewBoundaryListeners?.onViewBoundary(12)
                    }
                }
            }

        })

    }

    /**
     * Only stores the value; the adapter receives mViewType during initView.
     */
    fun setViewType(viewType: Int) {
        this.mViewType = viewType
    }


}
