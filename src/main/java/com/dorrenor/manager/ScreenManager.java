/*
 * Measures the physical screen and scales it against design dimensions read from the application's
 * manifest meta-data. getScreenSize fills the pixel sizes and the width and height ratios in one
 * pass. Each getter calls it lazily while its own value is still zero or below.
 */
package com.dorrenor.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.math.BigDecimal;

public class ScreenManager {

    /**
     * Holds the shorter screen side after measuring, so width is treated as the landscape edge.
     */
    private int mHeightScreen;
    private int mWidthScreen;
    private Context mContext;

    /**
     * Read from the "design_width" and "design_height" meta-data keys; 0 if absent.
     */
    private int designWidth, designHeight;
    private double widthRatio, heightRatio;

    public ScreenManager(Context context) {
        this.mContext = context;
    }

    /**
     * 获取屏幕尺寸
     *
     */
    public void getScreenSize() {
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics on API 17+ includes system decoration areas; older versions fall back to
        // getMetrics.
        if (Build.VERSION.SDK_INT >= 17)
            wm.getDefaultDisplay().getRealMetrics(dm);
        else
            wm.getDefaultDisplay().getMetrics(dm);

        // Re-measures only when the stored height is below the reported height, which is always
        // true on the first call since the field starts at 0.
        if (mHeightScreen < dm.heightPixels) {
            // Puts the larger dimension in width, e.g. 1080x1920 portrait becomes width 1920,
            // height 1080.
            if (dm.widthPixels < dm.heightPixels) {
                mWidthScreen = dm.heightPixels;
                mHeightScreen = dm.widthPixels;

            } else {
                mWidthScreen = dm.widthPixels;
                mHeightScreen = dm.heightPixels;
            }
        }

        designWidth = getIntMetaData(mContext,"design_width");
        designHeight = getIntMetaData(mContext,"design_height");

        // Rounded half-up to two decimals, e.g. 1920 / 1280 = 1.5 gives 1.50.
        widthRatio = new BigDecimal((float)mWidthScreen/designWidth)
                .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        heightRatio = new BigDecimal((float)mHeightScreen/designHeight)
                .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Returns the cached ratio, measuring first if it is not yet positive.
     */
    public double getWidthRadio() {
        if (widthRatio <= 0)
            getScreenSize();
        return widthRatio;
    }

    public double getWidth() {
        if (mWidthScreen <= 0)
            getScreenSize();
        return mWidthScreen;
    }

    public double getHeight() {
        if (mHeightScreen <= 0)
            getScreenSize();
        return mHeightScreen;
    }

    public double getHeightRadio() {
        if (heightRatio <= 0)
            getScreenSize();
        return heightRatio;
    }

    /**
     * 获取int类型的Application的Meta Data
     *
     * @param context 上下文
     * @param key     key
     * @return int类型的Meta Data，未获取到则抛出空指针异常
     */
    public static int getIntMetaData(Context context, String key){
        // Stays 0 if the key is missing or the package lookup fails.
        int value = 0;
        try {
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            value = app.metaData.getInt(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

}
