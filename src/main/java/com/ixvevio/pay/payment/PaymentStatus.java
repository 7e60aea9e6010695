/*
 * Integer codes for payment status changes: -1 for cancellation, 1 and 2 for order creation, and
 * 11 and 12 for payment results.
 */
package com.ixvevio.pay.payment;

public interface PaymentStatus {
    int STATUS_CANCELED = -1;
    /**
     * 状态：订单创建成功
     */
    int STATUS_CREATE_ORDER_SUCCESS = 1;
    /**
     * 状态：订单创建失败
     */
    int STATUS_CREATE_ORDER_FAILED = 2;
    /**
     * 状态：支付成功
     */
    int STATUS_PAYMENT_SUCCESS = 11;
    /**
     * 状态：支付失败
     */
    int STATUS_PAYMENT_FAILED = 12;
}
