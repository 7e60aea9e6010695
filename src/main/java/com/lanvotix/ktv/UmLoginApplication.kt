package com.lanvotix.ktv

import com.dorrenor.base.BaseApplication

class UmLoginApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
    }

}
