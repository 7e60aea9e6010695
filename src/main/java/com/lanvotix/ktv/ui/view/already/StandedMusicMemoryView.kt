/*
 * Shows three song counters (downloaded, collected, history) as focusable gradient text buttons,
 * next to a storage panel with a usage ring, total, used and remaining sizes, and a button that
 * opens ClearCacheActivity. When a counter gains focus, its type is stored in mSelectType, all
 * three counters are painted white, and the type is passed to the registered
 * OnFocusChangeListener. When a counter loses focus, it gets the main_origin gradient back only if
 * none of the three is still focused, which marks the remembered choice. requestViewFocus later
 * uses mSelectType to return focus to that counter. Counts come in from outside through the
 * set...Sum methods. Storage figures are read at inflation and again on each updateMemorySize
 * call.
 */
package com.lanvotix.ktv.ui.view.already

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanvotix.ktv.R
import com.lanvotix.ktv.activity.ClearCacheActivity
import com.lanvotix.ktv.utils.Utils
import com.lanvotix.ktv.view.BorderGradientColorTextView
import com.lanvotix.ktv.view.BorderScanRoundView
import com.lanvotix.ktv.view.CircularRingPercentageView
import com.lanvotix.ktv.view.base.BaseLinearLayout
import com.dorrenor.base.BaseApplication
import com.dorrenor.utils.ClientUtils
import com.dorrenor.utils.StrUtils

/**
 * 描述：内存与歌曲列表
 * 包名: com.lanvotix.ktv.ui.view.already
 */
class StandedMusicMemoryView : BaseLinearLayout {
    /**
     * These values are stored in mSelectType and passed to OnFocusChangeListener.onViewFocus.
     */
    companion object{
        /**已下载歌曲*/
        const val ALREADY_SONG = 0

        /**收藏歌曲*/
        const val COLLECT_SONG = 1

        /**历史歌曲*/
        const val HISTORY_SONG = 2
    }

    private var mBtvAlreadySong: BorderGradientColorTextView? = null
    private var mBtvCollectSong: BorderGradientColorTextView? = null
    private var mBtvHistorySong: BorderGradientColorTextView? = null
    private var mViewClearCache: BorderScanRoundView? = null
    private var mTvMemorySum: TextView? = null
    private var mViewPercent: CircularRingPercentageView? = null
    private var mTvSurplusMemory: TextView? = null
    private var mTvUsedMemory: TextView? = null

    /**
     * 当前选择的标识 值为：[ALREADY_SONG] or [COLLECT_SONG]or[HISTORY_SONG]
     */
    private var mSelectType = 0

    private var onViewClickListener:OnViewClickListener? = null

