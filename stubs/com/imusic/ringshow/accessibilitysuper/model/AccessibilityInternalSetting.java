// Stand-in for the imusic "accessibilitysuper" permission-fix SDK's AccessibilityInternalSetting, the parcelable
// description of a settings page the SDK opens; the app only passes it along.
package com.imusic.ringshow.accessibilitysuper.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AccessibilityInternalSetting implements Parcelable {

    public AccessibilityInternalSetting() {
    }

    protected AccessibilityInternalSetting(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AccessibilityInternalSetting> CREATOR = new Creator<AccessibilityInternalSetting>() {
        @Override
        public AccessibilityInternalSetting createFromParcel(Parcel in) {
            return new AccessibilityInternalSetting(in);
        }

        @Override
        public AccessibilityInternalSetting[] newArray(int size) {
            return new AccessibilityInternalSetting[size];
        }
    };
}
