/*
 * Static entry points that build and start ApiTask subclasses for the payment service: plain text,
 * order status, order placement and images, plus cancellation by listener. Each method returns at
 * once, and the outcome arrives on the listener after the task finishes.
 */
package com.ixvevio.pay.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.ixvevio.pay.PayInfo;
import com.ixvevio.pay.payment.OrderInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayApi {
    private static final String ORDER_STATUS_URL = "https://pay.example/api/order-status";//订单状态接口
    private static final String REQUEST_PAY_URL = "https://pay.example/api/request-pay";//下单接口

    /**
     * Adds no members; it is the listener type these methods accept and the key that cancelRequest
     * looks up.
     */
    public interface Callback2<T> extends ApiTask.Listener<T> {

    }

    public static void fetchText(String url, PayApi.Callback2<String> callback2) {
        new ApiTask<String>(url, callback2) {

            @Override
            protected String parseData(String data) throws Exception {
                // The envelope's data string is passed through unchanged.
                return data;
            }

        }.execute();
    }

    /**
     * 查询订单状态
     */
    public static void queryOrderStatus(String orderId, String key, String secret,
                                              PayApi.Callback2<OrderInfo> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("key", key);
        // The signed query goes into the URL and no body is built, so HttpTask sends a GET.
        final String url = ORDER_STATUS_URL + "?" + SignUtil.buildSignedQuery(params, secret);
        new ApiTask<OrderInfo>(url, callback) {

            @Override
            protected OrderInfo parseData(String data) throws Exception {
                // orderId is captured from the enclosing call and paired with the parsed JSON.
                return OrderInfo.fromJson(orderId, new JSONObject(data));
            }
        }.execute();
    }

    /**
     * 下单
     */
    public static void requestPay(PayInfo payInfo, String key, String secret,
                                        PayApi.Callback2<PayInfo> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("name", payInfo.getName());
        params.put("price", String.valueOf(payInfo.getPrice()));
        params.put("quantity", String.valueOf(payInfo.getQuantity()));
        params.put("payment_type", payInfo.getPay_Way() + "");
        params.put("notify_url", payInfo.getNotifyUrl());
        // custom_data is sent only when the PayInfo carries it.
        JSONObject jsonObject = payInfo.getCustomData();
        if (jsonObject != null) {
            params.put("custom_data", jsonObject.toString());
        }
        params.put("view_type", "small");
        params.put("key", key);
        // Signed once here, before the task starts, and captured by the anonymous class.
        final String signQuery = SignUtil.buildSignedQuery(params, secret);
        new ApiTask<PayInfo>(REQUEST_PAY_URL, callback) {

            @Override
            protected PayInfo parseData(String data) throws Exception {
                JSONObject jsonObject = new JSONObject(data);
                String url = jsonObject.getString("url");
                String callbackId = jsonObject.getString("order_id");
                synchronized (this) {
                    // The caller's own PayInfo receives the order URL and id, and that same
                    // instance is returned.
                    payInfo.setCallbackURL(url);
                    payInfo.setCallbackId(callbackId);
                }
                return payInfo;
            }

            @Override
            protected byte[] buildBody() {
                // The signed query becomes the body, so HttpTask picks POST with the form content
                // type. getBytes uses the platform default charset.
                return signQuery.getBytes();
            }
        }.execute();
    }

    public static void cancelRequest(Object key) {
        ApiTask apiTask = ApiTask.getTask(key);
        // Only a task that has not finished is cancelled. cancel(true) may interrupt
        // doInBackground, and ApiTask.onCancelled then drops it without calling the listener.
        if (apiTask != null && apiTask.getStatus() != AsyncTask.Status.FINISHED) {
            apiTask.cancel(true);
        }
    }

    public static void fetchBitmap(String url,
                                   Callback2<Bitmap> callback2) {

        new ApiTask<Bitmap>(url, callback2) {

            @Override
            protected Bitmap parseData(String data) throws Exception {
                // Never reached, because parseBytes below is overridden and never calls parseText.
                return null;
            }

            @Override
            protected Result2<Bitmap> parseBytes(String contentType, byte[] data, String contentEncoding) throws Exception {
                // The raw bytes are decoded directly, skipping the JSON envelope and charset
                // handling. A null from decodeByteArray becomes an ERROR_PARSE result.
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap != null) {
                    return Result2.success(bitmap);
                } else {
                    return Result2.error(new HttpException(ApiTask.Listener.ERROR_PARSE, "the image could not be decoded"));
                }
            }
        }.execute();
    }

}
