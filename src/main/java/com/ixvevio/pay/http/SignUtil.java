/*
 * Signs a request parameter map. Each key and value is URL-encoded as UTF-8, the pairs are sorted
 * ignoring case and joined with &, and the MD5 hex digest of that string with the secret appended
 * is added as a final sign parameter. md5 supplies that digest for buildSignedQuery.
 */
package com.ixvevio.pay.http;

import android.text.TextUtils;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

class SignUtil {
    public static String buildSignedQuery(Map<String, String> param, String appSecret) {
        ArrayList<String> params = new ArrayList<>();
        StringBuffer sb = new StringBuffer();

        try {
            if (param != null) {
                for (Map.Entry<String, String> kv : param.entrySet()) {
                    // A null key or value makes encode throw before anything is appended, so the
                    // catch leaves the result as an empty string with no sign.
                    params.add(URLEncoder.encode(kv.getKey(), "UTF-8") + "=" + URLEncoder.encode(kv.getValue(), "UTF-8"));
                }
                // Whole "key=value" strings are compared, so the order follows the encoded keys
                // first. For example, b=1 and A=2 give A=2&b=1&sign=...
                Collections.sort(params, new Comparator<String>() {
                    @Override
                    public int compare(String o1, String o2) {
                        return o1.compareToIgnoreCase(o2);
                    }
                });
                for (String kv : params) {
                    sb.append(kv);
                    sb.append("&");
                }
            }

            if (TextUtils.isEmpty(sb.toString())) {
                sb.append("sign=" + md5(sb.toString(), appSecret));
            } else {
                // The trailing & is dropped before hashing but kept in the output, so sign follows
                // it directly. An empty or null map hashes just the secret and yields only
                // sign=....
                sb.append("sign=" + md5(sb.substring(0, sb.length() - 1), appSecret));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static String md5(String content, String secret) {
        String tbSrc = content + secret;
        StringBuffer sb = new StringBuffer();
        try {
            MessageDigest md5Gen = MessageDigest.getInstance("MD5");
            byte[] srcTbSrc = tbSrc.getBytes("UTF-8");

            md5Gen.update(srcTbSrc);
            byte[] input = md5Gen.digest();
            for (byte b : input) {
                // Masking maps each byte to 0-255, so %02x gives exactly two lowercase digits, 32
                // characters in all for the 16-byte digest.
                int unsignedByte = b & 0xFF;
                String hex = String.format("%02x", unsignedByte);
                sb.append(hex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
