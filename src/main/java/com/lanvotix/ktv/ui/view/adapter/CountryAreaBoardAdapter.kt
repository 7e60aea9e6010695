/*
 * Lists CountryAreaEntity items as selectable entries in a RecyclerView. Each row inflates
 * item_country_area_board and shows chname with prefixcode in a BorderTextView. Clicks go to an
 * optional OnTitleClickListener, and focus changes go to a separate optional
 * OnFocusChangeListener. Both listener fields are read when the event fires, so they may be set
 * before or after the list is bound.
 */
package com.lanvotix.ktv.ui.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.viewmodel.login.entity.CountryAreaEntity
import com.lanvotix.ktv.view.BorderTextView
import com.dorrenor.base.BaseRecyclerViewAdapter
import com.dorrenor.base.BaseViewHolder
import com.dorrenor.utils.StrUtils

class CountryAreaBoardAdapter(context: Context, type: Any) :
    BaseRecyclerViewAdapter<CountryAreaEntity, BaseViewHolder>(context, type) {

    /**
     * The position serves as the item id, so ids shift when the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val mTvTitle: BorderTextView = itemView.findViewById(R.id.tv_title)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        val view = mLayoutInflater.inflate(getLayoutId(viewType), viewGroup, false)
        return ViewHolder(view)
    }

    override fun bind(
        viewHolder: BaseViewHolder?,
        itemData: CountryAreaEntity?,
        position: Int
    ) {
        // A null entity skips binding, so a recycled row keeps its previous text and listeners.
        if (viewHolder == null || itemData == null) {
            return
        }
        if (viewHolder is ViewHolder) {
            // The label is chname, a space, then prefixcode inside "(+" and ")". For example,
            // chname "A" with prefixcode 86 gives "A (+86)".
            viewHolder.mTvTitle.text = StrUtils.getStrBuilder().apply {
                append(itemData.chname)
                append(" ")
                append("(+")
                append(itemData.prefixcode)
                append(")")
            }

            // The click reports the displayed label rather than the entity, so the listener gets
            // the combined name-and-prefix text, not prefixcode alone.
            viewHolder.mTvTitle.setOnClickListener {
                if (onTitleClickListener != null) {
                    onTitleClickListener?.onTitleClick(position, viewHolder.mTvTitle.text.toString())
                }
            }
            viewHolder.mTvTitle.setOnFocusChangeListener(object : BorderTextView.OnFocusChangeListener{
                override fun onFocus(focus: Boolean) {
                    if (onFocusChangeListener != null) {
                        onFocusChangeListener?.onFocus(focus, position)
                    }
                }

            })
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_country_area_board
    }

    interface OnTitleClickListener {
        fun onTitleClick(position: Int, content: String)
    }

    private var onTitleClickListener: OnTitleClickListener? = null

    fun setOnTitleClickListener(onTitleClickListener: OnTitleClickListener?) {
        this.onTitleClickListener = onTitleClickListener
    }


    interface OnFocusChangeListener {

        fun onFocus(focus: Boolean, position: Int)

    }

    private var onFocusChangeListener: OnFocusChangeListener? = null

    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }
}
