/*
 * Builds a 3×3 on-screen key grid in which each key is a SingleCaseKeyBordView holding a group of
 * characters from string arrays, plus a case-switch key and a delete key, and reports choices
 * through onViewSelectListeners. initView inflates the layout, creates nine keys, fills them from
 * the small-case array and places them three per row. Clicking a key stores its index in
 * mSelectPosition, narrows focus to that key with setSelectFocus, blocks the right-hand controls
 * with setViewFocus(true) and opens the key's own pop-up. Direction events then arrive through
 * setNineKeyBoard, which either moves within the pop-up or closes it through recoverFocus and
 * hands focus back with setViewFocus(false). mSelectPosition and mIsBigContent are the state all
 * these methods share.
 */
package com.lanvotix.ktv.ui.view.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.lanvotix.ktv.R
import com.lanvotix.ktv.entity.event.NineKeyBordEvent
import com.lanvotix.ktv.utils.KEY_9_HEIGHT
import com.lanvotix.ktv.utils.KEY_9_WEIGHT
import com.lanvotix.ktv.view.BorderRelativeLayout
import com.lanvotix.ktv.view.BorderTextView
import com.lanvotix.ktv.view.KeyBoardSearchCaseView
import com.lanvotix.ktv.view.base.BaseKeyBoardView
import com.dorrenor.base.BaseConstants
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.view.PxLinearLayout

class NineCaseKeyBordView : BaseKeyBoardView {
    private var mLLKeyBoardOne: PxLinearLayout? = null
    private var mLLKeyBoardTwo: PxLinearLayout? = null
    private var mLLKeyBoardThree: PxLinearLayout? = null
    private var mRlSwitchCase: BorderRelativeLayout? = null
    private var mIvSwitchCase: ImageView? = null
    private var mTvSwitchCase: TextView? = null
    private var mBtvDelete: BorderTextView? = null
    /**
     * Both lists are replaced in initData from resource arrays and indexed 0..8 by key position,
     * so each array needs at least nine entries or the setup loop throws.
     */
    private var mBigTitleContent = mutableListOf<String>()
    private var mSmallTitleContent = mutableListOf<String>()
    /**
     * Holds the nine keys in creation order: index i is the key showing number i+1, and the rows
     * take indices 0-2, 3-5 and 6-8.
     */
    private val mKeyBoardViewList = ArrayList<SingleCaseKeyBordView>()
    /**
     * Index of the last clicked key; it starts at 0 and only key clicks set it, to their loop
     * index.
     */
    private var mSelectPosition: Int = 0
    /**
     * False while the keys show the small-case array; only switchCaseContent flips it.
     */
    private var mIsBigContent = false
    /**
     * Keyboard variant from the constructor; the value 7 gives the keys, the case key and the
     * delete key the number_keyboard_yellow_ground drawable, and any other value keeps their
     * defaults.
     */
    private var mViewType = 5
    private var mRlRight: PxLinearLayout? = null

    /**
     * These codes travel in NineKeyBordEvent.type or in the position slot of onViewSelect; 99 as a
     * position keeps delete apart from the key indices 0..8.
     */
    companion object {
        /**
         * 进入右边控件键
         */
        const val KEYBOARD_CONFIG = 6

        /**
         * 从右边空间键进入左边九宫格键
         */
        const val KEYBOARD_BACK = 7

        /**
         * 删除键
         */
        const val KEYBOARD_DELETE = 99
    }

    /**
     * The single-argument and XML constructors both fall back to variant 5.
     */
    constructor(context: Context) : super(context) {
        initView(5)
    }

    constructor(context: Context, type: Int) : super(context) {
        initView(type)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(5)
    }

