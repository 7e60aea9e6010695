/*
 * Root of a three-level category tree. It holds display fields and images plus children_list of
 * VarietySortListOneEntity, which in turn holds VarietySortListTwoEntity children.
 */
package com.lanvotix.ktv.ui.viewmodel.variety.entity

class VarietySortEntity(
    var code: String?,
    var name: String?,
    var type: String?,
    var backgroundimg: String?,
    var spreadimg: String?,
    var listimg: String?,
    var description: String?,
    var contentimg: String?,
    var follow: String?,
    var douyin: String?,
    var weibo: String?,
    var smallbackgroundimg: String?,
    var children_list: MutableList<VarietySortListOneEntity>?,
)
