/*
 * Renders two side-by-side ranking columns of five rows each from two song lists, with a more link
 * under each column. Construction only inflates the layout and looks up the two containers and the
 * two more links. Each call to setData clears both containers and rebuilds all ten rows, so
 * earlier rows and their listeners are discarded. Every row shows its rank, ranks 1 to 3 are
 * styled differently from ranks 4 and 5, and a click opens VideoDetailControllerActivity for the
 * song at that index. Each more link opens SongListActivity with the sort code passed for its
 * side.
 */
package com.lanvotix.ktv.ui.view.home.original

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanvotix.ktv.R
import com.lanvotix.ktv.activity.SongListActivity
import com.lanvotix.ktv.activity.VideoDetailControllerActivity
import com.lanvotix.ktv.view.OriginSortMessageView
import com.dorrenor.base.BaseConstants
import com.dorrenor.entity.MusicSmallEntity
import com.dorrenor.manager.ScreenManager
import com.dorrenor.view.PxLinearLayout
import org.koin.java.KoinJavaComponent

/**
 * 原创页面原创排行演唱榜view
 */
class OriginalSortView : LinearLayout{

    private var mLlContentLeft: PxLinearLayout? = null

    private var mLlContentRight: PxLinearLayout? = null

    private var mTvLeftMore: TextView? = null

    private var mTvRightMore: TextView? = null

    constructor(context: Context?) : super(context){
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs){
        initView()
    }

    private fun initView(){
        LayoutInflater.from(context).inflate(R.layout.view_original_sort, this, true)
        mLlContentLeft = findViewById(R.id.ll_content_left)
        mLlContentRight = findViewById(R.id.ll_content_right)
        mTvLeftMore = findViewById(R.id.tv_left_more)
        mTvRightMore = findViewById(R.id.tv_right_more)
    }

    /**
     * 设置数据
     */
    fun setData(dataListOne: List<MusicSmallEntity>?,
                dataListTwo: List<MusicSmallEntity>?,
                sortLeftCode: String?,
                sortRightCode: String?){
        // Clearing first lets setData be called repeatedly without stacking new rows under old
        // ones.
        mLlContentLeft?.removeAllViews()
        mLlContentRight?.removeAllViews()
        // Five rows are always built whatever the list size, and rows beyond the end of the list
        // keep only their rank number.
        for (i in 0..4){
            val originSortMessageView = OriginSortMessageView(context)
            originSortMessageView.setBanFocusLeftId()
            // Indices 0 to 2, which are ranks 1 to 3, get white titles, blue triangles and a
            // highlighted background. Indices 3 and 4 get black titles, grey triangles and a grey
            // background.
            if (i > 2){
                originSortMessageView.setTitleColor(ContextCompat.getColor(context, R.color.home_black))
                originSortMessageView.setTriangle(R.drawable.ic_grey_triangle)
                originSortMessageView.setBackGroundColor(R.color.sort_message_grey)
            }else{
                originSortMessageView.setTitleColor(ContextCompat.getColor(context, R.color.home_white))
                originSortMessageView.setTriangle(R.drawable.ic_blue_triangle)
                originSortMessageView.setBackGroundColor(R.color.origin_person_ground)
            }
            originSortMessageView.setOnViewClickListener(object : OriginSortMessageView.OnViewClickListener {
                // Each loop iteration has its own i, so this listener always uses its own row
                // index together with the list captured by this setData call.
                override fun onViewClick(view: View?) {
                    if (BaseConstants.isFastDoubleClick()) {
                        return
                    }
                    dataListOne?.let {
                        // This guards short lists. With three songs, tapping rank 4 (i = 3)
                        // returns without starting anything, and a null list likewise does
                        // nothing.
                        if (i >= it.size) {
                            return
                        }
                        VideoDetailControllerActivity.startActivity(context, it[i]?.getCode(), it[i]?.getName(), it[i]?.getSinger())
                    }
                }
            })
            if (dataListOne != null && i < dataListOne.size){
                originSortMessageView.setContent(dataListOne[i]?.getName(), dataListOne[i]?.getSinger(), dataListOne[i]?.getNum())
            }
            originSortMessageView.setClipChildren(false)
            originSortMessageView.setTitleNumber(i + 1)
            val langParam = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The first row has no top margin, and each later row gets 4 scaled by the height
            // ratio and truncated.
            if (i > 0){
                langParam.topMargin = (4 * mScreenManager.getHeightRadio()).toInt()
            }
            originSortMessageView.layoutParams = langParam
            mLlContentLeft?.addView(originSortMessageView)
        }
        // The right column repeats the left one with three differences: it uses dataListTwo, calls
        // setBanFocusRightId instead of setBanFocusLeftId, and gives the top three rows
        // violet_person_ground.
        for (i in 0..4){
            val originSortMessageView = OriginSortMessageView(context)
            originSortMessageView.setBanFocusRightId()
            if (i > 2){
                originSortMessageView.setTitleColor(ContextCompat.getColor(context, R.color.home_black))
                originSortMessageView.setTriangle(R.drawable.ic_grey_triangle)
                originSortMessageView.setBackGroundColor(R.color.sort_message_grey)
            }else{
                originSortMessageView.setTitleColor(ContextCompat.getColor(context, R.color.home_white))
                originSortMessageView.setTriangle(R.drawable.ic_blue_triangle)
                originSortMessageView.setBackGroundColor(R.color.violet_person_ground)
            }
            originSortMessageView.setClipChildren(false)
            originSortMessageView.setTitleNumber(i + 1)
            originSortMessageView.setOnViewClickListener(object : OriginSortMessageView.OnViewClickListener {
                override fun onViewClick(view: View?) {
                    if (BaseConstants.isFastDoubleClick()) {
                        return
                    }
                    dataListTwo?.let {
                        if (i >= it.size) {
                            return
                        }
                        VideoDetailControllerActivity.startActivity(context, it[i]?.getCode(), it[i]?.getName(), it[i]?.getSinger())
                    }
                }
            })

            val langParam = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            if (i > 0){
                langParam.topMargin = (4 * mScreenManager.getHeightRadio()).toInt()
            }
            if (dataListTwo != null && i < dataListTwo.size) {
                originSortMessageView.setContent(dataListTwo[i]?.getName(), dataListTwo[i]?.getSinger(), dataListTwo[i]?.getNum())
            }
            originSortMessageView.layoutParams = langParam
            mLlContentRight?.addView(originSortMessageView)
        }
        // These listeners are replaced on every setData call, so the more links always use the
        // latest sort codes. Both links pass the same fixed arguments and differ only in the sort
        // code.
        mTvLeftMore?.setOnClickListener {
            if (BaseConstants.isFastDoubleClick()) {
                return@setOnClickListener
            }
            SongListActivity.startActivity(context, 3, sortLeftCode, null, "", "")
        }
        mTvRightMore?.setOnClickListener {
            if (BaseConstants.isFastDoubleClick()) {
                return@setOnClickListener
            }
            SongListActivity.startActivity(context, 3, sortRightCode, null, "", "")
        }
    }

    /**
     * Injected lazily through Koin. setData reads it to size the row margins.
     */
    private val mScreenManager: ScreenManager by KoinJavaComponent.inject(ScreenManager::class.java)
}