    /**
     * Order matters: the layout must be inflated before findViewById, and initData must run before
     * the loop reads mSmallTitleContent.
     */
    private fun initView(keyboardType: Int) {
        mViewType = keyboardType
        inflate(context, R.layout.view_nine_case_key_board, this)
        mLLKeyBoardOne = findViewById(R.id.ll_key_board_one)
        mLLKeyBoardTwo = findViewById(R.id.ll_key_board_two)
        mLLKeyBoardThree = findViewById(R.id.ll_key_board_three)
        mRlSwitchCase = findViewById(R.id.rl_switch_case)
        mIvSwitchCase = findViewById(R.id.iv_switch_case)
        mTvSwitchCase = findViewById(R.id.tv_switch_case)
        mBtvDelete = findViewById(R.id.btv_delete)
        mRlRight = findViewById(R.id.ll_right)
        // The label starts on the same text that switchCaseContent sets when mIsBigContent becomes
        // false, matching the small-case content the keys load first.
        mTvSwitchCase?.let {
            it.text = "\u5c0f\u5199"
        }
        mTvSwitchCase?.let {
            it.setTextColor(ContextCompat.getColor(context, R.color.home_white))
        }
        mIvSwitchCase?.let {
            it.setImageResource(R.drawable.ic_switch_case)
        }
        if (mViewType == 7) {
            mRlSwitchCase?.let {
                it.setSelectedDrawable(R.drawable.number_keyboard_yellow_ground, false)
            }
            mBtvDelete?.let {
                it.setSelectedDrawable(R.drawable.number_keyboard_yellow_ground, false)
            }
        }
        initData()
        for (i in 0 until 9) {
            val selectKeyBordView = SingleCaseKeyBordView(context)
            // Width and height scale the base key size by the screen ratios from
            // getMScreenManager(), so key size follows the display.
            val linearLayoutParams = PxLinearLayout.LayoutParams(
                    (KEY_9_WEIGHT * getMScreenManager().widthRadio).toInt(), (KEY_9_HEIGHT * getMScreenManager().heightRadio).toInt())

            if (mViewType == 7) {
                selectKeyBordView.setSelectedDrawable(R.drawable.number_keyboard_yellow_ground)
            }

            linearLayoutParams.leftMargin = (10 * getMScreenManager().widthRadio).toInt()
            linearLayoutParams.topMargin = (10 * getMScreenManager().heightRadio).toInt()
            // Keys 2 to 9 always show their number; the first key shows 1 only when isLanguageTW()
            // is true, otherwise its number and line are hidden.
            if (i > 0) {
                selectKeyBordView.setNumberText((i + 1).toString())
            } else {
                if (UserInfoProvider.getInstance().isLanguageTW()) {
                    selectKeyBordView.setNumberText((i + 1).toString())
                } else {
                    selectKeyBordView.setVisibilityFirstNumberAndLine(isVisible = false)
                }
            }
            selectKeyBordView.clipChildren = false
            selectKeyBordView.setEmptySelect(false)
            // Whitespace is stripped only for setData, while setContentText below gets the raw
            // entry; a hypothetical entry "a b c" would reach setData as "abc".
            selectKeyBordView.setData(mSmallTitleContent[i].replace("\\s".toRegex(), ""), i + 1)
            // The listener captures the loop index i, so each key writes its own position into
            // mSelectPosition.
            selectKeyBordView.setOnViewCLickListener(object : SingleCaseKeyBordView.OnViewCLickListener {
                override fun onViewClick(view: View?) {
                    // Repeated clicks inside the fast-double-click window are dropped before any
                    // state changes.
                    if (BaseConstants.isFastDoubleClick()) {
                        return
                    }
                    mSelectPosition = i
                    // Focus is narrowed to the chosen key before the listener is told with true,
                    // then the side controls are blocked and the key's pop-up is shown.
                    setSelectFocus()
                    if (onViewSelectListeners != null) {
                        onViewSelectListeners?.onViewSelect(mSelectPosition, null, true)
                    }
                    setViewFocus(true)
                    selectKeyBordView.setKeyBoardViewVisible(true)
                }
            })
            selectKeyBordView.setContentText(mSmallTitleContent[i])
            selectKeyBordView.clipChildren = false
            selectKeyBordView.layoutParams = linearLayoutParams
            // Confirming inside a pop-up reports the character of the key at mSelectPosition,
            // which is this key once it has been clicked.
            selectKeyBordView.getKeyBoardView()?.setClickListener(object : KeyBoardSearchCaseView.ClickCallback {
                override fun clickBtn() {
                    if (onViewSelectListeners != null) {
                        onViewSelectListeners?.onViewSelect(mSelectPosition, mKeyBoardViewList[mSelectPosition].getCharText(), false)
                    }
                }
            })
            mKeyBoardViewList.add(selectKeyBordView)
        }
        // Rows are filled in order: keys 0-2 go into row one, 3-5 into row two and 6-8 into row
        // three.
        for (i in 0..2) {
            mLLKeyBoardOne?.addView(mKeyBoardViewList[i])
        }
        for (i in 0..2) {
            mLLKeyBoardTwo?.addView(mKeyBoardViewList[3 + i])
        }
        for (i in 0..2) {
            mLLKeyBoardThree?.addView(mKeyBoardViewList[6 + i])
        }
        // Passes the current flag, which switchCaseContent treats as the case being left.
        mRlSwitchCase?.setOnClickListener { switchCaseContent(mIsBigContent) }
        mBtvDelete?.setOnViewClickListener(object : BorderTextView.OnViewClickListener {
            override fun onViewClick(view: View?) {
                if (onViewSelectListeners != null) {
                    // Delete reports KEYBOARD_DELETE in the position slot with no text.
                    onViewSelectListeners?.onViewSelect(KEYBOARD_DELETE, null, false)
                }
            }

        })
    }

