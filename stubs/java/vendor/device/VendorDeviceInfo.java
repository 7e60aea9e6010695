// A stand-in for the TV vendor's device-information API (vendor.device.VendorDeviceInfo, part of
// the vendor's system image), which no registry serves. It answers from the platform's own values
// (no MAC address, the build's serial) for a generic device: platform 0, operator 1.
package vendor.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

public class VendorDeviceInfo {

    public static String getMacAddress() {
        return "";
    }

    public static String getDeviceName(Context context) {
        return Build.MODEL;
    }

    /** The same id for the same package on this device, and another for each package. */
    public static String getAnonymousId(Context context, String packageName) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return UUID.nameUUIDFromBytes((androidId + "/" + packageName).getBytes()).toString();
    }

    public static String getDeviceId() {
        return Build.SERIAL;
    }

    public static int getPlatformId() {
        return 0;
    }

    public static int getOperatorId() {
        return 1;
    }
}
