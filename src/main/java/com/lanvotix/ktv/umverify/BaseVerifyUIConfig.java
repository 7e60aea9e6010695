/*
 * Common base for auth page setups, holding the activity, its application context and the verify
 * helper. Its release step detaches every listener and registered config from that helper, and
 * init always builds the XML login setup.
 */
package com.lanvotix.ktv.umverify;

import android.app.Activity;
import android.content.Context;

import com.umeng.umverify.UMVerifyHelper;

public abstract class BaseVerifyUIConfig implements AuthPageConfig {
    public Activity mActivity;
    public Context mContext;
    public UMVerifyHelper mAuthHelper;

    public static AuthPageConfig init(Activity activity, UMVerifyHelper mAuthHelper) {
        return new VerifyXmlLoginConfig(activity, mAuthHelper);
    }

    public BaseVerifyUIConfig(Activity activity, UMVerifyHelper mAuthHelper) {
        mActivity = activity;
        // This calls into the activity, so a null activity fails at construction.
        mContext = mActivity.getApplicationContext();
        this.mAuthHelper = mAuthHelper;
    }

    @Override
    public void release() {
        mAuthHelper.releasePreLoginResultListener();
        mAuthHelper.setAuthListener(null);
        mAuthHelper.setUIClickListener(null);
        mAuthHelper.removeAuthRegisterViewConfig();
        mAuthHelper.removeAuthRegisterXmlConfig();
    }

    @Override
    public void onResume() {
    }

}