    private fun initData() {
        mBigTitleContent = resources.getStringArray(R.array.keyboard_big).toMutableList()
        mSmallTitleContent = resources.getStringArray(R.array.keyboard_small).toMutableList()
    }

    /**
     * isBig is the state before the toggle: true reloads the small array and false loads the big
     * one, then the label and mIsBigContent flip to match. A click inside the fast-double-click
     * window passed as 200 leaves the content and the flag unchanged.
     */
    private fun switchCaseContent(isBig: Boolean) {
        if (BaseConstants.isFastDoubleClick(200)) {
            return
        }
        for (i in 0 until 9) {
            if (isBig) {
                mKeyBoardViewList[i].setContentText((mSmallTitleContent[i]))
                mKeyBoardViewList[i].setData(mSmallTitleContent[i].replace("\\s".toRegex(), ""), i + 1)
            } else {
                mKeyBoardViewList[i].setContentText((mBigTitleContent[i]))
                mKeyBoardViewList[i].setData(mBigTitleContent[i].replace("\\s".toRegex(), ""), i + 1)
            }
        }

        if (mIsBigContent) {
            mTvSwitchCase?.let {
                it.text = "\u5c0f\u5199"
            }
            mIsBigContent = false
        } else {
            mTvSwitchCase?.let {
                it.text = "\u5927\u5199"
            }
            mIsBigContent = true
        }
    }

    /**
     * Only the selected key stays clickable and lets its children take focus; the other eight
     * block descendant focus, so directional navigation stays inside the open key.
     */
    fun setSelectFocus() {
        for (i in 0 until 9) {
            if (i == mSelectPosition) {
                mKeyBoardViewList[i].getFocusLayoutView()?.isClickable = true
                mKeyBoardViewList[i].descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
            } else {
                mKeyBoardViewList[i].getFocusLayoutView()?.isClickable = false
                mKeyBoardViewList[i].descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            }
        }
    }

    /**
     * Undoes setSelectFocus on all nine keys and closes every pop-up, not only the selected one.
     */
    private fun recoverFocus() {
        for (i in 0 until 9) {
            mKeyBoardViewList[i].setKeyBoardViewVisible(false)
            mKeyBoardViewList[i].getFocusLayoutView()?.isClickable = true
            mKeyBoardViewList[i].descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        }
    }

