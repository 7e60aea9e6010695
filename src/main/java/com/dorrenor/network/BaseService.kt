package com.dorrenor.network

/**
 * @description 基本网络服务接口
 */
interface BaseService
