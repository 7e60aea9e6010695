/*
 * Shows a twelve-key numeric pad as a four-column RecyclerView grid and sends every tap to
 * onViewSelectListeners with the tapped key's position and label. The positions of the two
 * non-digit labels in mTitleList match KEYBOARD_CLEAR and KEYBOARD_DELETE. The view type comes
 * from the constructor or the XML attribute and is given to the adapter before the data loads.
 */
package com.lanvotix.ktv.ui.view.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.view.adapter.NumberKeyboardAdapter
import com.lanvotix.ktv.view.SpaceItemDecorationGridView
import com.lanvotix.ktv.view.base.BaseKeyBoardView

class NumberBordView : BaseKeyBoardView {
    /**
     * The order sets each key's position. Twelve labels in 4 columns make 3 rows, and the two
     * non-digit labels land at indices 8 and 11.
     */
    private val mTitleList = listOf("1", "2", "3", "4", "5", "6", "7", "8", "清空", "9", "0", "回删")
    private var mRecyclerView: RecyclerView? = null
    private val mNumberKeyboardAdapter: NumberKeyboardAdapter by lazy { NumberKeyboardAdapter(context,1) }
    private var mViewType=1;

    constructor(context: Context?) : super(context) {
        initView(null,1)
    }
    constructor(context: Context?,viewType:Int) : super(context) {
        initView(null,viewType)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs,1)
    }

    private fun initView(attrs: AttributeSet?,viewType: Int) {
        // The constructor value is stored first, and an XML attribute, defaulting to 1, replaces
        // it when attrs is present.
        setViewType(viewType)
        if (attrs!=null){
            val typedArray=context.obtainStyledAttributes(attrs,R.styleable.NumberBordView)
            mViewType=typedArray.getInteger(0,1)
            typedArray.recycle()
        }
        LayoutInflater.from(context).inflate(R.layout.view_number_key_board, this, true)
        mRecyclerView = findViewById(R.id.recycler_view)
        val manager = GridLayoutManager(context, GRID_COUNT)
        mRecyclerView?.layoutManager = manager
        mRecyclerView?.addItemDecoration(
            SpaceItemDecorationGridView(
                (6 * mScreenManager.widthRadio).toInt(),
                mTitleList.size,
                GRID_COUNT
            )
        )
        mRecyclerView?.adapter = mNumberKeyboardAdapter
        // The view type reaches the adapter before refreshAdapter, so the first binding already
        // uses it.
        mNumberKeyboardAdapter.setViewType(mViewType)
        mNumberKeyboardAdapter.refreshAdapter(mTitleList)
        mNumberKeyboardAdapter.setOnTitleClickListener(object :
            NumberKeyboardAdapter.OnTitleClickListener {
            override fun onTitleClick(position: Int, content: String?) {
                // The position is the index into mTitleList, so 8 and 11 identify the two
                // non-digit keys.
                onViewSelectListeners?.onViewSelect(position, content, false)
            }

        })
    }



    fun setViewType(viewType:Int){
        mViewType=viewType
    }

    companion object {
        const val KEYBOARD_CLEAR = 8
        const val KEYBOARD_DELETE = 11
        const val GRID_COUNT = 4
    }
}
