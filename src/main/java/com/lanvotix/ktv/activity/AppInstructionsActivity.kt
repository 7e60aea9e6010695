/*
 * Shows a three-page instruction pager that the D-pad can drive on a TV. initView fills a fixed
 * list of fragments, hands it to a FragmentStateAdapter and jumps to the start page. Left and
 * right keys move mCurrentPosition within 0..2 and push it into the pager. A page-change callback,
 * registered in onResume and removed in onStop, writes the selected page back into
 * mCurrentPosition and updates the title and the three indicator views, so key presses and swipes
 * share one position.
 */
package com.lanvotix.ktv.activity

import android.os.Bundle
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.lanvotix.ktv.R
import com.lanvotix.ktv.databinding.ActivityAppInstructionsBinding
import com.lanvotix.ktv.ui.fragment.instruction.InstructionOneFragment
import com.lanvotix.ktv.ui.fragment.instruction.InstructionThreeFragment
import com.lanvotix.ktv.ui.fragment.instruction.InstructionTwoFragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dorrenor.base.BaseActivity

class AppInstructionsActivity : BaseActivity<ActivityAppInstructionsBinding>() {

  /**
   * vp2 的数据源
   */
  private val mImageViewList = ArrayList<Fragment>()

  /**
   * 当前位置
   */
  private var mCurrentPosition = INIT_CURRENT_PAGE

  /**
   * vp 滑动回调监听
   */
  private var mOnPageChangeCallback: ViewPager2.OnPageChangeCallback? = null

  override fun getLayoutId(): Int {
    return R.layout.activity_app_instructions
  }

  override fun transparentStatusBar(): Boolean {
    return true
  }

  override fun initView(savedInstanceState: Bundle?) {
    // viewPager 数据源
    mImageViewList.add(InstructionOneFragment())
    mImageViewList.add(InstructionTwoFragment())
    mImageViewList.add(InstructionThreeFragment())

    // With three pages and an offscreen limit of 2, every page can stay created whichever page is
    // current.
    mBinding.viewPager.apply {
      // 设置缓存页面的数量
      offscreenPageLimit = 2
      setAdapter(object : FragmentStateAdapter(this@AppInstructionsActivity) {
        override fun getItemCount(): Int {
          return mImageViewList.size
        }

        // Hands back the instances already held in mImageViewList, so the position must be a valid
        // index into that list.
        override fun createFragment(position: Int): Fragment {
          return mImageViewList[position]
        }
      })
      // 设置当前页
      setCurrentItem(mCurrentPosition)

    }
  }

  /**
   * The index is clamped to 0..2, so left on the first page or right on the last page re-selects
   * the current page. For example, a right press at 2 leaves it at 2. The key is always passed on
   * to the base handler afterwards.
   */
  override fun onCustomKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    when (keyCode) {
      KeyEvent.KEYCODE_DPAD_LEFT -> {
        // 向左按键
        if (mCurrentPosition > 0) mCurrentPosition-- else mCurrentPosition
        mBinding.viewPager.currentItem = mCurrentPosition
      }
      // The upper bound 2 is the last index of the three fragments and must change if a page is
      // added.
      KeyEvent.KEYCODE_DPAD_RIGHT -> {
        // 向右按键
        if (mCurrentPosition < 2) mCurrentPosition++ else mCurrentPosition
        mBinding.viewPager.currentItem = mCurrentPosition
      }
    }
    return super.onCustomKeyDown(keyCode, event)
  }

  override fun onResume() {
    super.onResume()
    // The callback is built only once and reused, so the instance unregistered in onStop is the
    // one registered here.
    if (mOnPageChangeCallback == null) {
      mOnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
          // Syncing here lets the next D-pad press step on from a page that was reached by
          // swiping.
          mCurrentPosition = position
          with(mBinding) {
            // The selected page's indicator gets 0f with the line color, and the other two get 51f
            // with white. Positions outside 0..2 change nothing.
            when (position) {
              0 -> {
                tvTitle.text = getString(R.string.app_remote_instruction)
                rvOne.setAlphaAndColor(0f, ContextCompat.getColor(this@AppInstructionsActivity, R.color.view_variety_line_ground))
                rvTwo.setAlphaAndColor(51f, ContextCompat.getColor(this@AppInstructionsActivity, R.color.home_white))
                rvThree.setAlphaAndColor(51f, ContextCompat.getColor(this@AppInstructionsActivity, R.color.home_white))
              }
              1 -> {
                tvTitle.text = getString(R.string.app_audio_instruction)
                rvTwo.setAlphaAndColor(0f, ContextCompat.getColor(this@AppInstructionsActivity, R.color.view_variety_line_ground))
                rvOne.setAlphaAndColor(51f, ContextCompat.getColor(this@AppInstructionsActivity, R.color.home_white))
                rvThree.setAlphaAndColor(51f, ContextCompat.getColor(this@AppInstructionsActivity, R.color.home_white))
              }
              2 -> {
                tvTitle.text = getString(R.string.app_collect_instruction)
                rvThree.setAlphaAndColor(0f, ContextCompat.getColor(this@AppInstructionsActivity, R.color.view_variety_line_ground))
                rvTwo.setAlphaAndColor(51f, ContextCompat.getColor(this@AppInstructionsActivity, R.color.home_white))
                rvOne.setAlphaAndColor(51f, ContextCompat.getColor(this@AppInstructionsActivity, R.color.home_white))
              }
            }
          }
        }
      }
    }
    mOnPageChangeCallback?.let { mBinding.viewPager.registerOnPageChangeCallback(it) }
  }

  override fun onStop() {
    super.onStop()
    mOnPageChangeCallback?.let { mBinding.viewPager.unregisterOnPageChangeCallback(it) }
  }

  companion object {

    const val INIT_CURRENT_PAGE = 0

  }
}