    /**
     * 判断九宫格是否需要显示，其中包括键盘的方向键的切换
     */
    override fun setNineKeyBoard(nineKeyBordEvent: NineKeyBordEvent) {
        // Guards the list accesses below against a position past the key count.
        if (mSelectPosition >= mKeyBoardViewList.size) {
            return
        }
        //这里做另外一种判断，判断其中方向键是否已经越界了，如果越界就隐藏抽屉
        if (mKeyBoardViewList[mSelectPosition].isKeyBoardViewVisible()) {
            // The pop-up closes when the event type equals the key's getStatus() or
            // isOtherViewRecoverFocus accepts it; otherwise the event is a move inside the pop-up
            // or one of the config/back codes.
            if ((mKeyBoardViewList[mSelectPosition].getStatus() == nineKeyBordEvent.type) || mKeyBoardViewList[mSelectPosition].isOtherViewRecoverFocus(nineKeyBordEvent.type)
            ) {
                recoverFocus()
                //是否需要隐藏手风琴
                if (mKeyBoardViewList[mSelectPosition].getStatus() == 3 && nineKeyBordEvent.type == 3 ||
                        mKeyBoardViewList[mSelectPosition].getStatus() == 2 && nineKeyBordEvent.type == 2 ||
                        mKeyBoardViewList[mSelectPosition].getStatus() == 4 && nineKeyBordEvent.type == 4 ||
                        mKeyBoardViewList[mSelectPosition].isOtherViewRecoverFocus(nineKeyBordEvent.type)) {
                    // Only a match on code 2, 3 or 4, or a type accepted by
                    // isOtherViewRecoverFocus, tells the listener the pop-up closed and frees the
                    // side controls; a match on any other status just resets the keys.
                    if (onViewSelectListeners != null) {
                        onViewSelectListeners?.onViewSelect(mSelectPosition, null, false)
                    }
                    setViewFocus(false)
                }
            } else {
                // Codes 6 and 7 leave the pop-up toward the right-hand controls, and any other
                // code is passed to the key as a direction.
                if (nineKeyBordEvent.type == KEYBOARD_CONFIG) {
                    getKeyboardConfig()
                } else if (nineKeyBordEvent.type == KEYBOARD_BACK) {
                    getKeyboardBack()
                } else {
                    mKeyBoardViewList[mSelectPosition].setKeyBordDirection(nineKeyBordEvent.type)
                }
            }
        }
    }

    /**
     * 进入右边控件界面
     */
    private fun getKeyboardConfig() {
        // Acts only while the selected key's pop-up is open, and ignores fast repeats.
        if (mKeyBoardViewList[mSelectPosition]?.isKeyBoardViewVisible() == true) {
            if (BaseConstants.isFastDoubleClick()) {
                return
            }
            if (mKeyBoardViewList[mSelectPosition]?.getStatus() != null && mKeyBoardViewList[mSelectPosition]?.getStatus() == 5) {
                mKeyBoardViewList[mSelectPosition]?.setKeyBoardViewVisible(false)
            } else {
                mKeyBoardViewList[mSelectPosition]?.setKeyBoardViewVisible(false)
            }
            // After closing, focus returns to the key's focus layout, and the listener gets the
            // key's current character before the side controls are unblocked.
            recoverFocus()
            mKeyBoardViewList[mSelectPosition]?.getFocusLayoutView()?.requestFocus()
            if (onViewSelectListeners != null) {
                onViewSelectListeners?.onViewSelect(mSelectPosition, mKeyBoardViewList[mSelectPosition].getCharText(), false)
            }
            setViewFocus(false)
        }
    }

    /**
     * 左边进入九宫格方向键
     */
    private fun getKeyboardBack() {
        // Unlike getKeyboardConfig, this sends an empty string instead of the key's current
        // character.
        if (mKeyBoardViewList[mSelectPosition]?.isKeyBoardViewVisible() == true) {
            if (BaseConstants.isFastDoubleClick()) {
                return
            }
            // Follows the same close order as getKeyboardConfig: hide the pop-up, reset all keys,
            // refocus the key, notify the listener, then release the side controls.
            mKeyBoardViewList[mSelectPosition]?.setKeyBoardViewVisible(false)
            recoverFocus()
            mKeyBoardViewList[mSelectPosition]?.getFocusLayoutView()?.requestFocus()
            if (onViewSelectListeners != null) {
                onViewSelectListeners?.onViewSelect(mSelectPosition, "", false)
            }
            setViewFocus(false)
        }
    }

    /**
     * Returns false rather than throwing for an out-of-range position; otherwise it reports
     * whether the selected key's pop-up is open.
     */
    override fun isKeyBoardVisible(): Boolean {
        if (mSelectPosition >= mKeyBoardViewList.size) {
            return false
        }
        return mKeyBoardViewList[mSelectPosition].isKeyBoardViewVisible()
    }

    /**
     * 设置左右控件焦点
     */
    fun setViewFocus(viewFocus: Boolean) {
        // True stops focus from entering the right-hand panel and the case key while a pop-up is
        // open; false lets them take focus before their children again.
        if (viewFocus) {
            mRlRight?.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            mRlSwitchCase?.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        } else {
            mRlRight?.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
            mRlSwitchCase?.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        }
    }
}
