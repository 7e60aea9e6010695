/*
 * Maps a JSON reply made of status, msg and a nested data object holding shortKey onto Java
 * objects with Gson. Each class offers four static parsers: the whole string as one object or as a
 * list, or the value found under a named key of a top-level JSON object, parsed the same two ways.
 * The key-based parsers catch org.json errors and fall back to null for a single object or an
 * empty list for a list, while Gson parse errors are not caught here.
 */
package com.lanvotix.ktv.entity;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class XiaomiBean {

    /**
     * Gson fills status, msg and data by matching the JSON field names to these field names.
     */
    private int status;
    private String msg;
    private DataDTO data;

    public static XiaomiBean objectFromData(String str) {

        return new Gson().fromJson(str, XiaomiBean.class);
    }

    public static XiaomiBean objectFromData(String str, String key) {

        try {
            // The input must be a JSON object. The value under key is taken as text and parsed
            // again by Gson; a missing key or non-object input throws JSONException, which is
            // caught, so the method returns null.
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), XiaomiBean.class);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<XiaomiBean> arrayXiaomiBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic type ArrayList<XiaomiBean>, so Gson
        // builds XiaomiBean elements.
        Type listType = new com.google.gson.reflect.TypeToken<ArrayList<XiaomiBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<XiaomiBean> arrayXiaomiBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new com.google.gson.reflect.TypeToken<ArrayList<XiaomiBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        // On JSONException the list parser returns an empty list, not null as objectFromData does.
        return new ArrayList<>();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Nested data object, with the same four parsing helpers as the outer class and the same
     * fallbacks on JSONException.
     */
    public static class DataDTO {

        /**
         * The only field read from the data object.
         */
        private String shortKey;

        public static DataDTO objectFromData(String str) {

            return new Gson().fromJson(str, DataDTO.class);
        }

        public static DataDTO objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), DataDTO.class);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<DataDTO> arrayDataDTOFromData(String str) {

            Type listType = new com.google.gson.reflect.TypeToken<ArrayList<DataDTO>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static List<DataDTO> arrayDataDTOFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                // Same TypeToken approach, here capturing ArrayList<DataDTO> for the elements.
                Type listType = new com.google.gson.reflect.TypeToken<ArrayList<DataDTO>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }

        public String getShortKey() {
            return shortKey;
        }

        public void setShortKey(String shortKey) {
            this.shortKey = shortKey;
        }
    }
}
