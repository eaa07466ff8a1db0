/*
 * Value object describing one navigation tab: icon and title resource ids, display flags, a page
 * name, two extra strings, a status-bar style flag and an animation asset path. It can be written
 * to and read from a Parcel. Equality and hashing use only pageName, so list lookups such as
 * indexOf locate a tab by its page name alone.
 */
package com.sylabex.ofo.navigtion.tab;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class NaviTab implements Parcelable {

    public int iconResId;
    public int selectedIconResId;
    public int titleResId;
    /**
     * true: needn't show title name
     */
    public boolean hideName;
    /**
     * true: should't switch to it
     */
    public boolean actionOnly;
    public String pageName;
    public String extraInfo;
    public String extraParam;
    public boolean lightStatusBar;
    public String pagFilePath;

    public NaviTab() {
    }

    /** pageName under the name the tab builders use (page_name). */
    public String getPage_name() {
        return pageName;
    }

    public void setPage_name(String pageName) {
        this.pageName = pageName;
    }

    /**
     * The argument is ignored; CREATOR uses this constructor to get an empty tab before filling
     * its fields.
     */
    public NaviTab(int i) {
    }

    public static final Creator<NaviTab> CREATOR = new Creator<NaviTab>() {
        @Override
        public final NaviTab createFromParcel(Parcel in) {
            // Reads values in exactly the order writeToParcel writes them: two ints, two flag
            // bytes, then three strings. Changing one side without the other corrupts every tab
            // that is read back.
            NaviTab tab = new NaviTab(0);
            tab.iconResId = in.readInt();
            tab.titleResId = in.readInt();
            // Each boolean is stored as one byte, where any nonzero value means true.
            tab.hideName = in.readByte() != 0;
            tab.actionOnly = in.readByte() != 0;
            tab.pageName = in.readString();
            tab.extraInfo = in.readString();
            tab.extraParam = in.readString();
            return tab;
        }

        @Override
        public final NaviTab[] newArray(int size) {
            return new NaviTab[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * 判断是否相等，只用页面名称判断
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof NaviTab)) {
            return false;
        }

        NaviTab ofoTab = (NaviTab) o;
        // Tabs whose pageName values are both null also compare equal.
        return Objects.equals(pageName, ofoTab.pageName);
    }

    @Override
    public final int hashCode() {
        // Hashes pageName alone so the hash stays consistent with equals.
        return Objects.hash(pageName);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // selectedIconResId, lightStatusBar and pagFilePath are not written, so after a round trip
        // they read back as 0, false and null.
        dest.writeInt(iconResId);
        dest.writeInt(titleResId);
        dest.writeByte((byte) (hideName ? 1 : 0));
        dest.writeByte((byte) (actionOnly ? 1 : 0));
        dest.writeString(pageName);
        dest.writeString(extraInfo);
        dest.writeString(extraParam);
    }
}
