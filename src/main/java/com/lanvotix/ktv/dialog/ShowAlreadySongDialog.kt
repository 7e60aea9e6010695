/*
 * Lists the songs already requested in a full-height dialog with a 0.6 dim. The caller supplies
 * the list through refreshAdapter and setAlreadySongTitle, which both return the dialog for
 * chaining and both need initViews to have run first. Delete and move-to-top actions from the
 * adapter are passed to the Callback with the row position. That position is kept so the next
 * refresh can give focus back to the same row. On dismiss, the held list is cleared before the
 * Callback is told.
 */
package com.lanvotix.ktv.dialog

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.view.adapter.SongAlreadyAdapter
import com.lanvotix.ktv.utils.DOWN_PAGE_NUM
import com.lanvotix.ktv.view.DiscolorationTextView
import com.lanvotix.ktv.view.SpaceItemVerticalDecoration
import com.lanvotix.ktv.view.manager.CenterLayoutManager
import com.dorrenor.base.BaseDialog
import com.dorrenor.entity.MusicSmallEntity
import com.dorrenor.utils.StrUtils

class ShowAlreadySongDialog : BaseDialog() {
    private var mSongAlreadyAdapter: SongAlreadyAdapter? = null
    private var mCallback: Callback? = null
    private var mAlreadySongList: MutableList<MusicSmallEntity>? = ArrayList()
    private var mTvDiscolorTitle: DiscolorationTextView? = null
    /**
     * Holds the row index of the last delete or top action, which the next refreshAdapter call
     * uses and then resets to 0.
     */
    private var controlSongPosition = 0
    /**
     * Null until initViews assigns it, after which refreshAdapter attaches its layout manager and
     * adapter.
     */
    var mRecyclerView: RecyclerView? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_song_already
    }

    override fun getInitHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDimAmount(): Float {
        return 0.6f
    }

    override fun initViews(v: View) {
        mRecyclerView = v.findViewById(R.id.recycler_view)
        mTvDiscolorTitle = v.findViewById(R.id.tv_discolor_title)
        v.findViewById<ImageView>(R.id.ll_bottom).setOnClickListener{
            // Pages the list down by DOWN_PAGE_NUM rows from the first visible row, and does
            // nothing when there is no layout manager, no visible row or no items.
            val layoutManager = mRecyclerView?.layoutManager as? LinearLayoutManager ?: return@setOnClickListener
            val firstItemPosition = layoutManager.findFirstVisibleItemPosition()
            if (firstItemPosition == -1) {
                return@setOnClickListener
            }
            if (layoutManager.getItemCount() == 0) {
                return@setOnClickListener
            }
            // The target is clamped to the last index, so with first visible row 10 and 12 items,
            // any step of 2 or more lands on row 11.
            layoutManager.scrollToPositionWithOffset(
                    (firstItemPosition + DOWN_PAGE_NUM).coerceAtMost(
                        layoutManager
                    .getItemCount() - 1), 0
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (mAlreadySongList != null) {
            // The list is cleared before the callback, so the dialog holds no rows once it closes.
            mAlreadySongList!!.clear()
        }
        mCallback?.onDismiss()
        super.onDismiss(dialog)
    }

    fun setAlreadySongTitle(): ShowAlreadySongDialog {
        // Returns unchanged until the title view exists and the fragment is attached, because the
        // colour lookup needs the activity.
        if (mTvDiscolorTitle == null || activity == null || mTvDiscolorTitle == null) {
            return this
        }
        // Builds the already_song text followed by the count and a closing parenthesis, and only
        // the count digits get the highlight colour.
        val colorStr = StrUtils.getStrBuilder()
            .append(getString(R.string.already_song))
            .append(mAlreadySongList?.size ?: 0).append("）").toString()
        mTvDiscolorTitle?.setColor(
            colorStr,
            (mAlreadySongList?.size ?: 0).toString(),
            ContextCompat.getColor(activity!!, R.color.view_variety_line_ground)
        )
        return this
    }

    fun refreshAdapter(dataList: List<MusicSmallEntity>?): ShowAlreadySongDialog {
        if (dataList == null) {
            return this
        }
        // This setup runs only on the first call, so the RecyclerView must already exist by then,
        // and later calls only reload the data.
        if (mSongAlreadyAdapter == null) {
            val linearLayoutManager = CenterLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            mRecyclerView?.layoutManager = linearLayoutManager
            mRecyclerView?.addItemDecoration(SpaceItemVerticalDecoration(3))
            if (activity != null && mSongAlreadyAdapter == null) {
                mSongAlreadyAdapter = SongAlreadyAdapter(activity!!, LinearLayoutManager.VERTICAL)
            }
            mRecyclerView?.itemAnimator = null
            if (mSongAlreadyAdapter?.hasObservers() == true) {
                mSongAlreadyAdapter?.setHasStableIds(true)
            }
            mRecyclerView?.adapter = mSongAlreadyAdapter
            mSongAlreadyAdapter?.setOnFocusChangeListener(object : SongAlreadyAdapter.OnFocusChangeListener {
                override fun onFocus(focus: Boolean, position: Int) {
                    // Scrolls to the row both when it gains and when it loses focus, because the
                    // focus flag is not checked.
                    linearLayoutManager.smoothScrollToPosition(
                        mRecyclerView, RecyclerView.State(), position
                    )
                }
            })
            mSongAlreadyAdapter?.setOnAlreadySongListener(object : SongAlreadyAdapter.OnAlreadySongListener {
                override fun onDeleteAlreadySong(position: Int, id: String) {
                    controlSongPosition = position
                    mCallback?.onDeleteAlreadySong(position, id)
                }

                override fun onTopAlreadySong(position: Int, musicSmallEntity: MusicSmallEntity) {
                    controlSongPosition = position
                    mCallback?.onTopAlreadySong(position, musicSmallEntity)
                }
            })
        }
        if (mAlreadySongList != null) {
            mAlreadySongList!!.clear()
        }
        // Marks the row at the remembered position to request focus. After a delete at row 3, a
        // reloaded list of 4 rows marks index 3, but a position of 4 fails 4 < 4 and no row is
        // marked.
        if (dataList != null && dataList.isNotEmpty() && controlSongPosition < dataList.size) {
            val musicSmallEntity = dataList[controlSongPosition]
            musicSmallEntity.isRequestFocus = true
        }
        if (mAlreadySongList != null) {
            mAlreadySongList?.addAll(dataList)
        }
        if (mSongAlreadyAdapter != null) {
            mSongAlreadyAdapter?.refreshAdapter(mAlreadySongList)
        }
        // Reset so that a refresh not caused by a row action marks row 0.
        controlSongPosition = 0
        return this
    }

    fun setCallback(cb: Callback?) {
        mCallback = cb
    }

    interface Callback {
        fun onDeleteAlreadySong(position: Int, id: String)
        fun onTopAlreadySong(position: Int, musicSmallEntity: MusicSmallEntity)
        fun onDismiss()
    }

    companion object {
        private const val TAG = "ShowAlreadySongDialog"

        /**
         * 显示页面
         */
        fun show(fm: FragmentManager?): ShowAlreadySongDialog? {
            // Returns null for a destroyed manager, while a null manager still gives back a dialog
            // that is never shown.
            if (fm != null && fm.isDestroyed) {
                return null
            }
            val dialog = ShowAlreadySongDialog()
            if (fm != null) {
                dialog.show(fm, TAG)
            }
            return dialog
        }
    }
}
