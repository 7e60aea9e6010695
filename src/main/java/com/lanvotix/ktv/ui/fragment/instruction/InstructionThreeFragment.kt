/*
 * Shows the third instruction page: the fragment only gives BaseFragment its layout and adds no
 * setup of its own.
 */
package com.lanvotix.ktv.ui.fragment.instruction

import android.os.Bundle
import android.view.View

import com.lanvotix.ktv.R
import com.lanvotix.ktv.databinding.FragmentInstructionThreeBinding
import com.dorrenor.base.BaseFragment

class InstructionThreeFragment : BaseFragment<FragmentInstructionThreeBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_instruction_three
    }

    /**
     * Left empty, so the page shows only its static layout.
     */
    override fun initFragment(view: View, savedInstanceState: Bundle?) {

    }

}
