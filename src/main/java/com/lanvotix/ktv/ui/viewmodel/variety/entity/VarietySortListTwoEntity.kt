/*
 * Leaf level of the category tree. Unlike the level above, isSelect and isInitData have no
 * defaults and must always be passed.
 */
package com.lanvotix.ktv.ui.viewmodel.variety.entity

class VarietySortListTwoEntity(
    var code: String?,
    var name: String?,
    var type: String?,
    var backgroundimg: String?,
    var spreadimg: String?,
    var listimg: String?,
    var description: String?,
    var contentimg: String?,
    var follow: String?,
    var isSelect: Boolean,
    var isInitData: Boolean,
)
