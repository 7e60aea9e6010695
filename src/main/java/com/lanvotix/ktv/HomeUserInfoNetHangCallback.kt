/*
 * Reacts to the go action of NetHangServerDialog by calling MainActivity.receiveVip with the num
 * of the entity's appendTimeRule.
 */
package com.lanvotix.ktv

import com.lanvotix.ktv.dialog.NetHangServerDialog
import com.lanvotix.ktv.user.TokenUserInfoEntity

class HomeUserInfoNetHangCallback(
    private val activity: MainActivity,
    private val entity: TokenUserInfoEntity
) : NetHangServerDialog.Callback {

    override fun onClickGo() {
        // When appendTimeRule is null, receiveVip gets null.
        activity.receiveVip(entity.appendTimeRule?.num)
    }
}
