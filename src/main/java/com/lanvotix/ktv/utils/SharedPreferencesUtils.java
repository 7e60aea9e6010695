/*
 * Stores and reads app settings in Android SharedPreferences. An instance wraps one named
 * preference file and its editor. It writes typed values by checking the value's runtime class and
 * reads them back by the class of the supplied default. Every write through an instance commits at
 * once, so the value is on disk when put, remove or clear returns. Two static helpers bypass the
 * instance and store whole objects in any named file as Java-serialized, Base64-encoded strings,
 * then read them back the reverse way.
 */
package com.lanvotix.ktv.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

/**
 * Des: SharedPreference工具类
 **/

public class SharedPreferencesUtils {
    /**
     * Stored data is keyed by these string values, not by the constant names. Renaming a constant
     * keeps existing data, but changing its string makes old entries unreachable.
     */
    public static final String VIDEO_ACCOMPANIMENT = "VIDEO_ACCOMPANIMENT"; //伴奏
    public static final String VIDEO_DURING = "VIDEO_DURING";
    public static final String VIDEO_PROGRESS = "VIDEO_SEEK";
    public static final String VIDEO_VOLUME = "VIDEO_VOLUME";
    public static final String USER_IS_AGREEMENT = "USER_IS_AGREEMENT";

    /**
     * The constructor opens whatever name it is given, so this name is used only when a caller
     * passes it as shareName.
     */
    public static final String SHARE_NAME = "ktvShared";

    private SharedPreferences sharedPreferences;
    /**
     * The constructor creates this editor once, and put, remove and clear all reuse it. Each of
     * those methods commits its own change immediately.
     */
    private SharedPreferences.Editor editor;

    /**
     * 构造初始化
     */
    public SharedPreferencesUtils(Context context, String shareName) {
        // 获得唯一实例
        sharedPreferences = context.getSharedPreferences(shareName,
                Context.MODE_PRIVATE);
        // 获取编辑对象
        editor = sharedPreferences.edit();
    }

    /**
     * 类型推导存储到SharedPreferences
     *
     * @param key   键
     * @param value 值
     */
    public void put(String key, Object value) {
        // Dispatch is on the value's runtime class. A null value reaches the last branch and
        // throws NullPointerException from toString. Any other type, such as a Double 0.5, is
        // stored as the String "0.5" and can then be read back only with a String default.
        if (value instanceof String) // String Type
            editor.putString(key, (String) value);
        else if (value instanceof Integer) // Int Type
            editor.putInt(key, (Integer) value);
        else if (value instanceof Boolean) // Boolean
            editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Float) // Float Type
            editor.putFloat(key, (Float) value);
        else if (value instanceof Long) // Long
            editor.putLong(key, (Long) value);
        else // 默认保存 String Type
            editor.putString(key, value.toString());
        // commit writes synchronously on the calling thread, and its success flag is ignored.
        editor.commit();
    }

    /**
     * 根据缺省值是什么类型的数据直接从SharedPreferences中取得数据
     *
     * @param defValue 缺省值
     */
    public Object getSharedPreference(String key, Object defValue) {
        // String Type
        if (defValue instanceof String) {
            // The getter is chosen by the default's class, so the default must match the type the
            // key was stored with, or SharedPreferences throws ClassCastException. A null default,
            // or one of another type, reads the key as a String with a null fallback.
            return sharedPreferences.getString(key, (String) defValue);
        }
        // Int Type
        else if (defValue instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defValue);
        }
        // Boolean
        else if (defValue instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defValue);
        }
        // Float Type
        else if (defValue instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defValue);
        }

        // Long
        else if (defValue instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defValue);
        }
        // 默认以String返回
        return sharedPreferences.getString(key, null);
    }

    /**
     * 获取int值
     */
    public int getIntValue(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    /**
     * 删除
     */
    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    /**
     * 清空
     */
    public void clear() {
        editor.clear();
        editor.commit();
    }

    /**
     * 是否包含
     */
    public Boolean contain(String key) {
        return sharedPreferences.contains(key);
    }

    /**
     * 返回全部键值
     */
    public Map<String, ?> getAll() {
        return sharedPreferences.getAll();
    }

    /**
     * 存储一个Bean对象
     */
    public static <T> void saveBean2Sp(Context context, T t, String userInfo, String key) {
        //存储string---bean
        SharedPreferences user = context.getSharedPreferences(userInfo, Context.MODE_PRIVATE);
        // t, and everything it references, must be Serializable. Otherwise writeObject throws
        // NotSerializableException, which is caught here, and nothing is stored.
        ObjectOutputStream oos = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(t);// 把对象写到流里
            // Base64 turns the serialized bytes into text for putString, and getBeanFromSp decodes
            // them with the same DEFAULT flags.
            String temp = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            SharedPreferences.Editor editor = user.edit();
            editor.putString(key, temp);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (oos != null) {
                try {
                    oos.flush();
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 读取一个Bean对象
     */
    public static <T> T getBeanFromSp(Context context, String fileName, String key) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        T user = null;
        // The method returns null instead of throwing in three cases: the key is absent, the
        // stored bytes cannot be read, or the stored class cannot be found. In each case the
        // exception is caught and printed.
        String productBase64 = sp.getString(key, "");
        byte[] b = Base64.decode(productBase64, Base64.DEFAULT);
        ByteArrayInputStream bais = null;
        ObjectInputStream ois = null;
        try {
            bais = new ByteArrayInputStream(b);
            ois = new ObjectInputStream(bais);
            // The cast is unchecked, so a stored object of another class only fails with
            // ClassCastException where the caller assigns the result.
            user = (T) ois.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return user;
    }
}
