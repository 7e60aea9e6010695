/*
 * Carries one input device across binder as a Parcelable. The parcel constructor reads id, name
 * and checked in exactly the order writeToParcel writes them, with checked sent as the int 1 or 0.
 * CREATOR is what Parcel uses on the receiving side to rebuild single instances and arrays.
 */
package com.garlelin.puremic.aidl.client.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One input device of the audio service's list: its id ("RC" for the remote-control mic, "USB" for
 * a USB mic, the same names setInputDevice takes), its name, and whether it is the one in use.
 */
public class InputDeviceInfo implements Parcelable {

    private String id;

    private String name;

    private boolean checked;

    public InputDeviceInfo() {
    }

    protected InputDeviceInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        // Any non-zero int reads as true, which matches the 1 written for checked.
        checked = in.readInt() != 0;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * 是否遥控器话筒
     */
    public boolean isRC() {
        // Calling equalsIgnoreCase on the constant makes a null id return false instead of
        // throwing, and because case is ignored, "rc" also counts.
        return "RC".equalsIgnoreCase(id);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(checked ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InputDeviceInfo> CREATOR = new Creator<InputDeviceInfo>() {
        @Override
        public InputDeviceInfo createFromParcel(Parcel in) {
            return new InputDeviceInfo(in);
        }

        @Override
        public InputDeviceInfo[] newArray(int size) {
            return new InputDeviceInfo[size];
        }
    };
}
