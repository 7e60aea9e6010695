/*
 * Listener that receives the loaded application list, or null on failure.
 */
package com.lanvotix.ktv.ui.viewmodel.application

import com.dorrenor.entity.ApplicationCenterEntity

interface ApplicationCallBack {

    fun applicationListDateCallBack(data: List<ApplicationCenterEntity>?)
}
