/*
 * Shows payment QR codes for an order, choosing which panels to fill from the pay type and from
 * each code type in PayOrderEntity.qrurls. setData stores the order, title, price and type.
 * initViews then fills the left panel (WeChat, or PayPal in type 1) and the right panel (Alipay)
 * by matching each entry's codetype against PAY_WE_CHAT, PAY_ALI_PAY and PAY_PAY_PAL. WeChat and
 * PayPal entries become bitmaps from QrCodeUtils, while Alipay entries are passed as a URL to a
 * web view. setData must come before the views are built.
 */
package com.lanvotix.ktv.dialog

import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager

import com.lanvotix.ktv.R
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.ui.view.pay.PayDialogView
import com.lanvotix.ktv.ui.viewmodel.vip.entity.PayOrderEntity
import com.lanvotix.ktv.utils.QrCodeUtils
import com.dorrenor.base.BaseDialog
import com.dorrenor.manager.ScreenManager
import com.dorrenor.utils.StrUtils
import com.dorrenor.view.PxRelativeLayout

import org.koin.java.KoinJavaComponent.inject

class PayCameraDialog : BaseDialog() {

    /**
     * Selects the branch in initPayTypeData. Values other than 0 and 1 leave both panels without
     * codes.
     */
    private var mPayType = 0
    /**
     * Shown as a plain integer string, so 30 becomes "30"; no currency formatting happens here.
     */
    private var mPayMoney: Int = 0

    private var mPayTitle: String? = null
    private var mViewPayWeChat: PayDialogView? = null
    private var mViewPayAliPay: PayDialogView? = null

    private var mData: PayOrderEntity? = null
    /**
     * Supplies the width ratio that scales the 164 QR size to the screen.
     */
    private val mScreenManager: ScreenManager by inject(ScreenManager::class.java)

    override fun getLayoutId(): Int {
        return R.layout.dialog_all_pay
    }

    override fun initViews(v: View) {
        mViewPayWeChat = v.findViewById(R.id.view_pay_left)
        mViewPayAliPay = v.findViewById(R.id.view_pay_right)
        // Both panels get the same title text.
        mViewPayWeChat?.setPayDesc(StrUtils.getNotNullParam(mPayTitle))
        mViewPayAliPay?.setPayDesc(StrUtils.getNotNullParam(mPayTitle))
        initPayTypeData()
    }

