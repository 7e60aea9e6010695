/*
 * Keeps the payment client's process-wide state in static fields and runs one order through it.
 * init stores the application context, reads the app key and secret from the manifest meta-data
 * and picks how HTTP connections are opened. It must run before create, since create reads the
 * context, the key and the secret. create sends the order through PayApi.requestPay. Only when
 * that succeeds does it save the callback id with OrderDao, report creation, publish the new
 * PaymentSession for PayActivity through getSession and start that activity, so a failed order
 * leaves the previous session in place.
 */
package com.ixvevio.pay;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.ixvevio.pay.db.OrderDao;
import com.ixvevio.pay.http.HttpConnectionFactory;
import com.ixvevio.pay.http.HttpDnsHelper;
import com.ixvevio.pay.http.PayApi;
import com.ixvevio.pay.payment.PaymentSession;
import com.ixvevio.pay.payment.PaymentStatus;

/**
 * Entry of the TV payment client. init once in the Application; create then places an order with
 * request-pay and opens PayActivity, which shows the payment code and polls order-status. The
 * callback hears PaymentStatus codes: STATUS_PAYMENT_SUCCESS only when order-status reports the
 * order paid.
 */
public class TVPayment {
    private static final String TAG = "TVPayment";
    /**
     * The app's key and secret, from the manifest's application meta-data.
     */
    public static final String META_APP_KEY = "IXVEVIO_PAY_APP_KEY";
    public static final String META_APP_SECRET = "IXVEVIO_PAY_APP_SECRET";
    /**
     * The client's HTTPDNS account, and the host it resolves ahead of time.
     */
    private static final String DNS_ID = "YOUR_DNS_ID";
    private static final String DNS_KEY = "YOUR_DNS_KEY";
    private static final String PAY_HOST = "pay.example";

    /**
     * Holds the application context rather than the caller's, so the static field does not keep an
     * activity alive; it is null until init runs, and create's success path depends on it.
     */
    private static Context context;
    private static String appKey;
    private static String appSecret;
    private static HttpConnectionFactory dnsFind;
    private static PaymentSession session;

    public interface Callback {
        /**
         * @param status PaymentStatus.STATUS_*
         * @param info   the order, with callbackURL and callbackId once it is created
         */
        void onStatusChanged(int status, PayInfo info);
    }

    /**
     * @param useHttpDns resolve the payment host through HTTPDNS: connections then go to its IP,
     *                   with the host name kept in the Host header, the TLS handshake and the
     *                   certificate check
     */
    public static void init(Context ctx, Boolean useHttpDns) {
        context = ctx.getApplicationContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application element declares no meta-data; the key and
            // secret then keep their earlier values, which are null on a first init.
            Bundle metaData = info.metaData;
            if (metaData != null) {
                appKey = metaString(metaData, META_APP_KEY);
                appSecret = metaString(metaData, META_APP_SECRET);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Only a warning: init still completes, and create passes the null key or secret on to
        // PayApi as they are.
        if (appKey == null || appSecret == null) {
            Log.w(TAG, "no " + META_APP_KEY + "/" + META_APP_SECRET + " meta-data: orders will be refused");
        }
        // Boolean.TRUE.equals treats a null argument as false, so passing null selects plain
        // connections.
        if (Boolean.TRUE.equals(useHttpDns)) {
            HttpDnsHelper.initDns(context, DNS_ID, DNS_KEY, PAY_HOST);
            // The method reference becomes the HttpConnectionFactory that getDnsFind hands out; a
            // later init with false clears it again.
            dnsFind = HttpDnsHelper::openHttpDnsConnection;
        } else {
            dnsFind = null;
        }
    }

    private static String metaString(Bundle metaData, String key) {
        // Bundle.get returns the value in whatever type the manifest parsed, so a numeric
        // meta-data value arrives as a number and toString gives its decimal text; a missing entry
        // stays null.
        Object value = metaData.get(key);
        return value == null ? null : value.toString();
    }

    /**
     * Places the order. On success the order id is kept in the order table, the callback hears
     * STATUS_CREATE_ORDER_SUCCESS and the payment screen opens; on failure it hears
     * STATUS_CREATE_ORDER_FAILED. Call on the main thread, after init.
     */
    public static void create(PayInfo info, Callback callback) {
        // The session is built before the request so that both outcomes report to the caller's
        // callback through it, but it becomes the shared session only in onSuccess.
        final PaymentSession newSession = new PaymentSession(info, callback);
        PayApi.requestPay(info, getAppKey(), getAppSecret(), new PayApi.Callback2<PayInfo>() {
            @Override
            public void onSuccess(PayInfo data) {
                // The order id is persisted before the status is reported and before the screen
                // opens.
                OrderDao.getInstance(context).saveOrder(data.getCallbackId());
                newSession.notifyStatus(PaymentStatus.STATUS_CREATE_ORDER_SUCCESS);
                // Set before startActivity so that PayActivity finds this order through getSession
                // when it starts.
                session = newSession;
                Intent intent = new Intent(context, PayActivity.class);
                // Starting an activity from a non-activity context such as the application context
                // requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void onError(int code, String message, Throwable cause) {
                Log.w(TAG, "request-pay failed: " + code + " " + message);
                // The shared session is left unchanged and no screen opens.
                newSession.notifyStatus(PaymentStatus.STATUS_CREATE_ORDER_FAILED);
            }
        });
    }

    /**
     * The order PayActivity shows: the last one created.
     */
    static PaymentSession getSession() {
        // Null until the first successful create.
        return session;
    }

    /**
     * How HttpTask opens connections: through HTTPDNS when init asked for it, else null (plain).
     */
    public static HttpConnectionFactory getDnsFind() {
        // Null when init has not run or ran without HTTPDNS.
        return dnsFind;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getAppSecret() {
        return appSecret;
    }
}
