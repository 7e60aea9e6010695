/*
 * Shows a QR code for a URL built from the server timestamp. Inflation finds the image view, then
 * updateData asks for the timestamp; its callback builds the URL, sizes the code to the screen and
 * sets the bitmap. The image stays blank until that callback runs, and each later updateData call
 * regenerates the code.
 */
package com.lanvotix.ktv.ui.view.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.utils.QrCodeUtils
import com.lanvotix.ktv.view.base.BaseKeyBoardView
import com.dorrenor.interfaces.CallBack
import com.dorrenor.utils.ParameterUtils

class WeChatCameraView : BaseKeyBoardView {

	constructor(context: Context) : super(context) {
		initView()
	}

	private fun initView() {
		LayoutInflater.from(context).inflate(R.layout.view_search_we_chat_camera, this, true)
		mIvCamera = findViewById(R.id.iv_camera)

		// This must run after findViewById, so the callback has an image view to draw into.
		updateData()
	}

	override fun updateData() {
		ParameterUtils.getServerTimestamp(object :CallBack<String> {
			override fun callBack(data: String) {
				var url = ParameterUtils.geCameraSingUrl(data)
				// The base size of 108 is scaled by the screen manager's width ratio. For example,
				// a ratio of 1.5 gives 162, which is truncated to an int for the bitmap size.
				var qrWidth = 108 * mScreenManager.widthRadio
				var qrCodeBitmap = QrCodeUtils.createQRCode(url, qrWidth.toInt())
				mIvCamera?.setImageBitmap(qrCodeBitmap)
			}
		})
	}

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		initView()
	}

	private var mIvCamera: ImageView? = null
}
