/*
 * Reads the sizes of the already, history and collect song lists and reports them in one callback
 * call; a null list or a failed read leaves that count at zero.
 */
package com.lanvotix.ktv.ui.viewmodel.already

import com.lanvotix.ktv.ui.viewmodel.home.LocalSongCallBack

suspend fun loadLocalAllSumSongList(callBack:LocalSongCallBack?, viewModel: StandedMusicViewModel): Unit = with(viewModel) {
    var alreadyNumber=0
    var collectNumber=0
    var historyNumber=0
    try {
        alreadyNumber = getAlreadySongData()?.size ?:0
        historyNumber = getHistorySongData()?.size ?:0
        collectNumber = getCollectSongData()?.size ?:0
    } catch (e: Throwable) {
        // counts read before the failure are still reported
    }
    // Argument order is already, collect, history, which differs from the read order above.
    callBack?.localAllCountCallBack(alreadyNumber,collectNumber,historyNumber)
}
