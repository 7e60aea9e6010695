/*
 * Builds the key-value maps sent with requests, and the signed query strings of the QR pages and
 * the websocket. Every builder starts from getCommonParameter, may add system or hardware keys,
 * and then goes through getSignatureAllParameter. That method copies the map and adds sign, which
 * getSignature computes over all other keys in key order. toQuery then URL-encodes the signed map
 * in the same key order, so sign is computed from raw values while the query carries encoded ones.
 */
package com.dorrenor.utils;

import android.content.Context;
import android.os.Build;

import com.dorrenor.base.BaseApplication;
import com.dorrenor.interfaces.CallBack;
import com.dorrenor.provider.UserInfoProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * @description 请求参数
 * <p>Key names, for the server:
 * <ul>
 * <li>common: {@code deviceid} (ClientUtils.getDeviceId), {@code channel} (SP user_channel,
 * default "ktvmusic"), {@code version} (app versionName), {@code timestamp} (Unix seconds);</li>
 * <li>system: common plus {@code brand}, {@code model}, {@code osversion} (Android release),
 * {@code sdk} (API level);</li>
 * <li>hardware: {@code cpuabi}, {@code totalmemory} and {@code usedmemory} (bytes of the data
 * partition);</li>
 * <li>{@code sign}: lower-case hex MD5 of "k1=v1&k2=v2…" over every other key, sorted by key,
 * values as sent (not URL-encoded). No secret is mixed in. Keys added after signing are not
 * covered.</li>
 * </ul>
 * QR pages live under {@link #H5_URL}: {@code sing} (phone remote control), {@code phone_login}
 * (with {@code code}, the /user/qrcode answer) and {@code wechat_login}; each carries deviceid,
 * channel, version, timestamp and sign in its query.
 */
public class ParameterUtils {

    public static final String H5_URL = "http://api.example/h5/";

    /**
     * This is also the key that getSignature skips, so an existing sign never feeds into a new
     * one.
     */
    public static final String SIGN = "sign";

    private static Context getContext() {
        return BaseApplication.instance;
    }

    private static String getTimestamp() {
        // Seconds, not milliseconds: 1700000000123 ms gives "1700000000".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** deviceid, channel, version and timestamp (now). */
    public static HashMap<String, String> getCommonParameter() {
        return getCommonParameter(getTimestamp());
    }

    /**
     * A null or empty timestamp falls back to the current time, so the QR builders also work
     * without one.
     */
    private static HashMap<String, String> getCommonParameter(String timestamp) {
        HashMap<String, String> map = new HashMap<>();
        map.put("deviceid", StrUtils.getNotNullParam(ClientUtils.getDeviceId(getContext())));
        // An empty stored channel also falls back to "ktvmusic", because getNotNullParam treats ""
        // like null.
        map.put("channel", StrUtils.getNotNullParam(UserInfoProvider.getInstance().getUserChannel(), "ktvmusic"));
        map.put("version", StrUtils.getNotNullParam(ClientUtils.getAppVersion(getContext())));
        map.put("timestamp", StrUtils.getNotNullParam(timestamp, getTimestamp()));
        return map;
    }

    /** MD5 over the sorted "key=value" pairs of every key but sign. */
    private static String getSignature(Map<String, String> map) {
        StringBuilder text = new StringBuilder();
        // TreeMap sorts keys in String order. Example: {version=2, channel=a} signs the text
        // "channel=a&version=2".
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            if (SIGN.equals(entry.getKey())) continue;
            if (text.length() > 0) text.append('&');
            // A null value is signed as empty, e.g. "code=" for a null code, which is the same
            // text toQuery sends.
            text.append(entry.getKey()).append('=').append(StrUtils.getNotNullParam(entry.getValue()));
        }
        return MD5.md5String(text.toString());
    }

    /** A copy of the map with its sign added (or renewed). */
    public static HashMap<String, String> getSignatureAllParameter(Map<String, String> map) {
        // The caller's map is never changed. A null map yields a map that holds only sign, the MD5
        // of the empty string.
        HashMap<String, String> signed = map == null ? new HashMap<>() : new HashMap<>(map);
        // put overwrites any old sign and getSignature ignores it, so re-signing a signed map
        // gives the same result as signing it fresh.
        signed.put(SIGN, getSignature(signed));
        return signed;
    }

    private static void putSystemParameter(Map<String, String> map) {
        map.put("brand", StrUtils.getNotNullParam(Build.BRAND));
        map.put("model", StrUtils.getNotNullParam(Build.MODEL));
        map.put("osversion", StrUtils.getNotNullParam(Build.VERSION.RELEASE));
        // SDK_INT is an int, so this value is never empty.
        map.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
    }

    /** The common parameters and the device's system description, unsigned. */
    public static HashMap<String, String> getSystemCommonParameter() {
        HashMap<String, String> map = getCommonParameter();
        putSystemParameter(map);
        return map;
    }

    /** The signed map with the system description added, signed again. */
    public static HashMap<String, String> getSignatureSystemCommonParameter(Map<String, String> map) {
        // Every key the caller passed is kept, including an old sign. putSystemParameter
        // overwrites keys with the same names before the new sign is computed.
        HashMap<String, String> all = map == null ? new HashMap<>() : new HashMap<>(map);
        putSystemParameter(all);
        return getSignatureAllParameter(all);
    }

    /** The map with the system description and the device's hardware added, signed again. */
    public static HashMap<String, String> getSystemHardwareCommonParameter(Map<String, String> map) {
        HashMap<String, String> all = map == null ? new HashMap<>() : new HashMap<>(map);
        putSystemParameter(all);
        // The first supported ABI is the preferred one; an empty list sends "".
        all.put("cpuabi", Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "");
        all.put("totalmemory", String.valueOf(ClientUtils.getTotalInternalMemorySize()));
        all.put("usedmemory", String.valueOf(ClientUtils.getUsedInternalMemorySize()));
        return getSignatureAllParameter(all);
    }

    /**
     * A signed song search by singer and/or song name (speech search): filter[0] (and filter[1])
     * with matchType "like" on "singer" and "name", then ordertype 0, per_page 16 and page.
     */
    public static HashMap<String, String> getUniteSearchSingerHashMap(String singerName, String songName, int page) {
        // Here sign is computed over the common keys alone, before the search keys are put.
        HashMap<String, String> map = getSignatureAllParameter(getCommonParameter());
        map.put("ordertype", "0");
        // index advances only after a singer filter. With both names, singer is filter[0] and name
        // is filter[1]; with only a song name, name is filter[0]; with neither, no filter keys are
        // sent.
        int index = 0;
        if (!StrUtils.isEmpty(singerName)) {
            putFilter(map, index++, "singer", singerName);
        }
        if (!StrUtils.isEmpty(songName)) {
            putFilter(map, index, "name", songName);
        }
        map.put("per_page", "16");
        map.put("page", String.valueOf(page));
        return map;
    }

    private static void putFilter(Map<String, String> map, int index, String name, String value) {
        String prefix = "filter[" + index + "].";
        map.put(prefix + "matchType", "like");
        map.put(prefix + "matchName", name);
        map.put(prefix + "matchValue", value);
    }

    /**
     * The server time. There is no time endpoint, so this is the device clock, in Unix seconds,
     * given at once.
     */
    public static void getServerTimestamp(CallBack<String> callBack) {
        // Runs synchronously on the caller's thread, and a null callback does nothing.
        if (callBack != null) callBack.callBack(getTimestamp());
    }

    /** The phone remote-control page for this device (QR on the home, video and search screens). */
    public static String geCameraSingUrl(String timestamp) {
        // Example: timestamp "" uses the current time, and the query lists channel, deviceid,
        // sign, timestamp and version in key order.
        return H5_URL + "sing?" + toQuery(getSignatureAllParameter(getCommonParameter(timestamp)));
    }

    /** The phone-login page for the code from /user/qrcode. */
    public static String getPhoneCameraUrl(String qrcode, String timestamp) {
        HashMap<String, String> map = getCommonParameter(timestamp);
        // code is put before signing, so sign covers it; a null qrcode is sent as an empty code.
        map.put("code", StrUtils.getNotNullParam(qrcode));
        return H5_URL + "phone_login?" + toQuery(getSignatureAllParameter(map));
    }

    /** The WeChat-login page for this device. */
    public static String getWeChatCameraUrl(String timestamp) {
        return H5_URL + "wechat_login?" + toQuery(getSignatureAllParameter(getCommonParameter(timestamp)));
    }

    /** "?" and the signed common parameters plus type (1 = this TV), for the websocket URL. */
    public static String getWebSocketSignatureParameter(int type) {
        HashMap<String, String> map = getCommonParameter();
        // type is added before signing, so sign covers it.
        map.put("type", String.valueOf(type));
        return "?" + toQuery(getSignatureAllParameter(map));
    }

    /**
     * Keys and values are both encoded, and keys are sorted as in getSignature. A map with no
     * entries gives an empty query.
     */
    private static String toQuery(Map<String, String> map) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            if (query.length() > 0) query.append('&');
            query.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return query.toString();
    }

    private static String encode(String text) {
        try {
            // URLEncoder uses form encoding, so a space is sent as "+", while sign was computed
            // from the raw space.
            return URLEncoder.encode(StrUtils.getNotNullParam(text), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this catch only converts the
            // checked exception.
            throw new IllegalStateException(e);
        }
    }
}
