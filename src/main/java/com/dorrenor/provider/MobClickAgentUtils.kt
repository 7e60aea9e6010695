/*
 * Sends custom analytics events through MobclickAgent.onEventObject, each built from a map of
 * fixed property keys and sent with the application context. Every method catches any exception
 * and only prints its stack trace, so tracking failures never reach the caller. The no-argument
 * trackOrderDetail reads its values from the order info cached in UserInfoProvider instead of from
 * parameters.
 */
package com.dorrenor.provider

import com.dorrenor.base.BaseApplication
import com.umeng.analytics.MobclickAgent

object MobClickAgentUtils {

    /**
     * 视频播放
     */
    fun trackVideoPlay(videoName: String,videoId: String, userId: String, showTimer: Int) {
        try {
            val map = linkedMapOf<String, Any>()
            map["Um_Key_VideoName"] = videoName
            map["Um_Key_VideoID"] = videoId
            map["Um_Key_UserID"] = userId
            map["Um_Key_Duration"] = showTimer
            MobclickAgent.onEventObject(BaseApplication.instance, "Um_Event_VideoPlay", map as Map<String, Any>?)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 订单详情
     */
    fun trackOrderDetail(itemCategory: String, itemPrice: Int, userId: String) {
        try {
            val map = linkedMapOf<String, Any>()
            map["Um_Key_ItemCategory"] = itemCategory
            map["Um_Key_ItemPrice"] = itemPrice
            map["Um_Key_UserID"] = userId
            MobclickAgent.onEventObject(BaseApplication.instance, "Um_Event_OrderDetail", map as Map<String, Any>?)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 订单详情(上报已缓存的订单信息后清空)
     */
    fun trackOrderDetail() {
        try {
            // Nothing is sent while the cache is empty, so a cached order is reported only once.
            if (UserInfoProvider.getInstance().orderInfo.isEmpty()) {
                return
            }
            val map = linkedMapOf<String, Any>()
            // If any of the three reads throws, including the !! on a null value, the catch ends
            // the method before clear(), so the cache is kept for a later call.
            map["Um_Key_ItemCategory"] = UserInfoProvider.getInstance().orderInfo.getValue("Um_Key_ItemCategory")!!
            map["Um_Key_ItemPrice"] = UserInfoProvider.getInstance().orderInfo.getValue("Um_Key_ItemPrice")!!
            map["Um_Key_UserID"] = UserInfoProvider.getInstance().orderInfo.getValue("Um_Key_UserID")!!
            // Cleared before sending, so the cache is emptied even if onEventObject then throws.
            UserInfoProvider.getInstance().orderInfo.clear()
            MobclickAgent.onEventObject(BaseApplication.instance, "Um_Event_OrderDetail", map as Map<String, Any>?)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 购买成功
     */
    fun trackVipSuc(reasons: String, vipType: String, renewVip: String) {
        try {
            val map = hashMapOf<String, Any>()
            map["Um_Key_Reasons"] = reasons
            map["Um_key_VipType"] = vipType
            map["Um_Key_RenewVip"] = renewVip
            MobclickAgent.onEventObject(BaseApplication.instance, "Um_Event_VipSuc", map as Map<String, Any>?)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
