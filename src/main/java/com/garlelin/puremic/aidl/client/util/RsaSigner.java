/*
 * Signs strings with an RSA private key given as Base64 PKCS#8 text and returns a Base64
 * signature. sign loads the key through loadPrivateKey, then signData hashes and signs with the
 * algorithm named in signatureAlgorithm. Any failure along the way is printed and turned into a
 * null return, so callers must check for null.
 */
package com.garlelin.puremic.aidl.client.util;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {

    private static String keyAlgorithm = "RSA";
    /**
     * Public and mutable, so any caller can change the algorithm that later signData calls use.
     */
    public static String signatureAlgorithm = "SHA1WithRSA";

    public static String sign(String data, String priKey) {
        try {
            return signData(data, loadPrivateKey(priKey));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String signData(String data, PrivateKey privateKey)
            throws Exception {

        try {
            // getBytes uses the platform default charset, UTF-8 on Android, so a verifier must
            // encode the same text the same way.
            byte[] sdata = data.getBytes();
            Signature signatureAlg = Signature.getInstance(signatureAlgorithm);
            signatureAlg.initSign(privateKey);
            signatureAlg.update(sdata);
            byte[] signatureBytes = signatureAlg.sign();
            // Base64.DEFAULT breaks the output into lines and ends it with a newline, so the
            // returned signature contains line breaks.
            String b64 = Base64.encodeToString(signatureBytes, Base64.DEFAULT);
            return b64;
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("Unknown signature algorithm " + signatureAlgorithm);
        } catch (InvalidKeyException e) {
            throw new Exception("Invalid key");
        } catch (SignatureException e) {
            throw new Exception("Signing failed: " + e.toString());
        }
    }

    public static PrivateKey loadPrivateKey(String key) throws Exception {
        try {
            // DEFAULT decoding tolerates line breaks in the key text, and a null key raises the
            // NullPointerException reported below as empty key data.
            byte[] keyBytes = Base64.decode(key, Base64.DEFAULT);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);

            KeyFactory keyFactory = KeyFactory.getInstance(keyAlgorithm);
            PrivateKey privateKey = keyFactory.generatePrivate(keySpec);

            return (RSAPrivateKey) privateKey;
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("私钥非法");
        } catch (NullPointerException e) {
            throw new Exception("私钥数据为空");
        }
    }

}
