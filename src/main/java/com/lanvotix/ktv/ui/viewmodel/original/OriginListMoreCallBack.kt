/*
 * Receives list results; data and msg may be null, and isSuccess flags success.
 */
package com.lanvotix.ktv.ui.viewmodel.original

import com.lanvotix.ktv.ui.viewmodel.original.entity.OriginListMoreEntity

interface OriginListMoreCallBack {

    fun originListMoreDataCallBack(data: OriginListMoreEntity?, msg: String?, isSuccess: Boolean)
}
