/*
 * Static helpers that read device and app identifiers as strings: model, brand, app version name,
 * IMEI, Wi-Fi MAC, and the eth0 MAC read through a shell command. Most of them turn a null, empty
 * or failed lookup into an empty string rather than null. getDeviceFingerprint joins IMEI, model,
 * brand and Wi-Fi MAC and hashes the result with md5. ping and getPingResult share the static
 * pingResult, so ping has to run first.
 */
package com.dalsaria.dangbeipaysdknew.device.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dalsaria.dangbeipaysdknew.http.PayLogUtils;
import com.dalsaria.edeviceid.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.security.MessageDigest;

public class DeviceInfo {

    /**
     * First non-empty line ping read from standard output. It is set only while still empty, so
     * later pings never replace it, and it stays null until some ping prints a line.
     */
    private static String pingResult;

    public static String getModel() {
        String model = android.os.Build.MODEL;
        if (model != null && model.length() > 0) {
            return model;
        }
        return "";
    }

    public static String getAppVersionName(Context context) {
        String appVersionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            // Flags 0 asks only for basic package info. Any failure, such as the package not being
            // found, leaves the empty default.
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            String apk_version_name = packageInfo.versionName;
            if (apk_version_name != null && apk_version_name.length() > 0) {
                appVersionName = apk_version_name;
            }

        } catch (Exception e) {
        }
        return appVersionName;
    }

    public static String md5(String string) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        // getBytes uses the platform default charset. A null argument throws here, since only the
        // digest lookup is caught.
        byte[] digestStr = messageDigest.digest(string.getBytes());
        StringBuffer digestHexStr = new StringBuffer();
        for (int i = 0; i < digestStr.length; i++) {
            // Masking with 0xFF turns negative bytes into 0 to 255. A byte of 0x0A gives "a",
            // which is padded below to "0a", so the 16-byte digest always becomes 32 lowercase hex
            // digits.
            String shaHex = Integer.toHexString(digestStr[i] & 0xFF);
            if (shaHex.length() == 1) {
                digestHexStr.append("0");
            }
            digestHexStr.append(shaHex);
        }
        return digestHexStr.toString();
    }

    public static String getBrand() {
        String brand = android.os.Build.BRAND;
        if (brand != null && brand.length() > 0) {
            return brand;
        }
        return "";
    }

    public static String getDeviceFingerprint(Context context) {
        String string = "";
        try {
            String imei = getImei(context);
            String model = getModel();
            String brand = getBrand();
            String mac = getWifiMac(context);
            // The pieces are joined with no separator, and any of them may be empty. Any exception
            // while collecting or hashing them yields an empty string.
            String fingerPrint = imei + model + brand + mac;
            string = md5(fingerPrint);
            return string;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * ping 指定主机，记录第一行非空输出
     */
    public static void ping(String host) throws IOException {
        String line = null;
        // -q -c1 sends one probe and prints only the summary. String.valueOf turns a null host
        // into the text "null", and failure to start the process throws IOException to the caller.
        Process process = Runtime.getRuntime().exec(new String[]{"/system/bin/ping", "-q", "-c1", String.valueOf(host)});
        BufferedReader successReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        BufferedReader errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));

        while ((line = successReader.readLine()) != null) {
            LogUtil.i("http", "ping successResult s " + line);
            if (TextUtils.isEmpty(pingResult) && !TextUtils.isEmpty(line)) {
                pingResult = line;
            }
        }

        while ((line = errorReader.readLine()) != null) {
            LogUtil.i("http", "ping errorResult s " + line);
        }

    }

    public static String getEthernetMac() {
        String macSerial = "";
        try {
            // Each output line is trimmed and appended. No output or an IOException returns the
            // empty string.
            Process pp = Runtime.getRuntime().exec("cat /sys/class/net/eth0/address");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String line;
            while ((line = input.readLine()) != null) {
                macSerial += line.trim();
            }
            input.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return macSerial;
    }

    public static String getImei(Context mContext) {
        String IMEI = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(mContext.TELEPHONY_SERVICE);
            // Spaces are stripped from the ID. A null or empty ID, and any exception from the
            // lookup, all return the empty string.
            IMEI = telephonyManager.getDeviceId();
            if (IMEI != null && IMEI.length() > 0) {
                IMEI = IMEI.replace(" ", "");
                return IMEI;
            }
            return "";

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getPingResult() {
        PayLogUtils.d("pingHost----", pingResult);
        return pingResult;
    }

    /**
     * 获取wifi mac 地址
     */
    public static String getWifiMac(Context context) {
        String wifiMac = "";
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        // No connection info and an empty MAC both fall through to the empty string.
        if (!(null == info)) {
            String macAddress = info.getMacAddress();
            if (macAddress != null && macAddress.length() > 0) {
                wifiMac = macAddress;
                return wifiMac;
            }
        }

        return wifiMac;
    }
}
