/*
 * Passes BorderRelativeLayout focus changes to rlRootVideo, which gets a border while focused and
 * loses it when focus leaves.
 */
package com.lanvotix.ktv

import com.lanvotix.ktv.databinding.ActivityMainBinding
import com.lanvotix.ktv.view.BorderRelativeLayout

class InitVideoViewFocusListener(
    private val binding: ActivityMainBinding
) : BorderRelativeLayout.OnFocusChangeListener {

    override fun onFocus(focus: Boolean) {
        binding.rlRootVideo.setNeedBorder(focus)
    }
}
