package com.lanvotix.ktv.services

import cn.jpush.android.service.JCommonService

/**
 * 极光推送自定义PushService后台服务
 */
class JPushService:JCommonService() {
}
