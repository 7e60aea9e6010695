/*
 * Collects app-wide string keys and flags, plus static helpers for device and input checks. The
 * strings serve as event names, HTTP response keys, command names and field keys. The helpers
 * query system services for location providers, running services and processes. They apply
 * status-bar icon colour through platform flags or through vendor window fields reached by
 * reflection, validate phone numbers, and throttle repeated taps. Each throttling helper keeps its
 * last accepted time in a static field, so all callers of one helper share one timer, and the two
 * isFastDoubleClick overloads share a single field.
 */
package com.dorrenor.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ToastUtils;
import com.dorrenor.utils.StrUtils;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseConstants {
    /**
     * Unlike the other members this is not final, so any code can change it at runtime, and one
     * value is shared by the whole process.
     */
    public static boolean IS_ORIGIN_SING = true;//是否清唱

    /**
     * Tags naming the two login routes.
     */
    public static final String H5_LOGIN = "h5_login";
    public static final String WX_LOGIN = "wx_login";

    public static final String VARIETY_CODE = "5";
    /**
     * These are plain strings, so a sender and a receiver match only if both use exactly the same
     * text.
     */
    public static final String LOGIN_SUCCESS = "login_success";
    public static final String PAY_SUCCESS = "pay_success";
    public static final String PAY_USER_SUCCESS = "pay_user_success";
    public static final String RESET = "reset";
    public static final String LOGIN_OUT = "logout";
    public static final String SHOW_PAY = "showpay";
    public static final String TRANSFORM = "transform";//切歌，切米麦
    public static final String QUESTION_FEED_BACK = "1";

    /**
     * User-facing fallback text for failed requests.
     */
    public static final String HTTP_FAILED = "请求错误，请稍后重试";
    public static final String HTTP_CODE_KEY = "status_code";//数据编码
    public static final String HTTP_MESSAGE_KEY = "msg";//错误内容
    public static final String HTTP_SUCCESS_CODE = "200";//成功编码

    public static final String SPEECH_ADD_SONG = "speech_add_song";//播放已点，并删除已点
    public static final String SPEECH_PLAY_SONG = "speech_play_song";//播放歌曲
    public static final String SPEECH_INSERT_PLAY_SONG = "speech_insert_play_song";//插播这首
    public static final String SPEECH_SEARCH = "speech_search";//搜索歌曲

    public static final String EXIT_FULL_SCREEN = "exit_full_screen";
    public static final String FULL_SCREEN = "full_screen";
    public static final String SONG_CHANGE = "songs_change";
    public static final String SONG_PLAY = "songs_play";
    public static final String STOP_PLAY = "stop_play";
    public static final String SONG_ADD = "songs_add";
    public static final String RE_SING = "resing";//重唱
    public static final String NEXT_SONG = "next_song";//切歌
    public static final String PLAY_SHUFFLE = "play_shuffle";//随机播放
    public static final String PLAY_REPEAT_ALL = "play_repeat_all";//列表循环
    public static final String PLAY_LAST= "play_last";//上一首
    public static final String PLAY_REPEAT_ONE = "play_repeat_one";//单曲循环
    public static final String MIC_VOLUME_CHANGE = "mic_volume_change";//麦克风调音
    public static final String VOLUME_CHANGE = "volume_change";//音量调节
    public static final String UP = "up";//点播up
    public static final String DOWN = "down";//点播 down id code,status
    public static final String PER_PAGE = "per_page";//点播上一页
    public static final String NEXT_PAGE = "next_page";
    public static final String BACK_IMAGE = "back_img";
    public static final String SMALL_BACK_IMAGE = "small_back_image";
    public static final String CODE = "code";
    public static final String FAVORITES_SET = "favorites_set";
    /**
     * Action values paired with FAVORITES_SET: add, delete and clear.
     */
    public static final String FAVORITES_SET_ADD = "set";
    public static final String FAVORITES_SET_DELETE = "del";
    public static final String FAVORITES_SET_CLEAR = "clean";
    public static final String PHONE_KEY = "phone";
    public static final String PHONE_AREA = "phoneArea";
    public static final String USER_AGREEMENT = "file:///android_asset/scyhxy.html";//用户协议
    public static final String PRIVACY_AGREEMENT = "file:///android_asset/scysxy.html";//隐私协议

    /**
     * Key names for song fields.
     */
    public static final String SONG_NAME = "songName";
    public static final String SINGER_NAME = "singerName";
    public static final String SONG_LIST_TYPE = "songListType";
    public static final String SONG_CODE = "songCode";

    /**
     * 是否是GPS开启
     */
    public static final boolean isOPen(Context context) {
        // Returns true when either the GPS provider or the network location provider is enabled,
        // so a device with only network location still counts as on.
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //gps定位
        boolean isGpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        //网络定位
        boolean isNetWorkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (isGpsProvider || isNetWorkProvider) {
            return true;
        }
        return false;
    }

    /**
     * MIUI 状态栏字体颜色设置
     *
     * @param activity    activity
     * @param darkmode 是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    public static boolean MIUISetStatusBarLightMode(Activity activity, boolean darkmode) {
        // result becomes true as soon as the vendor flag is applied, and a failure in the later
        // inner block does not undo that. Where the vendor window-manager class is absent,
        // Class.forName throws and the outer catch returns false with nothing changed.
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The flag is a static field, so getInt ignores the object it is given.
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // Both branches pass darkModeFlag as the second argument and differ only in the
                // first: the flag itself to set dark text, or 0 to clear it.
                if (darkmode) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;

                try {
                    // On API 23 and above the standard light-status-bar flags are also applied,
                    // the same as in setAndroidNativeLightStatusBar. Errors here are swallowed on
                    // their own, so result stays true.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (darkmode) {
                            activity.getWindow().getDecorView().setSystemUiVisibility(
                                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        } else {
                            activity.getWindow().getDecorView().setSystemUiVisibility(
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                }catch (Exception e){
                }
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Replaces the decor view's whole system UI visibility value rather than adding to it, so any
     * flags set earlier are dropped. Both branches keep LAYOUT_FULLSCREEN, so content draws behind
     * the status bar in either mode. The light-status-bar flag takes effect only on API 23 and
     * above, and this method does no version check of its own.
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decorView = activity.getWindow().getDecorView();
        if (dark) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
        }
    }

    /**
     * flyme黑色字体，以及一些奇奇怪怪的图标及状态栏文字处理
     *
     * @param activity                  窗口对象
     * @param bDark 如果true,则文字和图标黑色
     * @return 如果不支持则false
     */
    public static boolean setFlymeLightStatusBar(Activity activity, boolean bDark) {
        // Reads a hidden vendor constant and a vendor flags field of the window's LayoutParams by
        // reflection. Where either is absent, getDeclaredField throws and false is returned with
        // nothing changed.
        boolean result = false;
        if (activity != null) {
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // getInt(null) works because the flag is static. The mask is then OR-ed in or
                // AND-ed out: for example value 0b0100 with bit 0b0010 becomes 0b0110 for dark and
                // stays 0b0100 when clearing.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (bDark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The modified params must be set back on the window, because editing lp alone
                // does not update it.
                activity.getWindow().setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 判断 miui 版本是否 V6 or above
     */
    public static boolean isMiUIV6OrAbove() {
        // Reads build.prop from the system root directly. If the key is missing, getProperty
        // returns null, parseInt throws and the catch returns false, the same as for an unreadable
        // file. A version code of 4 or more counts as true.
        boolean isMIUIV6OrAbove = false;
        try {
            Properties prop = new Properties();
            prop.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
            isMIUIV6OrAbove = Integer.parseInt(prop.getProperty("ro.miui.ui.version.code", null)) >= 4;
        } catch (final Exception e) {
            return false;
        }
        return isMIUIV6OrAbove;
    }


    /**
     * 判断服务是否正在在运行
     */
    public static boolean isServicesExisted(Context c, String className) {
        // Asks for every running service (limit Integer.MAX_VALUE) and compares the class name
        // exactly, so className must be fully qualified including its package.
        ActivityManager mActivityManager = (ActivityManager) c.getSystemService(Context
                .ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> mServiceList = mActivityManager
                .getRunningServices(Integer.MAX_VALUE);

        for (int i = 0; i < mServiceList.size(); i++) {
            if (mServiceList.get(i).service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /*
     * 判断进程是否处于运行状态
     */
    public static boolean isRunningTaskExist(Context c, String processName) {
        // Matches the process name exactly and stops at the first hit. A process name is normally
        // the package name, or the package name plus a colon suffix for a separate process.
        boolean istrue = false;
        ActivityManager activityManager = (ActivityManager) c.getSystemService(Context
                .ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> processes =
                activityManager.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo appProcess : processes) {
            if (appProcess.processName.equals(processName)) {
                istrue = true;
                break;
            }
        }
        return istrue;
    }

    /**
     * 判断 flyme 版本是否 V4 or above
     */
    public static boolean isFlymeV4OrAbove() {
        String displayId = Build.DISPLAY;
        if (!TextUtils.isEmpty(displayId) && displayId.contains("Flyme")) {
            String[] displayIdArray = displayId.split(" ");
            for (String temp : displayIdArray) {
                if (temp.matches("^[4-9]\\.(\\d+\\.)+\\S*")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 验证是否是手机号码
     */
    public static boolean isPhoneNumber(String phone) {
        if (StrUtils.isEmpty(phone))
            return false;

        // Accepts exactly 11 digits that start with 1 and whose second digit is 2 to 9. For
        // example 13912345678 passes, while 10912345678 and the 10-digit 1391234567 fail. No
        // spaces, plus sign or country prefix are allowed.
        Pattern p = Pattern.compile("^1[23456789]\\d{9}$");
        Matcher matcher = p.matcher(phone);
        return matcher.matches();
    }

    /**
     * Shared by both isFastDoubleClick overloads, so a tap accepted by one starts the lockout
     * window for the other. It starts at 0, so the first call always passes.
     */
    private static long lastClickTime;

    /**
     * 防重复点击
     */
    public static boolean isFastDoubleClick(int time) {
        // A rejected click returns without updating lastClickTime, so the window is measured from
        // the last accepted click. With time 500, clicks at 1000, 1300 and 1600 ms give false,
        // true and false. A gap of 0 (same millisecond) or a negative gap (clock set back) is
        // accepted.
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if (0 < timeD && timeD < time) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * 防重复点击
     */
    public static boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if (0 < timeD && timeD < 500) {
            // Same check with a fixed 500 ms window, which also shows a toast when it rejects a
            // click.
            ToastUtils.showShort("点击频繁");
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * A timer separate from lastClickTime, so video taps and ordinary clicks are throttled
     * independently.
     */
    private static long lastVideoTime;

    /**
     * 防视频快速点击
     */
    public static boolean isFastVideoDoubleClick(int time) {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastVideoTime;
        if (0 < timeD && timeD < time) {
            return true;
        }
        lastVideoTime = currentTime;
        return false;
    }

    /**
     * Has its own timer as well, so repeated viewing is throttled apart from video taps and
     * ordinary clicks.
     */
    private static long lastCheckVideoTime;

    /**
     * 防视频快速重复查看
     */
    public static boolean isFastVideoCheckDoubleClick(int time) {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastCheckVideoTime;
        if (0 < timeD && timeD < time) {
            return true;
        }
        lastCheckVideoTime = currentTime;
        return false;
    }

    private static long lastNextSongTime;

    /**
     * 防快速切歌
     */
    public static boolean isNextSongDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastNextSongTime;
        // Fixed 3000 ms window: a request 2000 ms after the last accepted one is rejected, and one
        // 3000 ms or later passes.
        if (0 < timeD && timeD < 3000) {
            return true;
        }
        lastNextSongTime = currentTime;
        return false;
    }
}
