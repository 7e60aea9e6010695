/*
 * Applies one fixed UI config for the one-key login page to the shared helper. Earlier XML and
 * view registrations are removed first, and an orientation is chosen by API level. A single
 * builder then sets hidden bars and controls, a transparent full-screen status bar, number size
 * and offsets, page animations, privacy brackets and a background.
 */
package com.lanvotix.ktv.umverify;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.view.UMAuthUIConfig;

public class VerifyXmlLoginConfig extends BaseVerifyUIConfig {

    public VerifyXmlLoginConfig(Activity activity, UMVerifyHelper mAuthHelper) {
        super(activity, mAuthHelper);
    }

    /**
     * 授权页UI配置
     */
    @Override
    public void configAuthPage() {
        int screenOrientation;
        int deviceApiSDK = Build.VERSION.SDK_INT;

        // Removing both registrations first means nothing left by an earlier call is still
        // attached when the new config is set.
        this.mAuthHelper.removeAuthRegisterXmlConfig();
        this.mAuthHelper.removeAuthRegisterViewConfig();

        //Android 8.0 跟随下层页面方向，其余使用传感器横屏
        if (deviceApiSDK == 26) {
            // Only API 26 takes this branch; a device on API 29, for example, gets 6.
            screenOrientation = 3;
        } else {
            screenOrientation = 6;
        }

        // A false privacy state with a hidden checkbox leaves the box unchecked and unseen.
        // Animations and the background are named by strings, not by resource ids.
        mAuthHelper.setAuthUIConfig(new UMAuthUIConfig.Builder()
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#002E00"))
                .setNavHidden(true)
                .setLogoHidden(true)
                .setSloganHidden(true)
                .setSwitchAccHidden(true)

                .setPrivacyState(false)
                .setCheckboxHidden(true)

                .setLightColor(true)
                //设置状态栏属性
                .setStatusBarColor(Color.TRANSPARENT)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setWebNavTextSizeDp(20)
                //手机号码
                .setNumberSizeDp(40)

                .setNumFieldOffsetY(40)
                .setLogBtnOffsetY_B(80)
                .setNumberColor(Color.BLACK)
                //设置授权页动画
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                //界面背景
                .setPageBackgroundPath("page_background_color")
                .setScreenOrientation(screenOrientation)
                .create());

    }

}
