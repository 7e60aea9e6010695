/*
 * Shows the user agreement and the privacy policy from bundled HTML assets in a WebView, chosen by
 * focusing one of two tabs. A tab taking focus records cSelectType, moves the highlight to itself
 * and loads its page. The first load and the initial tvUser focus both start on the user
 * agreement. A WebViewClient catches D-pad keys inside the page so focus can return to the tabs.
 */
package com.lanvotix.ktv.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lanvotix.ktv.R
import com.lanvotix.ktv.databinding.ActivityUserAgreementBinding
import com.dorrenor.base.BaseActivity

class UserAgreementActivity : BaseActivity<ActivityUserAgreementBinding>() {
    /**
     * Tab that last took focus, either USER_AGREEMENT or PRIVACY_AGREEMENT; the up-key handling
     * reads it to send focus back to that tab.
     */
    var cSelectType = USER_AGREEMENT
    override fun getLayoutId(): Int {
        return R.layout.activity_user_agreement
    }

    override fun initView(savedInstanceState: Bundle?) {
        initWebView()
        mBinding.apply {
            tvUser.onFocusChangeListener =
                View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                    if (hasFocus) {
                        cSelectType = USER_AGREEMENT
                        tvUser.setBackgroundResource(R.drawable.agreement_select_ground)
                        tvPrivacy.setBackgroundResource(R.drawable.transparent_radios)
                        webView.loadUrl("file:///android_asset/scyhxy.html")
                    }
                }
            tvPrivacy.onFocusChangeListener =
                View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                    if (hasFocus) {
                        cSelectType = PRIVACY_AGREEMENT
                        tvPrivacy.setBackgroundResource(R.drawable.agreement_select_ground)
                        tvUser.setBackgroundResource(R.drawable.transparent_radios)
                        webView.loadUrl("file:///android_asset/scysxy.html")
                    }
                }

            tvUser.setOnClickListener {

            }

            tvPrivacy.setOnClickListener {  }

            // Fires the focus listener above, which highlights the user tab and loads its page
            // again.
            tvUser.requestFocus()
        }

    }

    private fun initWebView() {
        mBinding.apply {
            val webSettings = webView.settings
            webSettings?.setSupportZoom(false)
            webSettings?.setUseWideViewPort(true)
            webSettings?.setLoadWithOverviewMode(true)
            webSettings?.setDefaultTextEncodingName("utf-8")
            webSettings?.setLoadsImagesAutomatically(true)
            webSettings?.setJavaScriptEnabled(true)
            webView.webViewClient = object : WebViewClient() {
                // Loads any followed link in this same WebView and reports it handled, so
                // navigation stays inside the page.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    webView.loadUrl(url)
                    return true
                }

                // Returning true keeps the WebView from handling the key itself. Left and right
                // move focus to the matching tab whatever the scroll position, unless that tab
                // already has focus.
                override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
                    when (event?.keyCode) {
                        KeyEvent.KEYCODE_DPAD_LEFT -> {
                            if (!mBinding.tvUser.hasFocus()) {
                                mBinding.tvUser.requestFocus()
                                return true
                            }
                        }
                        KeyEvent.KEYCODE_DPAD_RIGHT -> {
                            if (!mBinding.tvPrivacy.hasFocus()) {
                                mBinding.tvPrivacy.requestFocus()
                                return true
                            }
                        }
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            // Only leave the page for the tabs when scrolled to the top
                            if (mBinding.webView.scrollY == 0) {
                                // Goes back to the tab whose page is showing, so the highlight and
                                // the content still match.
                                if (cSelectType == USER_AGREEMENT) {
                                    if (!mBinding.tvUser.hasFocus()) {
                                        mBinding.tvUser.requestFocus()
                                        return true
                                    }
                                } else {
                                    if (!mBinding.tvPrivacy.hasFocus()) {
                                        mBinding.tvPrivacy.requestFocus()
                                        return true
                                    }
                                }
                            }
                        }
                    }
                    // Keys not taken above go to the WebView as usual, for example up while
                    // scrolled down.
                    return super.shouldOverrideKeyEvent(view, event)
                }
            }
            webView.loadUrl("file:///android_asset/scyhxy.html")
        }

    }

    companion object {
        const val USER_AGREEMENT = 0x01
        const val PRIVACY_AGREEMENT = 0x02
        /**
         * The intent is built even for a null context, but it is only started when the context is
         * not null.
         */
        fun startActivity(cContext: Context?) {
            val intent = Intent(cContext, UserAgreementActivity::class.java)
            cContext?.startActivity(intent)
        }
    }
}
