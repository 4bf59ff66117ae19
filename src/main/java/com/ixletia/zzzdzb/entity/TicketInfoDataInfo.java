/*
 * Carries seven string values and moves them between Android components through Parcelable.
 * writeToParcel writes the fields in one fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The pair must stay in step, because a Parcel holds
 * no field names and a mismatch would silently put values into the wrong fields. The time fields
 * are kept as strings with no parsing.
 */
package com.ixletia.zzzdzb.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TicketInfoDataInfo implements Parcelable {

    private String id;
    private String code;
    private String send_time;
    private String name;
    private String card_img;
    private String use_start_time;
    private String use_end_time;

    /**
     * Leaves every field null, for callers that fill the object through setters.
     */
    public TicketInfoDataInfo() {
    }


    /**
     * Reads must mirror writeToParcel one for one; readString returns null where null was written,
     * so null fields survive the round trip.
     */
    protected TicketInfoDataInfo(Parcel in) {
        id = in.readString();
        code = in.readString();
        send_time = in.readString();
        name = in.readString();
        card_img = in.readString();
        use_start_time = in.readString();
        use_end_time = in.readString();
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild the object, so the field's
     * name and modifiers cannot change.
     */
    public static final Creator<TicketInfoDataInfo> CREATOR = new Creator<TicketInfoDataInfo>() {
        @Override
        public TicketInfoDataInfo createFromParcel(Parcel in) {
            return new TicketInfoDataInfo(in);
        }

        @Override
        public TicketInfoDataInfo[] newArray(int size) {
            return new TicketInfoDataInfo[size];
        }
    };

    public String getCard_img() {
        return card_img;
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSend_time() {
        return send_time;
    }

    public String getUse_end_time() {
        return use_end_time;
    }

    public String getUse_start_time() {
        return use_start_time;
    }

    public void setCard_img(String card_img) {
        this.card_img = card_img;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public void setUse_end_time(String use_end_time) {
        this.use_end_time = use_end_time;
    }

    public void setUse_start_time(String use_start_time) {
        this.use_start_time = use_start_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(code);
        dest.writeString(send_time);
        dest.writeString(name);
        dest.writeString(card_img);
        dest.writeString(use_start_time);
        dest.writeString(use_end_time);
    }
}
