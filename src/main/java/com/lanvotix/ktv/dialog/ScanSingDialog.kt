/*
 * Shows a QR code for camera singing, built from a URL that ParameterUtils derives from the server
 * timestamp. updateMsg runs once when the view is built and again each time the EventBus delivers
 * a WebSocketDataEvent named login_success. That delivery depends on isShouldEventBus returning
 * true. A back key press notifies the optional Callback, and touches outside the dialog do not
 * cancel it.
 */
package com.lanvotix.ktv.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.lanvotix.ktv.R
import com.lanvotix.ktv.utils.QrCodeUtils
import com.dorrenor.base.BaseDialog
import com.dorrenor.event.WebSocketDataEvent
import com.dorrenor.interfaces.CallBack
import com.dorrenor.manager.ScreenManager
import com.dorrenor.utils.FilesUtils
import com.dorrenor.utils.ParameterUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.java.KoinJavaComponent.inject

class ScanSingDialog : BaseDialog() {
    private var mCallback: Callback? = null
    /**
     * Koin resolves this lazily on first use, and that first use happens inside the timestamp
     * callback.
     */
    private val mScreenManager: ScreenManager by inject(ScreenManager::class.java)
    private var mIvCamera: ImageView? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_camera_sing
    }

    override fun initViews(v: View) {
        mIvCamera = v.findViewById(R.id.iv_camera)
        updateMsg()
    }

    override fun isShouldEventBus(): Boolean {
        return true
    }

    private fun updateMsg() {
        // Passes a fixed message to FilesUtils every time the code is refreshed.
        FilesUtils.writeTextToFile("扫码弹窗，刷新/展示 微信二维码")
        ParameterUtils.getServerTimestamp(object : CallBack<String> {
            override fun callBack(data: String) {
                val qrCodeUrl = ParameterUtils.geCameraSingUrl(data)
                // The side length is 110 scaled by the screen width ratio and then truncated, so a
                // ratio of 1.5 gives 165.
                val qrCodeBitmap = QrCodeUtils.createQRCode(
                    qrCodeUrl, (mScreenManager.widthRadio * 110).toInt()
                )
                // When the bitmap is null, a placeholder drawable is shown so the previous code
                // does not stay on screen.
                if (qrCodeBitmap == null) {
                    mIvCamera?.setImageResource(R.drawable.default_image_ground)
                } else{
                    mIvCamera?.setImageBitmap(qrCodeBitmap)
                }
            }
        })
    }

    fun setCallback(cb: Callback?) {
        mCallback = cb
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(webSocketDataEvent: WebSocketDataEvent?) {
        // A null event or any other event name leaves the current code in place, and the name
        // comparison is case-sensitive.
        if (webSocketDataEvent != null && webSocketDataEvent.event.equals("login_success", false)) {
            updateMsg()
        }
    }

    override fun setOnKeyListener(
        dialog: DialogInterface?,
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event != null) {
                // Only ACTION_DOWN notifies, so one press calls onDialogDismiss once even though
                // its key-up also arrives here.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    mCallback?.onDialogDismiss()
                }
            }
        }
        return super.setOnKeyListener(dialog, keyCode, event)
    }

    companion object {
        private const val TAG = "ScanSingDialog"
        fun show(fm: FragmentManager?): ScanSingDialog {
            val dialog = ScanSingDialog()
            dialog.setCanceledOnTouchOutside(false)
            if (fm != null) {
                dialog.show(fm, TAG)
            }
            return dialog
        }
    }

    interface Callback {
        fun onDialogDismiss()
    }
}
