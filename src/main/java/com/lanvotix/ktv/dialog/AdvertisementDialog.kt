/*
 * Shows one advertisement image in a dialog. The image source stored by setData is read once in
 * initViews and loaded into the image view through MyGlideUtils.
 */
package com.lanvotix.ktv.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentManager
import com.lanvotix.ktv.R
import com.lanvotix.ktv.utils.MyGlideUtils
import com.dorrenor.base.BaseDialog
import com.dorrenor.rclayout.RCImageView

/**
 * App广告对话框
 */
class AdvertisementDialog : BaseDialog() {
    companion object {
        private val TAG = AdvertisementDialog::class.java.simpleName
        fun show(fm: FragmentManager?): AdvertisementDialog {
            val dialog = AdvertisementDialog()
            fm?.let {
                dialog.show(it, TAG)
            }
            return dialog
        }
    }

    private var mImage: String? = null

    override fun initViews(v: View) {
        MyGlideUtils.displayImage(v.findViewById<RCImageView>(R.id.iv_advert), mImage)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_advertisement
    }

    /**
     * Returning false leaves every key unhandled by this dialog, so no key is swallowed here.
     */
    override fun setOnKeyListener(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    /**
     * Only initViews reads this value, so setting it after the views exist leaves the image
     * unchanged.
     */
    fun setData(image: String?) {
        mImage = image
    }
}
