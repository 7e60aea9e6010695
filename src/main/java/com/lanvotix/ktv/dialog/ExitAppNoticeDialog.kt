/*
 * Shows an exit prompt with up to three recommended entries above an exit button and a stay
 * button. A caller gets the dialog from show, then hands over the entries with setData and a
 * listener with setCallback. The list is kept in mBackExitDataList so that initData can bind names
 * and images once initViews has found the views, and setData also binds at once if the views
 * already exist. Clicking an entry sends its fields through jumpPage, which picks a screen by
 * type. Exit notifies the callback, resets two player values and calls
 * ActivityStacksManager.finishAll, while stay only dismisses.
 */
package com.lanvotix.ktv.dialog

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.lanvotix.ktv.R
import com.lanvotix.ktv.activity.ShopDetailControllerActivity
import com.lanvotix.ktv.activity.SongListActivity
import com.lanvotix.ktv.activity.VarietyDetailActivity
import com.lanvotix.ktv.activity.VarietySingerMoreActivity
import com.lanvotix.ktv.activity.VideoDetailControllerActivity
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyAreaListDetailEntity
import com.lanvotix.ktv.utils.MyGlideUtils
import com.lanvotix.ktv.view.BorderImageView
import com.lanvotix.ktv.view.BorderTextView
import com.dorrenor.base.ActivityStacksManager
import com.dorrenor.base.BaseConstants
import com.dorrenor.base.BaseDialog
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.StrUtils
import com.dorrenor.view.PxLinearLayout

class ExitAppNoticeDialog : BaseDialog() {

    /**
     * Only the exit button notifies this listener, and it does so before the dialog is dismissed;
     * a null callback is skipped.
     */
    private var mCallback: Callback? = null

    interface Callback {
        fun onConfigClick()
    }

    // 页面三个控件
    private var mBivOne: BorderImageView? = null
    private var mBivTwo: BorderImageView? = null
    private var mBivThree: BorderImageView? = null
    // 页面三个文字
    private var mTvOne: TextView? = null
    private var mTvTwo: TextView? = null
    private var mTvThree: TextView? = null
    // 页面三个分类
    private var mLayoutOne: PxLinearLayout? = null
    private var mLayoutTwo: PxLinearLayout? = null
    private var mLayoutThree: PxLinearLayout? = null
    // 列表数据
    private var mBackExitDataList: List<HomeBodyAreaListDetailEntity?>? = null
    // 按钮暂不退出
    private var mBtvGo: BorderTextView? = null
    // 是否显示分类
    private var isShowClassify = true

    override fun getLayoutId(): Int {
        return R.layout.dialog_exit_page
    }

