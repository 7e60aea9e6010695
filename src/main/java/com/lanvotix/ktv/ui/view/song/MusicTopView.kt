/*
 * Combines a left button that opens song search with a SongTopRightView, both from one inflated
 * layout. A styleable boolean read at inflation picks the mode that search opens in. Focus queries
 * are answered by asking both children, and focus changes on the left button are relayed to a
 * single listener that the owner sets.
 */
package com.lanvotix.ktv.ui.view.song

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.lanvotix.ktv.R
import com.lanvotix.ktv.activity.SearchSongActivity
import com.lanvotix.ktv.view.ImageAndTextRadioView
import com.lanvotix.ktv.view.base.BaseImageAndTextLinearLayout
import com.dorrenor.base.BaseConstants

class MusicTopView : LinearLayout{

	/**
	 * Read from attribute index 0 of the MusicTopView styleable. When true, a left click opens
	 * search in mode 1; otherwise it opens mode 0.
	 */
	private var fromMusicCenter = false

	constructor(context: Context?) : super(context) {
		initView(null)
	}

	private var mViewSongTopRight: SongTopRightView? = null

	private var mViewSongTopLeft: ImageAndTextRadioView? = null

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		initView(attrs)
	}
	
	private fun initView(attrs: AttributeSet?) {
		// Only XML inflation supplies attrs. The one-argument constructor passes null, so
		// fromMusicCenter stays false there.
		attrs?.let {
			val typedArray = context.obtainStyledAttributes(it, R.styleable.MusicTopView)
			fromMusicCenter = typedArray.getBoolean(0, false)
			typedArray.recycle()
		}
		LayoutInflater.from(context).inflate(R.layout.view_variety_detail_top, this, true)

		mViewSongTopRight = findViewById(R.id.view_song_top_right)
		mViewSongTopLeft = findViewById(R.id.view_song_top_left)

		// The left button asks for focus during construction, before the owner could have called
		// setOnFocusChangeListener.
		mViewSongTopLeft?.requestViewFocus()
		mViewSongTopLeft?.setOnFocusChangeListener(object :ImageAndTextRadioView.OnFocusChangeListener{
			override fun onFocus(focus: Boolean) {
				onFocusChangeListeners?.let {
					it.onFocus(focus)
				}
			}
		})

		mViewSongTopLeft?.setOnViewCLickListener(object :BaseImageAndTextLinearLayout.OnViewCLickListener{
			override fun onViewClick(view: View) {

				// Rapid repeat clicks are dropped so search is not opened twice.
				if (BaseConstants.isFastDoubleClick()){
					return
				}

				if(fromMusicCenter) {
					SearchSongActivity.startActivity(context, 1)
				}else {
					SearchSongActivity.startActivity(context, 0)
				}
			}
		})
	}

	/**
	 * Re-reads the already-sung count into the right child, which otherwise shows only the value
	 * it had at construction.
	 */
	fun setClickedSum() {

		mViewSongTopRight?.setAlreadySum()
	}

	fun hasLeftViewFocus() : Boolean{
		// A missing child counts as not focused.
		return  mViewSongTopLeft?.hasViewFocus() ?: false
	}

	fun hasRightViewFocus(): Boolean{
		return  mViewSongTopRight?.hasViewFocus() ?: false
	}

	fun hasViewFocus() : Boolean{
		return hasLeftViewFocus() || hasRightViewFocus()
	}

	fun requestViewLeftFocus(){
		mViewSongTopLeft?.requestViewFocus()
	}

	/**
	 * This stays null until the owner sets it; until then, left focus changes go nowhere.
	 */
	private var onFocusChangeListeners: OnFocusChangeListener? = null
	fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener) {
		this.onFocusChangeListeners = onFocusChangeListener
	}

	interface OnFocusChangeListener{
		fun onFocus(focus: Boolean)
	}
}
