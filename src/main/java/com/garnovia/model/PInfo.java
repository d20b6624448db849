/*
 * Describes one installed app package for list display: name, package name, version, icon, a type
 * code and flags for new and hidden apps. A DiffUtil callback is included. equals and
 * areItemsTheSame identify an item by app name alone, and null names match each other.
 * areContentsTheSame also compares only names, so a change in version, icon or flags alone is
 * reported as unchanged content.
 */
package com.garnovia.model;

import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

/**
 * Apps Package Information.
 */

@Keep
public class PInfo {


    public static final DiffUtil.ItemCallback<PInfo> DIFF_CALLBACK = new DiffUtil.ItemCallback<PInfo>() {
        @Override
        public boolean areItemsTheSame(@NonNull PInfo oldItem, @NonNull PInfo newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull PInfo oldItem, @NonNull PInfo newItem) {
            // Calls getAppname on newItem, so newItem's name must be non-null here, whereas equals
            // accepts null names.
            return newItem.getAppname().equals(oldItem.getAppname());
        }
    };
    /**
     * Strings default to empty, versionCode to 0 and type to 1; isNewApp starts true until
     * setNewApp changes it.
     */
    public String appname = "";
    public String pname = "";
    public String versionName = "";
    public int versionCode = 0;
    public Drawable icon;
    public int type = 1;
    public boolean isNewApp = true;
    /**
     * Starts false. equals, the diff callback and toString all ignore it, so changing only this
     * flag does not show up as a change to DiffUtil.
     */
    public boolean appHidden = false;

    public PInfo() {
    }

    public String getAppname() {
        return appname;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPname() {
        return pname;
    }

    public int getType() {
        return type;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isNewApp() {
        return isNewApp;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setNewApp(boolean newApp) {
        isNewApp = newApp;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public boolean isAppHidden() {
        return appHidden;
    }

    public void setAppHidden(boolean appHidden) {
        this.appHidden = appHidden;
    }

    @Override

    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PInfo)) {
            return false;
        }
        PInfo appN = (PInfo) obj;
        // Compares names with null handling: both null gives true, exactly one null gives false,
        // and otherwise String.equals decides. For example, "Maps" against "Maps" is true even
        // when pname or appHidden differ.
        boolean area = true;
        if (this.appname != null) {
            area = this.appname.equals(appN.appname);
        } else if (appN.appname != null) {
            area = false;
        }

        return area;
    }

    @Override
    public String toString() {
        // Prints neither appHidden nor any field beyond isNewApp.
        return "PInfo{" +
                "appname='" + appname + '\'' +
                ", pname='" + pname + '\'' +
                ", versionName='" + versionName + '\'' +
                ", versionCode=" + versionCode +
                ", icon=" + icon +
                ", type=" + type +
                ", isNewApp=" + isNewApp +
                '}';
    }

}
