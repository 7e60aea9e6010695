/*
 * Hosts a handwriting candidate pad inside a keyboard view used for search. On creation it
 * inflates the layout, initializes the pad with zh-Hans and enlarges candidate text on phones. A
 * tapped candidate is relayed to the inherited onViewSelectListeners and the pad is then cleared.
 * closeHand and clearHand pass straight through to the candidate view.
 */
package com.lanvotix.ktv.ui.view.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.lanvotix.ktv.R
import com.lanvotix.ktv.handwriting.CandidateInputView
import com.lanvotix.ktv.utils.DeviceUtils
import com.lanvotix.ktv.view.base.BaseKeyBoardView

class HandWritingView : BaseKeyBoardView{

    private var candidateInputView : CandidateInputView ?= null

    constructor(context: Context) : super(context) {
        initView()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()

    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_search_hand_writing, this, true)
        candidateInputView = findViewById(R.id.candidate_input_view)
        candidateInputView?.initialize("zh-Hans")
        if (DeviceUtils.isPhone()) {
            candidateInputView?.candidateTextSize = 25f
        }
        candidateInputView?.onCandidateClickListener = object : CandidateInputView.OnCandidateClickListener{
            // The candidate goes out with its index and false, and the pad is then cleared for the
            // next character.
            override fun onCandidateClick(candidate: String, index: Int) {
                onViewSelectListeners?.onViewSelect(index, candidate, false)
                candidateInputView?.clear()
            }

            // Each recognition result triggers clear(false) rather than the full clear used after
            // a tap.
            override fun onRecognitionResult(items: List<String>) {
                candidateInputView?.clear(false)
            }

        }

    }

    override fun closeHand() {
        candidateInputView?.close()
    }

    override fun clearHand() {
        candidateInputView?.clear()
    }

}
