/*
 * Holds five channel name strings and five channel checks. Each check takes no input and returns
 * false, whatever the strings hold, so a test on any of them never passes.
 */
package com.lanvotix.ktv.base;

public class Constant {
    public static final String SPECIAL_DALSARIA_CHANNEL = "DB_znds_pay";
    public static final String SPECIAL_MALAXIY_CHANNEL = "malaiprivate";
    public static final String SPECIAL_FUJTXKJ_CHANNEL = "fujtxkj";
    public static final String SPECIAL_BOSHILIAN_CHANNEL = "boShiLian";
    public static final String SPECIAL_JIMI_CHANNEL = "jimi";
    /**
     * The strings above are not read here or in the other checks.
     */
    public static boolean isMLXYPrivate() {
        return false;
    }

    public static boolean isFJZN() {
        return false;
    }

    public static boolean isDalsaRia() {
        return false;
    }

    public static boolean isBoShiLian() {
        return false;
    }

    public static boolean isJiMi() {
        return false;
    }
}
