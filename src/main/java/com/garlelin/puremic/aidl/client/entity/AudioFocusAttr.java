/*
 * Holds audio focus request settings and writes them out as a JSON string through toString.
 */
package com.garlelin.puremic.aidl.client.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioFocusAttr {
    
    private boolean acceptsDelayedFocusGain;
    
    /**
     * The fields are boxed so an unset value stays null and is left out of the JSON.
     */
    private Integer contentType;
    
    private Integer focusGain;
    
    private Integer streamType;
    
    public Integer getContentType() {
        return contentType;
    }
    
    public Integer getFocusGain() {
        return focusGain;
    }
    
    public Integer getStreamType() {
        return streamType;
    }
    
    public boolean isAcceptsDelayedFocusGain() {
        return acceptsDelayedFocusGain;
    }
    
    public void setAcceptsDelayedFocusGain(boolean acceptsDelayedFocusGain) {
        this.acceptsDelayedFocusGain = acceptsDelayedFocusGain;
    }
    
    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }
    
    public void setFocusGain(Integer focusGain) {
        this.focusGain = focusGain;
    }
    
    public void setStreamType(Integer streamType) {
        this.streamType = streamType;
    }
    
    @Override
    public String toString() {
        JSONObject object = new JSONObject();
        try {
            if (streamType != null)
                object.put("streamType", streamType);
            if (focusGain != null)
                object.put("focusGain", focusGain);
            if (contentType != null)
                object.put("contentType", contentType);
    
            // Always written, and false by default. With only streamType 3 set, the output is
            // {"streamType":3,"acceptsDelayedFocusGain":false}.
            object.put("acceptsDelayedFocusGain", acceptsDelayedFocusGain);
        } catch (JSONException e) {
            // A JSONException is printed, and whatever was already added is still returned.
            e.printStackTrace();
        }
        return object.toString();
    }
}
