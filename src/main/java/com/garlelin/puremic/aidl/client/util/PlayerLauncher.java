/*
 * Decides whether the external player package can run in a given PlayerMode and starts it.
 * canUsePlayer first refuses when UsbDeviceChecker reports a matching USB device whose model
 * starts with "x". It then checks installation and version code per mode, or hardware presence for
 * Global. startPlayer builds a query URI carrying the caller's package, the service class name,
 * the score-button value and the mode value. It tries that URI as an implicit intent first, then
 * an explicit activity with the same values as extras. On one particular brand and model it uses a
 * custom-action launch instead when the check fails. isLscmDonglePresent caches its answer in a
 * static field.
 */
package com.garlelin.puremic.aidl.client.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;

import com.garlelin.puremic.aidl.client.DeviceManager;
import com.garlelin.puremic.aidl.client.entity.ScoreViewButton;
import com.garlelin.puremic.aidl.client.exception.PuremicPlayerException;

import java.io.File;

public class PlayerLauncher {

    /**
     * Cached by isLscmDonglePresent: -1 unknown, 1 present, 0 absent; once set, it is never reset
     * for the life of the process.
     */
    private static int micDongleState = -1;

    /**
     * 获取puremic版本
     */
    private static int getPuremicVersion(Context context) {
        // Returns 0 when the package is not installed, which fails both version thresholds below.
        return PackageUtils.getVersionCode(context, "com.garlelin.puremic");
    }

    public static boolean canUsePlayer(Context context, PlayerMode playerMode) {
        // The USB check comes before any mode check, so such a device rules out every mode, Global
        // included.
        if (UsbDeviceChecker.hasXxDevice(context)) {
            PuremicLog.log("isCanUsePuremicPlayer, isXxDevice");
            return false;
        } else {
            PuremicLog.log("isCanUsePuremicPlayer, not isXxDevice");
        }

        if (playerMode == PlayerMode.Audio) {
            return isAudioModeSupported(context);
        } else if (playerMode == PlayerMode.Original) {
            return isOriginalModeSupported(context);
        } else if (playerMode == PlayerMode.FlowUI) {
            return isFlowUiSupported(context);
        } else if (playerMode == PlayerMode.Global) {
            return isGlobalModeSupported(context);
        }

        // A null playerMode matches no branch and ends here with false.
        return false;
    }

