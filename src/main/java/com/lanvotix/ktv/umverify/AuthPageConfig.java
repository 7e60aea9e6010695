/*
 * Contract for setting up an auth page's UI, releasing it, and handling resume.
 */
package com.lanvotix.ktv.umverify;

public interface AuthPageConfig {

    /**
     * 授权页面UI配置
     */
    void configAuthPage();

    /**
     * 解除所有调用
     */
    void release();

    /**
     * 生命周期回调
     */
    void onResume();
}
