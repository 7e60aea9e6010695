/*
 * Plain data holder with two public, mutable String fields and no logic.
 */
package com.dorrenor.entity;

public class HttpProxyVideoBean {
    public String proxyCacheUrl;
    public String playUrl;
}
