/*
 * Writes fetched songs into mAlreadySongDao, clearing the table first on page 1 so later pages
 * append, and returns the list unchanged.
 */
package com.lanvotix.ktv.ui.viewmodel.home

import com.dorrenor.entity.MusicSmallEntity

fun MainViewModel.saveLocalAlreadySongData(
    page: Int,
    data: MutableList<MusicSmallEntity>?
): MutableList<MusicSmallEntity>? {
    if (page == 1) {
        mAlreadySongDao.deleteAllData()
    }
    data?.forEach {
        mAlreadySongDao.insertData(it)
    }
    return data

}
