/*
 * Getters and setters with no checks: price, quantity and pay_Way keep whatever is set, and nulls
 * are stored as given, except in setExtras. PayActivity reads name, price and extras for its text
 * lines, callbackURL for the code image and callbackId for status queries. Those last two must
 * therefore hold the server's answer by the time that screen opens.
 */
package com.ixvevio.pay;

import org.json.JSONObject;

/**
 * An order to pay: what the app fills in (name, price, quantity, payment term, notify URL, custom
 * data, the lines shown beside the code) and what request-pay answers (callbackURL, the payment
 * page, and callbackId, the order id whose status is polled).
 */
public class PayInfo {
    private String name;
    private double price;
    private int quantity;
    /**
     * PaymentTerm.PAYMENT_TERM_*; 0 leaves the choice to the payment page.
     */
    private int pay_Way;
    private String notifyUrl;
    private JSONObject customData;
    private String callbackURL;
    private String callbackId;
    /**
     * Starts as an empty array, so PayActivity's loop over getExtras works even if setExtras was
     * never called.
     */
    private String[] extras = new String[0];

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getPay_Way() {
        return pay_Way;
    }

    public void setPay_Way(int pay_Way) {
        this.pay_Way = pay_Way;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public JSONObject getCustomData() {
        return customData;
    }

    public void setCustomData(JSONObject customData) {
        this.customData = customData;
    }

    public String getCallbackURL() {
        return callbackURL;
    }

    public void setCallbackURL(String callbackURL) {
        this.callbackURL = callbackURL;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String[] getExtras() {
        return extras;
    }

    /**
     * Lines shown under the payment code, e.g. the payee and a support contact.
     */
    public void setExtras(String... extras) {
        // A null array is replaced by an empty one for the same reason, and setExtras() with no
        // arguments also gives an empty array. The caller's array is stored as given, so later
        // changes to it show through getExtras.
        this.extras = extras == null ? new String[0] : extras;
    }
}
