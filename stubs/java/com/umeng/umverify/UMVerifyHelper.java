// A stand-in for UMeng one-click login's UMVerifyHelper, which no registry serves. One-click login needs
// the carrier's network, which this build cannot reach, so the stand-in refuses: the environment check,
// the pre-login and the token request all report failure, on the main thread, and no page is shown.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class UMVerifyHelper {
    private static final String CODE_UNAVAILABLE = "600007";
    private static final String MSG_UNAVAILABLE = "one-click login is not available";
    private static UMVerifyHelper sInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UMTokenResultListener tokenResultListener;
    private UMPreLoginResultListener preLoginResultListener;
    private UMAuthUIControlClickListener uiClickListener;
    private UMAuthUIConfig authUIConfig;

    private UMVerifyHelper() {
    }

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (sInstance == null) sInstance = new UMVerifyHelper();
        sInstance.tokenResultListener = listener;
        return sInstance;
    }

    public void checkEnvAvailable(int authType) {
        reportTokenFailed();
    }

    public void accelerateLoginPage(int timeout, UMPreLoginResultListener listener) {
        preLoginResultListener = listener;
        mainHandler.post(() -> {
            if (preLoginResultListener != null) preLoginResultListener.onTokenFailed("", MSG_UNAVAILABLE);
        });
    }

    public void releasePreLoginResultListener() {
        preLoginResultListener = null;
    }

    public void setAuthListener(UMTokenResultListener listener) {
        tokenResultListener = listener;
    }

    public void getLoginToken(Context context, int timeout) {
        reportTokenFailed();
    }

    private void reportTokenFailed() {
        mainHandler.post(() -> {
            if (tokenResultListener == null) return;
            try {
                tokenResultListener.onTokenFailed(new JSONObject()
                        .put("code", CODE_UNAVAILABLE).put("msg", MSG_UNAVAILABLE).toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** No page is ever shown, so there is none to close. */
    public void quitLoginPage() {
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    /** The stand-in registers no custom views or XML on the page, so there is nothing to remove. */
    public void removeAuthRegisterViewConfig() {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        authUIConfig = config;
    }
}
