/*
 * Binds label entities to focusable label items. Each title is shown both in a gradient text view
 * and in a second scan text view. The text style depends on two inputs: focus reported by the
 * BorderScanRelativeLayoutRc wrapper and the entity's isSelect flag, and focus takes precedence.
 * Every focus change is forwarded to the listener stored by setOnFocusChangeListener, together
 * with the position and the entity's type. A selected entity that still has isInitData set
 * requests focus on its first bind and then clears the flag, so later rebinds do not pull focus
 * back.
 */
package com.lanvotix.ktv.ui.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanvotix.ktv.R
import com.lanvotix.ktv.entity.LabelEntity
import com.lanvotix.ktv.view.BorderScanRelativeLayoutRc
import com.lanvotix.ktv.view.GradientColorTextView
import com.dorrenor.base.BaseRecyclerViewAdapter
import com.dorrenor.base.BaseViewHolder

class HomeLabelAdapter(context: Context, type: Any) :
    BaseRecyclerViewAdapter<LabelEntity, HomeLabelAdapter.ViewHolder>(context, type) {

    private var onFocusChangeListener: OnFocusChangeListener? = null


    override fun getLayoutId(viewType: Int): Int = R.layout.item_home_label

    override fun getItemId(position: Int): Long = position.toLong()

    override fun bind(viewHolder: ViewHolder?, itemData: LabelEntity?, position: Int) {
        if (null == viewHolder || null == itemData) {
            return
        }
        // Only the first item hides the margin view. The explicit VISIBLE branch is needed so a
        // recycled holder that last showed position 0 gets its margin back.
        if (position == 0) {
            viewHolder.mViewMargin.visibility = View.GONE
        } else {
            viewHolder.mViewMargin.visibility = View.VISIBLE
        }
        viewHolder.mTvVariety.text = itemData.title
        viewHolder.mTvVarietyScan.text = itemData.title
        viewHolder.mBorderScanView.setOnFocusChangeListener(object :
            BorderScanRelativeLayoutRc.OnFocusChangeListener {
            // Focused gives white bold text. Unfocused and selected gives the two-colour
            // main_origin gradient in bold. Unfocused and unselected gives grey regular text.
            // isSelect is read when focus changes, so a new value on the entity shows at the next
            // loss of focus.
            override fun onFocus(focus: Boolean) {
                if (focus) {
                    viewHolder.mTvVariety.setGradientColor(
                        ContextCompat.getColor(
                            context,
                            R.color.home_white
                        )
                    )
                    viewHolder.mTvVariety.paint.isFakeBoldText = true
                } else {
                    if (itemData.isSelect) {
                        viewHolder.mTvVariety.setGradientColor(
                            ContextCompat.getColor(
                                context,
                                R.color.main_origin_start
                            ), ContextCompat.getColor(
                                context,
                                R.color.main_origin_end
                            )
                        )
                        viewHolder.mTvVariety.paint.isFakeBoldText = true
                    } else {
                        viewHolder.mTvVariety.setGradientColor(
                            ContextCompat.getColor(
                                context,
                                R.color.home_label_grey
                            )
                        )
                        viewHolder.mTvVariety.paint.isFakeBoldText = false
                    }
                }
                // Called after the text style is applied, for both gains and losses of focus, and
                // passes the entity's type, which may be null.
                if (null != onFocusChangeListener) {
                    onFocusChangeListener!!.onFocus(focus, position, itemData.type)
                }
            }
        })
        viewHolder.mBorderScanView.setOnClickListener {

        }
        // No style is set in this branch. The look comes from the focus listener registered above.
        if (itemData.isSelect && itemData.isInitData) {
            viewHolder.mBorderScanView.requestFocus()
            // Cleared so that only the first bind of this entity takes focus. Later binds of it,
            // for example after scrolling back, use the static styling below.
            itemData.isInitData = false
        } else {
            // Static look without focus. A selected label is white and bold here, unlike the
            // gradient it gets when it loses focus.
            if (itemData.isSelect) {
                viewHolder.mTvVariety.setGradientColor(
                    ContextCompat.getColor(
                        context,
                        R.color.home_white
                    )
                )
                viewHolder.mTvVariety.paint.isFakeBoldText = true
            } else {
                viewHolder.mTvVariety.setGradientColor(
                    ContextCompat.getColor(
                        context,
                        R.color.home_label_grey
                    )
                )
                viewHolder.mTvVariety.paint.isFakeBoldText = false
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(mLayoutInflater.inflate(getLayoutId(viewType), viewGroup, false))

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {

        val mTvVariety: GradientColorTextView = itemView.findViewById(R.id.tv_variety)
        val mTvVarietyScan: TextView = itemView.findViewById(R.id.tv_variety_scan)
        val mViewMargin: View = itemView.findViewById(R.id.view_margin)
        val mBorderScanView: BorderScanRelativeLayoutRc = itemView.findViewById(R.id.view_shadow)

    }

    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    interface OnFocusChangeListener {
        fun onFocus(focus: Boolean, position: Int, type: String?)
    }

}
