/*
 * Shows a QR code for a camera-sing link together with a prompt text. initView inflates the layout
 * and calls updateData right away, so the code appears without an outside call. updateData can be
 * called again to refresh it. It logs a line to file, sets the prompt, asks ParameterUtils for the
 * server timestamp, and builds the URL from that timestamp in the callback. It then draws the QR
 * image or falls back to a default drawable.
 */
package com.lanvotix.ktv.ui.view.video

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.utils.QrCodeUtils
import com.lanvotix.ktv.view.base.BaseLinearLayout
import com.dorrenor.interfaces.CallBack
import com.dorrenor.utils.FilesUtils
import com.dorrenor.utils.ParameterUtils

class WeChatCameraView : BaseLinearLayout {

    private var scanCodeText: TextView? = null
    private var mIvCamera: ImageView? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_we_chat_camera, this, true)
        mIvCamera = findViewById(R.id.iv_camera)
        scanCodeText = findViewById(R.id.scan_code_text)
        // Runs at construction, so the view shows a code as soon as it is created.
        this.updateData()

    }

    /**
     * 更新二维码的数据
     */
    fun updateData() {
        FilesUtils.writeTextToFile("视频界面，刷新/展示 微信二维码")

        this.scanCodeText?.let {
            it.text = resources.getText(R.string.we_chat_camera)
        }
        ParameterUtils.getServerTimestamp(object: CallBack<String> {
            override fun callBack(data: String) {
                val url = ParameterUtils.geCameraSingUrl(data)
                val bitmap: Bitmap? = QrCodeUtils.createQRCode(url,
                        (mScreenManager.getWidthRadio() * 74).toInt())
                // When no bitmap is made, the default image replaces any earlier code, and the
                // method returns.
                if (bitmap == null) {
                    mIvCamera?.setImageResource(R.drawable.default_image_ground)
                    return
                }
                this@WeChatCameraView.mIvCamera?.setImageBitmap(bitmap)
            }

        })
    }
}