    /**
     * 开始播放
     */
    public static boolean startPlayer(Context context, PlayerMode playerMode, ScoreViewButton scoreViewButton) {
        PuremicLog.log("startPlayer, playerMode:" + (playerMode == null ? -1 : playerMode.modeValue)
                + ", scoreViewButton:" + (scoreViewButton != null ? scoreViewButton.getShowButton() : -1));
        // Null is treated as Original, while Audio throws before any URI is built, so Audio can be
        // checked through canUsePlayer but never launched here.
        if (playerMode == null) {
            playerMode = PlayerMode.Original;
        }

        if (playerMode == PlayerMode.Audio) {
            throw new PuremicPlayerException("Audio模式无法使用该方法");
        }

        // A new ScoreViewButton supplies the default button value when the caller passes none.
        ScoreViewButton scoreButton = scoreViewButton != null ? scoreViewButton : new ScoreViewButton();

        String param1 = "puremic://www.mic-vendor.example";
        String param2 = String.format("%s=%s", "PM_PKG_NAME", context.getPackageName());
        String param3 = String.format("%s=%s", "PM_AIDL_SERVICE_NAME", "com.garlelin.puremic.aidl.client.service.PMSongService");
        String param4 = String.format("%s=%s", "PM_SCORE_VIEW_BUTTON", scoreButton.getShowButton());
        String param5 = String.format("%s=%s", "PM_START_MODE", playerMode.modeValue);

        StringBuilder stringBuilder = new StringBuilder();
        // Example: caller package "com.a", button value b and mode Original give
        // base?PM_PKG_NAME=com.a&PM_AIDL_SERVICE_NAME=<service>&PM_SCORE_VIEW_BUTTON=b&PM_START_MODE=1.
        stringBuilder.append(param1).append("?").append(param2).append("&").append(param3).append("&")
                .append(param4).append("&").append(param5);

        String uriString = stringBuilder.toString();

        if (canUsePlayer(context, playerMode)) {
            PuremicLog.log("isCanUsePuremicPlayer: true");
            try {
                Intent intent = new Intent();
                // The intent has data but no action or component, so it depends on an activity
                // whose filter matches the URI; FLAG_ACTIVITY_NEW_TASK lets a non-Activity context
                // start it.
                intent.setData(Uri.parse(uriString));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                // If the implicit launch throws, the named player activity is started with the
                // same four values as string extras; if that throws too, the method returns false.
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.garlelin.puremic", "com.garlelin.puremic.ActivityPlayer"));
                    intent.putExtra("PM_PKG_NAME", context.getPackageName());
                    intent.putExtra("PM_AIDL_SERVICE_NAME", "com.garlelin.puremic.aidl.client.service.PMSongService");
                    intent.putExtra("PM_SCORE_VIEW_BUTTON", scoreButton.getShowButton() + "");
                    intent.putExtra("PM_START_MODE", playerMode.modeValue + "");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return true;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

        } else {
            PuremicLog.log("isCanUsePuremicPlayer: false");
            // Only this brand and model still launches when canUsePlayer is false. It sends the
            // target package and the full URI to an activity with a custom action, and any
            // exception from this startActivity reaches the caller.
            if (MiBox2Detector.isXiaomiMibox2()) {
                PuremicLog.log("xiaomi start mode");
                Intent intent = new Intent();
                intent.setAction("Qing");
                intent.putExtra("pkg", "com.garlelin.puremic");
                intent.putExtra("uri", uriString);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }
        }

        return false;
    }

    /**
     * 是否兼容音频模式
     */
    private static boolean isAudioModeSupported(Context context) {
        // Thresholds: Audio needs version code 150 or higher, FlowUI strictly above 157, and
        // Original only needs the package installed.
        return isPuremicInstalled(context) && getPuremicVersion(context) >= 150;
    }

    /**
     * 是否兼容悬浮窗模式
     */
    private static boolean isFlowUiSupported(Context context) {
        return isPuremicInstalled(context) && getPuremicVersion(context) > 157;
    }

    /**
     * 是否兼容全局样式模式
     */
    private static boolean isGlobalModeSupported(Context context) {
        // Global ignores versions and passes when the pm_kara device is detected or the karaoke
        // service package is installed.
        return isPmKaraDevicePresent(context) || isXiaomiKaraokeInstalled(context);
    }

    /**
     * 是否兼容原声样式模式
     */
    private static boolean isOriginalModeSupported(Context context) {
        return isPuremicInstalled(context);
    }

    private static boolean isPuremicInstalled(Context context) {
        return PackageUtils.isPackageInstalled(context, "com.garlelin.puremic");
    }

    public static boolean isLscmDonglePresent(Context context) {
        // A system property value other than "-1" decides first: "1" means present and anything
        // else absent. Otherwise the presence of a specific package decides, and the answer is
        // cached.
        if (micDongleState == -1) {
            String propertyValue = SystemPropertyUtils.get(
                    "lscm.karaoke.box",
                    "-1");

            if (!"-1".equals(propertyValue)) {
                micDongleState = "1".equals(propertyValue) ? 1 : 0;
            } else {
                boolean hasApp = PackageUtils.isPackageInstalled(context, "com.lscm.micdongle");
                micDongleState = hasApp ? 1 : 0;
            }
        }

        return micDongleState == 1;
    }

    public static boolean hasMicDevice(Context context) {
        // With the karaoke service package installed, the sys.karao.run property decides: "true"
        // means present, any other set value means absent, and the unset default "none" defers to
        // DeviceManager.hasMicDevice. Without that package, the pm_kara checks decide.
        if (isXiaomiKaraokeInstalled(context)) {
            String propertyValue = SystemPropertyUtils.get("sys.karao.run",
                    "none");
            if ("none".equals(propertyValue)) {
                return DeviceManager.hasMicDevice(context);
            }
            return "true".equals(propertyValue);
        }

        return isPmKaraDevicePresent(context);
    }

    public static boolean isPmKaraDevicePresent(Context context) {
        String devName = "pm_kara";
        Context ctx = context.getApplicationContext();
        AudioManager audioMgr = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        if (audioMgr != null) {
            String strState = audioMgr.getParameters(devName);
            // A reply that begins with the key name counts as the device being present, and the
            // method returns without running the other checks.
            if (strState != null && strState.startsWith(devName)) {
                return true;
            }
        }

        // The lsmod query runs before the file checks, so it always executes on this path. The
        // device node, the library file or non-empty grep output each count as present.
        ShellUtils.CommandResult commandResult = ShellUtils.exec2("lsmod | grep pm_kara", false, true);

        return new File("/dev/pm_kara_dev").exists()
                || new File("/system/lib/libPuremicGlobal.so").exists()
                || (commandResult.exitCode == 0 && !TextUtils.isEmpty(commandResult.output));
    }

    public static boolean isXiaomiKaraokeInstalled(Context context) {
        return PackageUtils.isPackageInstalled(context, "com.xiaomi.mitv.karaoke.service");
    }
}
