/*
 * Carries an advert's content and img strings as nullable, mutable data-class fields.
 */
package com.lanvotix.ktv.ui.viewmodel.home.entity

data class AdvertisementEntity(//广告位
        var content: String?,
        var img: String?)
