/*
 * Looks up android.os.SystemProperties and its get(String, String) method by reflection and
 * invokes it as a static method. If the class, the method or the call fails, the error is logged
 * and def is returned instead of an exception.
 */
package com.garlelin.puremic.aidl.client.util;

import java.lang.reflect.Method;

/**
 * Reads system properties through android.os.SystemProperties, which apps reach only by reflection.
 */
public class SystemPropertyUtils {

    /**
     * @return the property's value, or def when it is unset or cannot be read
     */
    public static String get(String key, String def) {
        try {
            Class<?> klass = Class.forName("android.os.SystemProperties");
            Method get = klass.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, def);
        } catch (Exception e) {
            PuremicLog.log("SystemPropertyUtils get " + key + " error: " + e.getMessage());
            return def;
        }
    }
}
