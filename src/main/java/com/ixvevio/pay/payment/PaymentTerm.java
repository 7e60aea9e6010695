package com.ixvevio.pay.payment;

/**
 * 支付级别
 */
public interface PaymentTerm {
    /**
     * 支付宝ID
     */
    int PAYMENT_TERM_ALIPAY = 1;
    /**
     * 微信ID
     */
    int PAYMENT_TERM_WECHAT = 2;
}
