/*
 * Carries a lyric path and a list of image paths and writes them out as a JSON string.
 */
package com.garlelin.puremic.aidl.client.entity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Mp3ExtInfo {
    
    /**
     * 歌词路径
     */
    private String lyricPath;
    
    /**
     * 图片路径列表
     */
    private List<String> imagePathList;
    
    public Mp3ExtInfo() {
    }
    
    public Mp3ExtInfo(String lyricPath, List<String> imagePathList) {
        this.lyricPath = lyricPath;
        this.imagePathList = imagePathList;
    }
    
    public List<String> getImagePathList() {
        return imagePathList;
    }
    
    public String getLyricPath() {
        return lyricPath;
    }
    
    public void setImagePathList(List<String> imagePathList) {
        this.imagePathList = imagePathList;
    }
    
    public void setLyricPath(String lyricPath) {
        this.lyricPath = lyricPath;
    }
    
    /**
     * 将对象的属性转为JSONString
     */
    public String toJsonString() {
        JSONObject jsonObject = new JSONObject();
        
        JSONArray array = new JSONArray();
        // A null list gives an empty array, so "imagePathList" is always present.
        if (imagePathList != null) {
            for (String s : imagePathList) {
                array.put(s);
            }
        }
        try {
            // With org.json, putting a null value removes the key, so a null lyric path is left
            // out. For example, "a.lrc" with a null list gives
            // {"lyricPath":"a.lrc","imagePathList":[]}.
            jsonObject.put("lyricPath", getLyricPath());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A separate try block, so a failure on the first key does not skip the array.
        try {
            jsonObject.put("imagePathList", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
    
}