    /**
     * May be null, in which case focus changes only repaint the counters.
     */
    private var onFocusChangeListener:OnFocusChangeListener? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_already_memory, this, true)
        mBtvAlreadySong = findViewById(R.id.btv_already_song)
        mBtvHistorySong = findViewById(R.id.btv_history_song)
        mBtvCollectSong = findViewById(R.id.btv_collect_song)
        mViewClearCache = findViewById(R.id.clear_cache_view)
        mTvMemorySum = findViewById(R.id.tv_memory_sum)
        mViewPercent = findViewById(R.id.view_percent)
        mTvSurplusMemory = findViewById(R.id.tv_surplus_memory)
        mTvUsedMemory = findViewById(R.id.tv_used_memory)
        // mSelectType already starts at ALREADY_SONG, which matches this first focus target.
        mBtvAlreadySong?.requestFocus()
        // Focus loss restores the gradient only when isAllNoFocus holds. If focus moves to a
        // sibling counter that already reports focus, the old counter stays white. If focus leaves
        // the group, for example to the clear-cache button, the last focused counter shows the
        // main_origin gradient again.
        mBtvAlreadySong?.setOnFocusChangeListener(object : BorderGradientColorTextView.OnFocusChangeListener {
                override fun onFocus(focus: Boolean) {
                    if (focus) {
                        mSelectType = ALREADY_SONG
                        setGradientColor()
                        if (onFocusChangeListener!=null){
                            onFocusChangeListener!!.onViewFocus(mSelectType)
                        }
                    } else {
                        if (isAllNoFocus()) {
                            mBtvAlreadySong?.setGradientColor(
                                ContextCompat.getColor(context, R.color.main_origin_start),
                                ContextCompat.getColor(context, R.color.main_origin_end)
                            )
                        }
                    }
                }
            })
        // Handled the same way as the downloaded counter, with HISTORY_SONG as the stored type.
        mBtvHistorySong?.setOnFocusChangeListener(object : BorderGradientColorTextView.OnFocusChangeListener {
                override fun onFocus(focus: Boolean) {
                    if (focus) {
                        mSelectType = HISTORY_SONG
                        setGradientColor()
                        if (onFocusChangeListener!=null){
                            onFocusChangeListener!!.onViewFocus(mSelectType)
                        }
                    } else {
                        if (isAllNoFocus()) {
                            mBtvHistorySong?.setGradientColor(
                                ContextCompat.getColor(context, R.color.main_origin_start),
                                ContextCompat.getColor(context, R.color.main_origin_end)
                            )
                        }
                    }
                }
            })
        // Handled the same way as the downloaded counter, with COLLECT_SONG as the stored type.
        mBtvCollectSong?.setOnFocusChangeListener(object : BorderGradientColorTextView.OnFocusChangeListener {
                override fun onFocus(focus: Boolean) {
                    if (focus) {
                        mSelectType = COLLECT_SONG
                        setGradientColor()
                        if (onFocusChangeListener!=null){
                            onFocusChangeListener!!.onViewFocus(mSelectType)
                        }
                    } else {
                        if (isAllNoFocus()) {
                            mBtvCollectSong?.setGradientColor(
                                ContextCompat.getColor(context, R.color.main_origin_start),
                                ContextCompat.getColor(context, R.color.main_origin_end)
                            )
                        }
                    }
                }
            })
        mViewClearCache?.setOnClickListener { goActivity(context, ClearCacheActivity::class.java) }
        // The storage figures do not refresh on their own; callers must call updateMemorySize
        // again to show new values.
        updateMemorySize()
    }

    /**
     * Returns focus to the counter last stored in mSelectType, so leaving and re-entering the view
     * lands on the same list.
     */
    fun requestViewFocus() {
        when (mSelectType) {
            HISTORY_SONG -> mBtvHistorySong?.requestFocus()
            COLLECT_SONG -> mBtvCollectSong?.requestFocus()
            ALREADY_SONG -> mBtvAlreadySong?.requestFocus()
            else -> mBtvCollectSong?.requestFocus()
        }
    }

    fun requestViewClearFocus() {
        mViewClearCache?.requestFocus()
    }

    fun requestViewCollectFocus() {
        mBtvCollectSong?.requestFocus()
    }

    fun hasViewClearFocus(): Boolean {
        return mViewClearCache?.hasFocus() == true
    }

    fun hasViewAlreadyFocus(): Boolean {
        return mBtvAlreadySong?.hasFocus() == true
    }

    fun isCollectSongHasFocus(): Boolean {
        return mBtvCollectSong?.hasFocus() == true
    }

    /**
     * 比对 当前控件是否都没有焦点
     */
    fun isAllNoFocus(): Boolean {
        // A missing counter makes its term null == false, which is false, so this returns false if
        // any counter is null.
        return mBtvAlreadySong?.hasFocus() == false && mBtvHistorySong?.hasFocus() == false && mBtvCollectSong?.hasFocus() == false
    }

    fun isAtLeastFocus(): Boolean {
        // Null counters count as unfocused, so with a null counter this and isAllNoFocus can both
        // return false.
        return mBtvAlreadySong?.hasFocus() == true || mBtvHistorySong?.hasFocus() == true || mBtvCollectSong?.hasFocus() == true
    }

    /**
     * Both gradient ends use home_white, which gives a flat colour. Every focus gain clears all
     * three, so at most the counter that loses focus last shows the gradient.
     */
    fun setGradientColor() {
        mBtvAlreadySong?.setGradientColor(
            ContextCompat.getColor(context, R.color.home_white),
            ContextCompat.getColor(context, R.color.home_white)
        )
        mBtvHistorySong?.setGradientColor(
            ContextCompat.getColor(context, R.color.home_white),
            ContextCompat.getColor(context, R.color.home_white)
        )
        mBtvCollectSong?.setGradientColor(
            ContextCompat.getColor(context, R.color.home_white),
            ContextCompat.getColor(context, R.color.home_white)
        )
    }

    /**
     * 设置 已下载的数量
     */
    fun setAlreadySum(content: String?) {
        if (mBtvAlreadySong == null) {
            return
        }
        mBtvAlreadySong?.text = StrUtils.getNotNullParam(content)
    }

    /**
     * 更新内存大小
     */
    fun updateMemorySize() {
        // The total is raised to at least 32 GiB: 32*1024*1024 is the Int 33,554,432, and
        // multiplying by 1024L makes it the Long 34,359,738,368. Without the L, the Int product
        // would overflow to 0.
        var mMemorySum = ClientUtils.getTotalInternalMemorySize()
        if (mMemorySum < 32 * 1024 * 1024 * 1024L) {
            mMemorySum = 32 * 1024 * 1024 * 1024L // 当读取到的存储空间小于32G时 自定义成32G
        }
        val mUsedMemory = ClientUtils.getUsedInternalMemorySize()
        // The remaining size is taken from the possibly raised total. For example, a reported
        // total of 28 GiB with 10 GiB used shows 22 GiB remaining.
        val mSurplusMemory = mMemorySum - mUsedMemory
        // The ring percentage comes from a separate ClientUtils call, not from the two sizes
        // computed above.
        val useMemoryPercent = ClientUtils.getUseMemoryPercent(
            BaseApplication.instance
        )
        // The colour is changed only at 80 percent or more. Lower values leave the ring with
        // whatever colour it already has.
        if (useMemoryPercent >= 80) {
            mViewPercent?.setColors(Color.parseColor("#F93334"))
        }
        mViewPercent?.setProgress(useMemoryPercent)
        // 处理文件大小 当文件为32G的时候直接写死
        val memoryStr =
            if (mMemorySum == 32 * 1024 * 1024 * 1024L) "32GB" else Utils.convertBytes(
                mMemorySum
            )
        // A total equal to the 32 GiB floor, whether raised or actually reported, is shown as the
        // fixed text "32GB" instead of going through Utils.convertBytes. "0MB" is given as the
        // fallback argument.
        mTvMemorySum?.text = StrUtils.getNotNullTrimParam(memoryStr, "0MB")
        // The used and remaining labels each join a string resource prefix with the converted byte
        // count.
        mTvUsedMemory?.text = StrUtils.getStrBuilder()
            .append(context.getString(R.string.already_memory))
            .append(StrUtils.getNotNullTrimParam(Utils.convertBytes(mUsedMemory), "0MB"))
            .toString()
        mTvSurplusMemory?.text = StrUtils.getStrBuilder()
            .append(context.getString(R.string.can_memory))
            .append(StrUtils.getNotNullTrimParam(Utils.convertBytes(mSurplusMemory), "0MB"))
            .toString()
    }

    /**
     * 分离英文和数字 实现 StrUtil 所没有实现的功能
     * @param  content
     */
    private fun splitEnglishNumber(content: String?): Double {
        // Returns 0.0 for anything StrUtils.isInteger accepts. Otherwise it keeps only digits and
        // dots, so "12.5GB" becomes "12.5", which gives 12.5.
        if (StrUtils.isInteger(content)) {
            return 0.0
        }
        var result = ""
        if (content != null) {
            for (i in 0 until content.length) {
                val temp = content[i]
                if (temp != '.' && !Character.isDigit(temp)) {
                    continue
                } else {
                    result += temp
                }
            }
        }
        return result.toDouble()
    }

    /**
     * 设置 历史的数量
     */
    fun setHistorySum(content: String?) {
        if (mBtvHistorySong == null) {
            return
        }
        mBtvHistorySong?.text = StrUtils.getNotNullParam(content)
    }

    /**
     * 设置 收藏列表的数量
     */
    fun setCollectSum(content: String?) {
        if (mBtvCollectSong == null) {
            return
        }
        mBtvCollectSong?.text = StrUtils.getNotNullParam(content)
    }

    /**
     * 内存 和 歌曲列表的 操作接口
     */
    interface OnViewClickListener {
        /**
         * 选择不同的 按键 按下后 执行的操作
         * @param  selectType 执行的按键类型
         */
        fun onViewClick(selectType: Int)
    }

    fun setOnViewClickListener(onViewClickListener: OnViewClickListener?) {
        this.onViewClickListener = onViewClickListener
    }

    /**
     * 选择 内存或者列表的 操作接口
     */
    interface OnFocusChangeListener {
        /**
         * 选择不同的 按键 获得焦点后 执行的操作
         * @param  selectType 执行的按键类型
         */
        fun onViewFocus(selectType: Int)
    }

    /**
     * Pass null to stop focus notifications; the counters still repaint on focus changes.
     */
    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }
}
