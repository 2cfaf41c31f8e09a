/*
 * Holds one permission entry of the repair flow and carries it between components as a Parcelable,
 * writing and reading id, name, icon and status. getType, getPermissionType and getPermissionId
 * all return the same id.
 */
package com.test.rommatch.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One permission the repair flow can open: its id (1 float window, 2 notification, 3 autostart,
 * 31 ringtone, 32 lock screen, 100 background jump), the name and icon the list shows, and its
 * state in the flow (0 not checked, 1 granted, 2 fixing, 3 failed).
 */
public class AutoPermission implements Parcelable {

    private int permissionId;
    private String name;
    private int iconRes;
    private int status;

    public AutoPermission() {
    }

    /**
     * Name, icon and status keep their defaults, so a new entry has status 0 and icon 0.
     */
    public AutoPermission(int permissionId) {
        this.permissionId = permissionId;
    }

    /**
     * Reads in the order writeToParcel writes; adding or moving a field means changing both in
     * step, or later fields are read from the wrong place.
     */
    protected AutoPermission(Parcel in) {
        permissionId = in.readInt();
        name = in.readString();
        iconRes = in.readInt();
        status = in.readInt();
    }

    public int getType() {
        return permissionId;
    }

    public int getPermissionType() {
        return permissionId;
    }

    public int getPermissionId() {
        return permissionId;
    }

    public void setPermissionId(int permissionId) {
        this.permissionId = permissionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(permissionId);
        dest.writeString(name);
        dest.writeInt(iconRes);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Creator<AutoPermission> CREATOR = new Creator<AutoPermission>() {
        @Override
        public AutoPermission createFromParcel(Parcel in) {
            return new AutoPermission(in);
        }

        @Override
        public AutoPermission[] newArray(int size) {
            return new AutoPermission[size];
        }
    };
}
