/*
 * Reports whether the lowercased device brand and model exactly equal two fixed strings.
 */
package com.garlelin.puremic.aidl.client.util;

import android.os.Build;

public class MiBox2Detector {

    public static boolean isXiaomiMibox2() {
        String oem = Build.BRAND.toLowerCase();
        String model = Build.MODEL.toLowerCase();
        return "xiaomi".equals(oem) && "mibox2".equals(model);
    }
}
