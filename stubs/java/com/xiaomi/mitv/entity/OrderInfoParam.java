// A stand-in for Xiaomi TV pay's OrderInfoParam, which no registry serves: the order the app fills in.
package com.xiaomi.mitv.entity;

public class OrderInfoParam {
    public String country;
    public String deviceID;
    public String language;
    public String platform;
    public String sdk_version;
    public String codever;
    public int biz;
    public String bizChannel;
    public String mac;
    public long appId;
    public String customerOrderId;
    public long trxAmount;
    public String orderDesc;
    public String rid;
}
