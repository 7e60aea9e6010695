/*
 * A single-method callback. The int passed in is a message code, the int returned is the
 * implementer's answer, and no codes are defined here.
 */
package com.zenrevo.whaleymicsdk.api;

/**
 * Client callback of ZenrevoMicSDKManager: told SERVICE_ON_BIND once the mic service is bound, and
 * the service's device-change codes (USB_STATE_CHANGED_REMOVE / USB_STATE_CHANGED_ADD) after that.
 * The value returned goes back to the service.
 */
public interface ZenrevoMicCallBack {

    int micServiceCallBack(int msg);
}
