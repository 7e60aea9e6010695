/*
 * Lays out a vertical stack of content rows in viewRoot, with subclass hooks for views placed
 * before the rows and after the first row. setViewData clears the root, calls addViewFront, adds
 * one HomeDynamicRecyclerView per entry with margins scaled by screenManager, and reports through
 * addViewFirst whether any row was shown. mIsDataSuccess carries that outcome to addBackButton,
 * which appends a back-to-top view linked to scroll_view.
 */
package com.lanvotix.ktv.base

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.view.home.HomeDynamicRecyclerView
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyDataAreaEntity
import com.lanvotix.ktv.view.BackTopView
import com.dorrenor.base.BaseActivity
import com.dorrenor.manager.ScreenManager
import com.dorrenor.utils.KLogger
import com.dorrenor.view.PxLinearLayout
import org.koin.java.KoinJavaComponent

abstract class BaseDynamicActivity<VB : ViewDataBinding> : BaseActivity<VB>(), KLogger {

    protected val screenManager: ScreenManager by KoinJavaComponent.inject(ScreenManager::class.java)
    protected var viewRoot: PxLinearLayout? = null
    /**
     * Set to false by a setViewData call with null or empty data, and set to true once a call adds
     * its first row; addBackButton reads it.
     */
    protected var mIsDataSuccess = true

    protected fun setViewData(data: List<HomeBodyDataAreaEntity?>?) {
        viewRoot?.removeAllViews()
        if (data == null || data.size == 0) {
            mIsDataSuccess = false
        }
        // Runs after the clear and before any row, so anything a subclass adds here sits at the
        // top. With no data, only what addViewFirst(false) adds follows it.
        addViewFront()
        if (data == null || data.size == 0) {
            addViewFirst(false)
            return
        }
        val size = data.size
        for (i in 0 until size) {
            val homeDynamicRecyclerView = HomeDynamicRecyclerView(this)
            if (i == 0) {
                homeDynamicRecyclerView.setData(
                    data[i]?.topics_list,
                    data[i]?.name,
                    isHideFirstLabel()
                )
            } else {
                // A null entry is not skipped: its row receives null topics and a null name.
                homeDynamicRecyclerView.setData(
                    data[i]?.topics_list,
                    data[i]?.name, isNeedHiddenLabel()
                )
            }
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Design pixels are scaled and then truncated, so at a widthRadio of 1.5 the left
            // margin is 30 and the right margin is 49.
            layoutParams.leftMargin = (screenManager.widthRadio * 20).toInt()
            layoutParams.rightMargin = (screenManager.widthRadio * 33).toInt()
            if (i == 0) {
                if (isHideFirstLabel()) {
                    // childCount is 0 only when addViewFront added nothing, so the first row then
                    // gets the larger top gap of 42. A null viewRoot falls through to 19.
                    if (viewRoot != null && viewRoot!!.childCount == 0) {
                        layoutParams.topMargin = (screenManager.heightRadio * 42).toInt()
                    } else {
                        layoutParams.topMargin = (screenManager.heightRadio * 19).toInt()
                    }
                } else {
                    layoutParams.topMargin = (screenManager.heightRadio * 19).toInt()
                }
            } else {
                layoutParams.topMargin = (screenManager.heightRadio * 5).toInt()
            }
            homeDynamicRecyclerView.clipChildren = false
            homeDynamicRecyclerView.layoutParams = layoutParams
            viewRoot?.addView(homeDynamicRecyclerView)
            // This runs after row 0 is added and before the remaining rows, so views added here
            // land between the first row and the rest.
            if (i == 0) {
                mIsDataSuccess = true
                addViewFirst(true)
            }
        }
    }

    open fun addViewFirst(isDataSuccess: Boolean) {}
    open fun addViewFront() {}
    protected open fun isHideFirstLabel(): Boolean {
        return false
    }

    protected open fun isNeedHiddenLabel(): Boolean {
        return false
    }

    protected open fun isNeedHiddenBackButton(): Boolean {
        return false
    }

    fun addBackButton(isSuccess: Boolean) {
        // Skipped only when the last load showed nothing and the subclass opts out; otherwise the
        // isSuccess argument alone picks the top margin.
        if (!mIsDataSuccess && isNeedHiddenBackButton()) {
            return
        }
        val backTopView = BackTopView(this)
        backTopView.clipChildren = false
        viewRoot?.addView(backTopView)
        // Read after addView, which gives the view its parent's default layout params; the cast
        // expects LinearLayout params.
        val layoutParams = backTopView.layoutParams as LinearLayout.LayoutParams
        if (isSuccess) {
            layoutParams.topMargin = (screenManager.heightRadio * 24).toInt()
        } else {
            layoutParams.topMargin = (screenManager.heightRadio * 38).toInt()
        }
        layoutParams.bottomMargin = (screenManager.heightRadio * 37).toInt()
        backTopView.gravity = 1
        backTopView.layoutParams = layoutParams
        backTopView.setNestedScrollView(findViewById(R.id.scroll_view))
    }
}
