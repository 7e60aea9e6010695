/*
 * Builds a payment panel that shows either a scannable image or an embedded web page, along with
 * an amount, a description and a labelled icon. The constructors hand optional attributes (icon,
 * header drawable, text) to initView. initView reads them, inflates the layout, looks up the child
 * views, applies the attributes and configures the WebView. Callers then switch content with
 * setPayCameraImage or setPayCameraWebView, each of which hides the other container, and fill in
 * the texts with setPayMoney, setPayDesc and setPayTextAndIcon.
 */
package com.lanvotix.ktv.ui.view.pay

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import com.lanvotix.ktv.R
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.utils.PAY_ZFB_WEB_WIDTH
import com.lanvotix.ktv.utils.MyGlideUtils
import com.lanvotix.ktv.view.base.BaseLinearLayout
import com.dorrenor.rclayout.RCImageView
import com.dorrenor.utils.StrUtils
import com.dorrenor.view.PxLinearLayout

class PayDialogView : BaseLinearLayout {

    private var mViewWeb: WebView ?= null
    private var mTvImage: ImageView ?= null
    private var mLlImage: PxLinearLayout ?= null
    private var mLlPayBottom: PxLinearLayout ?= null
    private var mTvPayBottom: TextView ?= null
    private var mLlWeb: PxLinearLayout ?= null
    private var mLlPayTop: PxLinearLayout ?= null
    private var mTvPayText: TextView ?= null
    private var mIvPayIcon: ImageView ?= null
    private var mIvTopGround: RCImageView ?= null
    private var mPayTopDrawable: Int = 0
    private var mTvPayDesc: TextView ?= null
    private var mTvPayDialogText: TextView ?= null
    private var mTvPayMoney: TextView ?= null
    /**
     * Icon resource from pay_icon. At 0 the layout's own icon is left in place; it is applied only
     * after the views are looked up.
     */
    private var mPayDialogResource: Int = 0
    private var mPayDialogText: String ?= null
    private var mTvPayDialogIcon: ImageView ?= null

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initView(attributeSet)
    }

    /**
     * The attributes are read into fields first and applied after inflation. With a null
     * AttributeSet all three keep their defaults, so the layout's image, icon and text stay as
     * inflated.
     */
    private fun initView(attributeSet: AttributeSet?) {
        attributeSet?.let {
            val ta: TypedArray = context.obtainStyledAttributes(attributeSet , R.styleable.PayDialogView)
            mPayDialogResource = ta.getResourceId(R.styleable.PayDialogView_pay_icon, 0)
            // 0 means the attribute was absent and the layout's own header image is kept.
            mPayTopDrawable = ta.getResourceId(R.styleable.PayDialogView_pay_top_drawable, 0)
            mPayDialogText = ta.getString(R.styleable.PayDialogView_pay_text)
            ta.recycle()
        }
        // Inflating with attachToRoot true makes the layout's children children of this view,
        // which is why the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_pay_dialog, this, true)
        mTvPayDialogIcon = findViewById(R.id.iv_pay_icon)
        mTvPayMoney = findViewById(R.id.tv_pay_money)
        mViewWeb = findViewById(R.id.view_web)
        mTvPayDialogText = findViewById(R.id.tv_pay_text)
        mTvPayDesc = findViewById(R.id.tv_desc)
        mTvImage = findViewById(R.id.iv_image)
        // mTvPayText and mTvPayDialogText both resolve to tv_pay_text, and mIvPayIcon and
        // mTvPayDialogIcon both resolve to iv_pay_icon, so setPayTextAndIcon replaces whatever the
        // attributes set here.
        mTvPayText = findViewById(R.id.tv_pay_text)
        mIvPayIcon = findViewById(R.id.iv_pay_icon)
        mLlImage = findViewById(R.id.ll_image)
        mIvTopGround = findViewById(R.id.iv_top_ground)
        mLlWeb = findViewById(R.id.ll_web)
        mTvPayBottom = findViewById(R.id.tv_pay_bottom)
        mLlPayTop = findViewById(R.id.ll_pay_top)
        mLlPayBottom = findViewById(R.id.ll_pay_bottom)

        if(mPayTopDrawable != 0) {
            mIvTopGround?.setImageResource(mPayTopDrawable)
        }
        val settings: WebSettings ?= mViewWeb?.getSettings()
        settings?.setSupportZoom(false)
        // A wide viewport with overview mode lays the page out at its own width and then scales it
        // down to fit this view.
        settings?.setUseWideViewPort(true)
        settings?.setLoadWithOverviewMode(true);
        settings?.setDefaultTextEncodingName("utf-8");//设置默认为utf-8
        settings?.setLoadsImagesAutomatically(true);
        settings?.setJavaScriptEnabled(true);
        mViewWeb?.webViewClient = object : WebViewClient() {
            // Returning true means the WebView does not load the URL itself; links that are kept
            // are reloaded by hand through loadUrl.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // app-launch links are swallowed, everything else stays in this WebView
                if (!url.contains("platformapi/startApp")) {
                    mViewWeb?.loadUrl(url)
                }
                return true
            }
        }
        /**
         * 页面适应手机屏幕大小
         */
        mViewWeb?.setInitialScale((mScreenManager.getWidthRadio() * PAY_ZFB_WEB_WIDTH).toInt())

        if(mPayDialogResource != 0) {
            mTvPayDialogIcon?.setImageResource(mPayDialogResource)
        }
        // A null or empty pay_text keeps the label from the layout.
        if(!StrUtils.isEmpty(mPayDialogText)) {
            mTvPayDialogText?.text = mPayDialogText
        }
    }

    /**
     * The text is money followed by desc, each passed through getNotNullParam. The default
     * argument covers an omitted desc, and the vip_pay_money fallback covers an explicit null.
     */
    fun setPayMoney(money : String ?,desc : String ? = context.getString(R.string.vip_pay_money)) {
        mTvPayMoney?.text = StrUtils.getStrBuilder()
                .append(StrUtils.getNotNullParam(money))
                .append(StrUtils.getNotNullParam(desc, context.getString(R.string.vip_pay_money))).toString()
    }

    fun setPayDesc(desc: String ?) {
        mTvPayDesc?.text = StrUtils.getNotNullParam(desc)
    }

    /**
     * Shows the image container and hides the web container, then has Glide load url into
     * mTvImage.
     */
    fun setPayCameraImage(url : String ?) {
        mLlWeb?.hasGone()
        mLlImage?.hasVisibility()
        MyGlideUtils.displayImage(mTvImage, url)
    }

    /**
     * Shows tv_pay_bottom and the top area and hides ll_pay_bottom; nothing in this view switches
     * them back.
     */
    fun showPayPalView() {
        mTvPayBottom?.hasVisibility()
        mLlPayBottom?.hasGone()
        mLlPayTop?.hasVisibility()
    }

    /**
     * Does the same container switch as the URL variant; a null bitmap leaves whatever image
     * mTvImage already shows.
     */
    fun setPayCameraImage(bitmap: Bitmap?) {
        mLlWeb?.hasGone()
        mLlImage?.hasVisibility()
        bitmap?.let {
            mTvImage?.setImageBitmap(bitmap)
        }
    }

    /**
     * Hides the image container and loads url in the WebView, with null turned into an empty
     * string.
     */
    fun setPayCameraWebView(url : String ?) {
        mLlImage?.hasGone()
        mLlWeb?.hasVisibility()
        mViewWeb?.loadUrl(url ?: "")
    }

    /**
     * A resource of 0 keeps the current icon, while the text is always written, with null passed
     * through getNotNullParam.
     */
    fun setPayTextAndIcon(text: String ?, resource: Int) {
        if(resource != 0) {
            mIvPayIcon?.setImageResource(resource)
        }
        mTvPayText?.text = StrUtils.getNotNullParam(text)
    }
}
