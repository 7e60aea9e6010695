// A stand-in for UMeng one-click login's UMPreLoginResultListener, which no registry serves.
package com.umeng.umverify.listener;

public interface UMPreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String errorMsg);
}
