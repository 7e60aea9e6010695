package com.dorrenor.entity

/**
 * @description: 搜索列表区分的基类
 */
open class BaseSearchListEntity
