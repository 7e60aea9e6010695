/*
 * Turns package-removal and network broadcasts into EventBus events that carry three flags.
 */
package com.lanvotix.ktv.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lanvotix.ktv.utils.NetUtil
import com.dorrenor.network.event.ApplicationConnectEntity
import org.greenrobot.eventbus.EventBus

/**
 * Network and package broadcasts for the top bar and the app centre: each is posted as an
 * ApplicationConnectEntity (wired or mobile line, Wi-Fi, or an app removed).
 */
class AppStatusReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A removal posts both network flags as false whatever the network is, so listeners must
        // check the third flag first.
        if (intent?.action == Intent.ACTION_PACKAGE_REMOVED) {
            EventBus.getDefault().post(ApplicationConnectEntity(false, false, true))
            return
        }
        // Any other intent, or a null one, is treated as a network change: the first flag is true
        // only on Wi-Fi, the second on ethernet or mobile, and any other state gives two false
        // flags.
        val state = NetUtil.getNetWorkState(context)
        EventBus.getDefault().post(
            ApplicationConnectEntity(
                state == NetUtil.NETWORK_WIFI,
                state == NetUtil.NETWORK_ETHERNET || state == NetUtil.NETWORK_MOBILE,
                false
            )
        )
    }
}
