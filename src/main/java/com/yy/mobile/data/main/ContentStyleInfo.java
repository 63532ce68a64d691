/*
 * Holds three style strings for a content item: a background image URL, a background colour and a
 * text colour. Gson fills the fields from the JSON keys named in the annotations, and the object
 * travels between Android components as a Parcelable.
 */
package com.yy.mobile.data.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ContentStyleInfo implements Parcelable{

    @SerializedName("contentBgUrl")
    public String contentBgUrl; //背景图片地址
    @SerializedName("bgColor")
    public String bgColor; //底色
    @SerializedName("textColor")
    public String textColor;

    public ContentStyleInfo(String contentBgUrl, String bgColor, String textColor) {
        this.contentBgUrl = contentBgUrl;
        this.bgColor = bgColor;
        this.textColor = textColor;
    }
    /**
     * Leaves every field null, which gives Gson an instance it can create before it fills the
     * fields.
     */
    public ContentStyleInfo(){

    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contentBgUrl);
        dest.writeString(this.bgColor);
        dest.writeString(this.textColor);
    }
    /**
     * Reads the strings in the same order writeToParcel writes them, because a Parcel returns
     * values by position; reordering either side would swap the field values.
     */
    protected ContentStyleInfo(Parcel in) {
        this.contentBgUrl = in.readString();
        this.bgColor = in.readString();
        this.textColor = in.readString();
    }
    public static final Parcelable.Creator<ContentStyleInfo> CREATOR = new Parcelable.Creator<ContentStyleInfo>() {
        @Override
        public ContentStyleInfo createFromParcel(Parcel source) {
            return new ContentStyleInfo(source);
        }

        @Override
        public ContentStyleInfo[] newArray(int size) {
            return new ContentStyleInfo[size];
        }
    };
}
