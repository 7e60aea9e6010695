/*
 * Builds a keyboard panel that shows a fixed list of key titles in a grid and reports key presses
 * and edge focus to the listeners inherited from BaseKeyBoardView. Construction inflates the
 * layout, configures the grid, loads the title arrays from resources and wires the adapter's click
 * and focus callbacks. A pressed key is forwarded as its position and text. Under the TW language
 * setting, that text is paired with the entry at the same index of a second string array. Focus
 * changes on the rightmost column produce boundary events.
 */
package com.lanvotix.ktv.ui.view.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.view.adapter.AllKeyboardAdapter
import com.lanvotix.ktv.utils.ALL_KEY_HOR_NUM
import com.lanvotix.ktv.utils.DeviceUtils
import com.lanvotix.ktv.view.SpaceItemDecorationGridView
import com.lanvotix.ktv.view.base.BaseKeyBoardView
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.StrUtils

class AllKeyBordView: BaseKeyBoardView {
    private var mRecyclerView: RecyclerView? = null
    private var mTitleList = mutableListOf<String>()
    private var mTWTitleList = mutableListOf<String>()
    /**
     * Created lazily on first use, which happens inside initView while the constructor runs.
     */
    private val mAllKeyboardAdapter: AllKeyboardAdapter by lazy {
        AllKeyboardAdapter(context,1)
    }
    constructor(context: Context) : super(context) {
        initView()
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_all_key_board,this,true)
        mRecyclerView = findViewById(R.id.recycler_view)

        val missLayoutManager = GridLayoutManager(context, ALL_KEY_HOR_NUM)

        mRecyclerView?.let {
            it.layoutManager = missLayoutManager
            // Spacing scales with the screen height ratio, 3 units on phones and 8 otherwise, so a
            // ratio of 1.5 gives 4 or 12 after truncation.
            it.addItemDecoration(SpaceItemDecorationGridView((mScreenManager.heightRadio*(if (DeviceUtils.isPhone())3 else 8)).toInt(),mTitleList.size, ALL_KEY_HOR_NUM))
        }
        mTitleList = resources.getStringArray(R.array.keyboard_all).toMutableList()

        if (UserInfoProvider.getInstance().isLanguageTW){
            // Filled only under TW, and the click handler indexes it by the clicked position, so
            // this array needs an entry for every key in keyboard_all.
            mTWTitleList = resources.getStringArray(R.array.keyboard_all_chinese).toMutableList()
        }

        mRecyclerView?.let {
            it.adapter = mAllKeyboardAdapter
        }

        mAllKeyboardAdapter.refreshAdapter(mTitleList)
        mAllKeyboardAdapter.setOnTitleClickListener(object :AllKeyboardAdapter.OnTitleClickListener{
            override fun onTitleClick(position: Int,content: String?) {
                // The language is checked on each click. Under TW, a key with text A at position 0
                // sends "A," followed by the first keyboard_all_chinese entry.
                onViewSelectListeners?.onViewSelect(
                    position,
                    if (UserInfoProvider.getInstance().isLanguageTW) StrUtils.getStrBuilder().append(content).append(",").append(mTWTitleList[position]).toString() else content,
                    false
                )
            }

            override fun onFocusChange(focus: Boolean, postion: Int) {
                // Items in the last column report reaching or leaving the grid's right edge
                if ((postion + 1) % ALL_KEY_HOR_NUM == 0){
                    if (focus){
                        onViewBoundaryListeners?.onViewBoundary(13)
                    }else{
                        onViewBoundaryListeners?.onViewBoundary(12)
                    }
                }
            }
        })
    }
}
