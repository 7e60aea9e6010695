/*
 * Merges the codes of the given songs into the stored collect-song JSON array, skipping codes
 * already present. Page 1 clears the stored list first, so the result holds only freshly loaded
 * pages.
 */
package com.lanvotix.ktv.ui.viewmodel.home

import com.alibaba.fastjson.JSONArray
import com.dorrenor.entity.MusicSmallEntity
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.StrUtils

fun MainViewModel.saveLocalCollect(standSongs: MutableList<MusicSmallEntity?>?, page: Int) {
    // A null list leaves the stored list untouched, even on page 1.
    standSongs ?: return
    if (page == 1) {
        UserInfoProvider.getInstance().setCollectSongList("")
    }
    val jsonArray = UserInfoProvider.getInstance().getCollectSongArray() ?: JSONArray()
    standSongs.forEach {
        if (!jsonArray.contains(it?.code)) {
            jsonArray.add(StrUtils.getNotNullParam(it?.code))
        }
    }
    UserInfoProvider.getInstance().setCollectSongList(jsonArray.toJSONString())
}
