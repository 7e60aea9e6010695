/*
 * Shows the current payment session's order and payment code and waits for the result. onCreate
 * builds the layout in code, asks PayApi for the code image and schedules poll. Each status answer
 * either ends the wait through report or schedules poll again three seconds later, and errors
 * reschedule it too. Polling therefore runs until a final state arrives or the activity ends.
 * onDestroy removes any pending poll and calls cancelRequest for both callbacks. Unless report
 * already ran, it then tells the session the payment was canceled.
 */
package com.ixvevio.pay;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvevio.pay.http.PayApi;
import com.ixvevio.pay.payment.OrderInfo;
import com.ixvevio.pay.payment.PaymentSession;
import com.ixvevio.pay.payment.PaymentStatus;

import java.util.Locale;

/**
 * The payment screen of the last order TVPayment created: the payment code fetched from its
 * callbackURL (the URL itself as text when it is no image), the order and the extras lines. It
 * polls order-status until the server reports the order paid or failed; leaving before that
 * reports STATUS_CANCELED.
 */
public class PayActivity extends Activity {
    private static final long POLL_INTERVAL_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PaymentSession session;
    /**
     * Set by report before finish, so the onDestroy that follows sends no second status after
     * success or failure.
     */
    private boolean reported;
    private ImageView codeView;
    private TextView urlView;

    private final PayApi.Callback2<Bitmap> codeCallback = new PayApi.Callback2<Bitmap>() {
        @Override
        public void onSuccess(Bitmap data) {
            codeView.setImageBitmap(data);
        }

        @Override
        public void onError(int code, String message, Throwable cause) {
            // urlView is the empty line placed under the image in onCreate, so the URL appears
            // where the code would have been.
            urlView.setText(session.info.getCallbackURL());
        }
    };

    private final PayApi.Callback2<OrderInfo> statusCallback = new PayApi.Callback2<OrderInfo>() {
        @Override
        public void onSuccess(OrderInfo order) {
            if (order.status == OrderInfo.STATE_SUCCESS) {
                report(PaymentStatus.STATUS_PAYMENT_SUCCESS);
            } else if (order.status == OrderInfo.STATE_FAILED) {
                report(PaymentStatus.STATUS_PAYMENT_FAILED);
            } else {
                // Any other state schedules the next query only after this answer, so at most one
                // status request is in flight at a time.
                handler.postDelayed(poll, POLL_INTERVAL_MS);
            }
        }

        @Override
        public void onError(int code, String message, Throwable cause) {
            // An error does not end the wait; it retries after the same interval.
            handler.postDelayed(poll, POLL_INTERVAL_MS);
        }
    };

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            PayApi.queryOrderStatus(session.info.getCallbackId(), session.getAppKey(), session.getAppSecret(), statusCallback);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = TVPayment.getSession();
        // Without a session there is nothing to show or report, so the activity closes at once.
        // The onDestroy that follows then sends no cancel, because session is null.
        if (session == null) {
            finish();
            return;
        }
        PayInfo info = session.info;
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        // Locale.ROOT keeps the decimal point a dot whatever the device language, so a price of
        // 9.5 shows as 9.50.
        addText(layout, String.format(Locale.ROOT, "%s  %.2f", info.getName(), info.getPrice()));
        codeView = new ImageView(this);
        // The code is a square half the screen height on each side, for example 540 px on a
        // display 1080 px high.
        int size = getResources().getDisplayMetrics().heightPixels / 2;
        layout.addView(codeView, new LinearLayout.LayoutParams(size, size));
        urlView = addText(layout, "");
        for (String line : info.getExtras()) {
            addText(layout, line);
        }
        setContentView(layout);
        PayApi.fetchBitmap(info.getCallbackURL(), codeCallback);
        // The first status query comes one interval after the code request starts.
        handler.postDelayed(poll, POLL_INTERVAL_MS);
    }

    private TextView addText(LinearLayout layout, String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        layout.addView(view);
        return view;
    }

    private void report(int status) {
        reported = true;
        session.notifyStatus(status);
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(poll);
        PayApi.cancelRequest(statusCallback);
        PayApi.cancelRequest(codeCallback);
        if (session != null && !reported) {
            session.notifyStatus(PaymentStatus.STATUS_CANCELED);
        }
        super.onDestroy();
    }
}
