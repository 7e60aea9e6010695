/*
 * Pairs one payment's PayInfo with the callback to notify and reads the app key and secret from
 * static TVPayment configuration. Status changes go to the callback together with the PayInfo, and
 * nothing happens when the callback is null.
 */
package com.ixvevio.pay.payment;

import com.ixvevio.pay.PayInfo;
import com.ixvevio.pay.TVPayment;

public class PaymentSession {
    public PayInfo info;
    public TVPayment.Callback callback;

    public PaymentSession(PayInfo info, TVPayment.Callback callback) {
        this.info = info;
        this.callback = callback;
    }

    public final String getAppKey() {
        return TVPayment.getAppKey();
    }

    public final String getAppSecret() {
        return TVPayment.getAppSecret();
    }

    public final void notifyStatus(int status) {
        if (callback != null) {
            callback.onStatusChanged(status, info);
        }
    }
}
