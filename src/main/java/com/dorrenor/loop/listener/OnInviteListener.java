/*
 * Callback interface that receives the LoopView an invite event refers to.
 */
package com.dorrenor.loop.listener;

import com.dorrenor.loop.LoopView;

public interface OnInviteListener {
    void onInvite(LoopView loopView);
}