    /**
     * Finds every view, binds any list that is already set, wires the clicks, and hides the three
     * entry layouts when setData received null. The views are assigned before initData runs
     * because initData writes through these fields.
     */
    override fun initViews(v: View) {
        mBivOne = v.findViewById(R.id.biv_one)
        mBivTwo = v.findViewById(R.id.biv_two)
        mBivThree = v.findViewById(R.id.biv_three)
        mTvOne = v.findViewById(R.id.tv_one)
        mTvTwo = v.findViewById(R.id.tv_two)
        mTvThree = v.findViewById(R.id.tv_three)
        mLayoutOne = v.findViewById(R.id.rl_exit_one)
        mLayoutTwo = v.findViewById(R.id.rl_exit_two)
        mLayoutThree = v.findViewById(R.id.rl_exit_three)

        // The hint is made visible only when the provider flag is set; otherwise it keeps the
        // visibility the layout gives it.
        val channel_exit_hint: TextView = v.findViewById(R.id.channel_exit_hint)
        val isYunXng = UserInfoProvider.getInstance().isYunXng
        if (isYunXng) {
            channel_exit_hint.visibility = View.VISIBLE
        }


        val mBtvExit = v.findViewById<BorderTextView>(R.id.btv_exit)
        mBtvGo = v.findViewById(R.id.btv_go)
        // Focus starts on the stay button rather than on exit.
        mBtvGo?.requestFocus()

        initData()
        // 页面推荐第一个
        mBivOne?.setOnClickListener {
            // The size check leaves slots past the end of the list inert, so with a two-item list
            // a click on the third image does nothing. An entry may itself be null, which is why
            // each field is read with ?. and jumpPage may receive nulls.
            mBackExitDataList?.let { ebl ->
                if (ebl.size > 0) {
                    jumpPage(
                        ebl[0]?.type,
                        ebl[0]?.song_code,
                        ebl[0]?.name,
                        ebl[0]?.treeTopics_code,
                        ebl[0]?.treeTopics_type,
                        ebl[0]?.topicsIndex_id,
                        ebl[0]?.link
                    )
                }
            }

        }
        // 页面推荐第二个
        mBivTwo?.setOnClickListener {
            mBackExitDataList?.let { ebl ->
                if (ebl.size > 1) {
                    jumpPage(
                        ebl[1]?.type,
                        ebl[1]?.song_code,
                        ebl[1]?.name,
                        ebl[1]?.treeTopics_code,
                        ebl[1]?.treeTopics_type,
                        ebl[1]?.topicsIndex_id,ebl[1]?.link
                    )
                }

            }
        }
        // 页面推荐第三个
        mBivThree?.setOnClickListener {
            mBackExitDataList?.let { ebl ->
                if (ebl.size > 2) {
                    jumpPage(
                        ebl[2]?.type,
                        ebl[2]?.song_code,
                        ebl[2]?.name,
                        ebl[2]?.treeTopics_code,
                        ebl[2]?.treeTopics_type,
                        ebl[2]?.topicsIndex_id,
                        ebl[2]?.link
                    )
                }

            }
        }

        // 退出
        mBtvExit?.setOnClickListener {
            // The callback runs first, then the current video picture set is reset to -1 and the
            // stand-music flag is cleared, and only then is the dialog dismissed and the activity
            // stack finished.
            mCallback?.onConfigClick()
            UserInfoProvider.getInstance().setCurrentVideoPictureSet(-1)
            UserInfoProvider.getInstance().setIsCurrentPlayStandMusic(false)
            dismiss()
            ActivityStacksManager.finishAll()
        }
        // 暂不退出
        mBtvGo?.setOnClickListener {
            dismiss()
        }

        // isShowClassify turns false only when setData got a null list, so this takes effect only
        // if setData was called before initViews; a null list passed later leaves the layouts
        // showing.
        if (!isShowClassify) {
            mLayoutOne?.visibility = View.GONE
            mLayoutTwo?.visibility = View.GONE
            mLayoutThree?.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Focus is put back on the stay button each time the dialog resumes.
        mBtvGo?.requestFocus()
    }

    /**
     * 绑定推荐数据
     */
    private fun initData() {
        // 绑定数据
        mBackExitDataList?.let { bl ->
            if (bl.size > 0) {
                // For each slot the list covers, a blank name hides the caption and any other name
                // is set and shown, while the image is loaded either way. Slots past the list size
                // are left as the layout draws them.
                if (StrUtils.isEmpty(bl[0]?.name)) {
                    mTvOne.hasGone()
                } else {
                    mTvOne?.let {
                        it.text = bl[0]?.name
                    }
                    mTvOne.hasVisibility()
                }
                MyGlideUtils.displayImage(mBivOne, bl[0]?.detailImg)
            }
            if (bl.size > 1) {
                if (StrUtils.isEmpty(bl[1]?.name)) {
                    mTvTwo.hasGone()
                } else {
                    mTvTwo?.let {
                        it.text = bl[1]?.name
                    }
                    mTvTwo.hasVisibility()
                }
                MyGlideUtils.displayImage(mBivTwo, bl[1]?.detailImg)
            }
            if (bl.size > 2) {
                if (StrUtils.isEmpty(bl[2]?.name)) {
                    mTvThree.hasGone()
                } else {
                    mTvThree?.let {
                        it.text = bl[2]?.name
                    }
                    mTvThree.hasVisibility()
                }
                MyGlideUtils.displayImage(mBivThree, bl[2]?.detailImg)
            }
        }

    }

    /**
     * Opens a screen chosen by type. Type "0" opens the variety detail when treeTopics_type is "5"
     * and otherwise the song list for treeTopics_code. Type "1" opens the video detail for the
     * song, "2" opens the singer screen for treeTopics_id and "4" opens the shop detail for link.
     * Type "3", any other value and an empty type open nothing.
     */
    fun jumpPage(
        type: String?,
        songCode: String?,
        songName: String?,
        treeTopics_code: String?,
        treeTopics_type: String?,
        treeTopics_id: String?,
        link: String?
    ) {
        // A call that comes too soon after the last click is dropped entirely.
        if (!BaseConstants.isFastDoubleClick()) {
            if (!StrUtils.isEmpty(type))
                when (type) {
                    "0" -> {
                        // For example, type "0" with treeTopics_type "5" and code "A1" opens
                        // VarietyDetailActivity with "A1", while treeTopics_type "2" sends "A1" to
                        // SongListActivity instead.
                        if (!StrUtils.isEmpty(treeTopics_type) && treeTopics_type == "5") {
                            // 综艺二级
                            VarietyDetailActivity.startActivity(getContext(), treeTopics_code)
                        } else {
                            // The 3 and the empty back images are passed as given here.
                            SongListActivity.startActivity(
                                context,
                                3,
                                treeTopics_code,
                                null,
                                "",
                                ""
                            )
                        }
                    }
                    "1" -> VideoDetailControllerActivity.startActivity(
                        context,
                        songCode,
                        songName,
                        ""
                    )
                    "2" -> VarietySingerMoreActivity.startActivity(
                        context,
                        treeTopics_id
                    )
                    "3" -> {
                    }
                    "4" -> {
                        ShopDetailControllerActivity.startActivity(context, link)
                    }
                }
        }
    }

    /**
     * Keeps the list for initData and binds it right away through the same per-slot rules,
     * returning this so calls can be chained after show. A null list clears the stored list and
     * marks the entry layouts to be hidden.
     */
    fun setData(backExitDataList: List<HomeBodyAreaListDetailEntity?>?): ExitAppNoticeDialog {
        mBackExitDataList = backExitDataList
        backExitDataList?.let { bl ->
            if (bl.size > 0) {
                if (StrUtils.isEmpty(bl[0]?.name)) {
                    mTvOne.hasGone()
                } else {
                    mTvOne?.let {
                        it.text = bl[0]?.name
                    }
                    mTvOne.hasVisibility()
                }
                MyGlideUtils.displayImage(mBivOne, bl[0]?.detailImg)
            }
            if (bl.size > 1) {
                if (StrUtils.isEmpty(bl[1]?.name)) {
                    mTvTwo.hasGone()
                } else {
                    mTvTwo?.let {
                        it.text = bl[1]?.name
                    }
                    mTvTwo.hasVisibility()
                }
                MyGlideUtils.displayImage(mBivTwo, bl[1]?.detailImg)
            }
            if (bl.size > 2) {
                if (StrUtils.isEmpty(bl[2]?.name)) {
                    mTvThree.hasGone()
                } else {
                    mTvThree?.let {
                        it.text = bl[2]?.name
                    }
                    mTvThree.hasVisibility()
                }
                MyGlideUtils.displayImage(mBivThree, bl[2]?.detailImg)
            }
        } ?: run {
            // This flag is never set back to true, so after one null list the layouts stay hidden
            // on any later initViews.
            isShowClassify = false
        }

        return this

    }

    fun setCallback(cb: Callback?) {
        mCallback = cb
    }

    companion object {
        private const val TAG = "ExitAppNoticeDialog"
        /**
         * The dialog is returned even when fm is null, though it is not shown in that case.
         */
        fun show(fm: FragmentManager?): ExitAppNoticeDialog {
            val dialog: ExitAppNoticeDialog = ExitAppNoticeDialog()
            fm?.let { dialog.show(it, TAG) }
            return dialog
        }
    }
}
