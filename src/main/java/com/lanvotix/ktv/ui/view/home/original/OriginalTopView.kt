/*
 * Shows three area images and four original-song cards on the home screen, and opens a page or a
 * song when one is clicked. setData fills the images from the first three area entries, and each
 * image click passes its own index (0–2) to jumpPage. setSongData copies up to four songs into
 * mDataSongList in order and fills one card per song. The card listeners are attached once in
 * initView and read the song at their own index from that list only when clicked.
 */
package com.lanvotix.ktv.ui.view.home.original

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.activity.VideoDetailControllerActivity
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.lanvotix.ktv.view.PersonMessageView
import com.lanvotix.ktv.view.base.BaseStaticView
import com.dorrenor.base.BaseConstants
import com.dorrenor.entity.MusicSmallEntity
import java.util.ArrayList

/**
 * 首页---原创推荐---分区栏目以及原创歌曲View
 */
class OriginalTopView : BaseStaticView {

    private var mIvOne: ImageView? = null
    private var mIvTwo: ImageView? = null
    private var mIvThree: ImageView? = null
    private var mPvOne: PersonMessageView? = null
    private var mPvTwo: PersonMessageView? = null
    private var mPvThree: PersonMessageView? = null
    private var mPvFour: PersonMessageView? = null
    /**
     * Holds the songs behind the four cards, in card order. Index i exists only when the last
     * non-null setSongData call filled card i, and the click listeners rely on that.
     */
    private val mDataSongList: MutableList<MusicSmallEntity>? = ArrayList()

    /**
     * Both constructors run initView, so a view built in code and one inflated from XML get the
     * same children and listeners.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        // Inflated with attachToRoot true, so the findViewById calls below search this view's own
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_original_top, this, true)
        mIvOne = findViewById(R.id.iv_one)
        mIvTwo = findViewById(R.id.iv_two)
        mIvThree = findViewById(R.id.iv_three)

        mPvOne = findViewById(R.id.pv_one)
        mPvTwo = findViewById(R.id.pv_two)
        mPvThree = findViewById(R.id.pv_three)
        mPvFour = findViewById(R.id.pv_four)

        // The image indexes match the area entries that setData draws from. For example, the
        // second image shows entry 1 and passes 1 when clicked.
        mIvOne?.setOnClickListener { jumpPage(0) }
        mIvTwo?.setOnClickListener { jumpPage(1) }
        mIvThree?.setOnClickListener { jumpPage(2) }
        mPvOne?.setOnViewClickListener(object : PersonMessageView.OnViewClickListener {
            override fun onViewClick(view: View?) {
                // A true result from BaseConstants.isFastDoubleClick() drops the click before any
                // song is read.
                if (BaseConstants.isFastDoubleClick()) {
                    return
                }

                mDataSongList?.let {
                    // The size is checked at click time, not when the listener is set. The card
                    // does nothing until setSongData has stored a song at index 0, and an empty
                    // list makes the click a no-op.
                    if (it.size > 0) {
                        VideoDetailControllerActivity.startActivity(
                            context,
                            it[0]?.code,
                            it[0]?.name,
                            it[0]?.singer
                        )
                    }
                }
            }
        })
        mPvTwo?.setOnViewClickListener(object : PersonMessageView.OnViewClickListener {
            override fun onViewClick(view: View?) {
                if (BaseConstants.isFastDoubleClick()) {
                    return
                }

                mDataSongList?.let {
                    // This is the same pattern at index 1. After setSongData with one song the
                    // size is 1, so this card ignores clicks.
                    if (it.size > 1) {
                        VideoDetailControllerActivity.startActivity(
                            context,
                            it[1]?.code,
                            it[1]?.name,
                            it[1]?.singer
                        )
                    }
                }
            }
        })
        mPvThree?.setOnViewClickListener(object : PersonMessageView.OnViewClickListener {
            override fun onViewClick(view: View?) {
                if (BaseConstants.isFastDoubleClick()) {
                    return
                }

                mDataSongList?.let {
                    if (it.size > 2) {
                        VideoDetailControllerActivity.startActivity(
                            context,
                            it[2]?.code,
                            it[2]?.name,
                            it[2]?.singer
                        )
                    }
                }
            }
        })
        mPvFour?.setOnViewClickListener(object : PersonMessageView.OnViewClickListener {
            override fun onViewClick(view: View?) {
                if (BaseConstants.isFastDoubleClick()) {
                    return
                }

                mDataSongList?.let {
                    if (it.size > 3) {
                        VideoDetailControllerActivity.startActivity(
                            context,
                            it[3]?.code,
                            it[3]?.name,
                            it[3]?.singer
                        )
                    }
                }
            }
        })
    }

    /**
     * Calls the base setData first. For each of the first three entries that exists, it runs
     * hasVisibility on the matching image and loads that entry's moduleimg. A null list, or one
     * with fewer than three entries, leaves the remaining images as they were.
     */
    override fun setData(dataList: List<HomeStaticAreaEntity>?) {
        super.setData(dataList)
        dataList?.let {
            if (it.size > 0) {
                mIvOne?.hasVisibility()
                setImageNetWork(mIvOne, it[0]?.moduleimg)
            }
            if (it.size > 1) {
                mIvTwo?.hasVisibility()
                setImageNetWork(mIvTwo, it[1]?.moduleimg)
            }
            if (it.size > 2) {
                mIvThree?.hasVisibility()
                setImageNetWork(mIvThree, it[2]?.moduleimg)
            }
        }
    }

    /**
     * 设置原创歌曲数据
     */
    fun setSongData(dataList: List<MusicSmallEntity>?) {
        // A null list returns before the clear, keeping the previous songs and cards. Otherwise
        // the list is cleared and rebuilt from at most the first four songs, and any extra songs
        // are ignored. For example, five songs fill all four cards and store indexes 0–3. Two
        // songs store only 0 and 1, so clicks on cards three and four find no song.
        dataList?.let {
            mDataSongList?.clear()
            if (it.size > 0) {
                mDataSongList?.add(it[0])
                mPvOne?.setPersonMessageData(it[0]?.songimg, it[0]?.name, it[0]?.singer)
            }
            if (it.size > 1) {
                mDataSongList?.add(it[1])
                mPvTwo?.setPersonMessageData(it[1]?.songimg, it[1]?.name, it[1]?.singer)
            }
            if (it.size > 2) {
                mDataSongList?.add(it[2])
                mPvThree?.setPersonMessageData(it[2]?.songimg, it[2]?.name, it[2]?.singer)
            }
            if (it.size > 3) {
                mDataSongList?.add(it[3])
                mPvFour?.setPersonMessageData(it[3]?.songimg, it[3]?.name, it[3]?.singer)
            }
        }
    }

}
