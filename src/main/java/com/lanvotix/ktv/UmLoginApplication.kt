/*
 * This open Application subclass's onCreate does nothing beyond calling BaseApplication.onCreate.
 */
package com.lanvotix.ktv

import com.dorrenor.base.BaseApplication

open class UmLoginApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
    }

}
