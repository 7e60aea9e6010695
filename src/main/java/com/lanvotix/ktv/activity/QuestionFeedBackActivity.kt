/*
 * Lets the user pick one of six problem categories with focus-driven radio views and send it as
 * feedback. Each radio's focus listener writes its category into mQuestionType, which is the only
 * state shared between the radios and the submit button. The submit button's focus listener passes
 * its focus state to the radio for the stored category. Its click listener builds the request
 * parameters, adds the category and hands them to the view model. The reply arrives in
 * mHttpCallBack, which closes the progress dialog and, on success, removes this activity from the
 * stack manager.
 */
package com.lanvotix.ktv.activity

import android.os.Bundle
import android.view.View
import com.lanvotix.ktv.R
import com.lanvotix.ktv.databinding.ActivityQuestionFeedBackBinding
import com.lanvotix.ktv.ui.viewmodel.user.QuestionFeedBackViewModel
import com.lanvotix.ktv.view.BorderTextView
import com.lanvotix.ktv.view.LeftRightRadioButtonView
import com.dorrenor.base.ActivityStacksManager
import com.dorrenor.base.BaseActivity
import com.dorrenor.base.BaseConstants
import com.dorrenor.interfaces.HttpCallBack
import com.dorrenor.utils.MyToastUtils
import com.dorrenor.utils.ParameterUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class QuestionFeedBackActivity : BaseActivity<ActivityQuestionFeedBackBinding>() {

  /**
   * Category codes sent as the quectionchoice parameter; each is tied to one radio view in
   * initView.
   */
  companion object {
    const val QUESTION_TYPE_BLACK = 1
    const val QUESTION_TYPE_RADIO = 2
    const val QUESTION_TYPE_NO_SONG = 3
    const val QUESTION_TYPE_APP_EXIT = 4
    const val QUESTION_TYPE_NO_MEMORY = 5
    const val QUESTION_TYPE_NO_FRAME = 6
  }

  /**
   * Starts as QUESTION_TYPE_BLACK to match viewRbOne, which initView focuses first, so a submit
   * without moving focus reports category 1.
   */
  private var mQuestionType = QUESTION_TYPE_BLACK
  private val mQuestionFeedBackViewModel by viewModel<QuestionFeedBackViewModel>()

  override fun initView(savedInstanceState: Bundle?) {
    mBinding.apply {
      viewRbOne.requestViewFocus()
      // Only gaining focus changes the category and losing it leaves the value, so the last radio
      // focused stays selected when focus moves on to the submit button.
      viewRbOne.setOnFocusChangeListener(object : LeftRightRadioButtonView.OnFocusChangeListener {
        override fun onFocus(focus: Boolean) {
          if (focus) {
            mQuestionType = QUESTION_TYPE_BLACK
          }
        }
      })
      viewRbTwo.setOnFocusChangeListener(object : LeftRightRadioButtonView.OnFocusChangeListener {
        override fun onFocus(focus: Boolean) {
          if (focus) {
            mQuestionType = QUESTION_TYPE_RADIO
          }
        }
      })
      viewRbThree.setOnFocusChangeListener(object : LeftRightRadioButtonView.OnFocusChangeListener {
        override fun onFocus(focus: Boolean) {
          if (focus) {
            mQuestionType = QUESTION_TYPE_NO_SONG
          }
        }
      })
      viewRbFour.setOnFocusChangeListener(object : LeftRightRadioButtonView.OnFocusChangeListener {
        override fun onFocus(focus: Boolean) {
          if (focus) {
            mQuestionType = QUESTION_TYPE_APP_EXIT
          }
        }
      })
      viewRbFive.setOnFocusChangeListener(object : LeftRightRadioButtonView.OnFocusChangeListener {
        override fun onFocus(focus: Boolean) {
          if (focus) {
            mQuestionType = QUESTION_TYPE_NO_MEMORY
          }
        }
      })
      viewRbSix.setOnFocusChangeListener(object : LeftRightRadioButtonView.OnFocusChangeListener {
        override fun onFocus(focus: Boolean) {
          if (focus) {
            mQuestionType = QUESTION_TYPE_NO_FRAME
          }
        }
      })
      tvSubmit.setOnFocusChangeListener(object : BorderTextView.OnFocusChangeListener {
        override fun onFocus(focus: Boolean) {
          // With mQuestionType 3, moving onto submit calls viewRbThree.setFocus(true) and leaving
          // it calls setFocus(false).
          when (mQuestionType) {
            QUESTION_TYPE_BLACK -> {//黑屏
              viewRbOne.setFocus(focus)
            }
            QUESTION_TYPE_RADIO -> {//电台故障
              viewRbTwo.setFocus(focus)
            }
            QUESTION_TYPE_NO_SONG -> {//无法点曲
              viewRbThree.setFocus(focus)
            }
            QUESTION_TYPE_APP_EXIT -> {//应用自动退出
              viewRbFour.setFocus(focus)
            }
            QUESTION_TYPE_NO_MEMORY -> {//内存清理
              viewRbFive.setFocus(focus)
            }
            QUESTION_TYPE_NO_FRAME -> {//演唱无画面
              viewRbSix.setFocus(focus)
            }
          }
        }
      })
      tvSubmit.setOnViewClickListener(object : BorderTextView.OnViewClickListener {
        override fun onViewClick(view: View?) {
          // A click that the shared double-click check flags as too fast is dropped before any
          // dialog or request starts.
          if (BaseConstants.isFastDoubleClick()) return
          showRequestDialog()
          val commonParameter =
              ParameterUtils.getCommonParameter()
          val signatureAllParameter =
              ParameterUtils.getSignatureAllParameter(
                  commonParameter)
          val systemHardwareCommonParameter =
              ParameterUtils.getSystemHardwareCommonParameter(signatureAllParameter)
          // The category is sent as its decimal string, and occurevent is always sent as "1".
          systemHardwareCommonParameter["quectionchoice"] = mQuestionType.toString()
          systemHardwareCommonParameter["occurevent"] = "1"
          mQuestionFeedBackViewModel.questionFeedBack(systemHardwareCommonParameter, mHttpCallBack)
        }
      })
    }
  }

  private val mHttpCallBack = object : HttpCallBack<String> {
    // The dialog is dismissed and the message shown on both outcomes; only success takes the
    // activity off the stack, so a failed submit leaves the screen open for another try.
    override fun callBack(info: String?, msg: String?, isSuccess: Boolean) {
      dismissRequestDialog()
      MyToastUtils.showToast(msg)
      if (isSuccess) {
        ActivityStacksManager.removeActivity(this@QuestionFeedBackActivity)
      }
    }
  }

  override fun getLayoutId(): Int = R.layout.activity_question_feed_back

  override fun transparentStatusBar(): Boolean = true
}
