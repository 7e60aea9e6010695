/*
 * Shows the songs of one topic, whose code arrives as the "songCode" intent extra, and fetches
 * them 16 per page as the list view asks for more. Every page response refreshes the header,
 * singer info and background. It then either replaces the list (page 1) or appends to it (later
 * pages). Row actions (add, collect or uncollect, play) show a request dialog and report through
 * one shared SearchSongCallBack. The list's bottom signal toggles whether the top bar's children
 * can take focus.
 */
package com.lanvotix.ktv.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.lanvotix.ktv.R
import com.lanvotix.ktv.databinding.ActivityOriginalSingerListBinding
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.ui.viewmodel.home.entity.SongDataEntity
import com.lanvotix.ktv.ui.viewmodel.search.SearchSongCallBack
import com.lanvotix.ktv.ui.viewmodel.song.SongListCallBack
import com.lanvotix.ktv.ui.viewmodel.song.SongListViewModel
import com.lanvotix.ktv.ui.viewmodel.song.entity.SongListSortEntity
import com.lanvotix.ktv.utils.MyGlideUtils
import com.lanvotix.ktv.view.base.BaseListContentView
import com.dorrenor.base.BaseActivity
import com.dorrenor.entity.BaseSearchListEntity
import com.dorrenor.entity.MusicSmallEntity
import com.dorrenor.utils.MyToastUtils
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class OriginalSingerListActivity : BaseActivity<ActivityOriginalSingerListBinding>() {

    private val mSongListViewModel: SongListViewModel by viewModel()

    /**
     * Sent as treetopics_code on every page request; a null extra is passed through
     * StrUtils.getNotNullParam rather than sent as null.
     */
    private var mCode: String? = null

    /**
     * 歌曲分页 初始从1开始
     */
    private var mSongPage = INIT_PAGE


    companion object {
        const val INIT_PAGE = 1

        const val SING_FREE = 1
        const val SING_SORT = 2


        /**
         * With a null context the intent is built but nothing is started.
         */
        fun startActivity(context: Context?, songCode: String?) {
            val intent = Intent()
            context?.let { intent.setClass(it, OriginalSingerListActivity::class.java) }
            intent.putExtra("songCode", songCode)
            context?.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_original_singer_list
    }

    override fun initView(savedInstanceState: Bundle?) {
        mCode = intent.getStringExtra("songCode")
        mBinding.viewMusicList.setOnViewNextPageListener(object : BaseListContentView.OnViewNextPageListener {
            override fun onNextPage() {
                // The page is advanced before the request; the callback steps it back if the load
                // fails, so the next scroll asks for the same page again.
                mSongPage++
                searchSong(false)
            }

            // Reports whether the list is at its bottom; setViewSongFocus uses this to block or
            // allow focus inside the top bar.
            override fun onDownBottom(isBottom: Boolean) {
                setViewSongFocus(isBottom)
            }

            override fun onFocus(focus: Boolean, position: Int) {

            }

        })

        mBinding.viewMusicList.setOnViewItemClickListener(object : BaseListContentView.OnViewItemClickListener {
            override fun onAddSong(position: Int, searchType: Int, data: BaseSearchListEntity) {
                if (data is MusicSmallEntity) {
                    addAlreadySong(data)
                }
            }

            override fun onCollectSong(position: Int, searchType: Int, data: BaseSearchListEntity) {
                if (data is MusicSmallEntity) {
                    // A value of exactly "1" means the song is already collected, so it is
                    // removed; any other value, null included, collects it.
                    if (data.is_favorite == "1") {
                        deleteCollectSong(data.code)
                    } else {
                        collectSong(data)
                    }
                }
            }

            override fun onPlaySong(position: Int, searchType: Int, data: BaseSearchListEntity) {
                if (data is MusicSmallEntity) {
                    VideoDetailControllerActivity.startActivity(this@OriginalSingerListActivity, data.code, data.name, data.singer)

                }
            }

            override fun onDownloadSong(position: Int, searchType: Int, data: BaseSearchListEntity) {

            }
        })
        // Only this first load shows the loading view; next-page loads pass false and fetch
        // silently.
        searchSong(true)
    }

    /**
     * 请求当前页的专题歌曲列表
     */
    private fun searchSong(isNeedLoad: Boolean) {
        if (isNeedLoad) {
            mBinding.viewLoading.hasVisibility()
        }
        var maps = ParameterUtils.getCommonParameter()
        maps["treetopics_code"] = StrUtils.getNotNullParam(mCode)
        // The map is replaced by the returned one, and per_page and page are added after this
        // call, so whatever it derives from the map is computed without them.
        maps = ParameterUtils.getSignatureAllParameter(maps)
        maps["per_page"] = "16"
        maps["page"] = mSongPage.toString()
        mSongListViewModel.newTopicsList(maps, mSongListCallBack)
    }

    private val mSongListCallBack = object : SongListCallBack {
        override fun songListCallback(data: SongDataEntity?, msg: String?, isSuccess: Boolean) {
            // Hidden on both outcomes, even for next-page loads that never showed it.
            mBinding.viewLoading.hasGone()
            if (!isSuccess) {
                // Undoes the increment from onNextPage without going below the first page: a
                // failed page 3 returns the counter to 2, and a failed page 1 stays at 1.
                if (mSongPage > INIT_PAGE) {
                    mSongPage--
                }
                // Paging is re-enabled after both failure and success so a later scroll can ask
                // again.
                mBinding.viewMusicList.setCanNextPage(true)
                MyToastUtils.showToast(msg)
            } else {
                mBinding.songListTop.setCenterContent(StrUtils.getNotNullParam(data?.name))
                // The label reads "共 N 首" with N the reported total, or 0 when data is null; the
                // same total is passed alongside.
                mBinding.songListTop.setRightContent(StrUtils.getStrBuilder().append("共 ").append(data?.total
                        ?: 0).append(" 首").toString(), data?.total ?: 0)
                mBinding.viewSingerMessage.setData(data?.listimg, data?.douyin, data?.weibo, data?.follow, data?.description)
                MyGlideUtils.displayImage(mBinding.ivGround, data?.backgroundimg, R.mipmap.variety_detail_ground)
                mBinding.viewMusicList.setCanNextPage(true)
                // Page 1 replaces whatever the list holds; later pages append. For example, after
                // pages 1 and 2 the list holds 32 rows at most.
                if (mSongPage > INIT_PAGE) {
                    mBinding.viewMusicList.setData(data?.data)
                } else {
                    mBinding.viewMusicList.setClearData(data?.data)
                }
            }
        }

        override fun songSortListCallback(data: List<SongListSortEntity>?, msg: String?, isSuccess: Boolean) {

        }
    }

    private fun collectSong(songEntity: MusicSmallEntity) {
        showRequestDialog()
        mSongListViewModel.collectSong(songEntity, mSearchSongCallBack)
    }

    /**
     * The song to delete is identified only by songCode, with null turned into a not-null
     * parameter.
     */
    private fun deleteCollectSong(songCode: String?) {
        showRequestDialog()
        val maps = ParameterUtils.getCommonParameter()
        maps["songCode"] = StrUtils.getNotNullParam(songCode)
        ParameterUtils.getSignatureAllParameter(maps)
        mSongListViewModel.deleteCollectSong(maps, mSearchSongCallBack)
    }

    private fun addAlreadySong(songEntity: MusicSmallEntity) {
        showRequestDialog()
        mSongListViewModel.addAlreadySong(songEntity, mSearchSongCallBack)

    }

    /**
     * Shared by add, collect, uncollect and play requests; each filled-in handler dismisses the
     * request dialog before acting on the result.
     */
    private val mSearchSongCallBack = object : SearchSongCallBack<String?> {
        override fun addSongCallBack(info: String?, msg: String?, isSuccess: Boolean) {}

        override fun playSongCallBack(data: String?, videoLowPath: String?, msg: String?, isDownload: Boolean, name: String?, singerName: String?, pictureSet: String?, isSuccess: Boolean) {
            dismissRequestDialog()
            if (isSuccess) {
                // An empty URL is ignored even on success. Otherwise, a downloaded song is played
                // inline by the list, and any other song opens VideoDetailActivity.
                if (!StrUtils.isEmpty(data)) {
                    if (isDownload) {
                        mBinding.viewMusicList.setPlaySongUrl(data)
                    } else {
                        VideoDetailActivity.startActivity(this@OriginalSingerListActivity, data, videoLowPath, name, singerName, pictureSet, true, false)
                    }
                }
            } else {
                MyToastUtils.showToast(StrUtils.getNotNullParam(msg, getString(R.string.http_error)))
            }
        }

        override fun collectSongCallBack(data: String?, isCollect: Boolean, msg: String?, isSuccess: Boolean) {
            dismissRequestDialog()
            if (isSuccess) {
                // The list applies the new collected state, as reported by the callback, to its
                // own current item.
                mBinding.viewMusicList.setCollectSong(isCollect)
            } else {
                MyToastUtils.showToast(StrUtils.getNotNullParam(msg, getString(R.string.http_error)))
            }
        }

        override fun addAlreadySongCallBack(info: List<MusicSmallEntity>?, msg: String?, isSuccess: Boolean) {
            dismissRequestDialog()
            if (isSuccess) {
                MyToastUtils.showToast(StrUtils.getNotNullParam("添加成功"))
                // Bumps the top bar's count of added songs after a successful add.
                mBinding.viewSongTop.setAlreadySum()
            } else {
                MyToastUtils.showToast(StrUtils.getNotNullParam(msg, getString(R.string.http_error)))
            }
        }
    }

    /**
     * 设置歌曲获取焦点
     */
    fun setViewSongFocus(isFocus: Boolean) {
        // Blocking descendants at the list bottom keeps focus out of the top bar, and otherwise
        // its children may take focus; the early returns skip reassigning a value already set.
        if (isFocus) {
            if (mBinding.viewSongTop.descendantFocusability == ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
                return
            }
            mBinding.viewSongTop.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        } else {
            if (mBinding.viewSongTop.descendantFocusability == ViewGroup.FOCUS_AFTER_DESCENDANTS) {
                return
            }
            mBinding.viewSongTop.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }
    }


    override fun transparentStatusBar(): Boolean {
        return true
    }
}
