/*
 * Holds one label's name, code and type as nullable, mutable fields that the parser fills after
 * calling the no-argument constructor.
 */
package com.dorrenor.entity

/**
 * @description 首页公区标签: one entry of SP home_area_static_list (first area of each type).
 * One no-argument constructor only: fastjson reads a Kotlin class with more than one constructor
 * through kotlin-reflect, which the app does not have.
 */
class HomeLabelEntity {
    var name: String? = null
    var code: String? = null
    var type: String? = null
}
