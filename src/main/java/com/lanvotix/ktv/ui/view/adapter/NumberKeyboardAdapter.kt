/*
 * Builds a numeric keyboard grid in which each string item becomes the label of a bordered key.
 * The key layout comes from the style stored through setViewType, not from the view type
 * RecyclerView passes, so all keys share one look and setViewType must run before holders are
 * created. Clicks report the key's position and label to the title listener, and focus changes
 * report the position to the focus listener.
 */
package com.lanvotix.ktv.ui.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.lanvotix.ktv.R
import com.lanvotix.ktv.view.BorderTextView
import com.dorrenor.base.BaseRecyclerViewAdapter
import com.dorrenor.base.BaseViewHolder

class NumberKeyboardAdapter(context:Context,type:Any) :BaseRecyclerViewAdapter<String, BaseViewHolder>(context,type){

    /**
     * Defaults to the yellow style; getLayoutId also falls back to yellow for any unknown value.
     */
    private var mViewType=1

    companion object{
        const val NUMBER_KEYBOARD_YELLOW=1

        const val NUMBER_KEYBOARD_ORIGIN=2

        const val NUMBER_KEYBOARD_UNION_LOGIN=3

    }


    /**
     * Ignores viewType, so every holder inflated through onCreateViewHolder gets the same layout.
     */
    override fun getLayoutId(viewType: Int): Int {
        return when(mViewType){
            NUMBER_KEYBOARD_YELLOW->R.layout.item_number_yellow_key_board
            NUMBER_KEYBOARD_ORIGIN->R.layout.item_number_origin_key_board
            NUMBER_KEYBOARD_UNION_LOGIN->R.layout.item_number_union_login_key_board
            else-> R.layout.item_number_yellow_key_board

        }
    }



    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        val view=mLayoutInflater.inflate(getLayoutId(viewType),viewGroup,false)
        return ViewHolder(view)
    }

    override fun bind(viewHolder: BaseViewHolder?, itemData: String?, position: Int) {
        if (viewHolder==null) return
        when(viewHolder){
            is ViewHolder->{
                viewHolder.mTvTitle.run {
                    text=itemData
                    setOnViewClickListener (object :BorderTextView.OnViewClickListener{
                        override fun onViewClick(view: View?) {
                            // Both listener fields are read when the event fires, so listeners set
                            // or cleared after binding still apply.
                            onTitleClickListener?.onTitleClick(position, itemData)
                        }
                    })
                    setOnFocusChangeListener(object : BorderTextView.OnFocusChangeListener{
                        override fun onFocus(focus: Boolean) {
                            // The qualifier pins the name to the adapter's field, because inside
                            // run the text view is also an implicit receiver.
                            this@NumberKeyboardAdapter.onFocusChangeListener?.onFocus(focus,position)
                        }

                    })
                }
            }
        }
    }



    private  var onFocusChangeListener:OnFocusChangeListener? =null

    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?){
        this.onFocusChangeListener=onFocusChangeListener

    }

    private var onTitleClickListener:OnTitleClickListener? =null
    fun setOnTitleClickListener(onTitleClickListener:OnTitleClickListener?){
        this.onTitleClickListener=onTitleClickListener
    }
    /**
     * Every keyboard layout needs a BorderTextView with id tv_title, or the non-null property
     * fails when the holder is built.
     */
    class ViewHolder(itemView:View):BaseViewHolder(itemView){
        val mTvTitle:BorderTextView=itemView.findViewById(R.id.tv_title)
    }

    interface OnFocusChangeListener{
        fun onFocus(focus:Boolean,position: Int)
    }

    interface OnTitleClickListener{
        fun onTitleClick(position: Int,content:String?)
    }

    fun setViewType(viewType: Int)  {
        this.mViewType=viewType
    }

}
