/*
 * Takes a link from the SHOP_LINK extra and posts the signed common parameters to it with OkHttp.
 * When the reply parses with status_code "200" and a non-null data, it stores that detail and
 * passes DELAY_TIME to setDelayTime; getCustomDataDelay then opens ShopDetailActivity with it and
 * closes this page. Every other outcome goes through shopDetailFail: no link, a link OkHttp
 * rejects, a network error, an unparsable body or another status. The call runs on OkHttp's
 * thread, and each result returns to the UI thread through runOnUiThread.
 */
package com.lanvotix.ktv.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lanvotix.ktv.R
import com.lanvotix.ktv.base.BaseTransparentActivity
import com.lanvotix.ktv.databinding.ActivityShopDetailControllerBinding
import com.lanvotix.ktv.ui.view.shop.entity.ShopDetailEntity
import com.lanvotix.ktv.ui.view.shop.entity.ShopResultEntity
import com.google.gson.Gson
import com.dorrenor.base.ActivityStacksManager
import com.dorrenor.utils.MyToastUtils
import com.dorrenor.utils.ParameterUtils
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * 请求店铺详情后跳转至店铺详情的中转页面
 */
class ShopDetailControllerActivity : BaseTransparentActivity<ActivityShopDetailControllerBinding>() {

    /**
     * Set only when a reply is accepted, and read by getCustomDataDelay.
     */
    private var mShopDetailEntity: ShopDetailEntity? = null

    override fun initView(savedInstanceState: Bundle?) {
        val link = intent.getStringExtra(SHOP_LINK)
        if (link.isNullOrEmpty()) {
            ActivityStacksManager.removeActivity(this)
            // Returns at once, so no dialog is shown and no request is built for a missing link.
            return
        }
        showRequestDialog()
        //请求店铺详情，与启动页的系统维护请求一样带签名的公共参数
        val param = ParameterUtils.getSignatureAllParameter(ParameterUtils.getCommonParameter())
        val build = FormBody.Builder()
        // Each entry of the signed map becomes one field of the POST form body.
        for ((key, value) in param) {
            build.add(key, value)
        }
        val request = try {
            Request.Builder().url(link).post(build.build()).build()
        } catch (e: IllegalArgumentException) {
            // Not an http(s) address, so there is nothing to fetch.
            shopDetailFail(null)
            return
        }
        // A new client with OkHttp's default settings serves this single call.
        OkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // onFailure runs on an OkHttp thread, so the toast, the dialog and the page
                // removal are moved to the UI thread.
                runOnUiThread { shopDetailFail(e.message) }
            }

            override fun onResponse(call: Call, response: Response) {
                val result = try {
                    // A null body hands fromJson a null string, for which Gson returns null, and
                    // malformed JSON throws and is caught; both cases leave result null and reach
                    // shopDetailFail.
                    Gson().fromJson(response.body?.string(), ShopResultEntity::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                runOnUiThread {
                    // Only status_code "200" with a detail opens the detail page.
                    val data = result?.data
                    // Example: a reply with status_code "200" but a null data still fails, and its
                    // msg is toasted.
                    if (result?.status_code == "200" && data != null) {
                        mShopDetailEntity = data
                        setDelayTime(DELAY_TIME)
                    } else {
                        shopDetailFail(result?.msg)
                    }
                }
            }
        })
    }

    /**
     * On failure the message is toasted and this page closes, so no detail page opens.
     */
    private fun shopDetailFail(msg: String?) {
        // msg may be null here, for a rejected link or an unparsable body, and is passed to the
        // toast as it is.
        MyToastUtils.showToast(msg)
        dismissRequestDialog()
        ActivityStacksManager.removeActivity(this)
    }

    /**
     * 跳转至店铺详情
     */
    override fun getCustomDataDelay() {
        // The dialog is dismissed before the detail page opens and this page is removed.
        dismissRequestDialog()
        ShopDetailActivity.startActivity(this, mShopDetailEntity)
        ActivityStacksManager.removeActivity(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_shop_detail_controller
    override fun transparentStatusBar(): Boolean = true

    companion object {

        const val DELAY_TIME = 1000L
        const val SHOP_LINK = "SHOP_LINK"

        fun startActivity(context: Context?, link: String?) {
            val intent = Intent(context, ShopDetailControllerActivity::class.java)
            intent.putExtra(SHOP_LINK, link)
            context?.startActivity(intent)
        }
    }
}
