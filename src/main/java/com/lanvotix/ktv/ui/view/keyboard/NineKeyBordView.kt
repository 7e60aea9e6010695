/*
 * Builds a keyboard of nine SingleKeyBordView keys in a GridLayout, each labelled from the
 * keyboard_big string array. Clicking a key stores its index in mSelectPosition, locks focus onto
 * that key, opens its popup and tells onViewSelectListeners with a true flag. Events sent later to
 * setNineKeyBoard go to the open key as moves, or they close it. Type 6 closes the key and reports
 * its character, and type 7 closes it and reports an empty string. mSelectPosition and
 * mKeyBoardViewList are shared by every method, and any index into the list is valid only after
 * initView has filled it with nine keys.
 */
package com.lanvotix.ktv.ui.view.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import android.widget.LinearLayout
import com.lanvotix.ktv.R
import com.lanvotix.ktv.entity.event.NineKeyBordEvent
import com.lanvotix.ktv.view.base.BaseKeyBoardView
import com.dorrenor.base.BaseConstants
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.StrUtils
import com.dorrenor.view.PxRelativeLayout

class NineKeyBordView : BaseKeyBoardView {
    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private var mGvRoot: GridLayout? = null
    /**
     * Index of the selected key, starting at 0 and changed only by a click. It indexes
     * mKeyBoardViewList, mTitleContent and mTWTitleContent alike.
     */
    private var mSelectPosition = 0
    private var mTitleContent = ArrayList<String>()
    private val mKeyBoardViewList = ArrayList<SingleKeyBordView>()
    /**
     * Filled only when isLanguageTW is true and empty otherwise, so getKeyboardConfig reads it
     * only under the same check.
     */
    private var mTWTitleContent = ArrayList<String>()

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_nine_key_board, this, true)
        mGvRoot = findViewById(R.id.gv_root)
        // The cast needs the inflated grid to sit in a LinearLayout. Margins scale with the screen
        // ratios: with a widthRadio of 1.5, the side margins are 48 px.
        val params: LinearLayout.LayoutParams =
            mGvRoot?.layoutParams as LinearLayout.LayoutParams
        params.leftMargin = (32 * mScreenManager.widthRadio).toInt()
        params.rightMargin = (32 * mScreenManager.widthRadio).toInt()
        params.topMargin = (12 * mScreenManager.heightRadio).toInt()
        mGvRoot?.layoutParams = params

        // Array.toMutableList returns an ArrayList, which is why this cast succeeds.
        mTitleContent =
            resources.getStringArray(R.array.keyboard_big).toMutableList() as ArrayList<String>

        if (UserInfoProvider.getInstance().isLanguageTW) {
            mTWTitleContent =
                resources.getStringArray(R.array.keyboard_big_chinese)
                    .toMutableList() as ArrayList<String>
        }
        // Keys are created and then added to the grid in index order, so grid child i is always
        // list entry i and title i.
        for (i in 0 until 9) {
            val singleKeyBordView = SingleKeyBordView(context)
            val params =
                PxRelativeLayout.LayoutParams(
                    (64 * mScreenManager.widthRadio).toInt(),
                    (62 * mScreenManager.heightRadio).toInt()
                )
            singleKeyBordView.setOnFocusChangeListener(object : SingleKeyBordView.OnFocusChangeListener {
                    override fun onFocus(focus: Boolean) {
                        // Only keys 2, 5 and 8 report to the boundary listener, sending 13 when
                        // they gain focus and 12 when they lose it.
                        if (i == 2 || i == 5 || i == 8) {
                            if (focus) {
                                onViewBoundaryListeners?.onViewBoundary(13)
                            } else {
                                onViewBoundaryListeners?.onViewBoundary(12)
                            }
                        }
                    }
                })
            // Keys 1 to 8 show the numbers 2 to 9. Key 0 shows "1" only when isLanguageTW is true
            // and otherwise hides its first number and line.
            if (i > 0) {
                singleKeyBordView.setNumberText("${i + 1}")
            } else {
                if (!UserInfoProvider.getInstance().isLanguageTW) {
                    singleKeyBordView.setVisibilityFirstNumberAndLine(false)
                } else {
                    singleKeyBordView.setNumberText("${i + 1}")
                }
            }
            singleKeyBordView.setEmptySelect(false)
            // setData gets the title with all whitespace removed, plus a 1-based index, so "A B C"
            // becomes "ABC" at index 1. setContentText below still gets the raw title.
            val s = mTitleContent[i].replace("\\s".toRegex(), "")
            singleKeyBordView.setData(s, i + 1)
            singleKeyBordView.setOnViewCLickListener(object : SingleKeyBordView.OnViewCLickListener {
                    override fun onViewClick(view: View) {
                        if (BaseConstants.isFastDoubleClick()) return
                        // The index is stored before setSelectFocus so that the focus lock targets
                        // this key. The listener hears the selection before the popup is shown.
                        mSelectPosition = i
                        setSelectFocus()
                        onViewSelectListeners?.onViewSelect(mSelectPosition, null, true)
                        singleKeyBordView.setKeyBoardViewVisible(true)
                    }
                })

            singleKeyBordView.setContentText(mTitleContent[i])
            singleKeyBordView.clipChildren = false
            singleKeyBordView.layoutParams = params
            mKeyBoardViewList.add(singleKeyBordView)
        }
        val size = mKeyBoardViewList.size
        for (i in 0 until size) {
            mGvRoot?.addView(mKeyBoardViewList[i])
        }
    }

    /**
     * Leaves only the selected key clickable and able to pass focus to its children. The other
     * eight block their descendants, so focus cannot reach their contents while a popup is open.
     */
    fun setSelectFocus() {
        for (i in 0 until 9) {
            if (i == mSelectPosition) {
                mKeyBoardViewList[i].focusLayoutView?.isClickable = true
                mKeyBoardViewList[i].descendantFocusability = FOCUS_AFTER_DESCENDANTS
            } else {
                mKeyBoardViewList[i].focusLayoutView?.isClickable = false
                mKeyBoardViewList[i].descendantFocusability = FOCUS_BLOCK_DESCENDANTS
            }
        }
    }

    /**
     * Undoes setSelectFocus on all nine keys and hides every popup.
     */
    private fun recoverFocus() {
        for (i in 0 until 9) {
            mKeyBoardViewList[i].setKeyBoardViewVisible(false)
            mKeyBoardViewList[i].focusLayoutView?.isClickable = true
            mKeyBoardViewList[i].descendantFocusability = FOCUS_AFTER_DESCENDANTS
        }
    }

    override fun setNineKeyBoard(nineKeyBordEvent: NineKeyBordEvent) {
        // Guards the list index, for example if the view is used before it has keys.
        if (mSelectPosition >= mKeyBoardViewList.size) return
        if (mKeyBoardViewList[mSelectPosition].isKeyBoardViewVisible) {
            // Routes an event only when the key's status differs from the event type and the key
            // does not ask to give focus back for it. In that case 6 and 7 are handled here, any
            // other type moves inside the key, and the event stops there.
            if ((mKeyBoardViewList[mSelectPosition].status == null ||
                        mKeyBoardViewList[mSelectPosition].status != nineKeyBordEvent.type) &&
                !mKeyBoardViewList[mSelectPosition].isOtherViewRecoverFocus(nineKeyBordEvent.type)
            ) {
                if (nineKeyBordEvent.type == KEYBOARD_CONFIG) {
                    getKeyboardConfig()
                } else if (nineKeyBordEvent.type == KEYBOARD_BACK) {
                    getKeyboardBack()
                } else {
                    mKeyBoardViewList[mSelectPosition].setKeyBordDirection(nineKeyBordEvent.type)
                }
                return
            }
            //如果选中的视图需要回到焦点
            recoverFocus()
            // At this point all popups are closed, and the listener is told only for matching
            // statuses 2, 3 or 4 or a recover request. For example, status 5 with event 5 passes
            // the check above, closes everything and returns here without notifying.
            if (!(mKeyBoardViewList[mSelectPosition].status == 3 && nineKeyBordEvent.type == 3) &&
                !(mKeyBoardViewList[mSelectPosition].status == 2 && nineKeyBordEvent.type == 2) &&
                !(mKeyBoardViewList[mSelectPosition].status == 4 && nineKeyBordEvent.type == 4) &&
                !mKeyBoardViewList[mSelectPosition].isOtherViewRecoverFocus(nineKeyBordEvent.type)
            ) {
                return
            }

            onViewSelectListeners?.onViewSelect(mSelectPosition, null, false)
        }
    }

    /**
     * The close sequence is: hide the popup, unlock every key, and only then give focus back to
     * the selected key's focus view.
     */
    private fun getKeyboardConfig() {
        if (mKeyBoardViewList[mSelectPosition].isKeyBoardViewVisible) {
            if (BaseConstants.isFastDoubleClick()) return
            if (mKeyBoardViewList[mSelectPosition].status == null ||
                mKeyBoardViewList[mSelectPosition].status != 5
            ) {
                mKeyBoardViewList[mSelectPosition].setKeyBoardViewVisible(false)
            } else {
                mKeyBoardViewList[mSelectPosition].setKeyBoardViewVisible(false)
            }
            recoverFocus()
            mKeyBoardViewList[mSelectPosition].focusLayoutView?.requestFocus()

            if (null != onViewSelectListeners) {
                var charText = mKeyBoardViewList[mSelectPosition].charText
                if (UserInfoProvider.getInstance().isLanguageTW) {
                    charText?.let {
                        // Takes the character at the same offset in the parallel title. For
                        // example, if charText is "B" and the title is "ABC", the index is 1 and
                        // substring(1, 2) of the mTWTitleContent entry is used.
                        charText = mTWTitleContent[mSelectPosition].substring(
                            mTitleContent[mSelectPosition].indexOf(charText!!),
                            mTitleContent[mSelectPosition].indexOf(charText!!) + 1
                        )
                    }
                    // Reads the key's own charText rather than the local, so the result is
                    // "original,picked".
                    charText =
                        StrUtils.getStrBuilder()
                            .append(mKeyBoardViewList[mSelectPosition].charText)
                            .append(",")
                            .append(charText)
                            .toString()
                }


                onViewSelectListeners?.onViewSelect(mSelectPosition, charText, false)
            }

        }
    }

    /**
     * Same close sequence as getKeyboardConfig, but it passes "" where that method passes the
     * chosen character.
     */
    private fun getKeyboardBack() {
        if (mKeyBoardViewList[mSelectPosition].isKeyBoardViewVisible) {
            if (BaseConstants.isFastDoubleClick()) return
            mKeyBoardViewList[mSelectPosition].setKeyBoardViewVisible(false)
            recoverFocus()
            mKeyBoardViewList[mSelectPosition].focusLayoutView?.requestFocus()
            onViewSelectListeners?.onViewSelect(mSelectPosition, "", false)
        }
    }

    /**
     * Returns false when the index is out of range, so callers need no extra check.
     */
    override fun isKeyBoardVisible(): Boolean {
        if (mSelectPosition >= mKeyBoardViewList.size){
            return false
        }
        return mKeyBoardViewList[mSelectPosition].isKeyBoardViewVisible
    }

    companion object {
        /**
         * Event types that setNineKeyBoard handles itself instead of forwarding them to the key.
         */
        const val KEYBOARD_BACK = 7
        const val KEYBOARD_CONFIG = 6

    }
}
