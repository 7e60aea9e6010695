/*
 * Base fragment for home tabs that builds its page from a list of body areas: setData clears the
 * root cViewRoot and adds one HomeDynamicRecyclerView per area with screen-scaled margins.
 * Subclass hooks run in order: addFrontView before the rows, then addViewFirst after the first
 * row, or once when the list is empty. The open flags let subclasses hide labels or the
 * back-to-top view, or turn off view caching. cIsDataSuccess records whether the last build
 * produced rows. With caching off, onPause clears the page and refreshLoad stops reaching the base
 * fragment. showBackButton appends a back-to-top view that posts a BackTopEvent on click.
 */
package com.lanvotix.ktv.base

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.view.home.HomeDynamicRecyclerView
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyDataAreaEntity
import com.lanvotix.ktv.utils.TAB2_MARGIN_LEFT
import com.lanvotix.ktv.utils.TAB2_MARGIN_RIGHT
import com.lanvotix.ktv.utils.MyGlideUtils
import com.lanvotix.ktv.view.BackTopView
import com.lanvotix.ktv.view.base.BaseLinearLayout
import com.dorrenor.base.BaseFragment
import com.dorrenor.event.BackTopEvent
import com.dorrenor.manager.ScreenManager
import com.dorrenor.utils.KLogger
import com.dorrenor.view.PxLinearLayout
import org.greenrobot.eventbus.EventBus
import org.koin.java.KoinJavaComponent

/**
 * 首页使用的样式
 */
abstract class BaseHomeFragment<VB : ViewDataBinding>() : BaseFragment<VB>(), KLogger
{
    // Container for all rows; subclasses must assign it before setData, since every add goes
    // through a null-safe call and does nothing while it is null.
    protected var cViewRoot: PxLinearLayout? = null
    protected val cScreenManager: ScreenManager by KoinJavaComponent.inject(ScreenManager::class.java)
    //是否获取数据成功
    protected var cIsDataSuccess = true

    /**前置添加*/
    open fun addFrontView(){}

    /**
     * 是否隐藏 2-n条的标签
     */
    protected open fun isHiddenLabelTag(): Boolean = false
    /**
     * 隐藏默认第一页的间距
     */
    protected open fun isHiddenLabelAfterFirst(): Boolean = false
    /**
     * 第一个页面
     */
    open fun addViewFirst(isDataSuccess: Boolean) {}

    /**
     * 是否隐藏 回到顶部按钮
     */
    protected open fun isHiddenBackButton(): Boolean = false
    /**
     * 是否一直缓存数据
     */
    protected open fun isCacheViewDate(): Boolean = true

    /**
     * 设置 页面相应数据
     */
    protected fun setData(data: List<HomeBodyDataAreaEntity>?)
    {
        // Returns without touching any views when the fragment is not attached to a context.
        if (context == null)
            return
        cViewRoot?.removeAllViews()
        // A null or empty list marks the load as failed; a non-empty list sets it back to true
        // once the first row is added.
        if (data == null || data.size == 0)
            cIsDataSuccess = false
        addFrontView()
        if (data != null && data.isNotEmpty())
        {
            val count = data.size
            for (i in 0 until count)
            {
                val dynamicRecyclerView = HomeDynamicRecyclerView(context)
                if (i == 0)
                    // Only the first row uses isHiddenLabelAfterFirst for its label flag; later
                    // rows use isHiddenLabelTag.
                    dynamicRecyclerView.setData(data[i]?.topics_list, data[i]?.name, isHiddenLabelAfterFirst())
                else
                    dynamicRecyclerView.setData(data[i]?.topics_list, data[i]?.name, isHiddenLabelTag())

                val linearParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Margins are design units times the width ratio, truncated by toInt; for example
                // a margin of 10 at ratio 1.5 becomes 15.
                val leftMargin = TAB2_MARGIN_LEFT * cScreenManager.getWidthRadio()
                val rightMargin = TAB2_MARGIN_RIGHT * cScreenManager.getWidthRadio()
                linearParams.leftMargin = leftMargin.toInt()
                linearParams.rightMargin = rightMargin.toInt()
                when (i)
                {
                    0 ->
                    {
                        if (isHiddenLabelAfterFirst()) {
                            // The larger top margin of 42 applies only when addFrontView added no
                            // child ahead of the first row; otherwise 19 is used, as in the
                            // default case.
                            if (cViewRoot != null && cViewRoot!!.childCount == 0){
                                linearParams.topMargin = (42 * cScreenManager.getHeightRadio()).toInt()
                            }else {
                                linearParams.topMargin = (19 * cScreenManager.getHeightRadio()).toInt()
                            }
                        } else {
                            linearParams.topMargin = (19 * cScreenManager.getHeightRadio()).toInt()
                        }
                    }
                    else ->
                    {
                        linearParams.topMargin = (5 * cScreenManager.getHeightRadio()).toInt()
                    }
                }
                dynamicRecyclerView.clipChildren = false
                dynamicRecyclerView.layoutParams = linearParams
                cViewRoot?.addView(dynamicRecyclerView)
                // addViewFirst(true) runs right after the first row is added, so anything it
                // appends sits between the first and second rows.
                if (i == 0)
                {
                    cIsDataSuccess = true
                    addViewFirst(true)
                }
            }
        } else
            addViewFirst(false)
    }

    override fun onPause()
    {
        super.onPause()
        // Glide's memory cache is cleared on every pause; when caching is off, the rows are also
        // dropped and the page is marked failed.
        MyGlideUtils.clearMemory()
        if (!isCacheViewDate())
        {
            cViewRoot?.removeAllViews()
            cIsDataSuccess = false
        }
    }

    override fun refreshLoad()
    {
        // With caching off, a refresh is not forwarded to the base fragment.
        if (isCacheViewDate())
            super.refreshLoad()
    }

    /**
     * 返回顶部
     */
    fun showBackButton(isSuccess: Boolean)
    {
        // The view is added when data loaded or when the subclass does not hide it; with hiding
        // on, it appears only after a successful load.
        if ((cIsDataSuccess || !isHiddenBackButton()) && context != null)
        {
            val toBackTop = BackTopView(requireContext())
            toBackTop.clipChildren = false
            cViewRoot?.addView(toBackTop)
            val params = toBackTop.layoutParams as LinearLayout.LayoutParams?
            if (params == null)
                throw NullPointerException("null cannot be cast to non-null type android.widget.LinearLayout.LayoutParams")
            else
            {
                // A successful load gets a top margin of 24 scaled by height, otherwise 38; the
                // bottom margin is 37 in both cases.
                if (isSuccess)
                    params.topMargin = (24 * cScreenManager.getHeightRadio()).toInt()
                else
                    params.topMargin = (38 * cScreenManager.getHeightRadio()).toInt()
                params.bottomMargin = (37 * cScreenManager.getHeightRadio()).toInt()
                toBackTop.gravity = Gravity.CENTER_HORIZONTAL
                toBackTop.layoutParams = params

                // BackTopView is given the host activity's view with id scroll_view; if
                // getActivity is null, neither the scroll view nor the click listener is set.
                getActivity()?.let {
                    val nestedScrollView = it.findViewById<NestedScrollView>(R.id.scroll_view)
                    toBackTop.setNestedScrollView(nestedScrollView)
                    toBackTop.setOnViewClickListener(object : BaseLinearLayout.OnViewClickListener
                    {
                        override fun onViewClick(view: View)
                        {
                            EventBus.getDefault().post(BackTopEvent(true))
                        }
                    })
                }
            }
        }
    }
}
