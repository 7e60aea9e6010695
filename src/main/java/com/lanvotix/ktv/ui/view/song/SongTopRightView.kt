/*
 * A top-right strip holding a camera-sing button, an already-sung button with a count, and a song
 * title line. Two styleable booleans read at inflation can hide either button; when the
 * already-sung button is hidden, the camera button moves to the right edge. Both buttons relay
 * focus changes to one boundary listener. The count and title are read from UserInfoProvider only
 * when setAlreadySum or setPlayingSongName runs, so callers must call them again after that data
 * changes.
 */
package com.lanvotix.ktv.ui.view.song

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.lanvotix.ktv.R
import com.lanvotix.ktv.activity.CameraSingHandlerActivity
import com.lanvotix.ktv.activity.StandedMusicActivity
import com.lanvotix.ktv.activity.VideoDetailActivity
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.utils.DeviceUtils
import com.lanvotix.ktv.view.ImageAndTextRadioView
import com.lanvotix.ktv.view.MarqueeFocusTextView
import com.lanvotix.ktv.view.base.BaseImageAndTextLinearLayout
import com.lanvotix.ktv.view.base.BaseLinearLayout
import com.dorrenor.base.BaseConstants
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.StrUtils
import com.dorrenor.view.PxRelativeLayout

class SongTopRightView : BaseLinearLayout{

	/**
	 * Set from styleable index 0 (hides the camera button) and index 1 (hides the already-sung
	 * button). Both default to false and stay false when the view is built without attrs.
	 */
	private var mIsHiddenLeft = false
	private var mIsHiddenRight = false

	constructor(context: Context?) : super(context) {
		initView(null)
	}

	private var mViewSingCamera:  ImageAndTextRadioView? = null
	private var mViewSingAlready: ImageAndTextRadioView? = null
	private var mPlayingSongName: MarqueeFocusTextView? = null

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		initView(attrs)
	}

	private fun initView(attrs: AttributeSet?) {
		attrs?.let {
			val typedArray = context.obtainStyledAttributes(it, R.styleable.SongTopRightView)
			mIsHiddenRight = typedArray.getBoolean(1,false)
			mIsHiddenLeft = typedArray.getBoolean(0, false)
			typedArray.recycle()
		}

		LayoutInflater.from(context).inflate(R.layout.view_top_right, this, true)
		mViewSingCamera = findViewById(R.id.view_sing_camera)
		mViewSingAlready = findViewById(R.id.view_sing_already)
		mPlayingSongName = findViewById(R.id.playing_song_name)

		// Tapping the title opens the video detail screen for the item currently held in
		// UserInfoProvider. The picture set is passed in its string form, with isClearSeek and
		// isSplash both false.
		mPlayingSongName?.setOnClickListener {
			if (BaseConstants.isFastDoubleClick()){
				return@setOnClickListener
			}

			VideoDetailActivity.startActivity(context,
				UserInfoProvider.getInstance().getVideoUrl(),
				UserInfoProvider.getInstance().getLowVideoUrl(),
				UserInfoProvider.getInstance().getVideoName(),
				UserInfoProvider.getInstance().getSingerName(),
				UserInfoProvider.getInstance().getPictureSet().toString(),
				isClearSeek = false,
				isSplash = false)
		}

		// With the already-sung button gone, the camera button is aligned to the parent's right
		// edge. This cast requires the camera button's layout params to be
		// PxRelativeLayout.LayoutParams.
		if(mIsHiddenRight) {
			mViewSingAlready?.hasGone()
			var layoutParams =  mViewSingCamera?.layoutParams as PxRelativeLayout.LayoutParams
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
			mViewSingCamera?.layoutParams = layoutParams
		}

		if(mIsHiddenLeft) {
			mViewSingCamera?.hasGone()
		}
		mViewSingCamera?.setOnViewCLickListener(object :BaseImageAndTextLinearLayout.OnViewCLickListener{
			override fun onViewClick(view: View) {

				if (BaseConstants.isFastDoubleClick()){
					return
				}

                CameraSingHandlerActivity.startActivity(context)
			}
		})

		// Both buttons report to the same boundary listener, so the owner cannot tell which one
		// changed focus.
		mViewSingCamera?.setOnFocusChangeListener(object : ImageAndTextRadioView.OnFocusChangeListener{
			override fun onFocus(focus: Boolean) {
				onFocusChangeListener?.onBoundaryFocus(focus)
			}
		})

		mViewSingAlready?.setOnFocusChangeListener(object : ImageAndTextRadioView.OnFocusChangeListener{
			override fun onFocus(focus: Boolean) {
				onFocusChangeListener?.onBoundaryFocus(focus)
			}
		})

		mViewSingAlready?.setOnViewCLickListener(object : BaseImageAndTextLinearLayout.OnViewCLickListener{
			override fun onViewClick(view: View) {

				goActivity(context, StandedMusicActivity::class.java)
			}

		})

		// Fills in the count once at construction. Later changes need another call, for example
		// through MusicTopView.setClickedSum.
		setAlreadySum()
	}

	/**
	 * Only phones show the title; on other devices this returns at once and the line keeps the
	 * visibility the layout gives it.
	 */
	fun setPlayingSongName() {

		if (!DeviceUtils.isPhone()) {
			return
		}

		// With a singer, the text is the song_playing prefix, the name, a dash and the singer,
		// e.g. prefix + "Song-Artist". Without a singer, the dash and singer are left out.
		if (!StrUtils.isEmpty(UserInfoProvider.getInstance().getSingerName())) {
			mPlayingSongName?.text = StrUtils.getNotNullParam(StrUtils.getStrBuilder()
				.append(context.getString(R.string.song_playing)) // 正在播放
				.append(UserInfoProvider.getInstance().getVideoName()) // 歌名
				.append("-")
				.append(UserInfoProvider.getInstance().getSingerName()) //歌手
				.toString())
		}else {
			mPlayingSongName?.text = StrUtils.getNotNullParam(StrUtils.getStrBuilder()
				.append(context.getString(R.string.song_playing))
				.append(UserInfoProvider.getInstance().getVideoName())
				.toString())
		}
		// Each call makes the line visible and turns its marquee scrolling on.
		mPlayingSongName?.visibility = View.VISIBLE
		mPlayingSongName?.setTextMarqueeFocus(true)
	}

	fun setAlreadySum() {

		var alreadySongSum = UserInfoProvider.getInstance().getAlreadySongSum()
		// An empty count is shown as 0, so the label reads already_desc, a space, then 0. A count
		// of "12" gives already_desc, a space, then 12.
		if (StrUtils.isEmpty(alreadySongSum)) {
			mViewSingAlready?.setImageText(StrUtils.getStrBuilder()
				.append(context.getString(R.string.already_desc))
				.append(" ")
				.append("0")
				.toString())
		}else {
			mViewSingAlready?.setImageText(StrUtils.getStrBuilder()
				.append(context.getString(R.string.already_desc))
				.append(" ")
				.append(alreadySongSum)
				.toString())
		}

	}

	fun hasViewFocus() : Boolean {
		// The elvis operator binds tighter than ||, so each missing child counts as false before
		// the two results are ORed.
		return mViewSingCamera?.hasViewFocus() ?: false || mViewSingAlready?.hasViewFocus() ?: false
	}

	interface OnFocusChangeListener{
		fun onBoundaryFocus(focus: Boolean)
	}

	/**
	 * This stays null until the owner sets it; until then, focus changes on both buttons are not
	 * reported.
	 */
	private var onFocusChangeListener: OnFocusChangeListener? = null
	fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener) {
		this.onFocusChangeListener = onFocusChangeListener
	}
}
