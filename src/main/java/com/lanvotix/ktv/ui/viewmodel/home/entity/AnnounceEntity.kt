/*
 * Pairs an announcement's content with its img string; either may be null.
 */
package com.lanvotix.ktv.ui.viewmodel.home.entity

data class AnnounceEntity(var content: String?, var img: String?)
