/*
 * Shows the first instruction page: the fragment only gives BaseFragment its layout and adds no
 * setup of its own.
 */
package com.lanvotix.ktv.ui.fragment.instruction

import android.os.Bundle
import android.view.View

import com.lanvotix.ktv.R
import com.lanvotix.ktv.databinding.FragmentInstructionOneBinding
import com.dorrenor.base.BaseFragment

class InstructionOneFragment : BaseFragment<FragmentInstructionOneBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_instruction_one
    }

    /**
     * Left empty, so the page shows only its static layout.
     */
    override fun initFragment(view: View, savedInstanceState: Bundle?) {

    }

}
