/*
 * Listens for the close-system-dialogs broadcast and posts an EventBus event only when its reason
 * extra says the home key caused it.
 */
package com.lanvotix.ktv.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dorrenor.network.event.ApplicationKeyBoardEntity
import org.greenrobot.eventbus.EventBus

/**
 * The home key closes the system dialogs with the reason "homekey": that is posted as an
 * ApplicationKeyBoardEntity, on which the home screen ends the app.
 */
class HomeKeyReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent, another reason or a missing extra posts nothing; the posted event always
        // carries true.
        if (intent?.action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS &&
            intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY) == SYSTEM_DIALOG_REASON_HOME_KEY
        ) {
            EventBus.getDefault().post(ApplicationKeyBoardEntity(true))
        }
    }

    companion object {
        const val SYSTEM_DIALOG_REASON_KEY = "reason"
        const val SYSTEM_DIALOG_REASON_HOME_KEY = "homekey"
    }
}
