/*
 * Second level of the category tree, with the same display fields as its parent and a list of
 * third-level children. Its three UI state flags default to false, so callers may omit them.
 */
package com.lanvotix.ktv.ui.viewmodel.variety.entity

class VarietySortListOneEntity(
    var code: String?,
    var name: String?,
    var type: String?,
    var backgroundimg: String?,
    var spreadimg: String?,
    var listimg: String?,
    var description: String?,
    var contentimg: String?,
    var follow: String?,
    var isSelect: Boolean = false,
    var isInitData: Boolean = false,
    var isControlRequestFocus: Boolean = false,
    var children_list: MutableList<VarietySortListTwoEntity>?
)
