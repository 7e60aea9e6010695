/*
 * Mutable label record: nullable title and type, plus selected and initial-data flags.
 */
package com.lanvotix.ktv.entity

data class LabelEntity(var title: String?, var isSelect: Boolean, var isInitData: Boolean, var type: String?)
