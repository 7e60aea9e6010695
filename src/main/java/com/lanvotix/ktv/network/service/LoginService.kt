package com.lanvotix.ktv.network.service

import com.lanvotix.ktv.ui.viewmodel.login.entity.LoginCameraEntity
import com.lanvotix.ktv.ui.viewmodel.vip.entity.PayOrderEntity
import com.lanvotix.ktv.ui.viewmodel.vip.entity.PayTypeEntity
import com.lanvotix.ktv.ui.viewmodel.vip.entity.VipUserAccountEntity
import com.lanvotix.ktv.user.SystemConfigEntity
import com.lanvotix.ktv.user.TokenUserInfoEntity
import com.lanvotix.ktv.user.UserInfoEntity
import com.dorrenor.base.BaseResultData

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 *功能：登录退出相关的接口
 */
interface LoginService {

    /**
     * 获取系统配置信息
     */
    @POST("/system_config/startup_screen")
    suspend fun getSystemConfig(@QueryMap params: Map<String, String?>?): BaseResultData<SystemConfigEntity>

    /**
     * 获取国家地区列表
     */
    @POST("/user/phonecountry")
    suspend fun getCountryArea(@QueryMap params: Map<String, String?>?): String

    /**
     * 发送短信
     */
    @POST("/user/send_sms")
    suspend fun getSendSms(@QueryMap params: Map<String, String?>?): BaseResultData<String>

    /**
     * 密码登录
     */
    @POST("/user/app_login")
    suspend fun getPasswordLoginLogin(@QueryMap params: Map<String, String?>?): BaseResultData<TokenUserInfoEntity>

    /**
     * 验证码登录
     */
    @POST("/user/sms_login")
    suspend fun getCodeLogin(@QueryMap params: Map<String, String?>?): BaseResultData<TokenUserInfoEntity>

    /**
     * 获取登录二维码
     */
    @POST("/user/qrcode")
    suspend fun getLoginCamera(@QueryMap params: Map<String, String?>?): BaseResultData<LoginCameraEntity>

    /**
     * 一键登录
     */
    @POST("/user/phone/translate")
    suspend fun getUMVerifyLogin(@Body body:RequestBody,@QueryMap params: Map<String, String?>?): BaseResultData<TokenUserInfoEntity>

    /**
     * 退出登录
     */
    @POST("/user/signout")
    suspend fun getExitLogin(@QueryMap params: Map<String, String?>?): BaseResultData<String>

    /**
     * 获取设备初始化信息
     */
    @POST("/devices_init")
    suspend fun getDeviceInit(@QueryMap params: Map<String, String?>?): BaseResultData<UserInfoEntity>

    /**
     * 获取用户信息
     */
    @POST("/user_info")
    suspend fun getUserInfo(@QueryMap params: Map<String, String?>?): BaseResultData<TokenUserInfoEntity>

    /**
     * 清除已点歌曲
     */
    @POST("/clearalreadysongs")
    suspend fun getClearAlreadySong(@QueryMap params: Map<String, String?>?): BaseResultData<String>

    /**
     * 获取会员信息
     */
    @POST("/get/packages")
    suspend fun getVipUserAccount(@QueryMap params: Map<String, String?>?): BaseResultData<VipUserAccountEntity>

    /**
     * 获取激活码
     */
    @POST("/user/activationcode")
    suspend fun getActivationCode(@QueryMap params: Map<String, String?>?): BaseResultData<String>

    /**
     * 生成支付订单
     */
    @POST("/generateorders")
    suspend fun getPayOrder(@QueryMap params: Map<String, String?>?): BaseResultData<PayOrderEntity>

    /**
     * 获取设备支持的支付方式
     */
    @POST("/devicePlaytype")
    suspend fun getPayType(@QueryMap params: Map<String, String?>?): BaseResultData<PayTypeEntity>

    /**
     * 获取客服设置
     */
    @POST("/is_service")
    suspend fun getIsService(@QueryMap params: Map<String, String?>?): BaseResultData<String>

    /**
     * 获取问题反馈点击"提交"
     */
    @POST("/datecollection")
    suspend fun getQuestionFeedBack(@QueryMap params: Map<String, String?>?): BaseResultData<String>
}
