/*
 * Wraps a nullable mutable list of VipPackageListEntity entries, so holders can edit that list in
 * place.
 */
package com.lanvotix.ktv.ui.viewmodel.vip.entity

data class VipPackageEntity(var data:MutableList<VipPackageListEntity>?){

}
