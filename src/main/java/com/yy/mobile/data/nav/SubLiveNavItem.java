/*
 * A sub navigation record parcelled like LiveNavInfo but with its own five-field order. The
 * two-argument constructor is enough to build URLs, as LivingCoreConstantTest does with serv and
 * biz.
 */
package com.yy.mobile.data.nav;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A sub navigation under a LiveNavInfo: biz is the sub nav's name in URLs ("idx" for the tab's own
 * page).
 */
public class SubLiveNavItem implements Parcelable {
    public int serv;
    public String name;
    public String biz;
    public int selected;
    public int sort;

    /**
     * Leaves name null and selected and sort at 0.
     */
    public SubLiveNavItem(int serv, String biz) {
        this.serv = serv;
        this.biz = biz;
    }

    public SubLiveNavItem(int serv, String name, String biz, int selected, int sort) {
        this.serv = serv;
        this.name = name;
        this.biz = biz;
        this.selected = selected;
        this.sort = sort;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes serv, name, biz, selected, sort. Unlike in LiveNavInfo, name comes before biz, and
     * the Parcel constructor must read in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.serv);
        dest.writeString(this.name);
        dest.writeString(this.biz);
        dest.writeInt(this.selected);
        dest.writeInt(this.sort);
    }

    /**
     * A positional read that mirrors writeToParcel; any mismatch would put name into biz.
     */
    protected SubLiveNavItem(Parcel in) {
        this.serv = in.readInt();
        this.name = in.readString();
        this.biz = in.readString();
        this.selected = in.readInt();
        this.sort = in.readInt();
    }

    public static final Parcelable.Creator<SubLiveNavItem> CREATOR = new Parcelable.Creator<SubLiveNavItem>() {
        @Override
        public SubLiveNavItem createFromParcel(Parcel source) {
            return new SubLiveNavItem(source);
        }

        @Override
        public SubLiveNavItem[] newArray(int size) {
            return new SubLiveNavItem[size];
        }
    };

    @Override
    public String toString() {
        // Prints serv, name and biz only.
        return "SubLiveNavItem{serv=" + serv + ", name='" + name + "', biz='" + biz + "'}";
    }
}