    // mPayType 0：微信/支付宝，1：PayPal
    private fun initPayTypeData() {
        if (mPayType == 0) {
            // A null order or null qrurls skips filling. An empty list goes to the loop below and
            // fills nothing, leaving both panels visible.
            mData?.qrurls?.let { list ->
                if (list.size == 1) {
                    val type = list[0]?.codetype
                    when (type) {
                        PAY_WE_CHAT -> {
                            val imagePath = list[0]?.code_url
                            // The QR size is 164 scaled by the width ratio and truncated, so a
                            // ratio of 1.5 gives 246.
                            val b = (
                                    QrCodeUtils.createQRCode(
                                        imagePath,
                                        (164 * mScreenManager.getWidthRadio()).toInt()
                                    )
                                    )
                            // With a single code, only that code's panel stays and the other is
                            // hidden.
                            mViewPayAliPay?.hasGone()
                            mViewPayWeChat?.setPayMoney(mPayMoney.toString())
                            mViewPayWeChat?.setPayCameraImage(b)
                        }
                        PAY_ALI_PAY -> {
                            mViewPayWeChat?.hasGone()
                            mViewPayAliPay?.setPayMoney(mPayMoney.toString())
                            // Alipay codes are loaded into a web view instead of being drawn as a
                            // bitmap.
                            mViewPayAliPay?.setPayCameraWebView(list[0]?.code_url)
                        }
                        else -> {

                        }
                    }
                } else {
                    // With several entries, both panels stay visible and each is filled from the
                    // entry of its type. A later entry of the same type overwrites an earlier one,
                    // and unknown types are skipped.
                    for (it in list) {
                        when (it?.codetype) {
                            PAY_WE_CHAT -> {
                                val imagePath = it.code_url
                                val b = (
                                        QrCodeUtils.createQRCode(
                                            imagePath,
                                            (164 * mScreenManager.getWidthRadio()).toInt()
                                        )
                                        )
                                mViewPayWeChat?.setPayMoney(mPayMoney.toString())
                                mViewPayWeChat?.setPayCameraImage(b)
                            }
                            PAY_ALI_PAY -> {
                                mViewPayAliPay?.setPayMoney(mPayMoney.toString())
                                mViewPayAliPay?.setPayCameraWebView(it.code_url)
                            }
                            else -> {

                            }
                        }
                    }
                }
            }
        } else if (mPayType == 1) {
            // PayPal mode uses only the left panel: the right one is hidden and the left one
            // switches to its PayPal view.
            mViewPayAliPay?.hasGone()
            mViewPayWeChat?.showPayPalView()
            // Centering needs PxRelativeLayout params, so the panel's layout params must be of
            // that type.
            val lp = mViewPayWeChat?.layoutParams as PxRelativeLayout.LayoutParams
            lp.addRule(RelativeLayout.CENTER_IN_PARENT)
            mViewPayWeChat?.layoutParams = lp
            mData?.qrurls?.let { list ->
                if (list.size == 1) {
                    val type = list[0]?.codetype
                    when (type) {
                        PAY_PAY_PAL -> {
                            val imagePath = list[0]?.code_url
                            val b = (
                                    QrCodeUtils.createQRCode(
                                        imagePath,
                                        (164 * mScreenManager.getWidthRadio()).toInt()
                                    )
                                    )
                            // Relabels the left panel with the PayPal text and icon instead of its
                            // WeChat look.
                            mViewPayWeChat?.setPayTextAndIcon(
                                getString(R.string.vip_pay_pal_money),
                                R.drawable.ic_pay_pal
                            )

                            // The second argument is the vip_pay_single string shown with the
                            // amount.
                            mViewPayWeChat?.setPayMoney(
                                mPayMoney.toString(),
                                getString(R.string.vip_pay_single)
                            )
                            mViewPayWeChat?.setPayCameraImage(b)
                        }
                        else -> {

                        }
                    }
                } else {
                    // Same loop for PayPal: only PAY_PAY_PAL entries are drawn, into the left
                    // panel, and the last one wins.
                    for (it in list) {
                        when (it?.codetype) {
                            PAY_PAY_PAL -> {
                                val imagePath = it.code_url
                                val b = (
                                        QrCodeUtils.createQRCode(
                                            imagePath,
                                            (164 * mScreenManager.getWidthRadio()).toInt()
                                        )
                                        )
                                mViewPayWeChat?.setPayTextAndIcon(
                                    getString(R.string.vip_pay_pal_money),
                                    R.drawable.ic_pay_pal
                                )
                                mViewPayWeChat?.setPayMoney(
                                    mPayMoney.toString(),
                                    getString(R.string.vip_pay_single)
                                )
                                mViewPayWeChat?.setPayCameraImage(b)
                            }
                            else -> {

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns this for chaining. Nothing is drawn until initViews runs.
     */
    fun setData(payTitle: String?, price: Int, payType: Int, data: PayOrderEntity?): PayCameraDialog {
        this.mData = data
        this.mPayTitle = payTitle
        this.mPayMoney = price
        this.mPayType = payType
        return this
    }

    companion object {
        private const val TAG = "PayCameraDialog"
        /**
         * Values of codetype that each qrurls entry is matched against.
         */
        const val PAY_WE_CHAT = 1
        const val PAY_ALI_PAY = 2
        const val PAY_PAY_PAL = 3
        fun show(fm: FragmentManager?): PayCameraDialog {
            val dialog = PayCameraDialog()
            fm?.let {
                dialog.show(it, TAG)
            }
            return dialog
        }
    }
}
