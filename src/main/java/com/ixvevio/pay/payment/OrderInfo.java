/*
 * Holds one order's details parsed from a JSON object, with the order id supplied separately, plus
 * integer constants for the pending, success and failed states.
 */
package com.ixvevio.pay.payment;

import org.json.JSONObject;

public class OrderInfo {
    public static final int STATE_PENDING = 0;
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_FAILED = 2;


    public String orderId;
    public int status;

    public double fee;
    public String name;
    public String createdAt;
    public String statusText;

    public static OrderInfo fromJson(String orderId, JSONObject jsonObject) {
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.orderId = orderId;
        // The opt getters do not throw on a missing key. In that case status becomes 0
        // (STATE_PENDING), fee becomes NaN and the strings are empty.
        orderInfo.status = jsonObject.optInt("status");
        orderInfo.fee = jsonObject.optDouble("fee");
        orderInfo.name = jsonObject.optString("name");
        orderInfo.createdAt = jsonObject.optString("created_at");
        orderInfo.statusText = jsonObject.optString("status_text");
        return orderInfo;
    }
}
