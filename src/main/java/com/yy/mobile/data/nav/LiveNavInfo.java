/*
 * A tab record that Android can pass between components in a Parcel. writeToParcel and the Parcel
 * constructor move the nine fields in one fixed order, and the framework rebuilds the object
 * through CREATOR.
 */
package com.yy.mobile.data.nav;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One top navigation tab: biz names it in URLs, serv picks the server, selected == 1 marks the
 * initial tab.
 */
public class LiveNavInfo implements Parcelable {
    public int serv;
    public String biz;
    public String name;
    public int selected;
    public int id;
    public int platform;
    public String url;
    public int sort;
    public String pic;

    /**
     * Sets only serv and biz; the strings stay null and the other ints stay 0.
     */
    public LiveNavInfo(int serv, String biz) {
        this.serv = serv;
        this.biz = biz;
    }

    public LiveNavInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor field for field. Reading is positional, so
     * one swapped or added field shifts every value after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.serv);
        dest.writeString(this.biz);
        dest.writeString(this.name);
        dest.writeInt(this.selected);
        dest.writeInt(this.id);
        dest.writeInt(this.platform);
        dest.writeString(this.url);
        dest.writeInt(this.sort);
        dest.writeString(this.pic);
    }

    /**
     * Reads back in the order writeToParcel wrote: serv, biz, name, selected, id, platform, url,
     * sort, pic.
     */
    protected LiveNavInfo(Parcel in) {
        this.serv = in.readInt();
        this.biz = in.readString();
        this.name = in.readString();
        this.selected = in.readInt();
        this.id = in.readInt();
        this.platform = in.readInt();
        this.url = in.readString();
        this.sort = in.readInt();
        this.pic = in.readString();
    }

    public static final Parcelable.Creator<LiveNavInfo> CREATOR = new Parcelable.Creator<LiveNavInfo>() {
        @Override
        public LiveNavInfo createFromParcel(Parcel source) {
            return new LiveNavInfo(source);
        }

        @Override
        public LiveNavInfo[] newArray(int size) {
            return new LiveNavInfo[size];
        }
    };

    /**
     * Prints only serv, biz, name and selected.
     */
    @Override
    public String toString() {
        return "LiveNavInfo{serv=" + serv + ", biz='" + biz + "', name='" + name + "', selected=" + selected + "}";
    }
}
