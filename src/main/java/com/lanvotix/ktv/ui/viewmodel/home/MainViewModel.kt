package com.lanvotix.ktv.ui.viewmodel.home

import com.dorrenor.entity.MusicSmallEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainViewModel  {


    /**
     * Runs on the IO dispatcher so the DAO writes stay off the caller's thread; returns the given
     * list unchanged, null included.
     */
    suspend fun  saveLocalCollectSongData(page:Int,list:List<MusicSmallEntity>?):List<MusicSmallEntity>? = withContext(Dispatchers.IO){
        // the first page replaces the locally stored collection
        if(page == 1){
            mCollectSongDao.deleteAllData()
        }
        // A null list still clears page 1.
        list?.let {
            for(item in it){
                mCollectSongDao.insertData(item)
            }
        }
        list
    }

}
