// A stand-in for UMeng one-click login's UMTokenResultListener, which no registry serves: hears the
// environment check and token results, as JSON (see UMTokenRet).
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
