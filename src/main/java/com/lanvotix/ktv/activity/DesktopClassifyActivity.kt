/*
 * Shows the topics of one catalogue chosen by name, with the name arriving as the CLASSIFY_NAME
 * extra. initView sets up a centred grid with a vertical adapter, shows the loading view and asks
 * the view model for the catalogue list. mClassifyCallBack then picks the first entry whose
 * singetypename or name equals that name, paints its background image and requests its topics. The
 * topics reply comes back to the same callback, which hides the loading view and fills the
 * adapter. Focusing an item scrolls the grid to it, and clicking one goes through jumpPage.
 */
package com.lanvotix.ktv.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.base.BaseDynamicJumpActivity
import com.lanvotix.ktv.databinding.ActivityDesktopClassifyBinding
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.ui.view.adapter.VerticalMoreAdapter
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyAreaListDetailEntity
import com.lanvotix.ktv.ui.viewmodel.singer.VarietySingerMoreCallBack
import com.lanvotix.ktv.ui.viewmodel.singer.VarietySingerMoreViewModel
import com.lanvotix.ktv.ui.viewmodel.singer.entity.SingerTypeEntity
import com.lanvotix.ktv.utils.MyGlideUtils
import com.lanvotix.ktv.utils.SONG_LIST_GRID_COUNT
import com.lanvotix.ktv.view.SpaceItemDecorationGridView
import com.lanvotix.ktv.view.manager.CenterGridManager
import com.dorrenor.manager.ScreenManager
import com.dorrenor.utils.MyToastUtils
import com.dorrenor.utils.StrUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent

/**
 * Description: 桌面分类页面，打开桌面传入名称的分类，显示其主题
 */
class DesktopClassifyActivity : BaseDynamicJumpActivity<ActivityDesktopClassifyBinding>() {

    /**
     * Created lazily on first use in initView, when the activity it takes as context already
     * exists.
     */
    private val mVerticalMoreAdapter by lazy { VerticalMoreAdapter(this, RecyclerView.VERTICAL) }

    private val mScreenManager: ScreenManager by KoinJavaComponent.inject(ScreenManager::class.java)

    private val mVarietySingerMoreViewModel: VarietySingerMoreViewModel by viewModel()

    //桌面传入的分类名称
    private var mClassifyName: String? = null

    override fun getLayoutId(): Int = R.layout.activity_desktop_classify

    override fun transparentStatusBar(): Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        mClassifyName = intent.getStringExtra(CLASSIFY_NAME)
        mBinding.run {
            classifyName.text = StrUtils.getNotNullParam(mClassifyName)
            val centerGridManager = CenterGridManager(this@DesktopClassifyActivity, SONG_LIST_GRID_COUNT)
            recyclerViewContent.layoutManager = centerGridManager
            // Spacing is 14 times the screen's height ratio, truncated to an int; with a ratio of
            // 1.5 that gives 21.
            recyclerViewContent.addItemDecoration(SpaceItemDecorationGridView((14 * mScreenManager.getHeightRadio()).toInt(), 0, SONG_LIST_GRID_COUNT, true))
            // Without an item animator, a refresh replaces the items with no change animations.
            recyclerViewContent.itemAnimator = null
            recyclerViewContent.adapter = mVerticalMoreAdapter
            mVerticalMoreAdapter.setOnFocusChangeListener(object : VerticalMoreAdapter.OnFocusChangeListener {
                override fun onFocus(focus: Boolean, position: Int) {
                    // Runs on every focus change, gained or lost, since the focus flag is not
                    // checked.
                    centerGridManager.smoothScrollToPosition(recyclerViewContent, RecyclerView.State(), position)
                }

                override fun onItemClick(data: HomeBodyAreaListDetailEntity, position: Int) {
                    jumpPage(data)
                }
            })
        }
        //分类列表，找到桌面传入名称的分类
        mBinding.viewLoading.hasVisibility()
        // The name is not passed to this request; matching happens afterwards in
        // catalogueListCallBack.
        mVarietySingerMoreViewModel.catalogueList(null, mClassifyCallBack)
    }

    override fun onResume() {
        super.onResume()
        mBinding.viewSongTop.setClickedSum()
    }

    /**
     * Although it is declared after initView, this property is initialised during construction, so
     * it already exists when initView passes it.
     */
    private val mClassifyCallBack = object : VarietySingerMoreCallBack {
        //分类列表：名称相同的分类才请求其主题
        override fun catalogueListCallBack(data: List<SingerTypeEntity>?, msg: String?, isSuccess: Boolean) {
            // isSuccess is not read, so a null or empty list simply finds no match; Kotlin's == is
            // null-safe, so a null mClassifyName matches an entry whose singetypename or name is
            // also null.
            val classify = data?.firstOrNull {
                it.singetypename == mClassifyName || it.name == mClassifyName
            }
            if (classify == null) {
                mBinding.viewLoading.hasGone()
                // The same toast covers a failed request and a loaded list without the name, and
                // shows msg as given either way.
                MyToastUtils.showToast(msg)
                return
            }
            MyGlideUtils.displayImage(mBinding.ivGround, classify.bgimg)
            // Passing this, the same callback object, routes the topics reply to
            // catalogueListMoreCallBack below, and the loading view stays up until that reply
            // arrives.
            mVarietySingerMoreViewModel.catalogueTopicsList(classify.code, this)
        }

        //分类主题列表
        override fun catalogueListMoreCallBack(data: List<HomeBodyAreaListDetailEntity>?, msg: String?, isSuccess: Boolean) {
            if (!isSuccess) {
                MyToastUtils.showToast(msg)
            }
            // The loading view is hidden and the adapter refreshed even on failure, so a failed
            // reply still hands its data, possibly null, to refreshAdapter.
            mBinding.viewLoading.hasGone()
            mVerticalMoreAdapter.refreshAdapter(data)
        }
    }

    companion object {
        const val CLASSIFY_NAME = "CLASSIFY_NAME"

        /**
         * A null context makes this do nothing.
         */
        fun startActivity(context: Context?, classifyName: String?) {
            val intent = Intent(context, DesktopClassifyActivity::class.java)
            intent.putExtra(CLASSIFY_NAME, classifyName)
            context?.startActivity(intent)
        }
    }
}
