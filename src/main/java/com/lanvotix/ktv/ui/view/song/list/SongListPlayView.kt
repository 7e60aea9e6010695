/*
 * Shows the current song as a focusable card with a spinning avatar and a text line built from
 * UserInfoProvider. Focus on rl_layout drives the view: gaining focus starts or resumes the
 * rotation and turns on marquee scrolling, and losing it pauses the rotation and ellipsizes the
 * text. A click either goes to the registered OnVideoClickListener or opens VideoDetailActivity
 * with the provider's current video data. Hosts call updateData to refresh the text and
 * onDestroyView to cancel and drop the animator, after which focus changes no longer animate.
 */
package com.lanvotix.ktv.ui.view.song.list

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.lanvotix.ktv.R
import com.lanvotix.ktv.activity.VideoDetailActivity
import com.lanvotix.ktv.view.BorderScanRelativeLayoutRc
import com.dorrenor.base.BaseConstants
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.StrUtils

import java.util.Random

class SongListPlayView : LinearLayout {


    private var mIvAvatar: AppCompatImageView? = null//头像
    private var mTvSong: TextView? = null
    private var mRlLayout: BorderScanRelativeLayoutRc? = null
    private var mAnimator: ObjectAnimator? = null
    /**
     * Play position saved when the animator is cancelled below API 19, so startAnimation can seek
     * back to it instead of restarting from 0 degrees.
     */
    private var mAnimalTime = 0L
    private var onVideoClickListener: OnVideoClickListener? = null
    private val mListImage = listOf(R.mipmap.load_one, R.mipmap.load_two, R.mipmap.load_three, R.mipmap.load_four, R.mipmap.load_five
            , R.mipmap.load_six, R.mipmap.load_seven, R.mipmap.load_eleven, R.mipmap.load_night, R.mipmap.load_ten, R.mipmap.load_twelve)


    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(
            context: Context,
            attrs: AttributeSet?
    ) : super(context, attrs) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.view_song_list_play, this, true)
        mRlLayout = findViewById(R.id.rl_layout)
        mIvAvatar = findViewById(R.id.img_avatar)
        mTvSong = findViewById(R.id.tv_song)
        // One full linear turn every 12000 ms, repeating forever (repeatCount -1 is INFINITE) and
        // restarting at 0 degrees each cycle.
        mAnimator = ObjectAnimator.ofFloat(mIvAvatar, View.ROTATION, 0f, 360f).apply {
            interpolator = LinearInterpolator()
            duration = 12000
            repeatMode = ObjectAnimator.RESTART
            repeatCount = -1
        }
        mRlLayout?.run {
            setOnClickListener {
                // When BaseConstants.isFastDoubleClick() reports true, the click is dropped before
                // any listener call or activity launch.
                if (BaseConstants.isFastDoubleClick()){
                    return@setOnClickListener
                }

                // When the provider reports a chosen song that is not the one now playing, the
                // host decides through the listener; otherwise the detail screen opens directly
                // with the provider's current URLs, name, singer and picture set.
                if (UserInfoProvider.getInstance().isHaveAlreadySong() && !UserInfoProvider.getInstance().getIsCurrentPlayAlreadySong()) {
                    onVideoClickListener?.onVideoClick()
                } else {
                    VideoDetailActivity.startActivity(this@SongListPlayView.context,
                            UserInfoProvider.getInstance().getVideoUrl(), UserInfoProvider.getInstance().getLowVideoUrl(),
                            UserInfoProvider.getInstance().getVideoName(),
                            UserInfoProvider.getInstance().getSingerName(), UserInfoProvider.getInstance().getPictureSet().toString(), false,
                            false)
                }
            }
        }
        // The random placeholder avatar is chosen once, at creation.
        mIvAvatar?.setImageResource(mListImage[getSongAvatarNum()])
        mRlLayout?.setOnFocusChangeListener(object : BorderScanRelativeLayoutRc.OnFocusChangeListener {
            override fun onFocus(focus: Boolean) {
                if (focus) {
                    startAnimation()
                } else {
                    stopAnimation()
                }
                mTvSong?.setTextMarquee(focus)
            }
        })
        updateData()
    }

    /**
     * Animator.pause and resume exist only from API 19, so older devices remember currentPlayTime
     * and cancel instead.
     */
    private fun stopAnimation() {
        if (Build.VERSION.SDK_INT >= 19) {
            mAnimator?.pause()
        } else {
            mAnimalTime = mAnimator?.currentPlayTime ?: 0L
            mAnimator?.cancel()
        }
    }

    private fun startAnimation() {
        if (Build.VERSION.SDK_INT >= 19) {
            // The first focus starts the animator and later focuses resume from the paused angle;
            // once onDestroyView has nulled mAnimator the comparison is false and the null-safe
            // resume does nothing.
            if (mAnimator?.isStarted == false) {
                mAnimator?.start()
            } else {
                mAnimator?.resume()
            }
        } else {
            mAnimator?.start()
            // Seeking after start continues the turn from the saved position, e.g. 3000 ms saved
            // resumes at 90 degrees.
            mAnimator?.currentPlayTime = mAnimalTime
        }
    }

    fun requestViewFocus() {
        mRlLayout?.requestFocus()
    }

    fun hasViewFocus(): Boolean {
        return mRlLayout?.hasFocus() ?: false
    }

    fun onDestroyView() {
        mAnimator?.run {
            cancel()
        }
        mAnimator = null

    }

    fun setOnVideoClickListener(onVideoClickListener: OnVideoClickListener?) {
        this.onVideoClickListener = onVideoClickListener

    }

    interface OnVideoClickListener {
        fun onVideoClick()
    }

    /**
     * Appends "-" and the singer only when a singer name is present; for video name A and singer B
     * the text is the song_playing prefix followed by "A-B".
     */
    fun updateData() {
        if (!StrUtils.isEmpty(UserInfoProvider.getInstance().getSingerName())) {
            mTvSong?.text = StrUtils.getNotNullParam(StrUtils.getStrBuilder()
                    .append(context.getString(R.string.song_playing))
                    .append(UserInfoProvider.getInstance().getVideoName())
                    .append("-").append(UserInfoProvider.getInstance().getSingerName()).toString())
        } else {
            mTvSong?.text = StrUtils.getNotNullParam(StrUtils.getStrBuilder()
                    .append(context.getString(R.string.song_playing))
                    .append(UserInfoProvider.getInstance().getVideoName()).toString())
        }
    }


    /**
     * 设置跑马灯效果
     *
     * @param isMarquee true 表示开启，false表示关闭
     */
    private fun TextView.setTextMarquee(isMarquee: Boolean) {
        // Marquee only scrolls on a single-line, selected view, so selection is always set and
        // only ellipsize switches between scrolling and a trailing ellipsis.
        ellipsize = if (isMarquee) TextUtils.TruncateAt.MARQUEE else TextUtils.TruncateAt.END
        isSingleLine = true
        isSelected = true
        isFocusable = true
        isFocusableInTouchMode = true
    }

    /**
     * Returns 0 to 9 inclusive, used directly as an index into mListImage.
     */
    private fun getSongAvatarNum(): Int {
        return Random().nextInt(10)
    }
}
